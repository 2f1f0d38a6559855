/*
 * Calls one of five composables that each take a float size and a modifier, picked by kind. Kind 0
 * draws the player Controls, kinds 1 to 3 call chart and tick composables, and any other kind
 * calls sunMinutesRow. The Integer argument is only cast, and the result is always s_2.a.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls;

import La.s_2;

import Ya.p_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;
import androidx.compose.ui.r_2;

import charts.AppUtils;

import ch.srf.meteo.feature.rain.timeline.TicksKt;

import coil3.network.g_2;

import sunshine.SunMinutesKt;

public final class ControlsIconLambda implements p_2 {
	public final int kind;
	public final float size;
	public final r_2 modifier;

	public ControlsIconLambda(float size, r_2 modifier, int flags, int kind) {
		this.kind = kind;
		this.size = size;
		this.modifier = modifier;
	}

	@Override
	public final Object invoke(Object o, Object o1) {
		int kind = this.kind;
		Composer composer = (Composer) o;
		((Integer) o1).getClass();
		switch (kind) {
			case 0: {
				// Kind 0 passes 55 to c_2.M where kinds 1 to 4 pass 1.
				int changed = c_2.M(55);
				ControlsKt.Controls(size, modifier, composer, changed);
				break;
			}
			case 1: {
				int changed = c_2.M(1);
				AppUtils.circularRainChart(size, modifier, composer, changed);
				break;
			}
			case 2: {
				int changed = c_2.M(1);
				g_2.c(size, modifier, composer, changed);
				break;
			}
			case 3: {
				int changed = c_2.M(1);
				TicksKt.currentTimeTick(size, modifier, composer, changed);
				break;
			}
			// Reached by 4, by any larger value and by negatives.
			default: {
				int changed = c_2.M(1);
				SunMinutesKt.sunMinutesRow(size, modifier, composer, changed);
				break;
			}
		}
		return s_2.a;
	}
}
