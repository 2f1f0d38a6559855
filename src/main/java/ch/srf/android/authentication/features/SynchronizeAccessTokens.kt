package ch.srf.android.authentication.features

import androidx.datastore.core.DataStore
import ch.srf.android.authentication.model.AuthCredential
import ch.srf.android.authentication.proto.gen.AuthStore
import ch.srf.android.authentication.proto.gen.AuthenticationItem
import ch.srf.android.network.NetworkListener
import de.talvario.sdk.android.Talvario
import de.talvario.sdk.android.helper.enums.EventResult
import de.talvario.sdk.android.helper.extension.WebAuthError
import de.talvario.sdk.android.service.entity.accesstoken.AccessTokenEntity
import kotlinx.coroutines.flow.first
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Refreshes every stored credential through talvario and rewrites the store from the results. Any
 * item that is skipped or fails to refresh is dropped from the store.
 */
internal class SynchronizeAccessTokens(
    private val authDataStore: DataStore<AuthStore>,
    private val talvarioAuth: Talvario,
    private val exceptionReporter: NetworkListener,
    private val redirectUrl: String,
    private val domainUrl: String
) {

    suspend operator fun invoke() {
        val store = authDataStore.data.first()
        val list = arrayListOf<AuthCredential>()
        store.authenticationItemList.forEach { authItem ->
            val clientId = authItem.clientId

            // A false result skips this item, so it is not written back.
            if (talvarioAuth.setProperties(domainUrl, clientId, redirectUrl, exceptionReporter)) {
                // Suspends until a callback resumes, so items refresh one at a time. The shared
                // talvarioAuth is set up for the next client only after this one finishes.
                suspendCoroutine<Unit> {
                    talvarioAuth.getAccessTokenFromRefreshToken(authItem.refreshToken, object : EventResult<AccessTokenEntity> {
                        // Failure still resumes so the loop moves on. The item never enters the
                        // list.
                        override fun failure(error: WebAuthError) {
                            it.resume(Unit)
                        }

                        override fun success(result: AccessTokenEntity?) {
                            // A null result adds nothing, the same as a failure.
                            result?.let { tokenEntity ->
                                list.add(
                                    AuthCredential(
                                        accessToken = tokenEntity.access_token,
                                        clientId = authItem.clientId,
                                        sub = authItem.sub,
                                        refreshToken = tokenEntity.refresh_token
                                    )
                                )
                            }

                            it.resume(Unit)
                        }
                    })
                }
            }
        }

        // Only credentials that were refreshed successfully are written back
        authDataStore.updateData {
            // The access token is not persisted. Each item keeps only sub, clientId and the newly
            // returned refresh token, and an empty list leaves the store with no items.
            it.toBuilder().clearAuthenticationItem().also { builder ->
                list.forEach {
                    builder
                        .addAuthenticationItem(
                            AuthenticationItem.newBuilder()
                                .setSub(it.sub)
                                .setClientId(it.clientId)
                                .setRefreshToken(it.refreshToken)
                                .build()
                        )
                }
            }.build()
        }
    }

}
