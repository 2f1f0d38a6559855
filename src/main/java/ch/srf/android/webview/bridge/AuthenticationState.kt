/*
 * Authentication is either not yet known or ready with a list of items.
 */
package ch.srf.android.webview.bridge

internal sealed interface AuthenticationState {
  data object Unknown : AuthenticationState
  data class Ready(val authenticationItems: List<AuthenticationItem>) : AuthenticationState
}
