/*
 * Tracks a web view's state as parcelable cases: initializing, dirty, loading with progress,
 * finished with an optional URL, or failed.
 */
package ch.srf.android.webview

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface WebViewStatus : Parcelable {
    @Parcelize
    data object Initializing : WebViewStatus

    @Parcelize
    data object Dirty : WebViewStatus

    @Parcelize
    data class Loading(val progress: Float) : WebViewStatus

    @Parcelize
    data class Finished(val url: String?) : WebViewStatus

    @Parcelize
    data class Error(val error: WebViewError) : WebViewStatus
}
