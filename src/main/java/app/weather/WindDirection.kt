package app.weather

// Wind direction in degrees (wind_direction).
@JvmInline
value class WindDirection(
    val value: Int,
)
