/*
 * Implements PlayerState with Compose snapshot state and sample data, so composables that read its
 * getters recompose when play, pause, mute, the seek methods or the public setters write to that
 * state. Position is kept in milliseconds. The seek methods and setPosition(Duration) recompute
 * positionPercentage from the current duration each time they move the position. The media item,
 * chapters and up to two subtitle tracks are fixed when the object is built, and many control
 * methods have empty bodies.
 */
package ch.srf.android.player.preview

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.TrackGroup
import androidx.media3.common.Tracks
import ch.srf.android.media.AspectRatio
import ch.srf.android.player.PlayerState
import ch.srf.android.player.PlayerStatus
import ch.alririo.pillarbox.player.asset.timeRange.Chapter
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import ch.alririo.pillarbox.player.tracks.TextTrack
import kotlinx.datetime.Instant
import net.datafaker.Faker

/**
 * Shared by every instance and used only for random chapter titles, so the titles differ between
 * instances and between runs.
 */
private val faker = Faker()

class PreviewPlayerState(
    override val isLivestream: Boolean = false,
    hasSubtitles: Boolean = true,
    initialStatus: PlayerStatus = PlayerStatus.READY,
    initialPlaying: Boolean = false,
    position: Long = 0L,
) : PlayerState {

    // Seeds durationState and the initial positionPercentage; 72 minutes is 4,320,000 ms.
    private val dummyDuration = 72.minutes
    override val countdownStart: Instant? = null

    override val duration: Duration
        get() = durationState.value

    override val error: PlaybackException? = null
    override fun clearMediaItems() {}

    override val defaultAspectRatio: AspectRatio
        get() = super.defaultAspectRatio

    override var currentMediaIndex: Int
        get() = currentMediaIndexState.intValue
        set(value) { currentMediaIndexState.intValue = value }

    override val hasBeenPlaying: Boolean
        get() = hasBeenPlayingState.value

    override var liveDefaultPosition: Long
        get() = liveDefaultPositionState.longValue
        set(value) { liveDefaultPositionState.longValue = value }

    override var livePosition: Long
        get() = livePositionState.longValue
        set(value) { livePositionState.longValue = value }

    override val position: Long
        get() = positionState.longValue

    override var positionPercentage: Float
        get() = positionPercentageState.floatValue
        set(value) { positionPercentageState.floatValue = value }

    override val speed: Float
        get() = 1.0f

    override var status: PlayerStatus
        get() = statusState.value
        set(value) { statusState.value = value }

    override val isLive: Boolean
        get() = isLiveState.value

    override val isMuted: Boolean
        get() = isMutedState.value

    override val isPlaying: Boolean
        get() = isPlayingState.value

    override val isPlaylist: Boolean = false

    override val isScrubbingActive: Boolean = false

    override fun mute() {
        setMuted(true)
    }

    override fun pause() {
        setPlaying(false)
    }

    // Marks hasBeenPlaying as well, while pause leaves it alone, so once it is true it stays true
    // until setHasBeenPlaying(false) is called.
    override fun play() {
        setPlaying(true)
        setHasBeenPlaying(true)
    }

    override fun release() {

    }

    override fun replay() {

    }

    // Example: at 5,000 ms the target is -5,000, which is clamped to 0. The percentage is then
    // recomputed from the new position, and is 0 when the duration is zero, so there is no
    // division by zero.
    override fun seekBack() {
        // push position back by 10 seconds
        (position - 10.seconds.inWholeMilliseconds)
            .coerceAtLeast(0L)
            .let { setPosition(it) }
        positionPercentage = if (duration.inWholeMilliseconds > 0L) position / duration.inWholeMilliseconds.toFloat() else 0f
    }

    // Clamped to the duration. For example, at 4,315,000 ms of the 72-minute default the position
    // becomes 4,320,000 and the percentage becomes 1.0.
    override fun seekForward() {
        // push position forward by 10 seconds
        (position + 10.seconds.inWholeMilliseconds)
            .coerceAtMost(duration.inWholeMilliseconds)
            .let { setPosition(it) }
        positionPercentage = if (duration.inWholeMilliseconds > 0L) position / duration.inWholeMilliseconds.toFloat() else 0f
    }

    override fun selectMedia(index: Int) {
    }

    fun setDuration(duration: Duration) {
        durationState.value = duration
    }

    fun setHasBeenPlaying(hasBeenPlaying: Boolean) {
        hasBeenPlayingState.value = hasBeenPlaying
    }

    override fun setIsScrubbingActive(isScrubbing: Boolean) {

    }

    override fun setMediaItem(mediaItem: MediaItem?, startPositionMs: Long?) {

    }

    override fun setMediaItems(mediaItems: List<MediaItem>?, startPositionMs: Long?) {
    }

    fun setMuted(muted: Boolean) {
        isMutedState.value = muted
    }

    fun setPlaying(playing: Boolean) {
        isPlayingState.value = playing
    }

    // Writes only the millisecond value. Unlike the Duration overload and the seek methods, it
    // leaves positionPercentage unchanged, so a caller that needs both must also set
    // positionPercentage.
    fun setPosition(position: Long) {
        positionState.longValue = position
    }

    override fun setPosition(position: Duration) {
        setPosition(position.inWholeMilliseconds)
        // this.position is required because the parameter shadows the property; it reads the value
        // written just above.
        positionPercentage = if (duration.inWholeMilliseconds > 0L) this.position / duration.inWholeMilliseconds.toFloat() else 0f
    }

    override fun setPositionUnixTimeMs(msSinceEpochUnix: Long) {

    }

    override fun setSpeed(speed: Float) {

    }

    override fun setSubtitle(group: TextTrack?) {

    }

    override fun showBottomControls() {

    }

    override fun hideControls() {}

    override fun showControls() {

    }

    override fun skipBack() {

    }

    override fun skipForward() {

    }

    override fun toggleControls() {

    }

    override fun unmute() {
        setMuted(false)
    }

    override val userIsInteractingWithControls: Boolean
        get() = false

    override fun onControlsInteracted(isInteracting: Boolean) {

    }

    private val statusState = mutableStateOf(initialStatus)
    private val isPlayingState = mutableStateOf(initialPlaying)
    // Also seeded from initialPlaying, so a state created as playing already reports that it has
    // been playing.
    private val hasBeenPlayingState = mutableStateOf(initialPlaying)
    private val isMutedState = mutableStateOf(false)
    private val durationState = mutableStateOf(dummyDuration)


    private val positionState = mutableLongStateOf(position)
    // Computed from the constructor position and the 72-minute default; for example, 2,160,000 ms
    // gives 0.5. A later setDuration does not rescale it.
    private val positionPercentageState = mutableFloatStateOf(
        if (dummyDuration.inWholeMilliseconds > 0L)
            position / dummyDuration.inWholeMilliseconds.toFloat()
        else 0f
    )
    private val livePositionState = mutableLongStateOf(0L)
    private val liveDefaultPositionState = mutableLongStateOf(0L)
    private val currentMediaIndexState = mutableIntStateOf(0)

    override val currentMediaItem: MediaItem = MediaItem.Builder()
        .setMediaMetadata(MediaMetadata.Builder().setTitle("Sample Media").build())
        .build()

    override val currentMediaItems: List<MediaItem> = listOf(currentMediaItem)

    // Compares the initial position with the current duration
    private val isLiveState = derivedStateOf {
        // Here position is the constructor parameter, a plain value, so only setDuration can
        // change the result. For example, an initial position of 4,320,000 with the default
        // duration makes isLive true until the duration changes.
        position == duration.inWholeMilliseconds
    }

    override val playbackSpeed: StateFlow<Float> = MutableStateFlow(1.0f)

    override val bufferPercentage: Float = 0.5f
    override val mediaMetadata = currentMediaItem.mediaMetadata
    override val artworkUri = mediaMetadata.artworkUri
    override val seekForwardIncrement = 10L
    override val seekBackIncrement = 10L
    override val canSeek: Boolean = true

    private val _seekBackTriggered = MutableSharedFlow<Unit>()
    override val seekBackTriggered: SharedFlow<Unit> = _seekBackTriggered.asSharedFlow()

    private val _seekForwardTriggered = MutableSharedFlow<Unit>()
    override val seekForwardTriggered: SharedFlow<Unit> = _seekForwardTriggered.asSharedFlow()

    // Builds three chapters spanning 0–10, 10–20 and 20–30, each with its index as its id.
    override val chapters: List<Chapter> = List(3) {
        Chapter(
            "$it",
            it * 10L,
            (it + 1) * 10L,
            MediaMetadata.Builder()
                .setTitle(faker.bigBangTheory().quote())
                .build()
        )
    }

    private val textTrackDe = Format.Builder()
        .setLabel("DE")
        .setId("subtitle:0")
        .setLanguage("de")
        .build()

    private val textTrackEn = Format.Builder()
        .setLabel("EN")
        .setId("subtitle:1")
        .setLanguage("en")
        .build()

    // The German group is marked selected and the English one is not. Each group becomes a
    // TextTrack that carries its list index.
    override val subtitles: List<TextTrack> = if (hasSubtitles) {
        listOf(
            Tracks.Group(
                TrackGroup("de", textTrackDe),
                false,
                intArrayOf(C.FORMAT_HANDLED),
                booleanArrayOf(true)
            ),
            Tracks.Group(
                TrackGroup("en", textTrackEn),
                false,
                intArrayOf(C.FORMAT_HANDLED),
                booleanArrayOf(false)
            )
        ).mapIndexed { index, group ->
            TextTrack(group, index, 0)
        }
    } else emptyList()

    // The German track when hasSubtitles is true, otherwise null because the list is empty.
    override val subtitle = subtitles.firstOrNull()

    override val isFirstItem: Boolean = true
    override val isLastItem: Boolean = true
}
