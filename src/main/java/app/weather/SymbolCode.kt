package app.weather

/**
 * Weather symbol number of a forecast period, as the forecast API delivers it.
 */
@JvmInline
value class SymbolCode(val value: Int)
