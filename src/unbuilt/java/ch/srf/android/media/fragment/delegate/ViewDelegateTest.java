/*
 * Minimal ViewDelegate for exercising the player. It inflates a fixed test layout, starts playback
 * as soon as the facade exists, and forces the letterbox into fill mode on every configuration
 * change, while the remaining callbacks do nothing.
 */
package ch.srf.android.media.fragment.delegate;

import android.content.Intent;
import android.view.View;

import ch.srf.android.R;
import ch.srf.android.media.entity.MediaInfo;
import ch.srf.android.media.facade.MediaPlayerFacade;
import ch.srf.android.media.fragment.MediaPlayerFragment;
import ch.srg.srgmediaplayer.fragment.SRGLetterbox;

/**
 * delegate intended to test player behavior
 */
public class ViewDelegateTest implements ViewDelegate {
	@Override
	public View onCreateView(MediaPlayerFragment fragment) {
		// Inflated without a parent, so the layout root's own layout parameters are not applied
		// here.
		return fragment.getLayoutInflater().inflate(R.layout._srflib_media_player_view_delegate_test, null);
	}

	@Override
	public void onBind(MediaInfo mediaInfo) {
	}

	@Override
	public void onUnbind() {
	}

	@Override
	public void onError(MediaInfo mediaInfo, Error error) {
	}

	@Override
	public void onConfigurationChanged(MediaPlayerFragment fragment, Intent newConfig) {
		((SRGLetterbox) fragment.getMediaPlayerFacade().getComponent()).setIntegrationMode(SRGLetterbox.IntegrationMode.FILL);
	}
	
	@Override
	public void onMediaPlayerFacadeCreated(MediaPlayerFacade<?> mediaPlayerFacade) {
		// Playback starts here unconditionally; isAutoplay returning false does not prevent it.
		mediaPlayerFacade.play();
	}

	@Override
	public void onChromecastChanged(boolean connected) {
	}

	@Override
	public boolean isAutoplay() {
		return false;
	}

	@Override
	public void setAutoplay(boolean autoplay) {
	}

	@Override
	public boolean isAllowUserOrientation() {
		return false;
	}

	@Override
	public void onEnterPictureInPicture() {

	}

	@Override
	public void onLeavePictureInPicture() {

	}
}
