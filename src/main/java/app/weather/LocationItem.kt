package app.weather

/**
 * An entry of a location list.
 */
interface LocationItem
