package app.weather

// Temperature in degrees Celsius (the forecast tables' temperature).
@JvmInline
value class ActualTemperature(
    val value: Int,
)
