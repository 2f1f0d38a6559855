/*
 * Checks ForecastDates.forDate: today gives NoHour, and a day three days ahead gives Time at 07:00
 * on that day.
 */
package ch.srf.meteo.feature.localforecast

import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.LocalDate

class ForecastDatesTest {

    @Test
    fun todayStartsAtTheFirstHourAndAnotherDayAtSeven() {
        assertEquals(NoHour, ForecastDates.forDate(LocalDate.now()))
        val friday = LocalDate.now().plusDays(3)
        assertEquals(Time(friday.atTime(7, 0)), ForecastDates.forDate(friday))
    }
}
