/*
 * Renders one of five text composables picked by kind, each given the stored String and modifier.
 * The choices are slider label, location day of year, maps header, teaser title, and, for any
 * other kind, a search message text. The Integer argument is only cast, and the result is always
 * s_2.a.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls;

import La.s_2;

import Ya.p_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;
import androidx.compose.ui.r_2;

import ch.srf.meteo.feature.common.map.MapComposablesKt;
import ch.srf.meteo.feature.common.search.SearchComposablesKt;

import util.ValueUtils;

public final class ControlsTextLambda implements p_2 {
	public final int kind;
	/**
	 * Handed to whichever branch runs, with no null check in this class.
	 */
	public final String text;
	public final r_2 modifier;

	public ControlsTextLambda(String text, r_2 modifier, int flags, int kind) {
		this.kind = kind;
		this.text = text;
		this.modifier = modifier;
	}

	@Override
	public final Object invoke(Object o, Object o1) {
		int kind = this.kind;
		Composer composer = (Composer) o;
		((Integer) o1).getClass();
		switch (kind) {
			case 0: {
				int changed = c_2.M(1);
				ProgressKt.sliderLabel(text, modifier, composer, changed);
				break;
			}
			case 1: {
				int changed = c_2.M(1);
				ValueUtils.LocationDayOfYear(text, modifier, composer, changed);
				break;
			}
			case 2: {
				// MapsHeader gets c_2.M(49), while every other branch passes 1.
				int changed = c_2.M(49);
				MapComposablesKt.MapsHeader(text, modifier, composer, changed);
				break;
			}
			case 3: {
				int changed = c_2.M(1);
				MapComposablesKt.TeaserTitle(text, modifier, composer, changed);
				break;
			}
			// Catches 4, larger values and negatives.
			default: {
				int changed = c_2.M(1);
				SearchComposablesKt.MessageText(text, modifier, composer, changed);
				break;
			}
		}
		return s_2.a;
	}
}
