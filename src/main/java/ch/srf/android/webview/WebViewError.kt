/*
 * Models web view failures as a parcelable sealed type: a plain resource error, an HTTP error with
 * optional code and description, or an SSL error with optional code and URL.
 */
package ch.srf.android.webview

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/* -------------------------------------------------------------------------------------------
 * Model
 * ------------------------------------------------------------------------------------------- */

sealed interface WebViewError : Parcelable {

    @Parcelize
    data object Resource : WebViewError

    @Parcelize
    data class Http(val code: Int?, val description: String?) : WebViewError

    @Parcelize
    data class Ssl(val code: Int?, val url: String?) : WebViewError
}
