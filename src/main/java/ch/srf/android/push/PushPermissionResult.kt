package ch.srf.android.push

import androidx.compose.runtime.Immutable

@Immutable
enum class PushPermissionResult {
    /**
     * Not granted, no rationale needed, notifications enabled: nothing decided yet.
     */
    Undecided,

    /**
     * Permission has been denied by the user. We can ask again for permissions.
     */
    Denied,

    Granted,

    /**
     * Permissions to show notifications have been denied for your application. The user
     * has to re-enable it in the settings for the application.
     */
    Disabled
}
