/*
 * A place is coordinates plus an optional name; the DEFAULT members are getters, so each access
 * builds a new Washington, DC instance.
 */
package com.dorviria.radarx.domain.entity

data class Place(
    val coords:Coords,
    val name: Name?
){
    data class Coords(
        val lat: Double,
        val lon: Double
    ){
        /**
         * Prints as (lat,lon), e.g. (38.9072,-77.0369) for the default.
         */
        override fun toString(): String {
            return "($lat,$lon)"
        }
        companion object{
            const val PRECISION = 4
            // Below coords is for Washington, DC
            val DEFAULT: Coords
                get() = Coords(
                    lat = 38.9072,
                    lon = -77.0369
                )
        }
    }

    data class Name(val value: String){
        /**
         * Yields the bare value so a name interpolates directly into strings.
         */
        override fun toString(): String {
            return value
        }

        companion object{
            val DEFAULT: Name
                get() = Name("Washington, DC")
        }
    }

    companion object{
        val DEFAULT: Place
            get() = Place(
                coords = Coords.DEFAULT,
                name = Name.DEFAULT
            )
    }
}
