package app.weather

// The short description of a place (the location table's description_short).
@JvmInline
value class DescriptionShort(
    val value: String,
)
