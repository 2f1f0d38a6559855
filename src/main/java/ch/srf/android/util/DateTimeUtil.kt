/*
 * Turns epoch millis and LocalDateTime values into display strings: clock and date patterns,
 * hour/minute/second splits of durations with German spoken text, and German relative labels. Both
 * duration helpers go through millisToHourMinSec, and the formatters share private patterns
 * declared at the end.
 */
package ch.srf.android.util

import java.time.LocalDateTime
import java.time.Period
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import kotlin.math.ceil
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Reads the receiver as epoch milliseconds and gives the wall-clock time in zoneId, which is the
 * device zone by default.
 */
fun Long.toDateTime(zoneId: ZoneId = ZoneId.systemDefault()): LocalDateTime {
    return LocalDateTime.ofInstant(Date(this).toInstant(), zoneId)
}

fun LocalDateTime.toTimeFormat(): String = this.format(timeFormat)
fun LocalDateTime.toDateFormat(): String = this.format(dateFormat)
fun LocalDateTime.formatUtcWithMilliseconds(): String = this.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))
fun LocalDateTime.toTimeWithSeconds(): String = this.format(timeFormatWithSeconds)

fun Long.toTimeWithSeconds(): String {
	val time = millisToHourMinSec(this)
	val formatted = String.format(Locale.getDefault(), HOUR_MINUTES_SECONDS_FORMAT, time.first, time.second, time.third)
	// Drops a zero hour: 3_725_000 ms gives 01:02:05, but 125_000 ms gives 00:02:05 and then
	// 02:05.
	return if (formatted.startsWith("00:", true)) formatted.removePrefix("00:") else formatted
}

fun Long.millisToContentDescription(): String {
    val hms = millisToHourMinSec(this)
    val builder = StringBuilder()
    // Zero hours or minutes are left out, so 65_000 ms gives '1 Minuten und 5 Sekunden'.
    if (hms.first > 0) builder.append("${hms.first} Stunden, ")
    if (hms.second > 0) builder.append("${hms.second} Minuten und ")
    builder.append("${hms.third} Sekunden")

    return builder.toString()
}

/**
 * Subtracts whole hours, then whole minutes. Hours are not capped at 24, and any exception yields
 * all zeros.
 */
fun millisToHourMinSec(millis: Long): Triple<Long, Long, Long> {
    return try {
        val duration = millis.toDuration(DurationUnit.MILLISECONDS)
        val hour: Long = duration.toLong(DurationUnit.HOURS)
        val withoutHours = duration - hour.toDuration(DurationUnit.HOURS)
        val minutes = withoutHours.toLong(DurationUnit.MINUTES)
        val seconds = (withoutHours - minutes.toDuration(DurationUnit.MINUTES)).toLong(DurationUnit.SECONDS)
        Triple(hour, minutes, seconds)
    } catch (e: Exception) {
        Triple(0L, 0L, 0L)
    }
}

fun LocalDateTime.toFromText(useMonthName: Boolean, amountOfHoursStillRecent: Int = 3): String {
    val date = this
    val now = LocalDateTime.now()
    val between = Period.between(date.toLocalDate(), now.toLocalDate())
    if (between.years == 0 && between.months == 0 && between.days == 0) {
        // Both times fall on the same calendar day, so only the clock fields count. A later time
        // today gives a negative value and falls through to the 'von heute' text.
        val secondsSinceChanged: Int = (now.hour - date.hour) * 3600 + (now.minute - date.minute) * 60 + (now.second - date.second)
        when {
            secondsSinceChanged in 0..60 -> return "Vor 1 Minute"
            // For example, 145 s gives ceil(2.42) = 3 minutes.
            secondsSinceChanged in 61..3540 -> return "Vor ${ceil(secondsSinceChanged / 60f).toInt()} Minuten"
            secondsSinceChanged in 3541..3600 -> return "Vor 1 Stunde"
            // With the default of 3 this covers 3601 to 10799 s; for example, 5400 s gives
            // ceil(1.5), so 'Vor 2 Stunden'.
            secondsSinceChanged in 3601 until amountOfHoursStillRecent * 3600 -> return "Vor ${ceil(secondsSinceChanged / 3600f).toInt()} Stunden"
        }
        return "von heute, ${toTimeFormat()} Uhr"
    } else if (between.years == 0 && between.months == 0 && between.days == 1) {
        return "von gestern, ${toTimeFormat()} Uhr"
    } else {
        val dateString = "vom ${if(useMonthName) {
            this.format(DateTimeFormatter.ofPattern("dd. MMMM y", Locale.GERMAN))
        } else this.toDateFormat()}"
        return dateString
    }
}

private val dateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("d.MM.yyyy")
private val timeFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
private val timeFormatWithSeconds: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm:ss")
private const val HOUR_MINUTES_SECONDS_FORMAT = "%02d:%02d:%02d"
