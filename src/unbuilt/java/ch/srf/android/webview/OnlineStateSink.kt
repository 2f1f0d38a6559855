/*
 * Stores the inverse of each online value in the state's offline flag.
 */
package ch.srf.android.webview

class OnlineStateSink(private val state: CmsWebViewState) {
    suspend operator fun invoke(isOnline: Boolean) {
        state.isOffline.value = !isOnline
    }
}
