package app.weather

// Felt temperature in degrees Celsius (the forecast tables' felt_temperature).
@JvmInline
value class FeltTemperature(
    val value: Int,
)
