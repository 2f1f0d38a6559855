/*
 * Checks that id lists are stored comma-joined in their given order, and that an empty string
 * restores to an empty list.
 */
package ch.srf.meteo.data

import org.junit.Assert.assertEquals
import org.junit.Test

class ConvertersTest {

    @Test
    fun storedIdListsRoundTripAndAnEmptyStringIsAnEmptyList() {
        assertEquals("3,1,2", Converters.saveList(listOf(3L, 1L, 2L)))
        assertEquals(listOf(3L, 1L, 2L), Converters.restoreList("3,1,2"))
        assertEquals(emptyList<Long>(), Converters.restoreList(""))
    }
}
