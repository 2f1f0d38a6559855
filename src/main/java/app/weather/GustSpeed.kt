package app.weather

// Gust speed in km/h (gust_wind_speed).
@JvmInline
value class GustSpeed(
    val value: Int,
)
