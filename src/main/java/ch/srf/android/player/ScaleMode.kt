/*
 * Three named scaling choices, Fit, Crop and Fill, with no behavior of their own.
 */
package ch.srf.android.player

enum class ScaleMode {
    Fit,
    Crop,
    Fill
}
