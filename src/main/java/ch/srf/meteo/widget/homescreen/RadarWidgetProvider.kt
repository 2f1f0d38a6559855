/*
 * Draws the radar map into home screen widgets and refreshes it from remote radar data. A refresh
 * starts in loadCurrentLocationAndUpdateWidget. If a widget shows the current location, it first
 * stores the nearest weather location as the current location; in every case it then fetches the
 * radar forecast data. A successful response goes to loadRadarFrame. Glide loads the radar strip,
 * and the static callback cuts out the last frame and stores it on disk. It then redraws every
 * placed widget of both radar providers from the stored map bitmap. Widget settings come from the
 * database through a blocking load, so that load must run off the main thread.
 */
package ch.srf.meteo.widget.homescreen

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.widget.RemoteViews
import ch.srf.meteo.App
import ch.srf.meteo.R
import ch.srf.meteo.activities.ForecastMapActivity
import ch.srf.meteo.activities.OpenSystemSettingsActivity
import ch.srf.meteo.data.DrawerItem
import ch.srf.meteo.data.RadarForecastMercator
import ch.srf.meteo.data.location.WeatherLocation
import ch.srf.meteo.data.remote.SrfCdnRepository
import ch.srf.meteo.data.remote.SrfWeatherRepository
import ch.srf.meteo.enums.EMapType
import ch.srf.meteo.enums.EOpenSettingsType
import ch.srf.meteo.glide.GlideApp
import ch.srf.meteo.glide.RadarBitmapSimpleTarget
import ch.srf.meteo.glide.RadarBitmapSimpleTargetCallback
import ch.srf.meteo.location.LocationUtil
import ch.srf.meteo.persistent.LocationWidgetDataSource
import ch.srf.meteo.persistent.LocationWidgetEntity
import ch.srf.meteo.util.BitmapStorageUtil
import ch.srf.meteo.util.ExceptionUtil
import ch.srf.meteo.util.ForecastUtil
import ch.srf.meteo.util.Prefs
import ch.srf.meteo.util.ProjectionUtil
import de.obvovan.lib.kompost.log.LL
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers
import java.util.TimeZone
import javax.inject.Inject
import maps.wrapper.LatLng
import mobileservices.location.LocationCallback
import mobileservices.location.LocationResult
import mobileservices.location.LocationServices
import retrofit2.Response
import rx.Observable
import rx.Subscriber

open class RadarWidgetProvider : AppWidgetProvider {

    /**
     * Holds the delete subscriptions started in onDeleted, so the provider instance keeps a
     * reference to them.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * The lateinit fields stay unset until onReceive injects them; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var locationUtil: LocationUtil
    @Inject lateinit var locationWidgetDataSource: LocationWidgetDataSource
    @Inject lateinit var prefs: Prefs
    @Inject lateinit var srfCdnRepository: SrfCdnRepository
    @Inject lateinit var srfWeatherRepository: SrfWeatherRepository

    /**
     * The system creates the provider through this no-argument constructor; dependencies are
     * injected on its first broadcast (the host may create it before the app starts).
     */
    constructor() : super()

    override fun onReceive(context: Context, intent: Intent) {
        // Injection must come before super.onReceive, because the superclass dispatches to
        // onUpdate, onDeleted and onAppWidgetOptionsChanged, which all read the injected fields.
        App.getAppComponent().inject(this)
        super.onReceive(context, intent)
    }

    /**
     * Returning true makes onAppWidgetOptionsChanged pass the flag to updateMap, which then draws
     * the whole map with a larger marker instead of cropping around the location.
     */
    open fun showCompleteMap(): Boolean = false

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // The loader lives in the companion object, so the injected fields are passed in. The
        // given ids only decide whether a location is requested; the final redraw covers every
        // enabled widget of both providers.
        loadCurrentLocationAndUpdateWidget(context, locationUtil, prefs, srfWeatherRepository, srfCdnRepository, appWidgetIds, locationWidgetDataSource)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        for (appWidgetIdToRemove in appWidgetIds) {
            // Each delete runs on an io thread so the broadcast is not held up. The stored result
            // is ignored, and only the throwable is handed to the logger.
            val disposable: Disposable = locationWidgetDataSource.deleteLocation(appWidgetIdToRemove)
                .subscribeOn(Schedulers.io())
                .subscribe(BiConsumer { _, throwable -> ExceptionUtil.logExceptionToCrashlyticsForRelease(TAG, throwable) })
            compositeDisposable.add(disposable)
        }
    }

    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {
        // This RemoteViews carries only the map changes. Together with partiallyUpdateAppWidget
        // below, it leaves the texts and click handlers set by updateWidgets in place.
        val remoteViews = RemoteViews(context.packageName, LAYOUT)
        val locationWidgetEntity: LocationWidgetEntity? = try {
            loadLocationWidgetEntity(appWidgetId)
        } catch (e: Throwable) {
            ExceptionUtil.logExceptionToCrashlyticsForRelease(TAG, e)
            null
        }
        // If location cannot be requested for a current-location widget, or for one whose entity
        // failed to load, no map is drawn and the widget keeps what it shows.
        if (locationWidgetEntity == null || locationWidgetEntity.isCurrentLocation) {
            // Only current-location widgets, or widgets whose entity failed to load, depend on
            // location access.
            val hasLocationPermission = this.locationUtil.canRequestLocation(context, true)
            if (!hasLocationPermission) {
                super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
                return
            }
        }
        // getInt returns 0 for a missing key, so any non-positive value falls back to the minimum
        // declared in the provider info.
        val minHeight = if (newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT) > 0) {
            newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
        } else {
            appWidgetManager.getAppWidgetInfo(appWidgetId).minHeight
        }
        var minWidth = if (newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH) > 0) {
            newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
        } else {
            appWidgetManager.getAppWidgetInfo(appWidgetId).minWidth
        }
        val maxHeight: Int
        val maxWidth: Int
        // In landscape the maximum size options are used, and a missing value falls back to the
        // minimum just found. In portrait the minimum sizes serve directly as the bounds for
        // updateMap.
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            maxHeight = if (newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT) > 0) {
                newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)
            } else {
                minHeight
            }
            maxWidth = if (newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH) > 0) {
                newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH)
            } else {
                minWidth
            }
        } else {
            maxHeight = minHeight
            maxWidth = minWidth
        }
        // updateMap takes height before width, matching the order of these arguments.
        updateMap(context, appWidgetId, maxHeight, maxWidth, remoteViews, showCompleteMap())
        appWidgetManager.partiallyUpdateAppWidget(appWidgetId, remoteViews)
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    companion object {

        val TAG: String = RadarWidgetProvider::class.java.simpleName

        private val LAYOUT = R.layout.appwidget_radar
        /**
         * Height-to-width ratio of one radar frame, used by cutRadarFrame; for example, a frame
         * 1000 px wide gets a calculated height of 636 px.
         */
        private val RADAR_FRAME_RATIO = 0.636f

        /**
         * Stateless, so one instance is shared by every Glide load. When the load fails or the
         * context is null, nothing is cut or stored and the widgets keep their current image.
         */
        private val radarBitmapSimpleTargetCallback = object : RadarBitmapSimpleTargetCallback {
            override fun onBitmapLoadResult(success: Boolean, context: Context?, bitmap: Bitmap?,
                                            forecastMercator: RadarForecastMercator,
                                            frameSize: Int) {
                if (success && context != null) {
                    cutRadarFrame(bitmap, frameSize, context)
                    val appWidgetManager = AppWidgetManager.getInstance(context)
                    loadImagesAndUpdateWidget(appWidgetManager, forecastMercator, context)
                }
            }
        }

        /**
         * Stops at the first entity marked as current location. A load error ends the scan with
         * false, so widgets after it are not checked and no location is requested.
         */
        private fun hasCurrentLocationWidget(appWidgetIds: IntArray): Boolean {
            for (appWidgetId in appWidgetIds) {
                try {
                    val locationWidgetEntity = loadLocationWidgetEntity(appWidgetId)

                    // Check whether the widget shows the current location
                    if (locationWidgetEntity != null && locationWidgetEntity.isCurrentLocation) {
                        return true
                    }
                } catch (throwable: Throwable) {
                    ExceptionUtil.logExceptionToCrashlyticsForRelease(TAG, throwable)
                    return false
                }
            }
            return false
        }

        /**
         * Widgets placed from the complete-map provider class; updateWidgets draws these
         * uncropped.
         */
        private fun getEnabledRadarWidgetCompleteMapIds(context: Context): IntArray {
            return AppWidgetManager.getInstance(context)
                    .getAppWidgetIds(ComponentName(context, RadarWidgetCompleteMapProvider::class.java))
        }

        /**
         * Lists only widgets registered under this exact class, so ids of the complete-map
         * provider are not included here.
         */
        private fun getEnabledRadarWidgetSingleLocationIds(context: Context): IntArray {
            return AppWidgetManager.getInstance(context)
                    .getAppWidgetIds(ComponentName(context, RadarWidgetProvider::class.java))
        }

        /**
         * trigger request of the radar gif
         */
        fun loadRadarFrame(forecastMercator: RadarForecastMercator, context: Context, prefs: Prefs) {
            val radarFrames = forecastMercator.frames
            // An empty or null frame list loads nothing. This also keeps frameSize above zero for
            // the division in cutRadarFrame.
            if (radarFrames != null && !radarFrames.isEmpty()) {
                val frameSize = forecastMercator.frames.size
                val urlFileName = forecastMercator.urlFileName
                if (!TextUtils.isEmpty(urlFileName)) {
                    val radarMercatorPath = prefs.getApiRadarFramesFile(urlFileName)
                    // The load runs asynchronously. RadarBitmapSimpleTarget carries
                    // forecastMercator and frameSize to the callback, which needs them to cut the
                    // frame and label the time.
                    GlideApp.with(context).asBitmap()
                        .load(radarMercatorPath)
                        .into(RadarBitmapSimpleTarget(context, radarBitmapSimpleTargetCallback, forecastMercator, frameSize))
                } else {
                    LL.error("Can't find radar file and its URL, it might be empty.")
                }
            }
        }


        private fun loadImagesAndUpdateWidget(appWidgetManager: AppWidgetManager,
                                              forecastMercator: RadarForecastMercator, context: Context) {
            // No widget is touched when no stored map bitmap exists, so they keep their previous
            // content.
            val mapWithRadarBitmap = BitmapStorageUtil.getMapWithRadarBitmap(context)

            if (mapWithRadarBitmap != null) {
                val frames = forecastMercator.frames
                // The label uses the time of the last frame, which is the frame cutRadarFrame
                // keeps. The general forecast calendar is used only when no frame exists.
                val calendar = if (!frames.isEmpty()) {
                    frames[frames.size - 1].frameCalendar
                } else {
                    ForecastUtil.getCalendar(context)
                }
                // This sets the zone on the calendar instance taken from the frame, not on a copy,
                // before the hour is formatted.
                calendar.timeZone = TimeZone.getTimeZone("UTC")
                val lastUpdated = String.format(context.getString(R.string.time), ForecastUtil.getFormattedHourTime(calendar))
                // Single-location widgets get a map cropped around their location; complete-map
                // widgets get the whole map. Both receive the same time label.
                updateWidgets(context, appWidgetManager, getEnabledRadarWidgetSingleLocationIds(context), lastUpdated, false)
                updateWidgets(context, appWidgetManager, getEnabledRadarWidgetCompleteMapIds(context), lastUpdated, true)
            }
        }

        @Suppress("NAME_SHADOWING")
        private fun updateWidgets(context: Context,
                          appWidgetManager: AppWidgetManager,
                          appWidgetIds: IntArray,
                          lastUpdated: String,
                          alwaysShowCompleteMap: Boolean) {
            // The companion object has no injected fields, so LocationUtil is taken from the app
            // component.
            val locationUtil = App.getAppComponent().getLocationUtil()
            for (appWidgetId in appWidgetIds) {
                val remoteViews = RemoteViews(context.packageName, R.layout.appwidget_radar)
                var showMap = true
                var widgetEntity: LocationWidgetEntity? = null
                try {
                    widgetEntity = loadLocationWidgetEntity(appWidgetId)
                } catch (throwable: Throwable) {
                    ExceptionUtil.logExceptionToCrashlyticsForRelease(TAG, throwable)
                    // widgetEntity still null
                }
                // Three checks decide whether a current-location widget can be served: location
                // services available, location switched on, and background location permission.
                val isLazyLoacationServicesAvailable = locationUtil.checkMobileServicesAvailable(context) is LocationUtil.MobileServicesAvailability.Available
                val isLocationServiceOn = isLazyLoacationServicesAvailable && locationUtil.isLocationOn(context)
                val hasLocationPermission = locationUtil.checkSelfPermissionInBackground(context)
                if (widgetEntity != null
                        && widgetEntity.isCurrentLocation
                        && (!isLocationServiceOn || !hasLocationPermission)) {
                    val showInvalidLocationMessage: String
                    val eOpenSettingsType: EOpenSettingsType
                    // A missing or disabled location service takes precedence and opens the
                    // location settings. Otherwise the permission is missing, and the app settings
                    // are opened.
                    if (!isLocationServiceOn) {
                        showInvalidLocationMessage = context.getString(R.string.widget_enable_geolocation)
                        eOpenSettingsType = EOpenSettingsType.LOCATION
                    } else {
                        showInvalidLocationMessage = LocationUtil.getLocationPermissionErrorText(context, true)
                        eOpenSettingsType = EOpenSettingsType.APP
                    }
                    remoteViews.setTextViewText(R.id.tv_radar_loading_error_text, showInvalidLocationMessage)
                    remoteViews.setViewVisibility(R.id.tv_radar_loading_error_text, View.VISIBLE)
                    remoteViews.setViewVisibility(R.id.appwidget_radar_iv, View.INVISIBLE)
                    remoteViews.setOnClickPendingIntent(R.id.tv_radar_loading_error_text, OpenSystemSettingsActivity.getPendingIntent(context, eOpenSettingsType))
                    // Skips updateMap below, which would otherwise hide the error text again and
                    // show the image.
                    showMap = false
                } else {
                    // Start Activity on click with a pending Intent
                    val onClickIntent = Intent(context, ForecastMapActivity::class.java)
                    onClickIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    onClickIntent.putExtra("extras.drawerItem", DrawerItem.RADAR)
                    onClickIntent.putExtra("extras.forecast.radar", EMapType.RADAR)
                    onClickIntent.putExtra("extras.forecast.appwidget.id", appWidgetId)
                    // Using the widget id as request code gives each widget its own PendingIntent.
                    // Intents differing only in extras would otherwise share one, and every widget
                    // would open with the same widget id. FLAG_UPDATE_CURRENT refreshes the
                    // extras.
                    val pendingIntent = PendingIntent.getActivity(context, appWidgetId, onClickIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                    remoteViews.setOnClickPendingIntent(R.id.appwidget_radar_iv, pendingIntent)
                }
                if (widgetEntity != null) {
                    // A location outside Switzerland shows an error string in place of the name.
                    // updateMap likewise draws no marker or crop for it.
                    val locationName = if (widgetEntity.swissLocation)
                        widgetEntity.locationName
                    else
                        context.getString(R.string.error_widget_map_not_in_swiss)
                    remoteViews.setViewVisibility(R.id.locale, if (widgetEntity.isCurrentLocation) View.VISIBLE else View.GONE)
                    remoteViews.setTextViewText(R.id.tv_location_name, locationName)
                    remoteViews.setImageViewResource(R.id.app_widget_radar_arrow_iv, R.drawable.ic_arrow_half_white)
                }
                remoteViews.setTextViewText(R.id.tv_last_updated, lastUpdated)
                // A null provider info skips the whole update for that id, including the texts set
                // above.
                val appWidgetProviderInfo = appWidgetManager.getAppWidgetInfo(appWidgetId)
                if (appWidgetProviderInfo != null) {
                    if (showMap) {
                        var heightPixels = appWidgetProviderInfo.minHeight
                        var widthPixels = appWidgetProviderInfo.minWidth
                        val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
                        // Same rule as in onAppWidgetOptionsChanged: in landscape the maximum
                        // size, in portrait the minimum, and non-positive values fall back to the
                        // provider info minimum.
                        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            heightPixels = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)
                            widthPixels = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH)
                        } else {
                            heightPixels = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
                            widthPixels = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
                        }
                        if (heightPixels <= 0) heightPixels = appWidgetProviderInfo.minHeight
                        if (widthPixels <= 0) widthPixels = appWidgetProviderInfo.minWidth
                        updateMap(context, appWidgetId, heightPixels, widthPixels, remoteViews, alwaysShowCompleteMap)
                    }
                    // Instructs the widget manager to update the widget
                    appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
                }
            }
        }

        /**
         * @param widgetHeightMax the maximum height of the widget.
         * @param widgetWidthMax the maximum width of the widget.
         */
        private fun updateMap(context: Context,
                              appWidgetId: Int,
                              widgetHeightMax: Int,
                              widgetWidthMax: Int,
                              remoteViews: RemoteViews,
                              alwaysShowCompleteMap: Boolean) {

            // The map is cropped only for a Swiss entity, when the complete map is not requested
            // and the bitmap exceeds the widget in width or height. In every other case the whole
            // bitmap is shown.
            val mapWithRadarBitmap = BitmapStorageUtil.getMapWithRadarBitmap(context)
            var cropped: Bitmap? = null
            var widgetEntity: LocationWidgetEntity? = null
            try {
                // A failed load leaves the entity null, so the map is shown uncropped and without
                // a marker.
                widgetEntity = loadLocationWidgetEntity(appWidgetId)
            } catch (throwable: Throwable) {
                ExceptionUtil.logExceptionToCrashlyticsForRelease(TAG, throwable)
            }
            if (mapWithRadarBitmap != null) {
                if (widgetEntity != null && widgetEntity.swissLocation) {
                    if (alwaysShowCompleteMap) {
                        // The marker is drawn into the loaded bitmap itself before it is handed to
                        // the RemoteViews. The complete map uses a different indicator size from
                        // the cropped part.
                        BitmapStorageUtil.drawFavoriteOnMapBitmap(context, mapWithRadarBitmap, widgetEntity, true, R.dimen.radar_widget_location_indicator_size)
                    } else {
                        BitmapStorageUtil.drawFavoriteOnMapBitmap(context, mapWithRadarBitmap, widgetEntity, true, R.dimen.radar_widget_location_indicator_size_part)
                        // Projects the stored latitude and longitude to a pixel position in the
                        // map bitmap; cropMap centers on that position.
                        val coordinates = ProjectionUtil.getImageCoordinatesForGeoCoordinates(LatLng(widgetEntity.latitude.toDouble(), widgetEntity.longitude.toDouble()), mapWithRadarBitmap)

                        // check whether image is smaller than widget. if so just use the full image.
                        // otherwise crop it.
                        val fullImageIsSmallerThanWidget = widgetWidthMax >= mapWithRadarBitmap.width && widgetHeightMax >= mapWithRadarBitmap.height
                        if (!fullImageIsSmallerThanWidget) {
                            cropped = cropMap(mapWithRadarBitmap, widgetWidthMax, widgetHeightMax, coordinates)
                        }
                    }
                }

                // cropMap returns null when the crop window falls outside the image; the full map
                // is shown then.
                remoteViews.setImageViewBitmap(R.id.appwidget_radar_iv, cropped ?: mapWithRadarBitmap)
                remoteViews.setViewVisibility(R.id.appwidget_radar_iv, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.tv_radar_loading_error_text, View.INVISIBLE)
            } else {
                // Without a bitmap only the error text is shown; the image view keeps its current
                // visibility.
                remoteViews.setTextViewText(R.id.tv_radar_loading_error_text, context.getString(R.string.widget_radar_loading_error))
                remoteViews.setViewVisibility(R.id.tv_radar_loading_error_text, View.VISIBLE)
            }
        }

        /**
         * Centers a window the size of the widget on the location, clamped at the image edges. At
         * the far edge the window shrinks instead of shifting. For example, imgWidth 800, widget
         * width 300 and xLoc 700 give startX 550 and finalWidth 250. With xLoc 100 the window
         * stays at startX 0 with width 300.
         */
        private fun cropMap(map: Bitmap?, widgetWidthMax: Int, widgetHeightMax: Int, coords: Pair<Int, Int>): Bitmap? {
            // The caller only passes a non-null map; a null here throws NullPointerException.
            val imgWidth = map!!.width
            val imgHeight = map.height

            val xLoc = coords.first
            val yLoc = coords.second

            var startX = 0
            var startY = 0
            var finalWidth = widgetWidthMax
            var finalHeight = widgetHeightMax

            val widthMax = widgetWidthMax / 2f

            if (imgWidth > widgetWidthMax && widthMax < xLoc) {
                startX = (xLoc - widthMax).toInt()
            }

            // An image narrower than the widget also lands here: with imgWidth 200 and widget
            // width 300, startX is 0 and finalWidth becomes 200.
            if (startX + widgetWidthMax > imgWidth) {
                finalWidth = imgWidth - startX
            }


            if (imgHeight > widgetHeightMax) {
                val heightMax = widgetHeightMax / 2f
                if (heightMax < yLoc) {
                    startY = (yLoc - heightMax).toInt()
                }
            }

            if (startY + widgetHeightMax > imgHeight) {
                finalHeight = imgHeight - startY
            }

            // A location far outside the image pushes the start past the edge. For example,
            // imgWidth 800, widget width 300 and xLoc 1000 give startX 850 and finalWidth -50,
            // which returns null.
            return if (startX < 0 || startY < 0 || finalWidth <= 0 || finalHeight <= 0) {
                null
            } else Bitmap.createBitmap(map, startX, startY, finalWidth, finalHeight)
        }

        /**
         * Requests the current location if a widget shows it, updates the stored current location
         * and loads the radar forecast to update the widgets.
         *
         * @param context the context used for the location request and the widget update.
         */
        fun loadCurrentLocationAndUpdateWidget(context: Context,
                                               locationUtil: LocationUtil,
                                               prefs: Prefs,
                                               srfWeatherRepository: SrfWeatherRepository,
                                               srfCdnRepository: SrfCdnRepository,
                                               appWidgetIds: IntArray,
                                               locationWidgetDataSource: LocationWidgetDataSource) {
            // Only a successful response with a body leads to a frame load. Errors are only
            // logged, so the widgets keep what they show.
            val subscriber = object : Subscriber<Response<RadarForecastMercator>>() {

                override fun onCompleted() {
                    // nothing to do
                }

                override fun onError(throwable: Throwable) {
                    ExceptionUtil.logExceptionToCrashlyticsForRelease(TAG, throwable)
                }

                override fun onNext(response: Response<RadarForecastMercator>) {
                    val body = response.body()
                    val successful = response.isSuccessful
                    if (successful && body != null) {
                        loadRadarFrame(body, context, prefs)
                    }
                }
            }
            // Only request a location if at least one widget shows the current location
            if (hasCurrentLocationWidget(appWidgetIds) && locationUtil.canRequestLocation(context, true)) {
                // updates the database with the current location. if no current location is set. will not update the database.
                val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
                val locationRequest = locationUtil.createLocationRequest()
                val locationCallback = object : LocationCallback() {
                    override fun onLocationResult(locationResult: LocationResult?) {
                        super.onLocationResult(locationResult)

                        if (locationResult != null) {
                            // A null lastLocation makes the first flatMap return an empty stream.
                            // The radar fetch after it then never runs for that result, and the
                            // subscriber only completes.
                            Observable.just(locationResult.lastLocation)
                                .observeOn(rx.schedulers.Schedulers.io())
                                .flatMap(fun(location: Location?): Observable<Response<List<WeatherLocation>>> {
                                    // Runs on the io thread set by observeOn, so the config check
                                    // happens before the nearby lookup.
                                    prefs.checkDownloadConfigFeedSync(context)
                                    return location?.let { srfWeatherRepository.getNearbyWeatherLocations(it) }
                                        ?: Observable.empty()
                                })
                                .doOnNext(fun(body: Response<List<WeatherLocation>>) {
                                    val weatherLocations: List<WeatherLocation>? = body.body()
                                    val isLocationObtained = body.isSuccessful && weatherLocations!=null && weatherLocations.isNotEmpty()
                                    if (isLocationObtained) {
                                        // The first nearby weather location is stored as the
                                        // current location that current-location widgets read.
                                        locationWidgetDataSource.updateCurrentLocation(weatherLocations[0])
                                    }
                                })
                                .onErrorReturn(fun(throwable: Throwable): Response<List<WeatherLocation>> {
                                    ExceptionUtil.logExceptionToCrashlyticsForRelease(TAG, throwable)
                                    val emptyList = emptyList<WeatherLocation>()
                                    return Response.success(emptyList)
                                })
                                .flatMap(fun(weatherLocationResponse: Response<List<WeatherLocation>>): Observable<Response<RadarForecastMercator>> {
                                    return srfCdnRepository.getRadarForecastMercatorData(prefs.radarMercator)
                                })
                                .subscribeOn(rx.schedulers.Schedulers.io())
                                .subscribe(subscriber)
                        } else{
                            // A null location result skips the database update and fetches only
                            // the radar data.
                            srfCdnRepository.getRadarForecastMercatorData(prefs.radarMercator).subscribeOn(rx.schedulers.Schedulers.io()).subscribe(subscriber)
                        }
                    }
                }
                // Location results are delivered on the main looper; the callback then hands the
                // network work to io threads.
                fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
            } else {
                srfCdnRepository.getRadarForecastMercatorData(prefs.radarMercator).subscribeOn(rx.schedulers.Schedulers.io()).subscribe(subscriber)
            }
        }

        /**
         * Cuts the "radar gif" created when creating the radar asynchronous.
         *
         * @param originalImageToBeCut the image which should be cropped.
         * @param frameSize            the amount of frames the radar gif has.
         * @param context              the context to store the cropped image for usage in the widget.
         */
        private fun cutRadarFrame(originalImageToBeCut: Bitmap?, frameSize: Int, context: Context) {
            // The radar image is a horizontal strip of frameSize frames, and only the last frame
            // is kept. For example, a 5000x800 strip with 5 frames gives a frame width of 1000 and
            // a calculated height of 636, so the excess is 164. The cut starts at x 4000 and y 41
            // with height 677, taking a quarter of the excess off the top and half off the bottom.
            if (originalImageToBeCut != null) {
                val radarFrameWidth = originalImageToBeCut.width / frameSize
                val calculatedHeight = (radarFrameWidth * RADAR_FRAME_RATIO).toInt()
                val heightDifference = originalImageToBeCut.height - calculatedHeight
                // createBitmap throws on a recycled source, so a recycled bitmap stores nothing.
                if (!originalImageToBeCut.isRecycled) {
                    val radarFrameImage = Bitmap.createBitmap(originalImageToBeCut, frameSize * radarFrameWidth - radarFrameWidth, heightDifference / 4, radarFrameWidth, originalImageToBeCut.height - heightDifference * 3 / 4, null, true)
                    // Stores the frame on disk under this name, so it can be used later for the
                    // widget.
                    BitmapStorageUtil.writeBitmapToDisk(context, radarFrameImage, "widget_radar")
                }
            }
        }

        /**
         * loads location from DB synchronously. should never be used on MAIN thread.
         */
        @Throws(Throwable::class)
        private fun loadLocationWidgetEntity(appWidgetId: Int): LocationWidgetEntity? {
            // blockingGet waits for the io subscription and rethrows its error, which is why
            // callers wrap this call in try and catch.
            val widgetEntity = App.getAppComponent().getWidgetRepository().getLocationWidget(appWidgetId)
                .subscribeOn(Schedulers.io())
                .blockingGet()
            return widgetEntity
        }
    }
}
