/*
 * Mirrors a Media3 Player into Compose snapshot state and forwards UI commands back to it. The
 * constructor seeds each field from the player's current values, and init launches one collector
 * per player flow on the given scope, each copying updates into its field. Control visibility
 * comes from a combined flow of status, visibility flags, user interaction, permanence and playing
 * state, and its result is written back into those same flags. Most commands go straight to the
 * player, while speed and subtitle choices go to the settings manager. Fields only keep updating
 * while the scope is active.
 */
package ch.srf.android.player

import android.net.Uri
import android.os.Build
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import ch.srf.android.media.AspectRatio
import androidx.core.os.BundleCompat
import androidx.media3.common.util.Util
import ch.srf.android.media.urn
import ch.srf.android.media.isAudio
import ch.srf.android.media.isLiveStream
import ch.alririo.pillarbox.core.business.exception.BlockReasonException
import ch.alririo.pillarbox.player.asset.timeRange.Chapter
import ch.alririo.pillarbox.player.availableCommandsAsFlow
import ch.alririo.pillarbox.player.currentBufferedPercentageAsFlow
import ch.alririo.pillarbox.player.currentMediaItemAsFlow
import ch.alririo.pillarbox.player.currentMediaItemIndexAsFlow
import ch.alririo.pillarbox.player.currentMediaMetadataAsFlow
import ch.alririo.pillarbox.player.currentPositionAsFlow
import ch.alririo.pillarbox.player.currentTracksAsFlow
import ch.alririo.pillarbox.player.durationAsFlow
import ch.alririo.pillarbox.player.getCurrentMediaItems
import ch.alririo.pillarbox.player.getCurrentMediaItemsAsFlow
import ch.alririo.pillarbox.player.getPlaybackSpeed
import ch.alririo.pillarbox.player.isPlayingAsFlow
import ch.alririo.pillarbox.player.playbackStateAsFlow
import ch.alririo.pillarbox.player.playerErrorAsFlow
import ch.alririo.pillarbox.player.tracks.TextTrack
import ch.alririo.pillarbox.player.tracks.textTracks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * A default Pillarbox player state implementation
 */
class PillarboxPlayerState(
    internal val player: Player,
    private val videoPlaybackSettingsManager: VideoPlaybackSettingsManager,
    initialRepeatMode: Int = Player.REPEAT_MODE_OFF,
    initiallyMuted: Boolean = false,
    private var initiallyPlaying: Boolean = false,
    closeInitiallyVisible: Boolean = true,
    private val showControlsAtEnd: Boolean = true,
    initialMediaMetadata: MediaMetadata? = null,
    private val scope: CoroutineScope,
    accessibilityManager: AccessibilityManager? = null,
) : PlayerState {
    override var currentMediaItem: MediaItem? by mutableStateOf(player.currentMediaItem)
    override var currentMediaItems: List<MediaItem> by mutableStateOf(player.getCurrentMediaItems())

    /**
     * True only with two or more items, so a single item or an empty list both give false.
     */
    override val isPlaylist by derivedStateOf { currentMediaItems.count() > 1 }

    override var currentMediaIndex by mutableIntStateOf(player.currentMediaItemIndex)
        private set
    override var duration: Duration by mutableStateOf(player.duration.safeDuration)
        private set
    override var position by mutableLongStateOf(player.currentPosition)
        private set
    /**
     * Fraction of duration in the range 0 to 1, recomputed on every position update in init.
     */
    override var positionPercentage by mutableFloatStateOf(0f)
        private set

    /**
     * Position offset by the timeline window start, updated only when the player exposes a
     * non-empty timeline; both stay 0 until then.
     */
    override var livePosition by mutableLongStateOf(0L)
        private set
    override var liveDefaultPosition by mutableLongStateOf(0L)
        private set

    override var isMuted by mutableStateOf(initiallyMuted)
        private set

    override var status by mutableStateOf(player.status)
        private set

    /**
     * Non-null only while the current error's cause is a StartDate block reason, which exposes the
     * instant playback becomes allowed.
     */
    override val countdownStart by derivedStateOf {
        (error?.cause as? BlockReasonException.StartDate)?.instant
    }
    /**
     * The first selected track, or null when none is selected.
     */
    override val subtitle: TextTrack? by derivedStateOf { subtitles.firstOrNull { it.isSelected } }

    override var subtitles by mutableStateOf(player.currentTracks.textTracks)
        private set

    /**
     * Starts with the player's current speed and collects the manager's flow only while something
     * subscribes.
     */
    private val playbackSpeedFlow = videoPlaybackSettingsManager.playbackSpeed.stateIn(
        scope, SharingStarted.WhileSubscribed(), player.getPlaybackSpeed()
    )

    override var isPlaying: Boolean by mutableStateOf(player.isPlaying)
    override var mediaMetadata: MediaMetadata? by mutableStateOf(initialMediaMetadata)
    override var artworkUri: Uri? by mutableStateOf(initialMediaMetadata?.artworkUri)
    override var chapters by mutableStateOf<List<Chapter>?>(null)
    /**
     * Stays true until the first available-commands update says otherwise.
     */
    override var canSeek: Boolean by mutableStateOf(true)
    /**
     * Reset to false when the item's URN changes, then latched true once playback starts.
     */
    override var hasBeenPlaying: Boolean by mutableStateOf(player.isPlaying)

    override var userIsInteractingWithControls by mutableStateOf(false)
        private set

    /**
     * Initial value ignores accessibility and depends only on whether the current item is audio;
     * the collectors in init refine it later.
     */
    private var permanentControls by mutableStateOf(doForcePermanentControls())

    /**
     * Center and bottom controls start visible only when controls are permanent, while top
     * controls follow the constructor flag.
     */
    var centerControlsVisible by mutableStateOf(permanentControls)
        private set
    var topControlsVisible by mutableStateOf(closeInitiallyVisible)
        private set
    var bottomControlsVisible by mutableStateOf(permanentControls)
        private set

    /**
     * Pushed to the player by a snapshot collector in init and reapplied after new media items are
     * set.
     */
    var repeatMode by mutableIntStateOf(initialRepeatMode)

    private val touchExplorationMonitor: TouchExplorationMonitor =
        SystemTouchExplorationMonitor(accessibilityManager)

    override var isLivestream by mutableStateOf(player.currentMediaItem?.isLiveStream == true)
        private set
    override var isLive by mutableStateOf(player.isCurrentMediaItemLive)
        private set
    override var bufferPercentage by mutableFloatStateOf(0f)
        private set

    override var error: PlaybackException? by mutableStateOf(null)
        private set

    /**
     * Read once at construction, so later changes on the player are not reflected.
     */
    override val seekBackIncrement: Long = player.seekBackIncrement
    override val seekForwardIncrement: Long = player.seekForwardIncrement
    /**
     * No replay or buffer, so an emission with no active subscriber is lost; emit is launched in
     * the scope because it can suspend.
     */
    private val _seekBackTriggered = MutableSharedFlow<Unit>()
    override val seekBackTriggered: SharedFlow<Unit> = _seekBackTriggered.asSharedFlow()
    private val _seekForwardTriggered = MutableSharedFlow<Unit>()
    override val seekForwardTriggered: SharedFlow<Unit> = _seekForwardTriggered.asSharedFlow()

    override var isScrubbingActive by mutableStateOf(false)
        private set

    private fun doForcePermanentControls(isAccessibilityMode: Boolean = false): Boolean {
        val isAudio = currentMediaItem?.isAudio ?: false
        return isAudio || isAccessibilityMode
    }

    /**
     * Reset only the error if present. Do not restart the playback automatically.
     */
    private fun resetErrorIfPresent() {
        // Prepare clears the error state without calling play, so playback resumes only if the
        // caller plays afterwards.
        if (status == PlayerStatus.ERROR) player.prepare()
    }

    init {
        // Applies the initial volume and audio-focus setting to the player, not just the flag.
        if (initiallyMuted) mute() else unmute()
        scope.launch { player.currentMediaMetadataAsFlow().collect { meta ->
            meta.artworkUri?.let { artworkUri = it }
            mediaMetadata = meta

            // Chapters travel in the metadata extras under a fixed key; on API 34 and above the
            // typed BundleCompat lookup is used, below it the deprecated untyped getter, and
            // missing extras give null.
            val bundle = meta.extras
            chapters = if (bundle == null) {
                null
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                BundleCompat.getParcelableArrayList(
                    bundle,
                    "Pillarbox-chapters",
                    Chapter::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelableArrayList("Pillarbox-chapters")
            }
        } }
        scope.launch { player.availableCommandsAsFlow().collect {
            canSeek = it.contains(Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM)
        } }
        // The URN comparison must run before currentMediaItem is overwritten, otherwise
        // hasBeenPlaying would never reset.
        scope.launch { player.currentMediaItemAsFlow().collect { mediaItem ->
            val mediaChanged = currentMediaItem?.urn != mediaItem?.urn
            if (mediaChanged) hasBeenPlaying = false

            currentMediaItem = mediaItem
            isLivestream = (mediaItem?.isLiveStream ?: false)
        } }
        scope.launch { player.getCurrentMediaItemsAsFlow().collect { mediaItems -> currentMediaItems = mediaItems } }
        // Status is also written by the playback-state collector below, so it holds whichever
        // collector ran last.
        scope.launch { player.playerErrorAsFlow().collect { error ->
            status = if (error != null) PlayerStatus.ERROR else PlayerStatus.READY
            this@PillarboxPlayerState.error = error
        } }
        scope.launch { player.playbackStateAsFlow().collect { status = player.status } }
        // Tracks change when a new item loads, so permanence is recomputed here in case the item
        // is audio, reading touch exploration directly from the manager.
        scope.launch { player.currentTracksAsFlow().collect {
            permanentControls =
                doForcePermanentControls(accessibilityManager?.isTouchExplorationEnabled == true)
        } }
        scope.launch { player.isPlayingAsFlow().collect { isPlaying ->
            this@PillarboxPlayerState.isPlaying = isPlaying
            this@PillarboxPlayerState.hasBeenPlaying = isPlaying || this@PillarboxPlayerState.hasBeenPlaying
        } }
        // For example, position 30000 ms with duration 120000 ms gives 0.25; a position past the
        // end clamps to 1, and a zero duration gives 0.
        scope.launch { player.currentPositionAsFlow().collect { position ->
            this@PillarboxPlayerState.position = position
            positionPercentage = if (duration.inWholeMilliseconds != 0L) {
                (position.toFloat() / duration.inWholeMilliseconds).coerceIn(0f, 1f)
            } else {
                0f
            }

            // With a window starting at 5000 ms and position 2000 ms, livePosition is 7000; a
            // default position of 3000000 µs gives liveDefaultPosition 3000 + 5000 = 8000.
            if (player.availableCommands.contains(Player.COMMAND_GET_TIMELINE) && !player.currentTimeline.isEmpty) {
                val window = player.currentTimeline.getWindow(
                    player.currentMediaItemIndex,
                    Timeline.Window(),  // TODO : Avoid allocation create in position callback every time here.
                    0L,
                )
                livePosition = player.currentPosition + window.windowStartTimeMs
                liveDefaultPosition = Util.usToMs(window.defaultPositionUs) + window.windowStartTimeMs
            }

            // Refreshed on every position tick, so a stream falling behind or catching up the live
            // edge is picked up without a separate flow.
            isLive = player.isCurrentMediaItemLive
        } }
        scope.launch { player.durationAsFlow().collect { duration ->
            this@PillarboxPlayerState.duration = duration.safeDuration
        } }
        scope.launch { player.currentMediaItemIndexAsFlow().collect { currentMediaIndex ->
            this@PillarboxPlayerState.currentMediaIndex = currentMediaIndex
        } }
        scope.launch { player.currentTracksAsFlow().collect {
            subtitles = it.textTracks
        } }
        scope.launch {
            player.currentBufferedPercentageAsFlow().collect {
                bufferPercentage = it
            }
        }
        // collectLatest drops an unfinished update when touch exploration toggles again.
        scope.launch { touchExplorationMonitor.isTouchExplorationEnabled().collectLatest {
            permanentControls = doForcePermanentControls(it)
        } }
        // Controls stay visible at the end or when permanent, otherwise they hide after a delay while playing
        val controlsVisibility: Flow<Boolean> = combineTransformLatest(
            snapshotFlow { status },
            snapshotFlow { centerControlsVisible },
            snapshotFlow { topControlsVisible },
            snapshotFlow { bottomControlsVisible },
            snapshotFlow { userIsInteractingWithControls },
            snapshotFlow { permanentControls to isPlaying },
        ) { playerStatus, centerVisible, topVisible, bottomVisible, isInteracting, (isPermanent, playing) ->
            if ((playerStatus == PlayerStatus.ENDED || playerStatus == PlayerStatus.COUNTDOWN) && showControlsAtEnd ||
                isPermanent
            ) {
                // Because && binds tighter than ||, permanent controls force visibility on their
                // own, while ended or countdown does so only with showControlsAtEnd.
                emit(true)
            } else if (playing && !isInteracting && (centerVisible || topVisible || bottomVisible)) {
                // Hides only while playing, not interacting and at least one group is showing;
                // otherwise nothing is emitted and visibility stays as it is.
                delay(3.toDuration(DurationUnit.SECONDS))
                emit(false)
            }
        }
        // Writing the flags feeds back into the combined flow, but once all are false the hide
        // branch no longer matches, so the cycle stops.
        scope.launch { controlsVisibility.collect { visible ->
            centerControlsVisible = visible
            topControlsVisible = visible
            bottomControlsVisible = visible
        } }
        scope.launch { snapshotFlow { repeatMode }.collect { repeatMode ->
            player.repeatMode = repeatMode
        } }
    }

    override val defaultAspectRatio: AspectRatio
        get() = super.defaultAspectRatio

    override fun setIsScrubbingActive(isScrubbing: Boolean) {
        isScrubbingActive = isScrubbing
    }

    /**
     * Converts a wall-clock time into a position in the current window; a window starting at 5000
     * ms and a target of 12000 ms seeks to 7000.
     */
    override fun setPositionUnixTimeMs(msSinceEpochUnix: Long) {
        val startTimeMs = player.currentTimeline.getWindow(
            player.currentMediaItemIndex,
            Timeline.Window(),
            0L,
        ).windowStartTimeMs
        val position = msSinceEpochUnix - startTimeMs
        setPosition(position.toDuration(DurationUnit.MILLISECONDS))
    }

    /**
     * All three groups always move together here; only showBottomControls sets one alone.
     */
    private fun setControlsVisibility(visibility: Boolean) {
        centerControlsVisible = visibility
        topControlsVisible = visibility
        bottomControlsVisible = visibility
    }

    override fun showControls(): Unit = setControlsVisibility(true)

    override fun hideControls(): Unit = setControlsVisibility(false)

    /**
     * Ignored while controls are permanent or playback has ended; the center flag decides the new
     * state for all three groups.
     */
    override fun toggleControls() {
        if (!permanentControls && status != PlayerStatus.ENDED) {
            setControlsVisibility(!centerControlsVisible)
        }
    }

    override fun showBottomControls() {
        bottomControlsVisible = true
    }

    override fun onControlsInteracted(isInteracting: Boolean) {
        userIsInteractingWithControls = isInteracting
    }

    override val isFirstItem: Boolean
        get() = currentMediaIndex == 0

    /**
     * Asks the player directly, so with repeat-all hasNextMediaItem is true even on the final
     * item.
     */
    override val isLastItem: Boolean
        get() = !player.hasNextMediaItem()

    /**
     * Null or empty input clears the playlist; otherwise playback starts at index 0 at the given
     * position or 0, prepares only when preparation is needed and starts only if the state was
     * created as initially playing.
     */
    override fun setMediaItems(mediaItems: List<MediaItem>?, startPositionMs: Long?) {
        if (mediaItems.isNullOrEmpty()) {
            player.clearMediaItems()
        } else {
            player.setMediaItems(mediaItems, 0, startPositionMs ?: 0L)
            player.repeatMode = repeatMode
            if (player.status == PlayerStatus.NEEDS_PREPARATION) player.prepare()
            if (initiallyPlaying) player.play()
        }
    }

    override fun clearMediaItems() = player.clearMediaItems()

    override fun setMediaItem(mediaItem: MediaItem?, startPositionMs: Long?) {
        // Same URN means the item is kept and only seeked when a position is given; a null item
        // while one is loaded clears the playlist through the empty-list path.
        if (mediaItem?.urn != currentMediaItem?.urn) {
            setMediaItems(mediaItem?.let { listOf(it) } ?: emptyList(), startPositionMs)
        } else {
            startPositionMs?.let { player.seekTo(it) }
        }
    }

    /**
     * Jumps to the item's default start position rather than keeping the current offset.
     */
    override fun selectMedia(index: Int) {
        player.seekToDefaultPosition(index)
    }

    override fun skipForward() {
        player.seekToNext()
    }

    override fun skipBack() {
        player.seekToPrevious()
    }

    override fun seekForward() {
        player.seekForward()
        // The event is emitted after the seek so listeners, such as a seek indicator, see it
        // alongside the new position.
        scope.launch {
            _seekForwardTriggered.emit(Unit)
        }
    }

    override fun seekBack() {
        player.seekBack()
        scope.launch {
            _seekBackTriggered.emit(Unit)
        }
    }

    override fun setSpeed(speed: Float) {
        // The speed is only stored in the settings manager here; the player picks it up elsewhere,
        // and playbackSpeed reflects the stored value.
        scope.launch {
            videoPlaybackSettingsManager.setPlaybackSpeed(speed)
        }
    }

    override fun setSubtitle(group: TextTrack?) {
        scope.launch {
            videoPlaybackSettingsManager.setSubtitleId(group)
        }
    }

    override fun play() {
        // An errored player is prepared first so play can take effect.
        resetErrorIfPresent()
        player.play()
    }

    override fun replay() {
        // Restarts the current item from its default position, which for live streams is the live
        // edge.
        player.seekToDefaultPosition()
        player.play()
    }

    override fun pause() = player.pause()
    override fun release() = player.release()

    override fun mute() {
        player.volume = 0f
        // The second argument controls audio-focus handling, so muting also stops the player from
        // managing audio focus and unmuting restores it.
        player.setAudioAttributes(player.audioAttributes, false)
        isMuted = true
    }

    override fun unmute() {
        player.volume = 1f
        player.setAudioAttributes(player.audioAttributes, true)
        isMuted = false
    }

    override fun setPosition(position: Duration) {
        player.seekTo(position.inWholeMilliseconds)
        // Updated immediately so the UI does not wait for the next position tick;
        // positionPercentage still updates only on that tick.
        this.position = position.inWholeMilliseconds
    }

    override val playbackSpeed: StateFlow<Float>
        get() = playbackSpeedFlow

    /**
     * Read straight from the player, so it can differ from playbackSpeed until the stored speed is
     * applied.
     */
    override val speed: Float
        get() = player.getPlaybackSpeed()
}
