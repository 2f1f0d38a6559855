/*
 * Builds the displayable map model for a map group by calling the maps API three times in sequence
 * with the same URN: the group, its map list, and then the first map in that list. The image
 * layers of that map are paired with its timeline to make one frame per time step. Legend
 * sections, text sources and an optional article link are collected alongside. Any exception is
 * reported and turns into null, and so do an absent map entry, layer list or timeline.
 */
package ch.srf.meteo.data.map.usecase

import app.geo.Bounds
import app.map.legend.LegendArticleLink
import app.map.legend.LegendData
import app.map.legend.LegendSection
import app.map.legend.LegendSource
import app.map.legend.LegendSourceItem
import app.map.legend.MapData
import app.map.legend.ScaleItem
import app.map.legend.TimeLineFrame
import app.map.legend.TimeLineFrameLayer
import ch.srf.android.network.NetworkListener
import ch.srf.android.network.UrnResource
import ch.srf.meteo.data.meteomap.api.MeteoMapsApi
import ch.srf.meteo.data.meteomap.model.MeteoMapImageLayer
import ch.srf.meteo.data.meteomap.model.MeteoMapMap
import ch.srf.meteo.data.meteomap.model.MeteoMapMapCollection
import ch.srf.meteo.data.meteomap.model.MeteoMapMapSourceElement
import ch.srf.meteo.data.meteomap.model.MeteoMapMapgroupWithMaps
import ch.srf.meteo.data.meteomap.model.MeteoMapRasterizableLayerDataItem
import com.google.gson.internal.LinkedTreeMap
import java.net.URI
import java.time.OffsetDateTime
import response.unwrap

class GetMapData(
    private val meteoMapsApi: MeteoMapsApi,
    private val reporter: NetworkListener
) {
    suspend operator fun invoke(urn: UrnResource.Srf): MapData? {
        try {
            // The group response is used only for its maxZoom at the end; a response of another
            // type throws here and ends in the catch block.
            val mapGroup = meteoMapsApi.getMapgroup(urn.toString()).unwrap() as MeteoMapMapgroupWithMaps
            val mapCollection = meteoMapsApi.getMapgroupMaps(urn.toString()).unwrap() as MeteoMapMapCollection
            // Only the first map of the group is read, and an empty collection returns null
            // without reporting anything.
            val mapEntry = mapCollection.propertyEntries.firstOrNull() ?: return null
            val map = meteoMapsApi.getMap(urn.toString(), mapEntry.urn).unwrap() as MeteoMapMap
            val mapData = map.mapData
            val layers = mapData.layers ?: return null
            val imgLayers = layers.map { it.actualInstance }.filterIsInstance<MeteoMapImageLayer>()
            val timelineItems = mapData.timeline ?: return null
            // Frame i takes data item i from each image layer, so a layer with fewer items adds
            // nothing to later frames: with 3 timeline items and layers holding 3 and 2 items, the
            // third frame has one layer.
            val timeLineFrames = timelineItems.mapIndexed { index, timelineItem ->
                val timeLineLayers = imgLayers.flatMapIndexed { mapLayerIndex, mapLayer ->
                    val mapLayerData = mapLayer.data.getOrNull(index)
                    val layerData = (mapLayerData as MeteoMapRasterizableLayerDataItem?)
                    return@flatMapIndexed if (layerData == null) {
                        listOf()
                    } else {
                        // The extent needs four non-null entries, otherwise the null assertions
                        // throw and the whole call returns null.
                        val bounds = mapLayer.extent.let { bbox ->
                            // Extent values are passed to Bounds in reverse order
                            Bounds(bbox[3]!!.toDouble(), bbox[2]!!.toDouble(), bbox[1]!!.toDouble(), bbox[0]!!.toDouble())
                        }
                        // The name uses the index among the image layers only, so the same layer
                        // keeps the same name in every frame; a missing opacity becomes fully
                        // opaque.
                        listOf(TimeLineFrameLayer("MapLayer_$mapLayerIndex", URI(layerData.url), bounds, mapLayer.opacity ?: 1.0f, mapLayer.insertBelowId, mapLayer.insertAboveId))
                    }
                }
                // The timestamp must parse as an ISO offset date-time, otherwise the whole result
                // becomes null.
                TimeLineFrame(OffsetDateTime.parse(timelineItem.dateTime), ArrayList(timeLineLayers), GranularityResolver.determineGranularity(timeLineLayers))
            }
            val maxZoom = mapGroup.maxZoom
            // A missing legend gives an empty section list, while missing sources below leave the
            // source items null.
            val legendSections = mapData.legend?.sections?.map { legendSection ->
                LegendSection(
                    legendSection.title,
                    legendSection.description,
                    legendSection.unit,
                    ArrayList(legendSection.scale.map { scaleItem ->
                        ScaleItem(scaleItem.color, scaleItem.label)
                    })
                )
            } ?: listOf()
            // Only TEXT sources with non-null text are kept.
            val legendSourceItems = mapData.sources?.mapNotNull { sourceElement ->
                if (sourceElement.type == MeteoMapMapSourceElement.Type.TEXT) {
                    sourceElement.text?.let { LegendSourceItem(it) }
                } else null
            }
            // The article arrives as an untyped Gson map, and a link is made only when both title
            // and url are strings.
            val articleLink = (mapData.article as? LinkedTreeMap<String, *>)?.let {
                val title = it["title"] as? String
                val url = it["url"] as? String
                if (title != null && url != null) LegendArticleLink(title, url) else null
            }
            return MapData(maxZoom, timeLineFrames,
                LegendData(legendSections, LegendSource(legendSourceItems, articleLink)))
        }
        catch (ex: Exception) {
            reporter.report(ex)
            return null
        }
    }
}
