/*
 * Builds a state update that sets the place to the given coordinates with an empty name, reading
 * the machine's state only when invoked.
 */
package com.dorviria.radarx.app

import com.dorviria.radarx.domain.entity.Place

import kotlinx.coroutines.flow.FlowCollector

internal class PlaceNameCoordsUpdate(
    private val machine: AppMachine,
    private val coords: Place.Coords,
    private val collector: FlowCollector<() -> AppOutput>,
) : () -> AppOutput {

    override fun invoke(): AppOutput =
        machine.state.copy(
            place = Place(
                coords = coords,
                name = Place.Name(""),
            ),
        )

}
