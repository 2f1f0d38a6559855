/*
 * Pairs a port for the native side with a port for the js side.
 */
package ch.srf.android.webview.bridge

import androidx.webkit.WebMessagePortCompat

internal data class Ports(val native: WebMessagePortCompat, val js: WebMessagePortCompat)
