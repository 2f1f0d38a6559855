package ch.srf.android.webview

import androidx.compose.runtime.staticCompositionLocalOf
import ch.srf.android.network.NetworkListener

/**
 * The network listener the web view hands its client; none is provided by default.
 */
val LocalNetworkListener = staticCompositionLocalOf<NetworkListener> { NetworkListener { } }
