/*
 * Wraps a host name string in a parcelable inline value class.
 */
package ch.srf.android.webview

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@JvmInline
@Parcelize
value class SwissTxtHost(val value: String) : Parcelable
