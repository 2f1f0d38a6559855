/*
 * Has a single business unit, SRF, carrying its string value.
 */
package ch.srf.android.tracking.metadata

enum class BusinessUnit(val value: String) {
    SRF("SRF")
}
