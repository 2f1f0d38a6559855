package app.weather

// Wind speed in km/h (wind_speed).
@JvmInline
value class WindSpeed(
    val value: Int,
)
