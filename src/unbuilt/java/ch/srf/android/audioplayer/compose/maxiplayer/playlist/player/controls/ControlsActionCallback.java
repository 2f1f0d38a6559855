/*
 * Runs a play or pause action when invoked with no arguments. Kind 0 tracks a PauseEvent and calls
 * A on the player controller. Every other kind tracks a PlayEvent and calls S. Tracking uses
 * AudioPlayerComposablesKt.track with the stored service and coroutine scope.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls;

import La.s_2;

import Ya.a_2;

import ch.srf.android.audioplayer.compose.AudioPlayerComposablesKt;
import ch.srf.android.tracking.service.TrackingService;

import events.PauseEvent;
import events.PlayEvent;

import i1.T_2;

import kotlinx.coroutines.CoroutineScope;

public final class ControlsActionCallback implements a_2 {
	/**
	 * Only 0 selects pause; 1, 2, negatives and every other value take the play path.
	 */
	public final int kind;
	public final TrackingService trackingService;
	public final CoroutineScope scope;
	public final T_2 playerController;

	public ControlsActionCallback(TrackingService service, CoroutineScope scope, T_2 playerController, int kind) {
		this.kind = kind;
		this.trackingService = service;
		this.scope = scope;
		this.playerController = playerController;
	}

	@Override
	public final Object invoke() {
		// Each action is tracked before it is forwarded to the player
		switch (kind) {
			case 0:
				AudioPlayerComposablesKt.track(PauseEvent.INSTANCE, trackingService, scope);
				playerController.A();
				break;
			case 1:
				AudioPlayerComposablesKt.track(PlayEvent.INSTANCE, trackingService, scope);
				playerController.S();
				break;
			// Same effect as case 1, so kinds other than 0 and 1 behave exactly like 1.
			default:
				AudioPlayerComposablesKt.track(PlayEvent.INSTANCE, trackingService, scope);
				playerController.S();
				break;
		}
		return s_2.a;
	}
}
