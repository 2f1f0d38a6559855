/*
 * Configures the bottom controls' title, hidden and limited to one line by default.
 */
package ch.srf.android.player

data class BottomControlsTitleProperties(
    val showTitle: Boolean = false,
    val maxLines: Int = 1,
)
