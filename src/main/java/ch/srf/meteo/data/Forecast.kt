/*
 * Holds a parsed forecast of daily entries, hourly entries and a finer list read from the
 * "60minutes" key, and derives views from them. It filters days from a start date, cuts a 24-entry
 * window from the fine list, and groups hours under days by calendar day. mapHoursToDays and
 * forNextDays change the ForecastDay objects in place through setHours, so every holder of those
 * days sees the new hours.
 */
package ch.srf.meteo.data

import ch.srf.meteo.util.ForecastUtil
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

data class Forecast(
    @SerializedName("60minutes")
    private val entries: List<ForecastHour>? = null,
    @SerializedName("day")
    val days: List<ForecastDay>? = null,
    @SerializedName("hour")
    val hours: List<ForecastHour>? = null,
) : Serializable {
    companion object {
        const val NUMBER_OF_HOURS_IN_DAY = 24
        const val NUMBER_OF_DAYS_USING_HOURLY_PREVIEW = 3
        const val serialVersionUID = 7213489L
    }

    /**
     * Keeps days on or after from, as judged by ForecastUtil.isEqualAfterDay, and keeps days that
     * have no date; one Calendar is reused for every day.
     */
    fun getDays(from: Calendar): List<ForecastDay> {
        val cal = ForecastUtil.getCalendar()
        val dayList = days ?: emptyList()
        return dayList.mapNotNull { day ->
            val time = day.date
            if (time != null) {
                cal.timeInMillis = time.time
                if (ForecastUtil.isEqualAfterDay(cal, from)) {
                    day
                } else {
                    null
                }
            } else {
                day
            }
        }
    }

    fun days(): List<ForecastDay> = days ?: emptyList()

    fun hours(): List<ForecastHour> = hours ?: emptyList()

    fun firstDay(): ForecastDay? = days?.firstOrNull()

    /**
     * Finds the first entry later than the calendar time plus the first entry's time-zone offset
     * and starts one entry before it, so the current slot is included; for example, if index 5 is
     * the first later entry, entries 4 to 27 are returned. If no entry is later, or index 0 is,
     * the start clamps to 0, and entries with no date count as time 0.
     */
    fun for24Hours(calendar: Calendar): List<ForecastHour> {
        val entries = this.entries
        val firstEntryLocalDate = entries?.firstOrNull()?.localDateTime
        val tzOffset = ForecastUtil.timeZoneOffsetMS(firstEntryLocalDate)
        val ms = calendar.timeInMillis + tzOffset

        val fromIdx = if (entries != null) {
            val end = entries.indexOfFirst { (it.date?.time ?: 0) > ms }
            if (end == -1) {
                -2
            } else {
                end - 1
            }
        } else {
            0
        }
        val fromIdxAlt = maxOf(0, fromIdx)
        val toIdxAlt = NUMBER_OF_HOURS_IN_DAY

        return entries?.drop(fromIdxAlt)?.take(toIdxAlt) ?: emptyList()
    }

    fun hoursOfDay(dayOffset: Int): List<ForecastHour>? {
        val day = days?.getOrNull(dayOffset) ?: return null

        return hoursOfDay(day)
    }

    /**
     * Keeps the hours that fall on the same calendar day as day; a day without a date is compared
     * against the current time.
     */
    fun hoursOfDay(day: ForecastDay): List<ForecastHour> {
        val dayCal = Calendar.getInstance().apply {
            time = day.date ?: Date()
        }
        val hourCal = Calendar.getInstance()
        return hours
            ?.filter { it.date != null }
            ?.filter {
                val time = it.date ?: Date()
                hourCal.time = time
                ForecastUtil.isSameDay(dayCal, hourCal)
            } ?: emptyList()
    }

    fun mapHoursToDays(): Forecast {
        days().forEach {
            it.setHours(hoursOfDay(it))
        }
        return this
    }

    /**
     * The first three days take their hours from the 60minutes entries and later days from the
     * hourly list; day timestamps are read as milliseconds, hour timestamps as seconds.
     */
    fun forNextDays(): List<ForecastDay> {
        val dayDate = Calendar.getInstance()
        val hourDate = Calendar.getInstance()

        val daysWithHourly = (this.days ?: emptyList()).take(NUMBER_OF_DAYS_USING_HOURLY_PREVIEW).map { day ->
            dayDate.timeInMillis = day.timestamp.toLong()
            val dayHours = (entries ?: emptyList()).filter {
                hourDate.timeInMillis = TimeUnit.SECONDS.toMillis(it.timestamp)
                ForecastUtil.isSameDay(dayDate, hourDate)
            }

            day.setHours(dayHours)
            day
        }
        val daysWithoutHourly = (this.days ?: emptyList()).drop(NUMBER_OF_DAYS_USING_HOURLY_PREVIEW).map { day ->
            dayDate.timeInMillis = day.timestamp.toLong()
            val dayHours = (hours ?: emptyList()).filter {
                hourDate.timeInMillis = TimeUnit.SECONDS.toMillis(it.timestamp)
                ForecastUtil.isSameDay(dayDate, hourDate)
            }

            day.setHours(dayHours)
            day
        }

        return daysWithHourly + daysWithoutHourly
    }
}
