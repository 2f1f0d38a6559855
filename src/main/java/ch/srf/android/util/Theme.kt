/*
 * A two-value day or night choice that changeTheme turns into a system bar icon style.
 */
package ch.srf.android.util

enum class Theme {
    DAY,
    NIGHT
}
