/*
 * Runs the sign-in features against an on-disk auth data store, the library instances of the
 * application context and an error reporter that keeps what it receives. Each test seeds the store
 * through storeItems, invokes one feature, and reads the store back through storedClientIds or
 * store.data. The redirect and login addresses use the .invalid domain, which never resolves. The
 * profile test needs no store; it only catches the intent OpenProfile launches.
 */
package ch.srf.android.authentication

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.test.core.app.ApplicationProvider
import ch.srf.android.authentication.features.GetAllAuthCredentials
import ch.srf.android.authentication.features.LoginWithBrowser
import ch.srf.android.authentication.features.Logout
import ch.srf.android.authentication.features.OpenProfile
import ch.srf.android.authentication.features.SynchronizeAccessTokens
import ch.srf.android.authentication.proto.gen.AuthenticationItem
import ch.srf.android.authentication.store.AuthDataStoreFactory
import ch.srf.android.network.ErrorReporter
import de.talvario.sdk.android.Talvario
import de.talvario.sdk.android.cidaasnative.view.TalvarioNative
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The sign-in features against the sign-in stand-in, which has no sign-in service behind it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AuthenticationTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * SupervisorJob keeps one failing child from cancelling the scope the store runs on; tearDown
     * cancels the scope after each test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * The factory's lambda gives the store its file in the application's files directory.
     */
    private val store = AuthDataStoreFactory.create(scope) { File(context.filesDir, "auth_test.pb") }
    private val talvario = Talvario.getInstance(context)
    private val reported = mutableListOf<Throwable>()
    /**
     * Keeps each throwable passed to report, so tests can assert on the messages or on there being
     * none.
     */
    private val reporter = object : ErrorReporter {
        override fun report(throwable: Throwable) {
            reported += throwable
        }
    }

    @After
    fun tearDown() = scope.cancel()

    /**
     * Adds one item per client id in a single updateData transaction, each with sub "sub-<id>" and
     * refresh token "r", keeping items already stored.
     */
    private fun storeItems(vararg clientIds: String) = runBlocking {
        store.updateData { old ->
            old.toBuilder().apply {
                clientIds.forEach { addAuthenticationItem(AuthenticationItem.newBuilder().setClientId(it).setSub("sub-$it").setRefreshToken("r").build()) }
            }.build()
        }
    }

    /**
     * The first value of store.data is its current content; the client ids come back in stored
     * order.
     */
    private fun storedClientIds() = runBlocking { store.data.first().authenticationItemList.map { it.clientId } }

    @Test
    fun loginEndsInTheReportedErrorAndStoresNothing() = runBlocking {
        // LoginWithBrowser is invoked with an activity; a bare Activity built and set up by
        // Robolectric serves.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The failure is not thrown to the test: it reaches the reporter with the feature name in
        // its message, and the store stays empty.
        LoginWithBrowser(talvario, "app://redirect", "https://login.invalid", store, reporter)(activity, "meteo")
        assertEquals(listOf("Failed LoginWithBrowser: No sign-in service is available"), reported.map { it.message })
        assertEquals(emptyList<String>(), storedClientIds())
    }

    @Test
    fun logoutClearsTheStoredCredentialsOfTheClient() = runBlocking {
        storeItems("meteo")
        // Only the client ids passed to the feature are signed out and removed from the store.
        Logout(TalvarioNative.getInstance(context), talvario, store, GetAllAuthCredentials(store, talvario),
            "app://redirect", "https://login.invalid", reporter)(listOf("meteo"))
        assertEquals(emptyList<String>(), storedClientIds())
    }

    @Test
    fun logoutKeepsTheStoredCredentialsOfOtherClients() = runBlocking {
        storeItems("meteo", "news")
        Logout(TalvarioNative.getInstance(context), talvario, store, GetAllAuthCredentials(store, talvario),
            "app://redirect", "https://login.invalid", reporter)(listOf("meteo"))
        val kept = store.data.first().authenticationItemList
        assertEquals(listOf("news"), kept.map { it.clientId })
        // The surviving item keeps its refresh token, not just its client id.
        assertEquals("r", kept.single().refreshToken)
    }

    @Test
    fun tokenSyncDropsCredentialsThatCannotBeRefreshed() = runBlocking {
        storeItems("meteo", "news")
        // Both stored items are removed, and the test expects the removal to report no error.
        SynchronizeAccessTokens(store, talvario, reporter, "app://redirect", "https://login.invalid")()
        assertEquals(emptyList<String>(), storedClientIds())
        assertTrue(reported.isEmpty())
    }

    @Test
    fun openProfileLaunchesTheProfilePage() {
        var launched: Intent? = null
        // Records the intent instead of starting anything, so the test can inspect what
        // OpenProfile launched.
        val launcher = object : ActivityResultLauncher<Intent>() {
            override fun launch(input: Intent, options: ActivityOptionsCompat?) { launched = input }
            override fun unregister() {}
            override val contract = ActivityResultContracts.StartActivityForResult()
        }
        OpenProfile("https://profile.invalid/me")(launcher)
        // The !! fails the test with a NullPointerException if nothing was launched.
        assertEquals(Intent.ACTION_VIEW, launched!!.action)
        assertEquals("https://profile.invalid/me", launched!!.dataString)
    }
}
