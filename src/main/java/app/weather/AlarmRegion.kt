/*
 * Pairs a typed region id with its typed display name as one plain value.
 */
package app.weather

data class AlarmRegion(
    val id: AlarmRegionId,
    val name: AlarmRegionName,
)
