/*
 * Selects the close button's icon; PlayerCloseButton maps each value to a drawable.
 */
package ch.srf.android.player

enum class PlayerCloseButtonAppearance {
    Cross,
    Caret,
}
