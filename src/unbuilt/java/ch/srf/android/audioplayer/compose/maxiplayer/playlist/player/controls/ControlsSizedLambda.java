/*
 * Calls a sized, clickable control chosen by kind: 0 gives Play, 1 gives Pause, and any other kind
 * gives PlaybackSpeed. Each call gets the stored size, modifier and click callback. Every branch
 * sets bit 0 of changedFlags before passing it to c_2.M.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls;

import La.s_2;

import Ya.a_2;
import Ya.p_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;
import androidx.compose.ui.r_2;

public final class ControlsSizedLambda implements p_2 {
	public final int kind;
	public final float size;
	public final r_2 modifier;
	public final a_2 onClick;
	/**
	 * Supplied by the creator and changed only by the OR with 1 in invoke; for example, 4 becomes
	 * 5 and 5 stays 5.
	 */
	public final int changedFlags;

	public ControlsSizedLambda(float size, r_2 modifier, a_2 onClick, int changedFlags, int kind) {
		this.kind = kind;
		this.size = size;
		this.modifier = modifier;
		this.onClick = onClick;
		this.changedFlags = changedFlags;
	}

	@Override
	public final Object invoke(Object o, Object o1) {
		int kind = this.kind;
		Composer composer = (Composer) o;
		((Integer) o1).getClass();
		switch (kind) {
			case 0: {
				int changed = c_2.M(changedFlags | 1);
				ControlsKt.Play(size, modifier, onClick, composer, changed);
				break;
			}
			case 1: {
				int changed = c_2.M(changedFlags | 1);
				ControlsKt.Pause(size, modifier, onClick, composer, changed);
				break;
			}
			// Kinds 2 and up, and negatives, all render PlaybackSpeed.
			default: {
				int changed = c_2.M(changedFlags | 1);
				OptionsKt.PlaybackSpeed(size, modifier, onClick, composer, changed);
				break;
			}
		}
		return s_2.a;
	}
}
