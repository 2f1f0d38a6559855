// Stand-in for the Pillarbox player SDK (not served): Player state as Kotlin flows, built on
// Player.Listener.
package ch.alririo.pillarbox.player

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** How often polled values (position, buffer) are read. */
val DefaultUpdateInterval: Duration = 1.seconds

private fun <T> Player.listenerFlow(initial: () -> T, listener: (emit: (T) -> Unit) -> Player.Listener): Flow<T> =
    callbackFlow {
        trySend(initial())
        val l = listener { trySend(it) }
        addListener(l)
        awaitClose { removeListener(l) }
    }

private fun <T> Player.pollingFlow(interval: Duration, read: Player.() -> T): Flow<T> = flow {
    while (true) {
        emit(read())
        delay(interval)
    }
}.distinctUntilChanged()

fun Player.isPlayingAsFlow(): Flow<Boolean> = listenerFlow({ isPlaying }) { emit ->
    object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) = emit(isPlaying)
    }
}

fun Player.playbackStateAsFlow(): Flow<Int> = listenerFlow({ playbackState }) { emit ->
    object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) = emit(playbackState)
    }
}

fun Player.playerErrorAsFlow(): Flow<PlaybackException?> = listenerFlow({ playerError }) { emit ->
    object : Player.Listener {
        override fun onPlayerErrorChanged(error: PlaybackException?) = emit(error)
    }
}

fun Player.availableCommandsAsFlow(): Flow<Player.Commands> = listenerFlow({ availableCommands }) { emit ->
    object : Player.Listener {
        override fun onAvailableCommandsChanged(availableCommands: Player.Commands) = emit(availableCommands)
    }
}

fun Player.currentMediaMetadataAsFlow(): Flow<MediaMetadata> = listenerFlow({ mediaMetadata }) { emit ->
    object : Player.Listener {
        override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) = emit(mediaMetadata)
    }
}

fun Player.currentMediaItemAsFlow(): Flow<MediaItem?> = listenerFlow({ currentMediaItem }) { emit ->
    object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            if (events.containsAny(Player.EVENT_MEDIA_ITEM_TRANSITION, Player.EVENT_TIMELINE_CHANGED)) {
                emit(player.currentMediaItem)
            }
        }
    }
}.distinctUntilChanged()

fun Player.currentMediaItemIndexAsFlow(): Flow<Int> = listenerFlow({ currentMediaItemIndex }) { emit ->
    object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            if (events.containsAny(Player.EVENT_MEDIA_ITEM_TRANSITION, Player.EVENT_TIMELINE_CHANGED)) {
                emit(player.currentMediaItemIndex)
            }
        }
    }
}.distinctUntilChanged()

fun Player.getCurrentMediaItemsAsFlow(): Flow<List<MediaItem>> = listenerFlow({ getCurrentMediaItems() }) { emit ->
    object : Player.Listener {
        override fun onTimelineChanged(timeline: androidx.media3.common.Timeline, reason: Int) =
            emit(getCurrentMediaItems())
    }
}

fun Player.mediaItemCountAsFlow(): Flow<Int> = getCurrentMediaItemsAsFlow().let { items ->
    flow { items.collect { emit(it.size) } }
}.distinctUntilChanged()

fun Player.currentTracksAsFlow(): Flow<Tracks> = listenerFlow({ currentTracks }) { emit ->
    object : Player.Listener {
        override fun onTracksChanged(tracks: Tracks) = emit(tracks)
    }
}

fun Player.playbackSpeedAsFlow(): Flow<Float> = listenerFlow({ playbackParameters.speed }) { emit ->
    object : Player.Listener {
        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) =
            emit(playbackParameters.speed)
    }
}

fun Player.durationAsFlow(): Flow<Long> = listenerFlow({ duration }) { emit ->
    object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            if (events.containsAny(Player.EVENT_TIMELINE_CHANGED, Player.EVENT_PLAYBACK_STATE_CHANGED)) {
                emit(player.duration)
            }
        }
    }
}.distinctUntilChanged()

fun Player.currentPositionAsFlow(updateInterval: Duration = DefaultUpdateInterval): Flow<Long> =
    pollingFlow(updateInterval) { currentPosition }

fun Player.currentBufferedPercentageAsFlow(updateInterval: Duration = DefaultUpdateInterval): Flow<Float> =
    pollingFlow(updateInterval) { bufferedPercentage / 100f }

/** All media items of the current timeline. */
fun Player.getCurrentMediaItems(): List<MediaItem> = List(mediaItemCount) { getMediaItemAt(it) }

/** The current playback speed. */
fun Player.getPlaybackSpeed(): Float = playbackParameters.speed
