/*
 * Five preview lengths, each carrying its day count in days, from three through seven.
 */
package ch.srf.meteo.data.preferences

enum class DaysPreviewSetting(val days: Int) {
    THREE_DAYS(3),
    FOUR_DAYS(4),
    FIVE_DAYS(5),
    SIX_DAYS(6),
    SEVEN_DAYS(7)
}
