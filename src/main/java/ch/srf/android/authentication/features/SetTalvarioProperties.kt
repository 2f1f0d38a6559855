package ch.srf.android.authentication.features

import ch.srf.android.network.NetworkListener
import de.talvario.sdk.android.Talvario
import de.talvario.sdk.android.controller.LoginController
import de.talvario.sdk.android.helper.enums.EventResult
import de.talvario.sdk.android.helper.extension.WebAuthError
import java.util.Hashtable
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Configures the shared LoginController for one client and suspends until the SDK reports back. It
 * returns true on success and false on failure. Logout calls it before each client's logout and
 * skips any client where it returns false.
 */
internal suspend fun Talvario.setProperties(
    domainUrl: String,
    clientId: String,
    redirectUrl: String,
    exceptionReporter: NetworkListener
): Boolean {
    return suspendCoroutine { cont ->
        val loginController: LoginController = LoginController.getShared(this.context)

        // The domain, client and redirect values come straight from the caller for every call, so
        // the controller is reconfigured per client.
        val properties = Hashtable<String, String>()
        properties.put("DomainURL", domainUrl)
        properties.put("ClientId", clientId)
        properties.put("RedirectURL", redirectUrl)
        properties.put("TalvarioVersion", "3")

        val scopes = ""


        loginController.setURL(properties, object : EventResult<String> {
            override fun success(result: String?) {
                cont.resume(true)
            }

            override fun failure(error: WebAuthError?) {
                // The failure is reported to the NetworkListener instead of being thrown, so
                // callers only see false.
                val exception = Throwable("Failed setting Talvario Properties: ${error?.errorMessage}")
                exceptionReporter.report(exception)

                cont.resume(false)
            }
        }, scopes)
    }
}
