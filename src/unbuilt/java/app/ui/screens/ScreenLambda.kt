/*
 * Bundles eight unrelated callbacks, plus a fallback that handles permission results, into one
 * Function1 object whose integer kind picks the body that each invoke runs. A caller builds the
 * object with three captured values and a kind, then hands it to an API that expects a
 * one-argument function. The invoke method casts the captured values and its argument to the types
 * the chosen branch expects, so passing the wrong types for a kind fails with a ClassCastException
 * at call time. Some branches work on their argument in place, while others delegate to a helper
 * and return its result.
 */
package app.ui.screens

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.lifecycle.LifecycleOwner
import app.lambda2.DisposableTask
import app.mediasource.PillarboxExoPlayerBuilder
import callbacks.PlayerCallback
import ch.srf.android.player.ChapterSettings
import ch.srf.android.player.ChaptersKt
import ch.srf.android.player.PlayerState
import ch.srf.android.player.pip.IsInPiPModeKt
import ch.srf.android.teaser.model.Teaser
import ch.srf.android.teaser.ui.SmallMediaTeaserKt
import ch.srf.meteo.feature.common.DispatchingFunction1
import ch.srf.meteo.feature.localforecast.days.`DaysKt$Days$lambda$6$lambda$5$$inlined$items$default$1`
import ch.srf.meteo.feature.localforecast.days.`DaysKt$Days$lambda$6$lambda$5$$inlined$items$default$2`
import ch.srf.meteo.feature.localforecast.days.`DaysKt$Days$lambda$6$lambda$5$$inlined$items$default$3`
import ch.srf.meteo.feature.localforecast.days.`DaysKt$Days$lambda$6$lambda$5$$inlined$items$default$4`
import ch.alririo.pillarbox.player.monitoring.`Monitoring$SessionHolder$State`
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import java.time.LocalDate
import kotlin.math.roundToInt
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import monitoring.models.QoeTimings
import observers.LifecycleObserverAdapter
import playback.PlayerConfig
import setup.SetupViewModel

/**
 * Function shared by several composables and screens.
 *
 * [kind] selects which body runs; the three captured values are interpreted per kind.
 * Any kind without its own branch handles a permission request result.
 */
@OptIn(ExperimentalPermissionsApi::class)
class ScreenLambda(
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val kind: Int,
) : kotlin.Function1<Any?, Any?> {

    /**
     * Swaps the argument order so that date becomes captured1 and days becomes captured2, which is
     * the layout the day-items branch reads; the kind is fixed to the day-items value.
     */
    constructor(days: Map<*, *>, date: LocalDate, onDayClick: Function1<*, *>) :
        this(date, days, onDayClick, KIND_BUILD_DAY_ITEMS)

    /**
     * Kinds 1, 3, 4 and 5 return the object they build or the helper's result, and every other
     * kind returns Unit after its side effects.
     */
    override operator fun invoke(p1: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            KIND_STORE_SESSION_METRICS -> {
                val viewModel = captured1 as MonitoringSessionOwner
                val item = captured3 as ch.alririo.pillarbox.player.analytics.metrics.a_2
                val metrics = p1 as ch.alririo.pillarbox.player.analytics.metrics.b_2
                // When the lookup finds no session for captured2, the branch does nothing and
                // returns Unit.
                val sessionId = viewModel.sessionManager.getSession(captured2)
                if (sessionId != null) {
                    val tracking = viewModel.computeMetrics(sessionId, metrics)
                    val trackingId = tracking.sessionId
                    val holder = item.a
                    // Listeners are notified only when the holder's current session has the same
                    // id as the computed tracking; a null current session never matches.
                    if (holder.currentSession?.sessionId == trackingId) {
                        // Because toList iterates over a copy, listeners added or removed by a
                        // callback during the loop do not affect this pass.
                        for (listener in holder.listeners.toList()) {
                            val monitoring = listener as ch.alririo.pillarbox.player.monitoring.c_2
                            ch.alririo.pillarbox.player.utils.a_2.a("Monitoring", "onMetricSessionReady $tracking")
                            val sessionHolder = monitoring.g[trackingId]
                            // A listener that has no entry for this tracking id is skipped.
                            if (sessionHolder != null) {
                                val timings = tracking.timings
                                // Each sum adds the timing's own duration to a millisecond value
                                // read from the holder, with a missing part counting as zero, and
                                // a zero total then becomes null: 300 ms plus 200 ms gives 500,
                                // while two missing parts give null rather than 0.
                                val assetTime = (timings.assetDuration ?: Duration.ZERO) +
                                    (sessionHolder.f.a?.toDuration(DurationUnit.MILLISECONDS) ?: Duration.ZERO)
                                val asset = assetTime.takeIf { it != Duration.ZERO }
                                val metadataTime = (timings.metadataDuration ?: Duration.ZERO) +
                                    (sessionHolder.f.c?.toDuration(DurationUnit.MILLISECONDS) ?: Duration.ZERO)
                                val metadata = metadataTime.takeIf { it != Duration.ZERO }
                                // The token duration is passed through as is, without the holder's
                                // addition or the zero-to-null rule.
                                sessionHolder.e = QoeTimings(
                                    asset?.inWholeMilliseconds,
                                    metadata?.inWholeMilliseconds,
                                    timings.tokenDuration?.inWholeMilliseconds,
                                )
                                // The new timings are stored first, then the holder is passed on
                                // and its state set to STARTED, in that order.
                                monitoring.i0(sessionHolder)
                                sessionHolder.a(`Monitoring$SessionHolder$State`.STARTED)
                            }
                        }
                    }
                }
            }
            KIND_REGISTER_PIP_OBSERVER -> {
                val lifecycleOwner = captured1 as LifecycleOwner
                val onEvent = captured2 as Function1<*, *>
                val onDispose = captured3 as Function0<*>
                val observer = LifecycleObserverAdapter(onEvent, 1)
                // The observer is registered immediately when this runs, not when the returned
                // task is used.
                lifecycleOwner.lifecycle.addObserver(observer)
                // The task receives the same owner and observer instance that were just
                // registered, together with onDispose.
                return DisposableTask(onDispose, lifecycleOwner, observer, 2)
            }
            KIND_PLACE_ANCHORED_CONTENT -> {
                val measureScope = captured1 as MeasureScope
                val node = captured2 as androidx.compose.material3.internal.o_2
                val placeable = captured3 as Placeable
                val placementScope = p1 as Placeable.PlacementScope
                // While looking ahead the content is placed at its target anchor, otherwise at the current offset
                val offset = if (measureScope.isLookingAhead) {
                    node.R.e().d(node.R.h.value)
                } else {
                    node.R.g()
                }
                val orientation = node.T
                // Only one axis carries the offset: with an offset of 12.6 and horizontal
                // orientation, x rounds to 13 and y is 0; vertical orientation gives the reverse.
                val x = if (orientation == Orientation.Horizontal) offset else 0.0f
                val y = if (orientation != Orientation.Vertical) 0.0f else offset
                // The flag on the placement scope is set only for this single placement call and
                // is cleared right after it.
                placementScope.a = true
                placementScope.d(placeable, x.roundToInt(), y.roundToInt(), 0.0f)
                placementScope.a = false
            }
            KIND_BUILD_CHAPTER_ROW -> {
                val chapters = captured1 as List<*>
                val effectivePlayerState = captured2 as PlayerState
                val chapterSettings = captured3 as ChapterSettings
                val listScope = p1 as LazyListScope
                // The row contents come entirely from the helper, which receives the list scope
                // last, and its result is returned to the caller.
                return ChaptersKt.chapterListContent(chapters, effectivePlayerState, chapterSettings, listScope)
            }
            KIND_OBSERVE_PIP_MODE -> {
                val activity = captured1 as ComponentActivity
                val onPipModeChanged = captured2 as Function0<*>
                val isInPipMode = captured3 as MutableState<*>
                val scope = p1 as DisposableEffectScope
                return IsInPiPModeKt.pipModeEffect(activity, onPipModeChanged, isInPipMode, scope)
            }
            KIND_APPLY_TEASER_SEMANTICS -> {
                val teaser = captured1 as Teaser.Media
                val accessibilityLabel = captured2 as String
                val actionUrl = captured3 as String
                val semantics = p1 as SemanticsPropertyReceiver
                return SmallMediaTeaserKt.teaserSemantics(teaser, accessibilityLabel, actionUrl, semantics)
            }
            KIND_BUILD_DAY_ITEMS -> {
                val forecast = captured1 as LocalDate
                val onLoadGraphDataClick = captured3 as Function1<*, *>
                val content = p1 as LazyListScope
                val resultMap = captured2 as Map<*, *>
                // The map becomes a list of key-value pairs in its iteration order, so an empty
                // map yields a size of 0 and no items.
                val hourlyItems = resultMap.toList()
                val key = DispatchingFunction1(14)
                val contentType = `DaysKt$Days$lambda$6$lambda$5$$inlined$items$default$1`.a
                val size = hourlyItems.size
                val keyForIndex = `DaysKt$Days$lambda$6$lambda$5$$inlined$items$default$2`(key, hourlyItems)
                val contentTypeForIndex = `DaysKt$Days$lambda$6$lambda$5$$inlined$items$default$3`(contentType, hourlyItems)
                val itemContent = `DaysKt$Days$lambda$6$lambda$5$$inlined$items$default$4`(hourlyItems, forecast, onLoadGraphDataClick)
                // The item content is wrapped under a fixed key, then registered together with key
                // and content-type lookups that all index into the same hourlyItems list.
                val composableItem = androidx.compose.runtime.internal.a_2(-632812321, itemContent, true)
                (content as androidx.compose.foundation.lazy.g_2).o(size, keyForIndex, contentTypeForIndex, composableItem)
            }
            KIND_CONFIGURE_PLAYER -> {
                val config = captured1 as PlayerConfig
                val context = captured2 as Context
                val setupViewModel = captured3 as SetupViewModel
                val builder = p1 as PillarboxExoPlayerBuilder
                // Backward and forward seeking both take the same configured increment, so the two
                // directions always move by equal steps.
                builder.seekBackIncrementMs = config.seekIncrementMs
                builder.seekForwardIncrementMs = config.seekIncrementMs
                // The increments are set before configure runs, so configuration sees the values
                // from the config.
                builder.configure(context, PlayerCallback(setupViewModel, 21))
            }
            else -> {
                val permissionState = captured1 as PermissionState
                val onAllPermissionsGranted = captured2 as Function0<*>
                val showPermissionDialog = captured3 as MutableState<Boolean>
                val permissionResults = p1 as Map<String, Boolean>
                // The all function returns true for an empty map, so an empty result counts as
                // fully granted; a map such as camera granted and microphone denied makes the
                // branch do nothing.
                val allGranted = permissionResults.all { it.value }
                if (allGranted) {
                    // Even when every requested entry was granted, the callback runs only if the
                    // permission state itself already reports Granted; otherwise the dialog flag
                    // is raised.
                    if (permissionState.status == PermissionStatus.Granted) {
                        onAllPermissionsGranted.invoke()
                    } else {
                        // This branch only ever sets the dialog flag to true and never clears it.
                        showPermissionDialog.value = true
                    }
                }
            }
        }
        return kotlin.Unit
    }

    /**
     * Kind values are plain ints chosen by callers. Any value outside 0 to 7 runs the
     * permission-result branch.
     */
    companion object {
        private const val KIND_STORE_SESSION_METRICS = 0
        private const val KIND_REGISTER_PIP_OBSERVER = 1
        private const val KIND_PLACE_ANCHORED_CONTENT = 2
        private const val KIND_BUILD_CHAPTER_ROW = 3
        private const val KIND_OBSERVE_PIP_MODE = 4
        private const val KIND_APPLY_TEASER_SEMANTICS = 5
        private const val KIND_BUILD_DAY_ITEMS = 6
        private const val KIND_CONFIGURE_PLAYER = 7
    }
}
