/*
 * Defines the navigation kinds. Each kind has a fixed numeric priority and a first-level label.
 * Only WebView takes caller-supplied labels, with three optional deeper levels.
 */
package ch.srf.android.tracking.service

/**
 * Priorities run from 1 to 9, one per kind. modLevel1 is open so that WebView can supply its own
 * value.
 */
sealed class NavigationEvent(val priority: Int, open val modLevel1: String) {
    data object Column : NavigationEvent(priority = 2, modLevel1 = "Column-Navigation")
    data object NavigationBar : NavigationEvent(priority = 1, modLevel1 = "Bottom-Navigation")
    /**
     * Passes its own modLevel1 to the base constructor and overrides the property, so both give
     * the same string.
     */
    data class WebView(
        override val modLevel1: String,
        val modLevel2: String?=null,
        val modLevel3: String?=null,
        val modLevel4: String?=null
    ) : NavigationEvent(priority = 3, modLevel1 = modLevel1)

    data object WebViewReload: NavigationEvent(priority = 4, modLevel1 = "webview_reload")

    data object Back : NavigationEvent(priority = 5, modLevel1 = "back")
    data object AppResume: NavigationEvent(priority = 6, modLevel1 = "app_resume")
    data object AppStart: NavigationEvent(priority = 7, modLevel1 = "app_start")
    data object Push : NavigationEvent(priority = 8, modLevel1 = "Push")
    data object NativeNavigation : NavigationEvent(priority = 9, modLevel1 = "Native-Navigation")


}
