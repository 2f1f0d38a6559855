package ch.srf.android.player

import android.net.Uri
import androidx.media3.common.PlaybackException
import ch.srf.android.media.AspectRatio
import chapters.Chapter
import kotlinx.coroutines.flow.L_2
import kotlinx.coroutines.flow.W_2
import media.MediaItem
import media.MediaMetadata
import subtitles.SubtitleGroup
import time.Timestamp
import kotlin.time.Duration

/**
 * Common interface for interacting with the player state.
 */
interface PlayerState {
    val subtitle: SubtitleGroup
    val subtitles: List<SubtitleGroup>
    val playbackSpeed: W_2
    val duration: Duration
    val bufferPercentage: Float
    val positionPercentage: Float
    val position: Long
    val livePosition: Long
    val liveDefaultPosition: Long
    val status: PlayerStatus
    val error: PlaybackException?
    val chapters: List<Chapter>
    val speed: Float
    val mediaMetadata: MediaMetadata
    val artworkUri: Uri?
    val seekBackIncrement: Long
    val seekForwardIncrement: Long
    /**
     * Implementations that don't override this report 16:9.
     */
    val defaultAspectRatio: AspectRatio
        get() = AspectRatio.R_16_9

    /**
     * Entries may be null; setMediaItems accepts the same nullable list shape.
     */
    val currentMediaItems: List<MediaItem?>

    val userIsInteractingWithControls: Boolean
    val countdownStart: Timestamp?
    val currentMediaItem: MediaItem?
    val hasBeenPlaying: Boolean
    val currentMediaIndex: Int
    val canSeek: Boolean
    val seekBackTriggered: L_2
    val seekForwardTriggered: L_2
    fun isFirstItem(): Boolean
    fun isLastItem(): Boolean
    fun selectMedia(index: Int)
    fun isPlaylist(): Boolean
    fun isLive(): Boolean
    fun isLivestream(): Boolean
    fun play()
    fun pause()
    fun replay()
    fun setPosition(position: Duration)
    fun skipBack()
    fun skipForward()
    fun seekBack()
    fun seekForward()
    /**
     * Takes wall-clock milliseconds since the Unix epoch, unlike setPosition, which takes a
     * Duration.
     */
    fun setPositionUnixTimeMs(msSinceEpochUnix: Long)
    fun setSubtitle(group: SubtitleGroup?)
    fun setSpeed(speed: Float)
    fun mute()
    fun unmute()
    fun isMuted(): Boolean
    fun isPlaying(): Boolean
    /**
     * startPositionMs is in milliseconds; leaving it null passes no start position.
     */
    fun setMediaItem(mediaItem: MediaItem, startPositionMs: Long? = null)
    fun setMediaItems(mediaItems: List<MediaItem?>, startPositionMs: Long? = null)
    fun clearMediaItems()
    fun onControlsInteracted(isInteracting: Boolean)
    fun isScrubbingActive(): Boolean
    fun setIsScrubbingActive(isScrubbing: Boolean)
    fun showControls()
    fun hideControls()
    fun toggleControls()
    fun showBottomControls()
    fun release()
}
