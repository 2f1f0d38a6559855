/*
 * Login state for tracking: each case has a fixed tracking value, and only LoggedIn carries a user
 * id.
 */
package ch.srf.android.tracking

sealed interface LoginState {
    val value: String
    val userId: String?

    data object NoLogin : LoginState {
        override val userId: String? = null
        override val value: String = "no_login"
    }

    data class LoggedIn(override val userId: String) : LoginState {
        override val value: String = "logged_in"
    }
}
