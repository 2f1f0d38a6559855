/*
 * Signs the given clients out through the Talvario SDK and then deletes their authentication items
 * from the DataStore. Stored credentials are filtered to the requested client ids. For each one,
 * the SDK is first configured for that client through setProperties, and logout is only called if
 * that succeeded. Each logout is awaited before the next one starts. The store cleanup runs after
 * the loop, whatever the remote calls returned.
 */
package ch.srf.android.authentication.features

import androidx.datastore.core.DataStore
import ch.srf.android.authentication.model.AuthCredential
import ch.srf.android.authentication.proto.gen.AuthStore
import ch.srf.android.authentication.proto.gen.AuthenticationItem
import ch.srf.android.network.NetworkListener
import de.talvario.sdk.android.Talvario
import de.talvario.sdk.android.cidaasnative.view.TalvarioNative
import de.talvario.sdk.android.helper.enums.EventResult
import de.talvario.sdk.android.helper.extension.WebAuthError
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.first

internal class Logout(
    private val talvarioNative: TalvarioNative,
    private val talvario: Talvario,
    private val authDataStore: DataStore<AuthStore>,
    private val getAllAccessTokens: GetAllAuthCredentials,
    private val redirectUrl: String,
    private val domainUrl: String,
    private val exceptionReporter: NetworkListener,
){
    suspend operator fun invoke(clientIds: List<String>){
        // Only pick tokens the user wants to sign out
        val allTokens: List<AuthCredential> = getAllAccessTokens().first() ?: return
        val tokens = allTokens.filter {  clientIds.contains(it.clientId) }

        for(credential in tokens){
            // A client skipped here still loses its stored item below, because the store filter
            // works on clientIds, not on tokens.
            if (!talvario.setProperties(domainUrl, credential.clientId, redirectUrl, exceptionReporter)) continue
            // Both callbacks resume with Unit, so a failed remote logout neither stops the loop
            // nor prevents local removal.
            suspendCoroutine<Unit> { cont ->
                talvarioNative.logout(credential.accessToken, object : EventResult<Boolean> {
                    override fun success(result: Boolean) {
                        cont.resume(Unit)
                    }

                    override fun failure(error: WebAuthError) {
                        cont.resume(Unit)
                    }
                })
            }
        }

        // Remove auth items of the clients the user logged out of
        authDataStore.updateData {
            // Rebuilt from the stored items, keeping the whole item of each client that stays
            // signed in.
            val updatedStore: AuthStore = it.toBuilder().clearAuthenticationItem()
                .run {
                    // Example: stored items for clients a, b and c with clientIds [b] leave a and
                    // c, in their original order.
                    val updatedAuthItems: List<AuthenticationItem> = it.authenticationItemList.filter { item ->
                        !clientIds.contains(item.clientId)
                    }
                    addAllAuthenticationItem(updatedAuthItems)
                        .build()
                }

            updatedStore
        }
    }
}
