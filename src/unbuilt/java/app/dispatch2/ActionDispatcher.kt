/*
 * One class implements many single-method callback interfaces, so a single instance can act as a
 * listener, task continuation, factory or controller task. Each override casts primary and
 * secondary to the types it expects and works only with those two captured values and its own
 * arguments. In deliverBatch, applyUpdate, invoke, buildCandidates and handleTask, opcode picks
 * the branch, and any value with no case of its own goes to the else branch. The casts are
 * unchecked, so pairing an opcode with the wrong captured values throws ClassCastException when
 * the callback runs, not when the instance is built. The three constructor values are read-only,
 * and no other state is kept.
 */
package app.dispatch2

import analytics.AnalyticsCollector
import analytics.AnalyticsListener
import analytics.EventTime
import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.os.Looper
import android.os.RemoteException
import android.os.Trace
import android.util.SparseArray
import android.util.SparseBooleanArray

import androidx.media3.common.PlaybackException

import ch.srf.meteo.data.location.CurrentLocationProvider
import ch.srf.meteo.data.location.ErrorResult
import com.google.android.gms.tasks.Task
import com.google.common.collect.ImmutableList
import com.urbanairship.contacts.ChannelType
import common.Container
import components.Component
import components.ComponentFactory
import events.Event
import events.EventHandler
import eventset.EventSet
import extractor.Extractor
import extractor.ExtractorsFactory
import geo.GeoPointRegionResolver
import media.AudioAttributes
import media.BundleList
import media.FlagSet
import media.Format
import media.MediaItem
import media.MediaMetadata
import media.PlaybackParameters
import media.Player
import media.PlayerCommands
import media.PlayerListener
import media.TrackGroup
import media.TrackSelectionParameters
import media.Tracks
import media.VideoSize
import messaging.IntentHandler
import messaging.PendingRequests
import playerevents.ContentEvent
import playerevents.PositionEvent
import playerevents.StateEvent
import review.ReviewInfo
import review.ReviewLauncher
import session.BundlingExclusions
import session.ControllerImpl
import session.ControllerListenerEvent
import session.ControllerTask
import session.MediaUtils
import session.PlayerInfo
import session.RemoteSessionTask
import session.SessionBinder
import session.SessionCommands
import subtitle.TranscodingExtractor
import tasks.CompleteListener
import tasks.FailureListener
import tasks.TaskContinuation
import tracking.PlaybackTrackingListener
import trackselection.LanguageTrackInfo
import trackselection.SelectionParameters
import trackselection.TrackInfoFactory
import trackselection.VideoTrackInfo
import util.Assertions
import util.Consumer
import util.IterationFinishedEvent
import util.ListenerEvent
import util.Util

import java.util.LinkedHashMap
import java.util.Objects

/**
 * Shared callback whose behaviour is selected by [opcode]; [primary] and [secondary]
 * hold the values captured for that behaviour.
 */
class ActionDispatcher(
    val primary: Any?,
    val secondary: Any?,
    val opcode: Int
) : ExtractorsFactory, Consumer, ComponentFactory, TrackInfoFactory, EventHandler,
    ListenerEvent, FailureListener, CompleteListener, com.urbanairship.http.p_2, TaskContinuation,
    IterationFinishedEvent, RemoteSessionTask, ControllerTask {

    /**
     * Fixes opcode at 23 (0x17), so invoke routes an instance built this way to
     * onRenderedFirstFrame with value as the rendered output; the Long argument is discarded.
     */
    constructor(eventTime: EventTime, value: Any?, @Suppress("UNUSED_PARAMETER") ignored: Long) : this(eventTime, value, 23)

    /**
     * Only status 200 produces a result, built from the captured channel id and channel type.
     * Headers and body are never read, and every other status, including other 2xx codes such as
     * 204, returns null.
     */
    override fun a(status: Int, headers: LinkedHashMap<*, *>?, body: String?): Any? {
        val channelId = primary as String
        val channelType = secondary as ChannelType
        if (status == 200) {
            return com.urbanairship.contacts.a_2(channelId, channelType)
        }
        return null
    }

    /**
     * The window index and media period id are read from the captured dispatcher when the call
     * runs, not when the instance is built. The captured holder is passed along unchanged.
     */
    override fun accept(obj: Any?) {
        val dispatcher = primary as EventDispatcher
        val holder = secondary as ListHolder
        val listener = obj as SourceEventListener
        listener.onEvent(dispatcher.windowIndex, dispatcher.mediaPeriodId, holder)
    }

    /**
     * Opcode 24 sends track selection parameters and every other opcode sends media items, both
     * through the captured controller's stub. The argument i is passed through unchanged, and a
     * RemoteException from the binder propagates to the caller.
     */
    @Throws(RemoteException::class)
    override fun deliverBatch(binder: SessionBinder, i: Int) {
        when (opcode) {
            24 -> {
                val controller = primary as ControllerImpl
                val parameters = secondary as TrackSelectionParameters
                binder.sendTrackSelectionParameters(controller.controllerStub, i, parameters.toBundle())
            }
            else -> {
                val controller = primary as ControllerImpl
                val mediaItems = secondary as List<*>
                val stub = controller.controllerStub
                val builder = ImmutableList.r<Any>()
                // Each element is cast to MediaItem before bundling. An element of any other type
                // throws before anything is sent, and an empty list sends an empty BundleList.
                for (index in 0 until mediaItems.size) {
                    builder.a((mediaItems[index] as MediaItem).toBundle(true))
                }
                val build = builder.g()
                binder.sendMediaItems(stub, i, BundleList(build), true)
            }
        }
    }

    /**
     * The failure reaches the suspended caller as a successful value wrapping ErrorResult(exc),
     * not as a thrown exception. The resume is skipped when the continuation's x() check returns
     * false.
     */
    override fun onFailure(exc: Exception) {
        val provider = primary as CurrentLocationProvider
        @Suppress("UNCHECKED_CAST")
        val continuation = secondary as kotlinx.coroutines.k_2<Any?>
        if (continuation.x()) {
            continuation.resumeWith(Result.success(ErrorResult(exc)))
        }
    }

    /**
     * Opcode 0x1C applies an incoming PlayerInfo together with its BundlingExclusions; any other
     * opcode applies new session and player commands. Both branches do nothing while the
     * controller is not connected.
     */
    override fun applyUpdate(controller: ControllerImpl) {
        val update = primary
        val extra = secondary
        when (opcode) {
            OP_VACANT_BYTE -> {
                var incomingInfo = update as PlayerInfo
                var incomingExclusions = extra as BundlingExclusions
                if (controller.isConnected()) {
                    val proposedTracks = controller.pendingPlayerInfo
                    // An update parked by an earlier call is merged with the incoming one first,
                    // so a held-back update is folded in rather than lost. The merge happens only
                    // when both pending fields are non-null.
                    if (proposedTracks != null) {
                        val proposedGroups = controller.pendingBundlingExclusions
                        if (proposedGroups != null) {
                            val pair = MediaUtils.mergePlayerInfo(
                                proposedTracks, proposedGroups, incomingInfo, incomingExclusions,
                                controller.intersectedPlayerCommands
                            )
                            incomingInfo = pair.first as PlayerInfo
                            incomingExclusions = pair.second as BundlingExclusions
                        }
                    }
                    // The pending fields are cleared before the branch below, so afterwards they
                    // hold either nothing or only the latest merged update.
                    controller.pendingPlayerInfo = null
                    controller.pendingBundlingExclusions = null
                    // While masking sequences are outstanding, the update is only parked and
                    // listeners hear nothing. The next call to this branch merges it in.
                    if (!controller.pendingMaskingSequences.isEmpty()) {
                        controller.pendingPlayerInfo = incomingInfo
                        controller.pendingBundlingExclusions = incomingExclusions
                    } else {
                        val previousTimeline = controller.playerInfo
                        // The current state is merged with BundlingExclusions.NONE on its side,
                        // and only the PlayerInfo half of the returned pair is kept.
                        val mergedInfo = MediaUtils.mergePlayerInfo(
                            previousTimeline, BundlingExclusions.NONE, incomingInfo, incomingExclusions,
                            controller.intersectedPlayerCommands
                        ).first as PlayerInfo
                        controller.playerInfo = mergedInfo
                        // Each reason stays null unless its related value changed, so
                        // notifyPlayerInfoChanged can raise only the fitting callbacks. Position
                        // info is compared between the previous state and incomingInfo, not
                        // mergedInfo. If both position infos match, the result is null even when
                        // mergedInfo carries a discontinuity reason.
                        val discontinuityReason: Int? =
                            if (previousTimeline.oldPositionInfo == incomingInfo.oldPositionInfo &&
                                previousTimeline.newPositionInfo == incomingInfo.newPositionInfo
                            ) {
                                null
                            } else {
                                mergedInfo.discontinuityReason
                            }
                        val oldMediaItem = previousTimeline.currentMediaItem()
                        val newMediaItem = mergedInfo.currentMediaItem()
                        val sdkInt = Util.SDK_INT
                        val mediaItemTransitionReason: Int? = if (oldMediaItem != newMediaItem) {
                            mergedInfo.mediaItemTransitionReason
                        } else {
                            null
                        }
                        val timelineChangeReason: Int? = if (previousTimeline.timeline != mergedInfo.timeline) {
                            mergedInfo.timelineChangeReason
                        } else {
                            null
                        }
                        val oldReason = previousTimeline.playWhenReadyChangeReason
                        val newReason = mergedInfo.playWhenReadyChangeReason
                        // A reason is reported when either the reason or the flag changed. For
                        // example, if playWhenReady goes from false to true with the same reason,
                        // newReason is still passed on.
                        val playWhenReadyChangeReason: Int? =
                            if (oldReason != newReason || previousTimeline.playWhenReady != mergedInfo.playWhenReady) {
                                newReason
                            } else {
                                null
                            }
                        controller.notifyPlayerInfoChanged(
                            previousTimeline, mergedInfo, timelineChangeReason, playWhenReadyChangeReason,
                            discontinuityReason, mediaItemTransitionReason
                        )
                    }
                }
            }
            else -> {
                // Commands branch: nothing changes unless the player commands or the session
                // commands differ from the ones already stored.
                val sessionCommands = update as SessionCommands
                val playerCommands = extra as PlayerCommands
                val mediaController = controller.instance
                if (controller.isConnected()) {
                    val previousCommands = controller.playerCommandsFromSession
                    val sdkInt = Util.SDK_INT
                    val commandsUnchanged = previousCommands == playerCommands
                    val sessionCommandsUnchanged = controller.sessionCommands == sessionCommands
                    if (!commandsUnchanged || !sessionCommandsUnchanged) {
                        controller.sessionCommands = sessionCommands
                        var intersectedChanged = false
                        if (!commandsUnchanged) {
                            controller.playerCommandsFromSession = playerCommands
                            val previousIntersected = controller.intersectedPlayerCommands
                            // Intersected commands combine the session-side and player-side sets.
                            // They are recomputed only when the session's player commands changed,
                            // and intersectedChanged records whether the result actually differs.
                            val intersected = ControllerImpl.intersectCommands(playerCommands, controller.playerCommandsFromPlayer)
                            controller.intersectedPlayerCommands = intersected
                            intersectedChanged = intersected != previousIntersected
                        }
                        var onPlaybackParametersChanged = false
                        // The resolved layout depends on the session commands and the intersected
                        // commands, so it is rebuilt when either one changed. The flag is set only
                        // if the new layout differs from the old one.
                        if (!sessionCommandsUnchanged || intersectedChanged) {
                            val previousLayout = controller.resolvedLayout
                            val layout = ControllerImpl.resolveLayout(
                                controller.mediaButtonPreferencesOriginal, controller.customLayoutOriginal,
                                sessionCommands, controller.intersectedPlayerCommands
                            )
                            controller.resolvedLayout = layout
                            onPlaybackParametersChanged = layout != previousLayout
                        }
                        if (intersectedChanged) {
                            // The intersected-commands event fires only on a real change in the
                            // intersection, not merely because the session's player commands
                            // changed.
                            controller.listeners.sendEvent(13, ControllerListenerEvent(controller, 11))
                        }
                        if (!sessionCommandsUnchanged) {
                            // Listener callbacks must run on the application handler's looper, and
                            // checkState fails otherwise. Notifications go in this order:
                            // intersected commands, then available session commands, then layout.
                            Assertions.checkState(Looper.myLooper() == mediaController.applicationHandler.getLooper())
                            mediaController.listener.onAvailableSessionCommandsChanged(mediaController, sessionCommands)
                        }
                        if (onPlaybackParametersChanged) {
                            Assertions.checkState(Looper.myLooper() == mediaController.applicationHandler.getLooper())
                            val listener = mediaController.listener
                            listener.onLayoutChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * Always returns a one-element array for the captured format. It uses a TranscodingExtractor
     * built from the subtitle parser when the factory supports the format, and a FlowMapCollector
     * otherwise.
     */
    override fun createTracks(): Array<Extractor> {
        val defaults = primary as DaysPreviewDefaults
        val format = secondary as Format
        val extractor = if (defaults.subtitleParserFactory.supportsFormat(format)) {
            TranscodingExtractor(defaults.subtitleParserFactory.create(format), format)
        } else {
            FlowMapCollector(format)
        }
        return arrayOf<Extractor>(extractor)
    }

    /**
     * The key is removed while holding the PendingRequests instance's lock, so the removal is
     * serialized with any other block that synchronizes on that object. The task is returned
     * unchanged.
     */
    override fun evictKey(task: Task<*>): Any {
        val requests = primary as PendingRequests
        val key = secondary as String
        synchronized(requests) {
            @Suppress("UNCHECKED_CAST")
            (requests.pendingRequests as androidx.collection.f_2<String, Any?>).remove(key)
        }
        return task
    }

    /**
     * Builds an EventSet that pairs each flag with the EventTime the collector stored for it, then
     * delivers everything in one onEvents call with the captured player.
     */
    override fun applyMapping(listenerObj: Any?, flagSet: FlagSet) {
        val collector = primary as AnalyticsCollector
        val player = secondary as Player
        val listener = listenerObj as AnalyticsListener
        val eventTimes = collector.eventTimes
        val events = EventSet()
        events.flags = flagSet
        val flagArray: SparseBooleanArray = flagSet.flags
        val mappedTimes = SparseArray<EventTime>(flagArray.size())
        val size = flagArray.size()
        for (index in 0 until size) {
            val key = flagSet.get(index)
            // requireNonNull throws if the collector holds no EventTime for a flagged event, so
            // every key in mappedTimes has a non-null time.
            val eventTime = eventTimes.get(key) as EventTime?
            Objects.requireNonNull(eventTime)
            mappedTimes.append(key, eventTime)
        }
        events.eventTimes = mappedTimes
        listener.onEvents(player, events)
    }

    /**
     * The event goes to the first handler, then the second. If the first throws, the second never
     * sees the event.
     */
    override fun chainEvent(event: Event) {
        val first = primary as EventHandler
        val second = secondary as EventHandler
        first.chainEvent(event)
        second.chainEvent(event)
    }

    /**
     * Opcodes 6 to 8 go to PlaybackTrackingListener, 0x10 to 0x17 go to AnalyticsListener, and
     * 0x19 goes to PlayerListener. Any other opcode reaches the else branch, which also expects a
     * PlayerListener.
     */
    override fun invoke(obj: Any?) {
        when (opcode) {
            6 -> {
                val eventTime = primary as EventTime
                val event = secondary as StateEvent
                val listener = obj as PlaybackTrackingListener
                listener.onStateEvent(eventTime, event)
            }
            0x7 -> {
                val eventTime = primary as EventTime
                val event = secondary as ContentEvent
                val listener = obj as PlaybackTrackingListener
                listener.onContentEvent(eventTime, event)
            }
            0x8 -> {
                val eventTime = primary as EventTime
                val event = secondary as PositionEvent
                val listener = obj as PlaybackTrackingListener
                listener.onPositionEvent(eventTime, event)
            }
            0x10 -> {
                val eventTime = primary as EventTime
                val attributes = secondary as AudioAttributes
                val listener = obj as AnalyticsListener
                listener.onAudioAttributesChanged(eventTime, attributes)
            }
            0x11 -> {
                val eventTime = primary as EventTime
                val error = secondary as PlaybackException
                val listener = obj as AnalyticsListener
                listener.onPlayerError(eventTime, error)
            }
            0x12 -> {
                val eventTime = primary as EventTime
                val parameters = secondary as PlaybackParameters
                val listener = obj as AnalyticsListener
                listener.onPlaybackParametersChanged(eventTime, parameters)
            }
            0x13 -> {
                val eventTime = primary as EventTime
                val metadata = secondary as MediaMetadata
                val listener = obj as AnalyticsListener
                listener.onMediaMetadataChanged(eventTime, metadata)
            }
            0x14 -> {
                val eventTime = primary as EventTime
                val tracks = secondary as Tracks
                val listener = obj as AnalyticsListener
                listener.onTracksChanged(eventTime, tracks)
            }
            0x15 -> {
                val eventTime = primary as EventTime
                val error = secondary as Exception
                val listener = obj as AnalyticsListener
                listener.onInternalError(eventTime, error)
            }
            0x16 -> {
                val eventTime = primary as EventTime
                val videoSize = secondary as VideoSize
                val listener = obj as AnalyticsListener
                listener.onVideoSizeChanged(eventTime, videoSize)
                videoSize.width
            }
            0x17 -> {
                val eventTime = primary as EventTime
                val output = secondary
                val listener = obj as AnalyticsListener
                listener.onRenderedFirstFrame(eventTime, output)
            }
            0x19 -> {
                // The media item may be null and is passed through as is.
                val mediaItem = primary as MediaItem?
                val reason = secondary as Int
                val listener = obj as PlayerListener
                listener.onMediaItemTransition(mediaItem, reason)
            }
            else -> {
                // The current media item is read from the container's PlayerInfo when invoke runs,
                // so the listener sees whatever the container holds at that moment.
                val container = primary as Container
                val reason = secondary as Int
                val listener = obj as PlayerListener
                listener.onMediaItemTransition((container.value as PlayerInfo).currentMediaItem(), reason)
            }
        }
    }

    /**
     * Opcode 3 builds VideoTrackInfo entries with a resolution cap derived from the viewport;
     * every other opcode builds LanguageTrackInfo entries with the captured string. supports must
     * be non-null and at least trackGroup.length long, or the loop throws.
     */
    override fun buildCandidates(i: Int, trackGroup: TrackGroup, supports: IntArray?): List<*> {
        when (opcode) {
            3 -> {
                val parameters = primary as SelectionParameters
                // Adaptation support for renderer i comes from the captured array and is shared by
                // every track in the group.
                val adaptationSupport = (secondary as IntArray)[i]
                val viewportWidth = parameters.viewportWidth
                val viewportHeight = parameters.viewportHeight
                val orientationMayChange = parameters.viewportOrientationMayChange
                var maxPixels: Int
                // A viewport side equal to Int.MAX_VALUE means no limit, so maxPixels stays at
                // Int.MAX_VALUE and every track counts as within the maximum resolution.
                if (viewportWidth != Int.MAX_VALUE && viewportHeight != Int.MAX_VALUE) {
                    maxPixels = Int.MAX_VALUE
                    for (trackIndex in 0 until trackGroup.length) {
                        val format = trackGroup.formats[trackIndex]
                        val width = format.width
                        val height = format.height
                        // Tracks without a positive width and height play no part in the cap.
                        if (width > 0 && height > 0) {
                            // Swap the viewport axes when the track orientation differs and rotation is allowed.
                            val numerator: Int
                            val denominator: Int
                            if (orientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
                                numerator = viewportHeight
                                denominator = viewportWidth
                            } else {
                                numerator = viewportWidth
                                denominator = viewportHeight
                            }
                            // Fits the track's aspect ratio inside the viewport. For a 1280x720
                            // viewport and a 1920x1080 track, 1920*720 equals 1280*1080, so point
                            // becomes (1280, ceil(1280*1080/1920)) = (1280, 720).
                            val point = if (width * denominator >= numerator * height) {
                                Point(numerator, Util.ceilDivide(numerator * height, width))
                            } else {
                                Point(Util.ceilDivide(denominator * width, height), denominator)
                            }
                            val pixelCount = format.width * height
                            // The cap is the smallest pixel count among tracks that reach 98% of
                            // the fitted size on both sides. With the 1280x720 viewport, the
                            // thresholds are 1254 and 705. A 1920x1080 track sets maxPixels to
                            // 2073600, and a 1280x720 track then lowers it to 921600. If no track
                            // qualifies, there is no cap.
                            if (format.width >= (point.x * 0.98f).toInt() && height >= (point.y * 0.98f).toInt() && pixelCount < maxPixels) {
                                maxPixels = pixelCount
                            }
                        }
                    }
                } else {
                    maxPixels = Int.MAX_VALUE
                }
                val builder = ImmutableList.r<Any>()
                for (trackIndex in 0 until trackGroup.length) {
                    val format = trackGroup.formats[trackIndex]
                    val width = format.width
                    val height = format.height
                    // An unknown dimension (-1) gives -1, which passes only when there is no cap.
                    val pixelCount = if (width != -1 && height != -1) width * height else -1
                    val isWithinMaxResolution =
                        maxPixels == Int.MAX_VALUE || (pixelCount != -1 && pixelCount <= maxPixels)
                    builder.a(VideoTrackInfo(i, trackGroup, trackIndex, parameters, supports!![trackIndex], adaptationSupport, isWithinMaxResolution))
                }
                return builder.g()
            }
            else -> {
                // Every track in the group gets a LanguageTrackInfo carrying the same captured
                // string.
                val parameters = primary as SelectionParameters
                val str = secondary as String
                val builder2 = ImmutableList.r<Any>()
                for (trackIndex in 0 until trackGroup.length) {
                    builder2.a(LanguageTrackInfo(i, trackGroup, trackIndex, parameters, supports!![trackIndex], str))
                }
                return builder2.g()
            }
        }
    }

    /**
     * The component factory call is wrapped in a trace section named by the captured string. The
     * finally block ends the section even when the factory throws.
     */
    override fun traceCall(container: Container): Any? {
        val sectionName = primary as String
        val component = secondary as Component
        try {
            Trace.beginSection(sectionName)
            return component.factory.traceCall(container)
        } finally {
            Trace.endSection()
        }
    }

    /**
     * Opcode 10 launches the review flow with the resolver's activity and the task's f() value,
     * but only when the task's h() check returns true. Every other opcode hands the captured
     * intent to the handler whatever the task's outcome.
     */
    override fun handleTask(task: Task<*>) {
        when (opcode) {
            10 -> {
                val launcher = primary as ReviewLauncher
                val resolver = secondary as GeoPointRegionResolver
                if (task.h()) {
                    launcher.launch(resolver.activity as Activity, task.f() as ReviewInfo)
                }
            }
            else -> {
                val handleRequirementUrl = primary as IntentHandler
                val intent = secondary as Intent
                handleRequirementUrl.handle(intent)
            }
        }
    }

    companion object {
        /**
         * Only applyUpdate checks this value (28), where it selects the PlayerInfo branch. The
         * other multi-branch overrides send it to their else branches.
         */
        private const val OP_VACANT_BYTE = 0x1C
    }
}
