/*
 * Builds a state update that sets the place to the given coordinates and name; the machine's state
 * is read when invoked, not when constructed.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.entity.Place

import kotlinx.coroutines.flow.FlowCollector

internal class PlaceNameResultUpdate(
    private val name: Place.Name,
    private val machine: AppMachine,
    private val coords: Place.Coords,
    private val collector: FlowCollector<() -> AppOutput>,
) : () -> AppOutput {

    override fun invoke(): AppOutput =
        machine.state.copy(
            place = Place(
                coords = coords,
                name = name,
            ),
        )

}
