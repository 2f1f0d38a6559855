package app.weather

// The name of a warning region (the location table's alarm_region_name).
@JvmInline
value class AlarmRegionName(
    val value: String,
)
