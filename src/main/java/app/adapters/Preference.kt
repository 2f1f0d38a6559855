/*
 * Data class pairing a string key with an optional long value.
 */
package app.adapters

data class Preference(
    @JvmField val key: String,
    @JvmField val value: Long?,
)
