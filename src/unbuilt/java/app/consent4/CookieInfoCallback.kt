/*
 * Implements b_2 with no cookie settings, and a cookie-info call that ignores the URL and
 * connection callback and just runs the action callback.
 */
package app.consent4

import app.consent.CookieSettings
import callbacks.ActionCallback
import callbacks.ConnectionCallback
import com.usercentrics.sdk.v2.cookie.service.b_2

internal class CookieInfoCallback : b_2 {
    override fun b(): CookieSettings? = null

    override fun a(
        cookieInfoURL: String,
        connectionCallback: ConnectionCallback,
        actionCallback: ActionCallback
    ) = actionCallback()
}
