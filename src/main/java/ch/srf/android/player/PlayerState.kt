/*
 * Declares the contract a player implementation offers to UI code: read-only state such as
 * position, duration, status, tracks, chapters and place in a playlist, together with commands for
 * playback, seeking, media items, subtitles, speed, volume and control visibility. Every member
 * except defaultAspectRatio is abstract, so implementers supply all values and behavior. Speed
 * appears twice, as the observable playbackSpeed StateFlow and the plain speed value. The two seek
 * triggers are SharedFlow<Unit>, so they are event streams that carry no payload.
 */
package ch.srf.android.player

import android.net.Uri
import androidx.media3.common.PlaybackException
import ch.srf.android.media.AspectRatio
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import ch.alririo.pillarbox.player.asset.timeRange.Chapter
import ch.alririo.pillarbox.player.tracks.TextTrack
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.datetime.Instant
import kotlin.time.Duration

/**
 * Common interface for interacting with the player state.
 */
interface PlayerState {
    val subtitle: TextTrack?
    val subtitles: List<TextTrack>
    val playbackSpeed: StateFlow<Float>
    val duration: Duration
    val bufferPercentage: Float
    val positionPercentage: Float
    val position: Long
    val livePosition: Long
    val liveDefaultPosition: Long
    val status: PlayerStatus
    val error: PlaybackException?
    val chapters: List<Chapter>?
    val speed: Float
    val mediaMetadata: MediaMetadata?
    val artworkUri: Uri?
    val seekBackIncrement: Long
    val seekForwardIncrement: Long
    /**
     * The only member with a body; implementers get 16:9 unless they override it.
     */
    val defaultAspectRatio: AspectRatio
        get() = AspectRatio.R_16_9

    val currentMediaItems: List<MediaItem>

    val userIsInteractingWithControls: Boolean
    val countdownStart: Instant?
    val currentMediaItem: MediaItem?
    val hasBeenPlaying: Boolean
    val currentMediaIndex: Int
    val canSeek: Boolean
    val seekBackTriggered: SharedFlow<Unit>
    val seekForwardTriggered: SharedFlow<Unit>
    val isFirstItem: Boolean
    val isLastItem: Boolean
    fun selectMedia(index: Int)
    val isPlaylist: Boolean
    val isLive: Boolean
    val isLivestream: Boolean
    fun play()
    fun pause()
    fun replay()
    fun setPosition(position: Duration)
    fun skipBack()
    fun skipForward()
    fun seekBack()
    fun seekForward()
    /**
     * Takes milliseconds since the Unix epoch, whereas setPosition takes a Duration.
     */
    fun setPositionUnixTimeMs(msSinceEpochUnix: Long)
    fun setSubtitle(group: TextTrack?)
    fun setSpeed(speed: Float)
    fun mute()
    fun unmute()
    val isMuted: Boolean
    val isPlaying: Boolean
    fun setMediaItem(mediaItem: MediaItem?, startPositionMs: Long? = null)
    fun setMediaItems(mediaItems: List<MediaItem>?, startPositionMs: Long? = null)
    fun clearMediaItems()
    fun onControlsInteracted(isInteracting: Boolean)
    val isScrubbingActive: Boolean
    fun setIsScrubbingActive(isScrubbing: Boolean)
    fun showControls()
    fun hideControls()
    fun toggleControls()
    fun showBottomControls()
    fun release()
}
