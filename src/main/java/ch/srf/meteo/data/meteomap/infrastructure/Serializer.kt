/*
 * Builds the one shared Gson setup through which the meteomap model objects are turned into JSON
 * and read back. The builder first registers adapters for the java.time date types and for
 * ByteArray, and then one CustomTypeAdapterFactory per model class. The factory in
 * MeteoMapCollectionHeader claims only its own class, reads JSON into a tree, checks required
 * fields and then hands off to Gson's reflective adapter. The gson property is built from
 * gsonBuilder on first access, so every registration on the builder has to happen before anything
 * reads gson.
 */
package ch.srf.meteo.data.meteomap.infrastructure

import ch.srf.meteo.data.meteomap.model.MeteoMapCollectionHeader
import ch.srf.meteo.data.meteomap.model.MeteoMapCreateMap
import ch.srf.meteo.data.meteomap.model.MeteoMapCreateMapgroup
import ch.srf.meteo.data.meteomap.model.MeteoMapGeoJsonFeature
import ch.srf.meteo.data.meteomap.model.MeteoMapGeoJsonFeatureCollection
import ch.srf.meteo.data.meteomap.model.MeteoMapGeoJsonFeatureId
import ch.srf.meteo.data.meteomap.model.MeteoMapGeoJsonLayer
import ch.srf.meteo.data.meteomap.model.MeteoMapHiddenLayer
import ch.srf.meteo.data.meteomap.model.MeteoMapImage
import ch.srf.meteo.data.meteomap.model.MeteoMapImageLayer
import ch.srf.meteo.data.meteomap.model.MeteoMapLayer
import ch.srf.meteo.data.meteomap.model.MeteoMapLegend
import ch.srf.meteo.data.meteomap.model.MeteoMapLegendScale
import ch.srf.meteo.data.meteomap.model.MeteoMapLegendSection
import ch.srf.meteo.data.meteomap.model.MeteoMapLocation
import ch.srf.meteo.data.meteomap.model.MeteoMapLocationDataIconSet
import ch.srf.meteo.data.meteomap.model.MeteoMapLocationDataIconSetDisplayInner
import ch.srf.meteo.data.meteomap.model.MeteoMapLocationDataInner
import ch.srf.meteo.data.meteomap.model.MeteoMapLocationDataNameSlot
import ch.srf.meteo.data.meteomap.model.MeteoMapLocationDataNameSlotDisplayInner
import ch.srf.meteo.data.meteomap.model.MeteoMapLocationDataSwim
import ch.srf.meteo.data.meteomap.model.MeteoMapLocationDataTemperature
import ch.srf.meteo.data.meteomap.model.MeteoMapLocationDataWebcam
import ch.srf.meteo.data.meteomap.model.MeteoMapLocationDataWebcamAir
import ch.srf.meteo.data.meteomap.model.MeteoMapLocationDataWind
import ch.srf.meteo.data.meteomap.model.MeteoMapLocationDataWindDisplayInner
import ch.srf.meteo.data.meteomap.model.MeteoMapMap
import ch.srf.meteo.data.meteomap.model.MeteoMapMapCollection
import ch.srf.meteo.data.meteomap.model.MeteoMapMapData
import ch.srf.meteo.data.meteomap.model.MeteoMapMapMinimal
import ch.srf.meteo.data.meteomap.model.MeteoMapMapSourceElement
import ch.srf.meteo.data.meteomap.model.MeteoMapMapStyle
import ch.srf.meteo.data.meteomap.model.MeteoMapMapgroup
import ch.srf.meteo.data.meteomap.model.MeteoMapMapgroupWithMaps
import ch.srf.meteo.data.meteomap.model.MeteoMapMapgroupsCollection
import ch.srf.meteo.data.meteomap.model.MeteoMapRasterizableLayer
import ch.srf.meteo.data.meteomap.model.MeteoMapRasterizableLayerDataItem
import ch.srf.meteo.data.meteomap.model.MeteoMapRasterizableTileLayer
import ch.srf.meteo.data.meteomap.model.MeteoMapTeaser
import ch.srf.meteo.data.meteomap.model.MeteoMapTeaserImages
import ch.srf.meteo.data.meteomap.model.MeteoMapTileLayer
import ch.srf.meteo.data.meteomap.model.MeteoMapTimelineItem
import ch.srf.meteo.data.meteomap.model.MeteoMapTimelineSliderItem
import ch.srf.meteo.data.meteomap.model.MeteoMapUpdateMap
import ch.srf.meteo.data.meteomap.model.MeteoMapUpdateMapgroup

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime

/**
 * Because this is a Kotlin object, gsonBuilder and gson are process-wide singletons shared by
 * every caller, and there is no per-call configuration.
 */
object Serializer {

    /**
     * JvmStatic lets Java callers reach this getter as a static method on Serializer, not only
     * through Serializer.INSTANCE. Each registerTypeAdapter and registerTypeAdapterFactory call
     * returns the same builder, so the chain below yields one mutable object that carries all the
     * registrations. registerTypeAdapter binds an adapter to the exact class given, so
     * OffsetDateTime, LocalDateTime, LocalDate and ByteArray values inside any model go through
     * those adapters. The factories are asked in turn whenever Gson needs an adapter for a type. A
     * model class left out of this list gets Gson's default reflective handling and no
     * required-field check from a factory.
     */
    @JvmStatic
    val gsonBuilder: GsonBuilder = GsonBuilder()
            .registerTypeAdapter(OffsetDateTime::class.java, OffsetDateTimeAdapter())
            .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeAdapter())
            .registerTypeAdapter(LocalDate::class.java, LocalDateAdapter())
            .registerTypeAdapter(ByteArray::class.java, ByteArrayAdapter())
            .registerTypeAdapterFactory(MeteoMapCollectionHeader.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(MeteoMapCreateMap.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(MeteoMapCreateMapgroup.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(MeteoMapGeoJsonFeature.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(MeteoMapGeoJsonFeatureCollection.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(MeteoMapGeoJsonFeatureId.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(MeteoMapGeoJsonLayer.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(MeteoMapHiddenLayer.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(MeteoMapImage.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(MeteoMapImageLayer.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(MeteoMapLayer.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(MeteoMapLegend.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(MeteoMapLegendScale.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(MeteoMapLegendSection.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(MeteoMapLocation.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(MeteoMapLocationDataIconSet.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(MeteoMapLocationDataIconSetDisplayInner.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(MeteoMapLocationDataInner.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(MeteoMapLocationDataNameSlot.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(MeteoMapLocationDataNameSlotDisplayInner.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(MeteoMapLocationDataSwim.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(MeteoMapLocationDataTemperature.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(MeteoMapLocationDataWebcam.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(MeteoMapLocationDataWebcamAir.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(MeteoMapLocationDataWind.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(MeteoMapLocationDataWindDisplayInner.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(MeteoMapMap.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(MeteoMapMapCollection.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(MeteoMapMapData.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(MeteoMapMapMinimal.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(MeteoMapMapSourceElement.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(MeteoMapMapStyle.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(MeteoMapMapgroup.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(MeteoMapMapgroupWithMaps.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(MeteoMapMapgroupsCollection.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(MeteoMapRasterizableLayer.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(MeteoMapRasterizableLayerDataItem.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(MeteoMapRasterizableTileLayer.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(MeteoMapTeaser.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(MeteoMapTeaserImages.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(MeteoMapTileLayer.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(MeteoMapTimelineItem.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(MeteoMapTimelineSliderItem.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(MeteoMapUpdateMap.CustomTypeAdapterFactory())
            .registerTypeAdapterFactory(MeteoMapUpdateMapgroup.CustomTypeAdapterFactory())

    /**
     * Created once, on first access, under lazy's default synchronized mode, so callers that race
     * on the first read all get the same instance. GsonBuilder.create copies the registrations
     * present at that moment. Changes made to gsonBuilder after gson has first been read therefore
     * never reach this cached instance. To get a variant with extra adapters, call
     * gsonBuilder.create() yourself.
     */
    @JvmStatic
    val gson: Gson by lazy { gsonBuilder.create() }
}
