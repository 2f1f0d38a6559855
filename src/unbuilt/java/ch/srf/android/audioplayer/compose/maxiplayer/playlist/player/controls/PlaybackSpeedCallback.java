/*
 * Handles a playback speed tap. It builds an OptionsKt$PlaybackSpeedOption$1$1$1 block from the
 * player controller and preferences and hands it to B_2.A with the stored scope. It then tracks a
 * PlaybackSpeedEvent whose value is read from the controller through PlayerUtils.playbackSpeed.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls;

import La.s_2;

import Ya.a_2;

import ch.srf.android.audioplayer.compose.AudioPlayerComposablesKt;
import ch.srf.android.data.commonpreferences.CommonPreferencesRepository;
import ch.srf.android.tracking.service.TrackingService;

import events.PlaybackSpeedEvent;

import i1.T_2;

import kotlinx.coroutines.B_2;
import kotlinx.coroutines.CoroutineScope;

import util.PlayerUtils;

public final class PlaybackSpeedCallback implements a_2 {
	public final CoroutineScope scope;
	public final T_2 playerController;
	public final TrackingService trackingService;
	public final CommonPreferencesRepository preferences;

	public PlaybackSpeedCallback(CoroutineScope scope, T_2 playerController, TrackingService trackingService, CommonPreferencesRepository preferences) {
		this.scope = scope;
		this.playerController = playerController;
		this.trackingService = trackingService;
		this.preferences = preferences;
	}

	@Override
	public final Object invoke() {
		T_2 playerController;
		// The controller is assigned to a local inside the argument list, so the block and the
		// later speed lookup use the same reference.
		OptionsKt$PlaybackSpeedOption$1$1$1 block = new OptionsKt$PlaybackSpeedOption$1$1$1(playerController = this.playerController, preferences, null);
		CoroutineScope scope = this.scope;
		// The two nulls and the trailing 3 are passed as they stand. The speed for the event is
		// read right after this call returns.
		B_2.A(scope, null, null, block, 3);
		// Tracking runs in the same scope the block was handed to.
		AudioPlayerComposablesKt.track(new PlaybackSpeedEvent(PlayerUtils.playbackSpeed(playerController)), trackingService, scope);
		return s_2.a;
	}
}
