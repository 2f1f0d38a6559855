/*
 * Builds GetTeaserCollection from DefaultGetTeaserGroups, whose API client points at a freshly
 * started ApiServer, and from an AppConfig backed by a Firebase config manager. FirebaseApp is
 * cleared and initialised with test options before that config manager is built. The use case is
 * called twice: with no excluded URNs, then with the hero teaser's URN, to check that excluded
 * teasers are left out and the next one moves up into the hero slot.
 */
package ch.srf.meteo.feature.home

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import apiserver.ApiServer
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences.SrfEnvironment
import ch.srf.android.network.ErrorReporter
import ch.srf.android.teaser.di.AronApiModule
import ch.srf.android.teaser.image.IlResolver
import ch.srf.android.teaser.image.RokkaResolver
import ch.srf.android.teaser.model.Teaser
import ch.srf.android.teaser.uc.DefaultGetTeaserGroups
import ch.srf.meteo.data.source.config.AppConfig
import ch.srf.meteo.data.source.config.MeteoFirebaseConfigManager
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home teaser sections, built from the configured home page's teaser groups on the replacement server. */
@RunWith(RobolectricTestRunner::class)
class GetTeaserCollectionTest {
    /**
     * Drops every reported error, so failures show only through the assertions.
     */
    private val reporter = object : ErrorReporter {
        override fun report(throwable: Throwable) {}
    }

    /**
     * Casts each teaser to an article; any other kind of teaser throws here.
     */
    private fun titles(teasers: List<Teaser>) = teasers.map { (it as Teaser.Article).title.value }

    @Test
    fun homeSectionsFollowTheGroupTypesAndLeaveOutTheTeasersOfActiveLocations() = runBlocking {
        val context: Context = ApplicationProvider.getApplicationContext()
        // Removes any FirebaseApp left from an earlier test in the same process, so initialising
        // the default app again does not fail as a duplicate.
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(
            context,
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("test").setApiKey("test").build(),
        )
        // use closes the server when the block ends, even if an assertion fails.
        ApiServer.start().use { server ->
            val getTeaserCollection = GetTeaserCollection(
                DefaultGetTeaserGroups(
                    AronApiModule.provideMobileApi(AronApiModule.provideApiClient(OkHttpClient.Builder(), server.url("/"))),
                    RokkaResolver(ch.srf.android.network.SrfEnvironment.Prod),
                    IlResolver(),
                    reporter,
                ),
                AppConfig(MeteoFirebaseConfigManager(reporter), SrfEnvironment.PROD),
            )

            // An empty list excludes no teasers.
            val sections = getTeaserCollection(emptyList())
            val hero = sections[0] as Hero
            assertEquals("Wetter", hero.title)
            assertEquals("Wetterbericht", (hero.heroTeaser as Teaser.Article).title.value)
            assertEquals(listOf("Nebel im Mittelland"), titles(hero.smallTeasers))
            // A duo group with a single teaser falls back to a standard section.
            assertEquals(listOf("Glatteis am Morgen"), titles((sections[1] as Standard).smallTeasers))

            // With the first hero teaser excluded, "Nebel im Mittelland" moves from the small
            // teasers to the hero slot, leaving the small teasers empty.
            val withoutFirst = getTeaserCollection(listOf(hero.heroTeaser.urn.toString()))[0] as Hero
            assertEquals("Nebel im Mittelland", (withoutFirst.heroTeaser as Teaser.Article).title.value)
            assertEquals(emptyList<Teaser>(), withoutFirst.smallTeasers)
        }
    }
}
