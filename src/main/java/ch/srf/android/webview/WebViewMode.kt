/*
 * Names the two web view modes, normal and compact, as an enum.
 */
package ch.srf.android.webview

/* -------------------------------------------------------------------------------------------
 * Model
 * ------------------------------------------------------------------------------------------- */

enum class WebViewMode {
    Normal,
    Compact
}
