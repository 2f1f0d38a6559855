/*
 * Page variants, each carrying a string value visible only within this module.
 */
package ch.srf.android.webview

enum class WebViewVariant(internal val value: String) {
    Standard("webview"),
    Light("webview-light")
}
