/*
 * Builds Retrofit service proxies for the meteo map API from a base URL, an OkHttp client builder
 * and a Gson setup. The client builder is either supplied by the caller or a default one with
 * body-level logging routed to the optional logger callback. Authorization interceptors are
 * registered by name and appended to that builder, so they must be added before createService
 * builds a client from it. createService takes the injected call factory, or builds an OkHttp
 * client, attaches it to a lazily created Retrofit builder and returns the proxy. A top-level
 * helper registers each model's custom Gson type adapter factory on a GsonBuilder; its output
 * feeds the default JSON converter.
 */
package ch.srf.meteo.data.meteomap.infrastructure

import ch.srf.meteo.data.meteomap.auth.ApiKeyAuth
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

import com.google.gson.GsonBuilder

import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * baseUrl is a var because init rewrites it to end in "/". The default converterFactories
 * expression calls serializerBuilder.create() while the constructor runs, so the JSON converter
 * holds a Gson snapshot of the builder at that moment. Scalars comes before Gson in that default
 * list.
 */
class ApiClient(
    private var baseUrl: String = defaultBasePath,
    private val okHttpClientBuilder: OkHttpClient.Builder? = null,
    val serializerBuilder: GsonBuilder = registerTypeAdapterFactoryForAllModels(Serializer.gsonBuilder),
    private val callFactory: Call.Factory? = null,
    private val callAdapterFactories: List<CallAdapter.Factory> = listOf(),
    private val converterFactories: List<Converter.Factory> = listOf(
        ScalarsConverterFactory.create(),
        GsonConverterFactory.create(serializerBuilder.create())
    )
) {
    /**
     * Read on every message by the default logging interceptor, not captured once, so it can be
     * set or replaced after services are created; while null, log lines are dropped.
     */
    var logger: ((String) -> Unit)? = null

    companion object {
        /**
         * System property name that lets the default base URL be overridden without code changes.
         */
        @JvmStatic
        val baseUrlKey = "ch.srf.meteo.data.meteomap.baseUrl"

        @JvmStatic
        val defaultBasePath: String by lazy {
            // Evaluated lazily once, on first access, so a property set after that point is not
            // seen; when the property is absent the built-in default URL is used.
            System.getProperties().getProperty(baseUrlKey, "https://www.srf.ch/meteomap-api")
        }
    }

    init {
        // Must run before retrofitBuilder is first read, since that lazy value captures baseUrl,
        // and Retrofit rejects a base URL whose path does not end in "/".
        normalizeBaseUrl()
    }

    /**
     * Maps each auth name to an interceptor and registers it, then registers the model adapter
     * factories on the given builder. This constructor always uses the default call factory, call
     * adapters and converters. Its body runs after every property initializer, so
     * apiAuthorizations and clientBuilder already exist here.
     */
    constructor(
        baseUrl: String = defaultBasePath,
        okHttpClientBuilder: OkHttpClient.Builder? = null,
        serializerBuilder: GsonBuilder = Serializer.gsonBuilder,
        vararg authNames: String
    ) : this(baseUrl = baseUrl, okHttpClientBuilder = okHttpClientBuilder, serializerBuilder = registerTypeAdapterFactoryForAllModels(serializerBuilder)) {
        for (authName in authNames) {
            // Only "sigv4" is recognised; any other name throws before later names are processed,
            // so construction fails as a whole.
            val auth = when (authName) {
                "sigv4" -> ApiKeyAuth("header", "Authorization")
                else -> throw RuntimeException("auth name $authName not found in available auth names")
            }
            // A name repeated in authNames makes addAuthorization throw on its second occurrence.
            addAuthorization(authName, auth)
        }
        // At this point the default converter's Gson has already been created from this builder,
        // so these registrations reach only Gson instances that callers create from
        // serializerBuilder afterwards.
        serializerBuilder.registerTypeAdapterFactory(MeteoMapCollectionHeader.CustomTypeAdapterFactory())
        serializerBuilder.registerTypeAdapterFactory(MeteoMapCreateMap.CustomTypeAdapterFactory())
        serializerBuilder.registerTypeAdapterFactory(MeteoMapCreateMapgroup.CustomTypeAdapterFactory())
        serializerBuilder.registerTypeAdapterFactory(MeteoMapGeoJsonFeature.CustomTypeAdapterFactory())
        serializerBuilder.registerTypeAdapterFactory(MeteoMapGeoJsonFeatureCollection.CustomTypeAdapterFactory())
        serializerBuilder.registerTypeAdapterFactory(MeteoMapGeoJsonFeatureId.CustomTypeAdapterFactory())
        serializerBuilder.registerTypeAdapterFactory(MeteoMapGeoJsonLayer.CustomTypeAdapterFactory())
        serializerBuilder.registerTypeAdapterFactory(MeteoMapHiddenLayer.CustomTypeAdapterFactory())
        serializerBuilder.registerTypeAdapterFactory(MeteoMapImage.CustomTypeAdapterFactory())
        serializerBuilder.registerTypeAdapterFactory(MeteoMapImageLayer.CustomTypeAdapterFactory())
        serializerBuilder.registerTypeAdapterFactory(MeteoMapLayer.CustomTypeAdapterFactory())
        serializerBuilder.registerTypeAdapterFactory(MeteoMapLegend.CustomTypeAdapterFactory())
        serializerBuilder.registerTypeAdapterFactory(MeteoMapLegendScale.CustomTypeAdapterFactory())
        serializerBuilder.registerTypeAdapterFactory(MeteoMapLegendSection.CustomTypeAdapterFactory())
        serializerBuilder.registerTypeAdapterFactory(MeteoMapLocation.CustomTypeAdapterFactory())
        serializerBuilder.registerTypeAdapterFactory(MeteoMapLocationDataIconSet.CustomTypeAdapterFactory())
        serializerBuilder.registerTypeAdapterFactory(MeteoMapLocationDataIconSetDisplayInner.CustomTypeAdapterFactory())
        serializerBuilder.registerTypeAdapterFactory(MeteoMapLocationDataInner.CustomTypeAdapterFactory())
        serializerBuilder.registerTypeAdapterFactory(MeteoMapLocationDataNameSlot.CustomTypeAdapterFactory())
        serializerBuilder.registerTypeAdapterFactory(MeteoMapLocationDataNameSlotDisplayInner.CustomTypeAdapterFactory())
        serializerBuilder.registerTypeAdapterFactory(MeteoMapLocationDataSwim.CustomTypeAdapterFactory())
        serializerBuilder.registerTypeAdapterFactory(MeteoMapLocationDataTemperature.CustomTypeAdapterFactory())
        serializerBuilder.registerTypeAdapterFactory(MeteoMapLocationDataWebcam.CustomTypeAdapterFactory())
        serializerBuilder.registerTypeAdapterFactory(MeteoMapLocationDataWebcamAir.CustomTypeAdapterFactory())
        serializerBuilder.registerTypeAdapterFactory(MeteoMapLocationDataWind.CustomTypeAdapterFactory())
        serializerBuilder.registerTypeAdapterFactory(MeteoMapLocationDataWindDisplayInner.CustomTypeAdapterFactory())
        serializerBuilder.registerTypeAdapterFactory(MeteoMapMap.CustomTypeAdapterFactory())
        serializerBuilder.registerTypeAdapterFactory(MeteoMapMapCollection.CustomTypeAdapterFactory())
        serializerBuilder.registerTypeAdapterFactory(MeteoMapMapData.CustomTypeAdapterFactory())
        serializerBuilder.registerTypeAdapterFactory(MeteoMapMapMinimal.CustomTypeAdapterFactory())
        serializerBuilder.registerTypeAdapterFactory(MeteoMapMapSourceElement.CustomTypeAdapterFactory())
        serializerBuilder.registerTypeAdapterFactory(MeteoMapMapStyle.CustomTypeAdapterFactory())
        serializerBuilder.registerTypeAdapterFactory(MeteoMapMapgroup.CustomTypeAdapterFactory())
        serializerBuilder.registerTypeAdapterFactory(MeteoMapMapgroupWithMaps.CustomTypeAdapterFactory())
        serializerBuilder.registerTypeAdapterFactory(MeteoMapMapgroupsCollection.CustomTypeAdapterFactory())
        serializerBuilder.registerTypeAdapterFactory(MeteoMapRasterizableLayer.CustomTypeAdapterFactory())
        serializerBuilder.registerTypeAdapterFactory(MeteoMapRasterizableLayerDataItem.CustomTypeAdapterFactory())
        serializerBuilder.registerTypeAdapterFactory(MeteoMapRasterizableTileLayer.CustomTypeAdapterFactory())
        serializerBuilder.registerTypeAdapterFactory(MeteoMapTeaser.CustomTypeAdapterFactory())
        serializerBuilder.registerTypeAdapterFactory(MeteoMapTeaserImages.CustomTypeAdapterFactory())
        serializerBuilder.registerTypeAdapterFactory(MeteoMapTileLayer.CustomTypeAdapterFactory())
        serializerBuilder.registerTypeAdapterFactory(MeteoMapTimelineItem.CustomTypeAdapterFactory())
        serializerBuilder.registerTypeAdapterFactory(MeteoMapTimelineSliderItem.CustomTypeAdapterFactory())
        serializerBuilder.registerTypeAdapterFactory(MeteoMapUpdateMap.CustomTypeAdapterFactory())
        serializerBuilder.registerTypeAdapterFactory(MeteoMapUpdateMapgroup.CustomTypeAdapterFactory())
    }

    /**
     * Fluent variant of assigning logger; returns the same instance for chaining.
     */
    fun setLogger(logger: (String) -> Unit): ApiClient {
        this.logger = logger
        return this
    }

    // Runs the callback on the first element that is of type U.
    private inline fun <T, reified U> Iterable<T>.runOnFirst(callback: U.() -> Unit) {
        // reified U lets the runtime is-check work on a generic type; the break limits the
        // callback to one element, and an empty iterable or one with no U does nothing.
        for (element in this) {
            if (element is U) {
                callback.invoke(element)
                break
            }
        }
    }

    /**
     * Appends exactly one slash when missing and leaves a URL already ending in "/" untouched, so
     * running it twice changes nothing; a base ending in "meteomap-api" becomes "meteomap-api/".
     */
    private fun normalizeBaseUrl() {
        if(!baseUrl.endsWith("/")) baseUrl += "/"
    }

    /**
     * Adds an authorization to be used by the client
     * @param authName Authentication name
     * @param authorization Authorization
     * @return ApiClient Modified ApiClient
     */
    fun addAuthorization(authName: String, authorization: Interceptor): ApiClient {
        // Names are unique keys; a second registration under the same name throws instead of
        // silently stacking two interceptors.
        if (apiAuthorizations.containsKey(authName)) {
            throw RuntimeException("auth name $authName already in api authorizations")
        }
        apiAuthorizations[authName] = authorization
        // Touching clientBuilder forces its lazy creation. When the caller supplied
        // okHttpClientBuilder, the interceptor is added to that caller-owned object. When
        // callFactory is non-null the builder is never built, so the interceptor takes no part in
        // requests.
        clientBuilder.addInterceptor(authorization)
        return this
    }
    /**
     * Used only to detect duplicate names; the interceptors themselves live in clientBuilder.
     */
    private val apiAuthorizations = mutableMapOf<String, Interceptor>()

    /**
     * Resolved once, on first use; from then on every interceptor and every createService call
     * share this one builder.
     */
    private val clientBuilder by lazy { okHttpClientBuilder ?: defaultClientBuilder }

    /**
     * Created only when no builder was supplied, so a caller-provided builder gets no logging
     * interceptor added here.
     */
    private val defaultClientBuilder by lazy {
        OkHttpClient().newBuilder().apply {
            addInterceptor(
                HttpLoggingInterceptor { logger?.invoke(it) }.apply {
                    // BODY logs request and response lines, headers and full bodies.
                    level = HttpLoggingInterceptor.Level.BODY
                }
            )
        }
    }

    /**
     * Lazy so baseUrl is read only after init has normalised it. The one builder is reused and
     * mutated by every createService call.
     */
    private val retrofitBuilder by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .apply {
                // Call adapter factories are added in list order before converters; an empty list
                // leaves Retrofit's built-in adapters only.
                callAdapterFactories.forEach { addCallAdapterFactory(it) }
                // Retrofit asks converter factories in the order added. With the default list,
                // Scalars takes String and primitive bodies, and every other type falls through to
                // Gson.
                converterFactories.forEach { addConverterFactory(it) }
            }
    }

    /**
     * Creates a retrofit service from an API interface.
     *
     * @return The API instance as defined by the interface
     */
    fun <S> createService(serviceClass: Class<S>): S {

        // The initializer still refers to the constructor property, because the local is not yet
        // in scope. When that property is null, each call builds a new OkHttpClient, which keeps
        // only the interceptors added to clientBuilder before this point.
        val callFactory: Call.Factory =
            callFactory ?: clientBuilder.build()
        with(retrofitBuilder) {
            // Sets the call factory on the shared builder, so the factory chosen by the latest
            // call replaces the one set by an earlier call.
            this.callFactory(callFactory)
        }
        // Builds a new Retrofit instance each time; Retrofit.create requires serviceClass to be an
        // interface and returns a proxy whose methods issue the HTTP calls.
        return retrofitBuilder.build().create(serviceClass)
    }
}

/*
 * Registers all model type adapter factories in the provided GsonBuilder.
 */
fun registerTypeAdapterFactoryForAllModels(gsonBuilder: GsonBuilder): GsonBuilder {
    // Mutates the passed builder in place, adding one custom adapter factory per model type so
    // Gson uses those factories for the models.
    gsonBuilder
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
    // Returns the same instance it received, which lets the call serve directly as a
    // default-argument expression.
    return gsonBuilder
}
