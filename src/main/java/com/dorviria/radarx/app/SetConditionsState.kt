/*
 * Returns a copy of the machine's current state with conditions replaced by the given value, which
 * can be null.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.entity.Conditions

internal class SetConditionsState(private val machine: AppMachine,
								 private val conditions: Conditions?) : () -> AppOutput {
	override fun invoke(): AppOutput {
		val state = machine.state.copy(conditions = conditions)

		return state
	}
}
