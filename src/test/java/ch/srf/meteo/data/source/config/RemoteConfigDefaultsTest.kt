/*
 * Checks how EnvironmentConfigLookup picks a remote config value for an environment. An entry with
 * the environment's suffix wins over the plain key. A key with no such entry falls back to the
 * plain key, including values from the defaults XML. A key that exists nowhere gives a static
 * value. The last test checks that AppConfig derives the precip map URN from these defaults.
 */
package ch.srf.meteo.data.source.config

import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences.SrfEnvironment
import ch.srf.android.network.SrfNss
import ch.srf.meteo.data.testConfigManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteConfigDefaultsTest {
    /**
     * Rebuilt before each test, so defaults set in one test do not carry over to the next.
     */
    private lateinit var manager: MeteoFirebaseConfigManager

    @Before
    fun setUp() {
        manager = testConfigManager()
    }

    @Test
    fun hostWithoutEnvironmentEntryComesFromTheDefaultsXml() {
        // DEV has no entry of its own for this key, so the plain key's value from the defaults XML
        // is used.
        val value = EnvironmentConfigLookup.getConfigValue(manager.firebaseConfig, "meteoApiHost", SrfEnvironment.DEV)

        assertEquals("localhost", value.asString())
    }

    @Test
    fun environmentEntryWinsOverThePlainKeyAndMissingKeyIsStatic() {
        runBlocking {
            // Waits until both defaults are applied, so the reads below see them.
            manager.firebaseConfig.setDefaultsAsync(mapOf<String, Any>("cmsHost" to "plain", "cmsHost_int" to "int-host")).await()
        }

        // INT finds cmsHost_int. PROD has no cmsHost_prod, so it falls back to the plain cmsHost.
        assertEquals("int-host", EnvironmentConfigLookup.getConfigValue(manager.firebaseConfig, "cmsHost", SrfEnvironment.INT).asString())
        assertEquals("plain", EnvironmentConfigLookup.getConfigValue(manager.firebaseConfig, "cmsHost", SrfEnvironment.PROD).asString())
        val missing = EnvironmentConfigLookup.getConfigValue(manager.firebaseConfig, "noSuchKey", SrfEnvironment.PROD)
        // A key that exists nowhere is not an error; its value comes back marked with the static
        // source.
        assertEquals(FirebaseRemoteConfig.VALUE_SOURCE_STATIC, missing.source)
        assertEquals("", missing.asString())
    }

    @Test
    fun precipMapUrnIsTheFirstPrecipGroupOfTheDefaults() {
        // precipMapUrn is nullable, and the default's first precip group gives a Meteo NSS with id
        // "precip".
        val nss = AppConfig(manager, SrfEnvironment.PROD).precipMapUrn?.nss

        assertTrue(nss is SrfNss.Meteo)
        assertEquals("precip", (nss as SrfNss.Meteo).id)
    }
}
