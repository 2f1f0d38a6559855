/*
 * Keeps the video player's playback speed and text track selection in step with values stored in
 * the preferences repository. The init block starts one coroutine on the main dispatcher that
 * collects two combined flows. One pairs the stored speed with the player's own speed, and the
 * other pairs the stored subtitle id with the player's current tracks. The public setters only
 * write to the repository, and the player changes later when those collectors react.
 */
package ch.srf.android.player

import ch.srf.android.data.commonpreferences.CommonPreferencesRepository
import ch.alririo.pillarbox.player.PillarboxPlayer
import ch.alririo.pillarbox.player.currentTracksAsFlow
import ch.alririo.pillarbox.player.playbackSpeedAsFlow
import com.google.common.collect.ImmutableList
import androidx.media3.common.TrackSelectionOverride
import ch.alririo.pillarbox.player.tracks.TextTrack
import ch.alririo.pillarbox.player.tracks.textTracks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class VideoPlaybackSettingsManager(
    private val videoPlayer: PillarboxPlayer,
    private val commonPreferencesRepository: CommonPreferencesRepository,
    coroutineScope: CoroutineScope,
) {
    /**
     * Reports the stored preference, not the speed the player is running at right now.
     */
    val playbackSpeed: Flow<Float>
        get() = commonPreferencesRepository.videoPlaybackSpeed

    init {
        // Both collectors below are started with launchIn(this), so they run as children of this
        // coroutine and stop when the given scope is cancelled.
        coroutineScope.launch(Dispatchers.Main) {
            val playbackSpeedFlow = commonPreferencesRepository.videoPlaybackSpeed

            val playerPlaybackSpeedFlow = videoPlayer.playbackSpeedAsFlow()

            // The player's speed is discarded and serves only as a trigger: if something else
            // changes the player's speed, the stored speed is applied again. combine emits only
            // after both flows have produced a value.
            combine(playbackSpeedFlow, playerPlaybackSpeedFlow) { playbackSpeed, _ ->
                playbackSpeed
            }.onEach { playbackSpeed ->
                videoPlayer.setPlaybackSpeed(playbackSpeed)
            }.launchIn(this)

            val playerSubTitleFlow = videoPlayer.currentTracksAsFlow()
            val subTitleIdFlow = commonPreferencesRepository.subTitleId
            // Because this also runs on every track change, the stored subtitle id is applied
            // again whenever new tracks appear, such as after the media item changes.
            combine(playerSubTitleFlow, subTitleIdFlow) { _, subTitleId ->
                subTitleId
            }.onEach {
                handleSubTitleChange(it)
            }.launchIn(this)
        }
    }

    /**
     * A stored "NO_SUBTITLE" clears text overrides and preferences, and null leaves the parameters
     * as they are. Any other id selects the matching text track, or changes nothing if no track
     * matches.
     */
    private fun handleSubTitleChange(subTitleId: String?) {
        when (subTitleId) {
            "NO_SUBTITLE" -> {
                // Track type 3 is text; -3 ignores every text selection flag except bit 2
                videoPlayer.setTrackSelectionParameters(
                    videoPlayer.trackSelectionParameters.buildUpon()
                        .clearOverridesOfType(3)
                        .setPreferredTextRoleFlags(0)
                        .setPreferredTextLanguage(null)
                        .setIgnoredTextSelectionFlags(-3)
                        .build()
                )
            }

            // setSubtitleId stores null when it gets no track or a track whose format id is null.
            null -> {
                // Nothing to do
            }

            else -> {
                // Forced tracks are skipped even when their id matches.
                videoPlayer.currentTracks.textTracks.firstOrNull { textTrack ->
                    textTrack.format.id == subTitleId && !textTrack.isForced
                }?.let { finalSelectedTrack ->
                    val trackGroup = videoPlayer.currentTracks.groups[finalSelectedTrack.groupIndex].mediaTrackGroup
                    val selectionOverride =
                        TrackSelectionOverride(trackGroup, ImmutableList.of(finalSelectedTrack.trackIndex))
                    val builder = videoPlayer.trackSelectionParameters
                        .buildUpon()
                        .setTrackTypeDisabled(selectionOverride.mediaTrackGroup.type, false)
                    // The override above is built with exactly one index, so this branch always
                    // runs here.
                    if (selectionOverride.trackIndices.isNotEmpty()) {
                        val format = selectionOverride.mediaTrackGroup.getFormat(selectionOverride.trackIndices[0])
                        val language = format.language
                        // Clearing first leaves this override as the only one for its track type.
                        builder.clearOverridesOfType(selectionOverride.mediaTrackGroup.type)
                        builder.addOverride(selectionOverride)
                        // Track types: 1 audio, 2 video, 3 text
                        when (selectionOverride.mediaTrackGroup.type) {
                            1 -> {
                                if (language == null) {
                                    builder.setPreferredAudioLanguages()
                                } else {
                                    builder.setPreferredAudioLanguage(language)
                                }
                            }

                            2 -> {
                                // Caps the video size at the chosen format's own width and height.
                                builder.setMaxVideoSize(format.width, format.height)
                            }

                            3 -> {
                                // A flag value of 0 undoes the -3 set by the "NO_SUBTITLE" branch.
                                // The chosen format's language and role flags then steer later
                                // automatic selection toward the same kind of track.
                                builder.setIgnoredTextSelectionFlags(0)
                                builder.setPreferredTextLanguage(language)
                                builder.setPreferredTextRoleFlags(format.roleFlags)
                            }
                        }
                    }
                    videoPlayer.setTrackSelectionParameters(builder.build())
                }
            }
        }
    }

    /**
     * Only persists the value, and the collector in init then pushes it to the player.
     */
    suspend fun setPlaybackSpeed(playbackSpeed: Float) {
        commonPreferencesRepository.setVideoPlaybackSpeed(playbackSpeed)
    }

    suspend fun setSubtitleId(textTrack: TextTrack?) {
        commonPreferencesRepository.setSubTitleId(textTrack?.format?.id)
    }
}
