/*
 * Returns a copy of the machine's current state with an empty outlooks list and all other fields
 * unchanged.
 */
package com.dorviria.radarx.app

internal class ClearOutlooksState(private val machine: AppMachine) : () -> AppOutput {
	override fun invoke(): AppOutput {
		val state = machine.state.copy(outlooks = emptyList())

		return state
	}
}
