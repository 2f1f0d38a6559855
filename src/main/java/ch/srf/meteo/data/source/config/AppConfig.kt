/*
 * Reads app settings from Firebase Remote Config through EnvironmentConfigLookup, which prefers a
 * key suffixed with the current environment name over the plain key. A few values are read once,
 * when the object is built, and stored in fields. The rest are getters that query the config on
 * each access, so a later activation in MeteoFirebaseConfigManager changes what they return. URN
 * settings are parsed into UrnResource.Srf and throw when the string is not a urn: URI or names
 * another resource kind. precipMapUrn decodes a JSON list of map groups and takes the first precip
 * group.
 */
package ch.srf.meteo.data.source.config

import android.net.Uri
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences
import ch.srf.android.data.source.config.InfoAlertConfig
import ch.srf.android.network.PlayNss
import ch.srf.android.network.parseNss
import ch.srf.android.network.SrfNss
import ch.srf.android.network.SwissTxtNss
import ch.srf.android.network.UrnResource
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapter
import java.net.URI
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class AppConfig(
    val repository: MeteoFirebaseConfigManager,
    val srfEnvironment: CommonPreferences.SrfEnvironment
) : ConfigProviders {
    /**
     * Read once at construction, so later config activations do not change it. A blank string
     * gives null, a JSON null literal also gives null, and malformed JSON makes Moshi throw during
     * construction.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override val infoAlertConfig = EnvironmentConfigLookup.getConfigValue(repository.firebaseConfig, "infoAlert", srfEnvironment).asString()
        .let {
            // isBlank treats an empty string and one of only whitespace alike, so both mean no
            // info alert.
            if (it.isBlank()) {
                null
            } else {
                Moshi.Builder().build().adapter<InfoAlertConfig>().fromJson(it)
            }
        }

    /**
     * Re-read on every access, unlike the URL fields below, which keep the value active at
     * construction.
     */
    override val cmsHost: String
        get() = EnvironmentConfigLookup.getConfigValue(repository.firebaseConfig, "cmsHost", srfEnvironment).asString()

    /** The URN of the team page the About us screen shows (read by AboutUsViewModel). */
    val meteoTeamUrn: String
        get() = EnvironmentConfigLookup.getConfigValue(repository.firebaseConfig, "meteoTeamUrn", srfEnvironment).asString()

    /**
     * Fixed at construction, so a config update only takes effect in a new AppConfig.
     */
    val talvarioDomainUrl: String =
        EnvironmentConfigLookup.getConfigValue(repository.firebaseConfig, "talvarioDomainURL", srfEnvironment).asString()

    val talvarioRedirectUrl: String =
        EnvironmentConfigLookup.getConfigValue(repository.firebaseConfig, "talvarioRedirectURL", srfEnvironment).asString()

    val profileUrl: String =
        EnvironmentConfigLookup.getConfigValue(repository.firebaseConfig, "profileURL", srfEnvironment).asString()

    /**
     * The config number counts minutes; a value of 5 gives a Duration of 5 minutes.
     */
    val autoReloadTimeout: Duration
        get() = EnvironmentConfigLookup.getConfigValue(repository.firebaseConfig, "autoReloadTimeoutMaps", srfEnvironment).asLong().toDuration(DurationUnit.MINUTES)

    val weatherForecastUri: Uri
        get() = Uri.parse(EnvironmentConfigLookup.getConfigValue(repository.firebaseConfig, "weatherForecastURL", srfEnvironment).asString())

    /**
     * URI(it) throws URISyntaxException on a malformed string, require throws
     * IllegalArgumentException unless the scheme is urn, and the final cast throws
     * ClassCastException when the parsed NSS yields a SwissTxt or Play resource.
     */
    val backgroundUrn: UrnResource.Srf
        get() = EnvironmentConfigLookup
            .getConfigValue(repository.firebaseConfig, "backgroundUrn", srfEnvironment)
            .asString()
            .let { URI(it) }
            .let { uri ->
                require(uri.scheme == "urn") { "Scheme must be 'urn': $uri" }
                // parseNss receives the part after "urn:", and the NSS class found there picks the
                // Srf, SwissTxt or Play resource.
                when (val nss = parseNss(uri.schemeSpecificPart)) {
                    is SrfNss.Cms, is SrfNss.Meteo -> UrnResource.Srf(nss)
                    is SwissTxtNss.Results, is SwissTxtNss.Live, is SwissTxtNss.Special -> UrnResource.SwissTxt(nss)
                    is PlayNss.PlayLivestreamNss,
                    is PlayNss.PlayVideoNss,
                    is PlayNss.PlayAudioNss,
                    is PlayNss.SwissTxtPlayVideoNss,
                    is PlayNss.SwissTxtPlayAudioNss,
                        -> UrnResource.Play(nss)
                }
            }
            .let { it as UrnResource.Srf }

    /**
     * Same parsing and failure rules as backgroundUrn.
     */
    val imageUploadFormUrn: UrnResource.Srf
        get() = EnvironmentConfigLookup
            .getConfigValue(repository.firebaseConfig, "imageUploadFormUrn", srfEnvironment)
            .asString()
            .let { URI(it) }
            .let { uri ->
                require(uri.scheme == "urn") { "Scheme must be 'urn': $uri" }
                when (val nss = parseNss(uri.schemeSpecificPart)) {
                    is SrfNss.Cms, is SrfNss.Meteo -> UrnResource.Srf(nss)
                    is SwissTxtNss.Results, is SwissTxtNss.Live, is SwissTxtNss.Special -> UrnResource.SwissTxt(nss)
                    is PlayNss.PlayLivestreamNss,
                    is PlayNss.PlayVideoNss,
                    is PlayNss.PlayAudioNss,
                    is PlayNss.SwissTxtPlayVideoNss,
                    is PlayNss.SwissTxtPlayAudioNss,
                        -> UrnResource.Play(nss)
                }
            }
            .let { it as UrnResource.Srf }

    /**
     * Same parsing and failure rules as backgroundUrn.
     */
    val meteoFeedbackFormUrn: UrnResource.Srf
        get() = EnvironmentConfigLookup
            .getConfigValue(repository.firebaseConfig, "meteoFeedbackFormUrn", srfEnvironment)
            .asString()
            .let { URI(it) }
            .let { uri ->
                require(uri.scheme == "urn") { "Scheme must be 'urn': $uri" }
                when (val nss = parseNss(uri.schemeSpecificPart)) {
                    is SrfNss.Cms, is SrfNss.Meteo -> UrnResource.Srf(nss)
                    is SwissTxtNss.Results, is SwissTxtNss.Live, is SwissTxtNss.Special -> UrnResource.SwissTxt(nss)
                    is PlayNss.PlayLivestreamNss,
                    is PlayNss.PlayVideoNss,
                    is PlayNss.PlayAudioNss,
                    is PlayNss.SwissTxtPlayVideoNss,
                    is PlayNss.SwissTxtPlayAudioNss,
                        -> UrnResource.Play(nss)
                }
            }
            .let { it as UrnResource.Srf }

    /** The FAQ and imprint pages of the More screen (config keys of the older settings screen). */
    val faqUrn: UrnResource.Srf
        get() = srfUrn("faqUrn")

    /**
     * Resolved through srfUrn, so any NSS that is not an SrfNss throws.
     */
    val impressumUrn: UrnResource.Srf
        get() = srfUrn("impressumUrn")

    /** Same parsing and failure rules as backgroundUrn (a URN of another kind fails the cast). */
    private fun srfUrn(key: String): UrnResource.Srf = EnvironmentConfigLookup
        .getConfigValue(repository.firebaseConfig, key, srfEnvironment)
        .asString()
        .let { URI(it) }
        .let { uri ->
            require(uri.scheme == "urn") { "Scheme must be 'urn': $uri" }
            // The cast to SrfNss throws ClassCastException before any resource is built when the
            // URN is of another kind.
            UrnResource.Srf(parseNss(uri.schemeSpecificPart) as SrfNss)
        }

    // URN of the first configured map group of type precip
    public val precipMapUrn: UrnResource.Srf?
        get() = EnvironmentConfigLookup
            .getConfigValue(repository.firebaseConfig, "mapGroupURNs", srfEnvironment)
            .asString()
            .let {
                // An empty config string skips JSON parsing and leads to a null result, since the
                // empty list has no precip group.
                if (it.isEmpty()) {
                    emptyList()
                } else {
                    // A JSON null literal falls back to an empty list, while malformed JSON or a
                    // group the adapters reject throws instead of returning null.
                    MoshiHolder.moshi
                        .adapter<List<MapGroup>>(Types.newParameterizedType(List::class.java, MapGroup::class.java))
                        .fromJson(it) ?: emptyList()
                }
            }
            .firstOrNull { it.type == MapGroupType.Precip }
            .let { it?.urn }
}
