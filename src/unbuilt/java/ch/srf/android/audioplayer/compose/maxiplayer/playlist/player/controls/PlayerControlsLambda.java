/*
 * Stores the arguments of one of two composable calls, chosen by kind, in untyped fields and makes
 * that call on invoke. Kind 0 casts state to AudioPlayerUiState and both modifier fields to r_2,
 * then calls VisualKt.Visual with bit 0 of changedFlags set. Any other kind reads the same fields
 * as a web view state, a one-argument callback and a no-argument callback. It returns the result
 * of updateCollectWebTrackingEvents.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls;

import La.s_2;

import Ya.a_2;
import Ya.l_2;
import Ya.p_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;
import androidx.compose.ui.r_2;

import ch.srf.android.audioplayer.compose.AudioPlayerUiState;
import ch.srf.android.webview.CollectWebTrackingEventsKt;
import ch.srf.android.webview.SrfWebViewState;

public final class PlayerControlsLambda implements p_2 {
	public final int kind;
	public final Object state;
	public final boolean enabled;
	/**
	 * Despite its name, holds an l_2 callback when kind is not 0.
	 */
	public final Object modifier;
	/**
	 * Holds an a_2 callback when kind is not 0.
	 */
	public final Object contentModifier;
	public final int changedFlags;
	/**
	 * Passed unchanged as the last argument in both branches.
	 */
	public final int flags;

	public PlayerControlsLambda(Object state, boolean enabled, Object modifier, Object contentModifier, int changedFlags, int flags, int kind) {
		this.kind = kind;
		this.state = state;
		this.enabled = enabled;
		this.modifier = modifier;
		this.contentModifier = contentModifier;
		this.changedFlags = changedFlags;
		this.flags = flags;
	}

	@Override
	public final Object invoke(Object o, Object o1) {
		switch (kind) {
			case 0: {
                AudioPlayerUiState playerState = (AudioPlayerUiState) state;
                r_2 modifier = (r_2) this.modifier;
                r_2 contentModifier = (r_2) this.contentModifier;
				Composer composer = (Composer) o;
				((Integer) o1).getClass();
				// Sets bit 0 before c_2.M, so a stored 2 becomes 3.
				int changed = c_2.M(changedFlags | 1);
				VisualKt.Visual(playerState, enabled, modifier, contentModifier, composer, changed, flags);
				return s_2.a;
			}
			default: {
				SrfWebViewState webViewState = (SrfWebViewState) state;
				l_2 onClick = (l_2) modifier;
				a_2 onBack = (a_2) contentModifier;
				Composer composer = (Composer) o;
				int intValue = (Integer) o1;
				// Unlike kind 0, this branch passes changedFlags without setting bit 0 and
				// forwards the invoke Integer.
				return CollectWebTrackingEventsKt.updateCollectWebTrackingEvents(webViewState, enabled, onClick, onBack, changedFlags, flags, composer, intValue);
			}
		}
	}
}
