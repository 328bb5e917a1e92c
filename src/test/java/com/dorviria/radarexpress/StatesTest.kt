/*
 * Checks that States.getAbbrev maps US state names and the District of Columbia to postal codes,
 * and returns null for a Canadian province.
 */
package com.dorviria.radarexpress

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class StatesTest {

    @Test
    fun stateNamesGiveTheirPostalCodes() {
        assertEquals("NC", States.getAbbrev("North Carolina"))
        assertEquals("DC", States.getAbbrev("District of Columbia"))
        assertEquals("WV", States.getAbbrev("West Virginia"))
        assertNull(States.getAbbrev("Ontario"))
    }
}
