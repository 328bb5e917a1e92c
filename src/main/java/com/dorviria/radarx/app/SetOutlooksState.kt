/*
 * Returns a copy of the machine's current state with outlooks replaced by the list given at
 * construction.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.entity.Outlook

internal class SetOutlooksState(private val machine: AppMachine,
							   private val outlooks: List<Outlook>) : () -> AppOutput {
	override fun invoke(): AppOutput {
		val state = machine.state.copy(outlooks = outlooks)

		return state
	}
}
