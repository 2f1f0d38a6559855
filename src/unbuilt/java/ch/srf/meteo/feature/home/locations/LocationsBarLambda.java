/*
 * Wraps either HourTime or LocationTitle in one two-argument slot, and the constructor used
 * decides which: the boolean-first one sets init 0 and the String-first one sets init 1. On
 * invoke, both branches pass the same stored title, view, flag and result value, with the composer
 * cast to k_2.
 */
package ch.srf.meteo.feature.home.locations;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.k_2;
import androidx.compose.ui.r_2;

public final class LocationsBarLambda implements ComposableSlot {
	public final int init;
	public final boolean flag;
	public final String setTitle;
	public final int setResult;
	public final r_2 setView;

	public LocationsBarLambda(boolean flag, String setTitle, r_2 setView, int setResult) {
		this.init = 0;
		this.flag = flag;
		this.setTitle = setTitle;
		this.setView = setView;
		this.setResult = setResult;
	}

	public LocationsBarLambda(String setTitle, boolean flag, r_2 setView, int setResult) {
		this.init = 1;
		this.setTitle = setTitle;
		this.flag = flag;
		this.setView = setView;
		this.setResult = setResult;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		int i = init;
		k_2 c = (k_2) composerArg;
		((Integer) changedArg).getClass();
		switch (i) {
		case 0:
            // setResult | 1 forces the lowest bit on, so 4 becomes 5 and 5 stays 5.
            LocationsKt.HourTime(androidx.compose.runtime.c_2.M(setResult | 1), c, setView, setTitle, flag);
			break;
		default:
			LocationsKt.LocationTitle(androidx.compose.runtime.c_2.M(setResult | 1), c, setView, setTitle, flag);
			break;
		}
		return Unit.INSTANCE;
	}
}
