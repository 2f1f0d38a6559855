package app.weather

/**
 * Fresh snow of an hour, in centimetres.
 */
@JvmInline
value class FreshSnow(val amount: Float)
