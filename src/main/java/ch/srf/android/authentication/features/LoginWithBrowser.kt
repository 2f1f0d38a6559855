/*
 * Configures Talvario with the fixed domain and redirect URLs and the caller's client id, then
 * opens a browser login. A successful login is saved to the proto data store as subject, client id
 * and refresh token; a failed one is passed to the NetworkListener as a Throwable. When
 * setProperties returns false, neither the login nor any report happens.
 */
package ch.srf.android.authentication.features

import android.app.Activity
import androidx.datastore.core.DataStore
import ch.srf.android.authentication.proto.gen.AuthStore
import ch.srf.android.authentication.proto.gen.AuthenticationItem
import ch.srf.android.network.NetworkListener
import de.talvario.sdk.android.Talvario
import de.talvario.sdk.android.helper.enums.EventResult
import de.talvario.sdk.android.helper.extension.WebAuthError
import de.talvario.sdk.android.service.entity.accesstoken.AccessTokenEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginWithBrowser(
  private val talvario: Talvario,
  private val redirectUrl: String,
  private val domainUrl: String,
  private val authDataStore: DataStore<AuthStore>,
  private val exceptionReporter: NetworkListener,
) {
  suspend operator fun invoke(context: Activity, clientId: String) {
    if (talvario.setProperties(
        domainUrl = domainUrl,
        clientId = clientId,
        redirectUrl = redirectUrl,
        exceptionReporter = exceptionReporter
      )
    ) {
      talvario.loginWithBrowser(context, null, object : EventResult<AccessTokenEntity> {
        override fun success(result: AccessTokenEntity) {
          // The callback cannot suspend, so the write runs in a new IO scope with no parent job;
          // invoke can return before the item is stored.
          CoroutineScope(Dispatchers.IO).launch {
            // Example: with items (A, c1) and (B, c1), a login for A with c1 leaves (B, c1) then a
            // new (A, c1), so a replaced item moves to the end.
            authDataStore.updateData {
              // Replaces any item with the same sub and client id; the access token is not stored.
              return@updateData it.toBuilder()
                .clearAuthenticationItem()
                .addAllAuthenticationItem(
                  it.authenticationItemList.filterNot { item ->
                    item.sub == result.sub && item.clientId == clientId
                  }
                )
                .addAuthenticationItem(
                  AuthenticationItem.newBuilder()
                    .setSub(result.sub)
                    .setClientId(clientId)
                    .setRefreshToken(result.refresh_token)
                    .build()
                )
                .build()
            }
          }
        }

        override fun failure(error: WebAuthError) {
          exceptionReporter.report(
            Throwable("Failed LoginWithBrowser: ${error.errorMessage}")
          )
        }

      })

    }
  }
}
