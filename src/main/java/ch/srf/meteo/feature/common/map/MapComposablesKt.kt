/*
 * Compose building blocks for the rain map screens: placeholder and error tiles, headers, a
 * MapLibre map host and a teaser tile, plus helpers that set up and toggle the map's location
 * component. MeteoMap keeps a single MapView across recompositions and saved-state restores,
 * forwards the screen lifecycle to it and destroys it when it leaves the composition. Its effects
 * each wait for the map: one activates the location component once the style loads, one zooms to
 * the last known position, and one toggles the component and hands the map to the caller.
 * zoomToLastLocation only moves the camera after enableLocationComponent has activated the
 * component. RainMapTeaserTile shows one timeline frame through RainMap, under a title, a time
 * label and a clickable overlay.
 */
package ch.srf.meteo.feature.common.map

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.provider.Settings
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import ch.srf.android.location.isGranted
import ch.srf.android.location.rememberLocationPermissionsState
import ch.srf.meteo.R
import ch.srf.meteo.feature.common.formatTime
import ch.srf.meteo.feature.maps.MapBoundsConstants
import ch.srf.meteo.feature.rain.RainMap
import ch.srf.meteo.isLargeScreen
import java.time.OffsetDateTime
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.launch
import logging.Logger
import app.map.legend.MapData
import app.weather.WeatherLocation
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.location.LocationComponent
import org.maplibre.android.location.LocationComponentActivationOptions
import org.maplibre.android.location.LocationComponentOptions
import org.maplibre.android.location.engine.LocationEngineCallback
import org.maplibre.android.location.engine.LocationEngineRequest
import org.maplibre.android.location.engine.LocationEngineResult
import org.maplibre.android.location.modes.RenderMode
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import org.maplibre.android.maps.Style
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.Point
import theme.LocalAppColors
import theme.LocalReduceMotion

@Composable
fun EmptyErrorMap(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Stacks the error badge over the placeholder, so the error state keeps the placeholder's size
    // and click handling.
    Box(modifier = modifier) {
        EmptyMap(onClick = onClick)
        ErrorImage()
    }
}

@Composable
fun EmptyMap(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Square on large screens, otherwise 16:9, matching the teaser tile so the placeholder takes
    // the same space as the map it stands in for.
    Box(
        modifier = modifier
            .aspectRatio(if (isLargeScreen()) 1f else 16f / 9f)
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.primary)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(R.drawable.rain_map_placeholder),
            contentDescription = stringResource(R.string.rain_map_placeholder_description),
            contentScale = ContentScale.Inside,
        )
    }
}

/**
 * Declared on BoxScope because it aligns itself to the bottom-start corner of the enclosing Box.
 */
@Composable
fun BoxScope.ErrorImage(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(R.drawable.rain_map_error),
        contentDescription = stringResource(R.string.rain_map_error_description),
        modifier = modifier
            .align(Alignment.BottomStart)
            .padding(start = 16.dp, bottom = 16.dp),
    )
}

@Composable
fun MapsHeader(text: String, modifier: Modifier = Modifier) {
    Box(modifier = modifier.defaultMinSize(minHeight = 80.dp)) {
        Text(
            text = text,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = 16.dp, bottom = 16.dp),
            color = LocalAppColors.current.text.primary,
            style = MaterialTheme.typography.titleLarge,
        )
    }
}

@Composable
fun MeteoMap(
    state: MapUiSettings,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    title: String,
    showLabels: Boolean,
    showControls: Boolean,
    showCompass: Boolean,
    favorites: List<WeatherLocation>,
    onCameraMove: (Exception) -> Unit,
    onMarkerClick: (MapLibreMap) -> Unit,
) {
    val locationPermissionState = rememberLocationPermissionsState()
    // Saved across process death and configuration changes, so the initial value of enabled is
    // read only on first composition.
    val isLocationEnabled = rememberSaveable { mutableStateOf(enabled) }
    val styleUrl = LocalMapStyleUrl.current.value
    val locationRequested = rememberSaveable { mutableStateOf(false) }
    val isMapInitialized = rememberSaveable { mutableStateOf(false) }
    val context = LocalContext.current.applicationContext
    val backgroundColor = MaterialTheme.colorScheme.primary
    // The MapView survives restores through a Bundle: save writes the view's instance state into
    // it, and restore builds a new view from that Bundle. With no keys, the view is built once, so
    // later changes to title, state, favorites or the other arguments do not rebuild it.
    val mapView = rememberSaveable(
        saver = Saver<MapView, Bundle>(
            save = { view -> Bundle().also { view.onSaveInstanceState(it) } },
            restore = { saved ->
                createMeteoMapView(
                    context, backgroundColor, title, state, styleUrl,
                    showLabels, showControls, favorites, showCompass, onCameraMove, saved,
                )
            },
        ),
    ) {
        createMeteoMapView(
            context, backgroundColor, title, state, styleUrl,
            showLabels, showControls, favorites, showCompass, onCameraMove, null,
        )
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Forwards the screen's lifecycle to the map view
    DisposableEffect(lifecycleOwner, mapView) {
        // ON_CREATE is not forwarded and falls through to Unit. Disposal only removes the
        // observer; the view itself is destroyed on ON_DESTROY or when it leaves the composition.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> mapView.onStart()
                Lifecycle.Event.ON_RESUME -> mapView.onResume()
                Lifecycle.Event.ON_PAUSE -> mapView.onPause()
                Lifecycle.Event.ON_STOP -> mapView.onStop()
                Lifecycle.Event.ON_DESTROY -> mapView.onDestroy()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // Destroys the map view once it leaves the composition
    DisposableEffect(mapView) {
        onDispose { mapView.onDestroy() }
    }
    Box(modifier = modifier) {
        val scope = rememberCoroutineScope()
        // Recomputes whether location should be shown from the saved flag and the permission
        // result, then activates the location component once the style has loaded. The result is
        // written to locationRequested, which is also a key, so a change to it starts the effect
        // again.
        LaunchedEffect(mapView, locationPermissionState.result, locationRequested.value) {
            locationRequested.value = isLocationEnabled.value && locationPermissionState.result.isGranted
            mapView.getMapAsync { map ->
                map.getStyle { style -> map.enableLocationComponent(context, style) }
            }
        }
        // Reruns when the location flag changes; zoomToLastLocation returns at once when it is
        // false.
        LaunchedEffect(mapView, isLocationEnabled.value) {
            mapView.getMapAsync { map ->
                scope.launch { zoomToLastLocation(map, isLocationEnabled.value) }
            }
        }
        // Applies the current locationRequested value to the component and passes the ready map to
        // onMarkerClick; the effect restarts when a new onMarkerClick lambda is passed in.
        LaunchedEffect(mapView, onMarkerClick) {
            mapView.getMapAsync { map ->
                map.locationComponent.toggleLocationComponent(locationRequested.value)
                onMarkerClick(map)
            }
        }
        // The factory returns the remembered view, so the same MapView instance is reused rather
        // than created per composition.
        AndroidView(factory = { mapView })
    }
}

@Composable
fun RainMapTeaserTile(
    mapData: MapData,
    enabled: Boolean,
    showLabels: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onMarkerClick: (Exception) -> Unit = {},
    favorites: List<WeatherLocation>,
) {
    val timeLineFrames = mapData.timeLineFrames
    val description = stringResource(R.string.rain_map_teaser_title)
    Box(
        modifier = modifier
            .aspectRatio(if (isLargeScreen()) 1f else 16f / 9f)
            .testTag("rain_map_teaser_tile")
            .clearAndSetSemantics { contentDescription = description }
            .clickable(onClick = onClick),
    ) {
        val context = LocalContext.current
        val reduceMotion = LocalReduceMotion.current
        // Read once on entry, then read again on every resume, so a change made in the system
        // settings while the screen was paused is picked up.
        val animationsEnabled = remember { mutableStateOf(isAnimationEnabled(context)) }
        LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
            animationsEnabled.value = isAnimationEnabled(context)
        }
        val frameIndex = remember { mutableIntStateOf(0) }
        // Any change of data, animation setting or reduce-motion flag puts the tile back on the
        // first frame.
        LaunchedEffect(mapData, animationsEnabled.value, reduceMotion) {
            frameIndex.intValue = 0
        }
        // With an empty timeline, getOrNull yields null, so RainMap gets null layers and no time
        // label is drawn below.
        RainMap(
            timeLineFrames.getOrNull(frameIndex.intValue)?.layers,
            MapUiSettings(zoomLimit = ZoomLimit(mapData.maxZoom.toDouble()), bounds = MapBoundsConstants.switzerlandBounds),
            enabled,
            Modifier.fillMaxSize(),
            showLabels,
            false,
            true,
            favorites,
            onMarkerClick,
        )
        TeaserTitle(
            description,
            Modifier
                .align(Alignment.TopStart)
                .padding(start = 8.dp, top = 8.dp),
        )
        // Shows the time of the frame currently passed to RainMap; skipped when the index has no
        // frame.
        timeLineFrames.getOrNull(frameIndex.intValue)?.let { frame ->
            TeaserTimeLabel(
                frame.date,
                Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 8.dp, bottom = 8.dp),
            )
        }
        // Click and accessibility overlay above the map
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clearAndSetSemantics { contentDescription = description }
                .clickable(onClick = onClick),
        )
    }
}

// Animations count as enabled unless the system animator duration scale is below 1
private fun isAnimationEnabled(context: Context): Boolean {
    val contentResolver = context.contentResolver
    return try {
        // A scale of exactly 1 or more counts as enabled; for example, 0.5 (faster animations) or
        // 0 (off) both return false.
        Settings.Global.getFloat(contentResolver, "animator_duration_scale") >= 1f
    } catch (e: Settings.SettingNotFoundException) {
        // Without the setting, the system default is assumed and animations count as on.
        true
    }
}

@Composable
fun TeaserTimeLabel(time: OffsetDateTime, modifier: Modifier = Modifier) {
    Text(
        text = time.formatTime(),
        modifier = modifier
            .background(MaterialTheme.colorScheme.primary)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        color = LocalAppColors.current.text.primary,
        style = MaterialTheme.typography.labelSmall,
    )
}

@Composable
fun TeaserTitle(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier
            .wrapContentSize()
            .background(MaterialTheme.colorScheme.primary)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        color = LocalAppColors.current.text.primary,
        style = MaterialTheme.typography.labelSmall,
    )
}

/**
 * Moves the camera to the device's last known position, but only when location is enabled, the
 * component is activated and has an engine, a last location is known, and that location lies
 * inside the Swiss bounds; otherwise it returns without moving the camera.
 */
@SuppressLint("MissingPermission")
suspend fun zoomToLastLocation(map: MapLibreMap, enabled: Boolean) {
    if (!enabled) return
    
    val locationComponent = map.locationComponent
    if (!locationComponent.isLocationComponentActivated) return
    
    val locationEngine = locationComponent.locationEngine ?: return
    // Wraps the callback-based lookup in a suspending call; the continuation is resumed exactly
    // once from whichever callback fires.
    val latLng = suspendCoroutine<LatLng?> { continuation ->
        locationEngine.getLastLocation(object : LocationEngineCallback<LocationEngineResult> {
            override fun onSuccess(result: LocationEngineResult) {
                // A result without a last location resumes with null, which ends the function like
                // a failure does.
                continuation.resume(result.lastLocation?.let { LatLng(it.latitude, it.longitude) })
            }

            override fun onFailure(exception: Exception) {
                // Failures are swallowed and treated as "no location", so the caller never sees
                // the exception.
                continuation.resume(null)
            }
        })
    } ?: return

    val boundingBox = MapBoundsConstants.switzerlandBounds
    if (boundingBox.contains(LatLng(latLng.latitude, latLng.longitude))) {
        // Zoom level 7 with a 300 ms animation; positions outside the bounds leave the camera
        // where it is.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 7.0), 300)
    }
}

@SuppressLint("MissingPermission")
fun MapLibreMap.enableLocationComponent(context: Context, style: Style) {
    // Asks for updates every 5000 ms (5 seconds) at high accuracy, with batched results delivered
    // after at most 5000 ms.
    val request = LocationEngineRequest.Builder(5.seconds.inWholeMilliseconds)
        .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
        .setMaxWaitTime(5.seconds.inWholeMilliseconds)
        .build()
    this.locationComponent.configureLocationComponent(context, style)
    // The engine request and render mode are set after the component is configured and activated.
    this.locationComponent.locationEngineRequest = request
    this.locationComponent.renderMode = RenderMode.COMPASS
}

fun LocationComponent.configureLocationComponent(context: Context, style: Style) {
    // Activation happens only once per component, so repeated calls from each style load do not
    // activate it twice or replace its options.
    val activated = isLocationComponentActivated
    if (!activated) {
        // Custom location puck drawables, no elevation shadow and no pulse
        val options = LocationComponentOptions
            .createFromAttributes(context, R.style.RainLocationComponent)
            .toBuilder()
            .elevation(0f)
            .backgroundDrawable(R.drawable.rain_location_puck_background)
            .foregroundDrawable(R.drawable.rain_location_puck_foreground)
            .backgroundDrawableStale(R.drawable.rain_location_puck_background)
            .foregroundDrawableStale(R.drawable.rain_location_puck_foreground)
            .pulseEnabled(false)
            .build()
        activateLocationComponent(
            LocationComponentActivationOptions
                .builder(context, style)
                .locationComponentOptions(options)
                .build(),
        )
    }
}

/**
 * Builds one point feature per location, in list order; an empty list gives an empty collection.
 */
fun List<WeatherLocation>.toFeatureCollection(): FeatureCollection {
    val points = this
        .map { Point.fromLngLat(it.coordinates.lon.value, it.coordinates.lat.value) }

    val features = points.map { Feature.fromGeometry(it) }

    return FeatureCollection.fromFeatures(features)
}

/**
 * Changes the enabled flag only on an activated component and only when it differs from the
 * requested value; anything the map throws is logged rather than propagated.
 */
fun LocationComponent.toggleLocationComponent(enabled: Boolean) {
    try {
        if (isLocationComponentActivated) {
            if (isLocationComponentEnabled != enabled) {
                isLocationComponentEnabled = enabled
            }
        }
    } catch (e: Exception) {
        Logger.error("Could not toggle location component: ${e.message}")
    }
}
