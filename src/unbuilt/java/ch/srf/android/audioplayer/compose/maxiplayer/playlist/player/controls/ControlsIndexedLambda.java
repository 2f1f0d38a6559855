/*
 * Shows one icon button, picked by kind, wired to the stored click callback and modifier. Kinds 0
 * to 3 give Previous, Next, SeekBack and SeekForward; any other kind gives UpIconButton. Each call
 * takes c_2.M(1) first and the Composer third, so the argument order differs from the sized and
 * text lambdas.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls;

import La.s_2;

import Ya.a_2;
import Ya.p_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;
import androidx.compose.ui.r_2;

import ch.srf.meteo.feature.common.scaffold.TopBarKt;

public final class ControlsIndexedLambda implements p_2 {
	public final int kind;
	public final r_2 modifier;
	public final a_2 onClick;

	public ControlsIndexedLambda(int flags, int kind, a_2 onClick, r_2 modifier) {
		this.kind = kind;
		this.modifier = modifier;
		this.onClick = onClick;
	}

	@Override
	public final Object invoke(Object o, Object o1) {
		int kind = this.kind;
		Composer composer = (Composer) o;
		((Integer) o1).getClass();
		switch (kind) {
			case 0:
				ControlsKt.Previous(c_2.M(1), onClick, composer, modifier);
				break;
			case 1:
				ControlsKt.Next(c_2.M(1), onClick, composer, modifier);
				break;
			case 2:
				ControlsKt.SeekBack(c_2.M(1), onClick, composer, modifier);
				break;
			case 3:
				ControlsKt.SeekForward(c_2.M(1), onClick, composer, modifier);
				break;
			// Reached by kind 4, which the second constructor always sets, and by any value
			// outside 0 to 3.
			default:
				TopBarKt.UpIconButton(c_2.M(1), onClick, composer, modifier);
				break;
		}
		return s_2.a;
	}

	/**
	 * Fixes kind at 4, so an instance built this way always renders UpIconButton.
	 */
	public ControlsIndexedLambda(a_2 onClick, r_2 modifier, int flags) {
		this.kind = 4;
		this.onClick = onClick;
		this.modifier = modifier;
	}
}
