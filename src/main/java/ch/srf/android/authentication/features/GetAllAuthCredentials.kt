/*
 * Exposes the stored authentication items as a flow of credentials, mapping every new snapshot of
 * the data store to a fresh list. For each item the map asks Talvario for an access token by
 * subject and waits for its callback, one item after another, so results keep the order of the
 * store.
 */
package ch.srf.android.authentication.features

import androidx.datastore.core.DataStore
import ch.srf.android.authentication.model.AuthCredential
import ch.srf.android.authentication.proto.gen.AuthStore
import de.talvario.sdk.android.Talvario
import de.talvario.sdk.android.helper.enums.EventResult
import de.talvario.sdk.android.helper.extension.WebAuthError
import de.talvario.sdk.android.service.entity.accesstoken.AccessTokenEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class GetAllAuthCredentials(
  private val authDataStore: DataStore<AuthStore>,
  private val talvarioAuth: Talvario,
) {

  operator fun invoke(): Flow<List<AuthCredential>> {
    return authDataStore.data.map { authStore ->
      val all = ArrayList<AuthCredential>()
      for (authItem in authStore.authenticationItemList) {
        // Items whose access token cannot be fetched are skipped.
        val result = suspendCoroutine { continuation ->
          talvarioAuth.getAccessToken(authItem.sub, object : EventResult<AccessTokenEntity> {
            override fun success(result: AccessTokenEntity) {
              continuation.resume(
                AuthCredential(
                  authItem.clientId,
                  result.access_token,
                  authItem.sub,
                  result.refresh_token
                )
              )
            }

            override fun failure(error: WebAuthError?) {
              continuation.resume(null)
            }

          })
        }
        // An empty store, or one whose lookups all fail, emits an empty list.
        if (result != null) {
          all.add(result)
        }
      }
      return@map all

    }
  }
}
