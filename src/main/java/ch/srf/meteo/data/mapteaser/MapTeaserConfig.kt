/*
 * Reads the map teasers from the environment's remote config and shapes them for display. teasers
 * fetches the mapTeasersConfig string, parses it with Moshi and converts each entry to MapTeaser.
 * groups keeps the visible teasers and buckets them by collection title. Both are getters, so
 * every access re-reads and re-parses the config.
 */
package ch.srf.meteo.data.mapteaser

import ch.srf.android.network.NetworkListener
import ch.srf.meteo.data.mapteaser.model.MapTeaser
import ch.srf.meteo.data.mapteaser.model.MapTeaserGroup
import ch.srf.meteo.data.mapteaser.model.MapTeaserGroupTitle
import ch.srf.meteo.data.source.config.AppConfig
import ch.srf.meteo.data.source.config.ConfigProviders
import ch.srf.meteo.data.source.config.EnvironmentConfigLookup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import json.JsonAdapterFactory

import ch.srf.android.network.ErrorReporter

internal class MapTeaserConfig(
    private val configClient: ConfigProviders,
    private val cmsBaseUrl: String,
    private val reporter: NetworkListener,
) {

    private val adapter: JsonAdapter<List<ConfigMapTeaser>> = Moshi.Builder().add(JsonAdapterFactory(0))
        .build().adapter(Types.newParameterizedType(List::class.java, ConfigMapTeaser::class.java))

    private fun parseConfig(string: String): List<ConfigMapTeaser> {
        return try {
            // A JSON null makes fromJson return null. requireNotNull turns that into an exception,
            // so it is reported like a syntax error and yields an empty list.
            requireNotNull(string.let(adapter::fromJson))
        } catch (e: Exception) {
            (reporter as ErrorReporter).report(e)
            emptyList()
        }
    }

    val teasers: List<MapTeaser>
        get() = (configClient as AppConfig).run {
            parseConfig(EnvironmentConfigLookup.getConfigValue(repository.firebaseConfig, "mapTeasersConfig", srfEnvironment).asString())
        }.map { it.toMapTeaser(cmsBaseUrl) }

    val groups: List<MapTeaserGroup>
        get() = teasers.toMapTeaserGroups()
}

private fun List<MapTeaser>.toMapTeaserGroups(): List<MapTeaserGroup> =
    mapNotNull {
        when (it.visible) {
            true -> it
            false -> null
        }
    }.groupBy {
        it.collectionTitle
    }.map {
        val title = when (it.key) {
            null -> null
            else -> MapTeaserGroupTitle(it.key!!)
        }
        MapTeaserGroup(title, it.value)
    }
