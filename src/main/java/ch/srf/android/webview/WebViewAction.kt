/*
 * Lists two web view actions: reloading and scrolling to the top.
 */
package ch.srf.android.webview

enum class WebViewAction {
    Reload,
    ScrollToTop
}
