// Stand-in for the maker's legacy SRG letterbox player library (not served); playback is handed on to Media3.
package ch.srg.srgmediaplayer.fragment;

import android.content.Context;
import android.net.Uri;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import ch.srg.dataProvider.integrationlayer.retromodel.Resource;

/**
 * Plays a media URN with a Media3 ExoPlayer. The URN is the media item's id; its stream is found
 * at mediaBaseUrl + urn when a base URL is set (the app's media host), else at the URN itself.
 */
public class SRGLetterboxController {
    private static String mediaBaseUrl;

    /** Settings of one playback; stand-alone plays the chapter only, without its segments. */
    public static class PlaybackSettings {
        private final boolean standAlone;

        public PlaybackSettings(boolean standAlone) {
            this.standAlone = standAlone;
        }

        public boolean isStandAlone() {
            return standAlone;
        }
    }

    private final ExoPlayer player;
    private Resource currentResource;

    public SRGLetterboxController(Context context) {
        player = new ExoPlayer.Builder(context.getApplicationContext()).build();
    }

    public static void setMediaBaseUrl(String baseUrl) {
        mediaBaseUrl = baseUrl;
    }

    public Player getPlayer() {
        return player;
    }

    public void prepare(String urn, Long position, PlaybackSettings settings) {
        MediaItem item = new MediaItem.Builder()
                .setMediaId(urn)
                .setUri(mediaBaseUrl != null ? Uri.parse(mediaBaseUrl + Uri.encode(urn)) : Uri.parse(urn))
                .build();
        player.setMediaItem(item, position != null ? position : C.TIME_UNSET);
        player.prepare();
        currentResource = new Resource(urn, false);
    }

    public void play(String urn, Long position, PlaybackSettings settings) {
        prepare(urn, position, settings);
        player.play();
    }

    public void play() {
        player.play();
    }

    public void pause() {
        player.pause();
    }

    public void seekTo(long position) {
        player.seekTo(position);
    }

    public boolean isPlaying() {
        return player.getPlayWhenReady() && player.getPlaybackState() != Player.STATE_ENDED;
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public long getDuration() {
        return player.getDuration() == C.TIME_UNSET ? -1 : player.getDuration();
    }

    public String getMediaUrn() {
        MediaItem item = player.getCurrentMediaItem();
        return item != null ? item.mediaId : null;
    }

    public void setMute(boolean mute) {
        player.setVolume(mute ? 0f : 1f);
    }

    /** 0: take the audio focus, other values: play without it. */
    public void setAudioFocusBehaviorFlag(int flag) {
        player.setAudioAttributes(player.getAudioAttributes(), flag == 0);
    }

    public Resource getCurrentlyPlayingResource() {
        return currentResource;
    }

    public void release() {
        player.release();
    }
}
