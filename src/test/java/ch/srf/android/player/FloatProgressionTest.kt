package ch.srf.android.player

import org.junit.Assert.assertEquals
import org.junit.Test

class FloatProgressionTest {
    @Test
    fun tenthStepsReachTheEnd() {
        val values = (0f..1f step 0.1f).toList()
        assertEquals(11, values.size)
        assertEquals(1f, values.last(), 1e-6f)
    }

    @Test
    fun hundredthStepsEndAtTheEnd() {
        // take bounds the iteration, which must stop on its own after 101 values.
        assertEquals(101, (0f..1f step 0.01f).take(200).size)
    }
}
