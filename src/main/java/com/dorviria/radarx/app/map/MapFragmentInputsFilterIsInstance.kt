/*
 * Predicate that is true only for TextView instances, subclasses included; null and all other
 * values give false.
 */
package com.dorviria.radarx.app.map

import android.widget.TextView

class MapFragmentInputsFilterIsInstance : (Any?) -> Boolean {

    override fun invoke(value: Any?): Boolean {
        return value is TextView
    }

    companion object {
        @JvmField
        val INSTANCE = MapFragmentInputsFilterIsInstance()
    }
}
