/*
 * Wraps one of two list composables in a single slot. The constructor taking the Function1 second
 * sets mode 0 and calls NextDays, while the one taking the modifier second sets mode 1 and calls
 * j_2.p. Both branches get the same items, function and modifier; only the callee and the number
 * built for it differ.
 */
package ch.srf.meteo.feature.home.locations;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.k_2;
import androidx.compose.ui.r_2;

import java.util.List;

public final class PageListLambda implements ComposableSlot {
	public final int frontLightActivation;
	public final List items;
	public final kotlin.jvm.functions.Function1 scaleMode;
	public final r_2 modifier;

	public PageListLambda(List items, kotlin.jvm.functions.Function1 scaleMode, r_2 modifier, int i) {
		this.frontLightActivation = 0;
		this.items = items;
		this.scaleMode = scaleMode;
		this.modifier = modifier;
	}

	public PageListLambda(List items, r_2 modifier, kotlin.jvm.functions.Function1 callback, int i) {
		this.frontLightActivation = 1;
		this.items = items;
		this.modifier = modifier;
		this.scaleMode = callback;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		// changedArg is checked as an Integer, but its value is not used.
		int i = this.frontLightActivation;
		k_2 composer = (k_2) composerArg;
		((Integer) changedArg).getClass();
		switch (i) {
		case 0:
			LocationsKt.NextDays(androidx.compose.runtime.c_2.M(1), this.scaleMode, composer, this.modifier, this.items);
			break;
		default:
			ch.alririo.androidx.mediarouter.compose.j_2.p(androidx.compose.runtime.c_2.M(385), this.scaleMode, composer, this.modifier, this.items);
			break;
		}
		return Unit.INSTANCE;
	}
}
