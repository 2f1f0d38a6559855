/*
 * Optional lowercased segment after the content type in SwissTxt play identifiers.
 */
package ch.srf.android.network

enum class SwissTxtBu {
    SRF,
    RTS,
    RSI,
}
