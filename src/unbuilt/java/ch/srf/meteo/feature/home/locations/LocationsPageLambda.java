/*
 * Holds one of six composable calls behind a single two-argument slot: kind picks the branch, and
 * value and extra carry that branch's arguments. The first constructor fixes kind 4 (width
 * measuring around content), the third fixes kind 1 (a message with an action and text), and the
 * second takes kind from its caller. With the second constructor, value must have the type the
 * chosen branch casts it to, or invoke throws ClassCastException.
 */
package ch.srf.meteo.feature.home.locations;

import kotlin.Unit;

import app.weather.TemperaturePrediction;

import app.weather.RainfallInfo;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.k_2;
import androidx.compose.runtime.o_2;
import androidx.compose.ui.r_2;

import ch.srf.meteo.R;
import ch.srf.meteo.data.preferences.DaysPreviewSetting;

import java.time.DayOfWeek;

public final class LocationsPageLambda implements ComposableSlot {
	public final int kind;
	public final Object value;
	public final Object extra;

	public LocationsPageLambda(r_2 modifier, androidx.compose.runtime.internal.a_2 content, int unused) {
		kind = 4;
		extra = modifier;
		value = content;
	}

	/**
	 * Kinds 0, 2 and 3 expect a DayOfWeek, DaysPreviewSetting or TemperaturePrediction as value,
	 * and any kind above 4 expects a RainfallInfo.
	 */
	public LocationsPageLambda(Object value, r_2 modifier, int unused, int kind) {
	    this.kind = kind;
	    this.value = value;
	    extra = modifier;
	}

	public LocationsPageLambda(kotlin.jvm.functions.Function0 action, String text) {
		kind = 1;
		value = action;
		extra = text;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		int i = kind;
		k_2 composer = (k_2) composerArg;
		switch (i) {
		case 0:
			((Integer) changedArg).getClass();
			LocationsKt.DayTitle((DayOfWeek) value, (r_2) extra, composer, androidx.compose.runtime.c_2.M(1));
			break;
		case 1:
			kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) value;
			String text = (String) extra;
			int changed = (Integer) changedArg;
			o_2 composerImpl = (o_2) composer;
			// Only this branch inspects the changed bits itself: changed = 2 passes 0 and false,
			// while changed = 3 passes 1 and true.
			if (composerImpl.K(changed & 1, (changed & 3) != 2)) {
				if (androidx.compose.runtime.p_2.g()) {
					androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.home.locations.EmptyCurrentLocationPage.<anonymous> (EmptyCurrentLocationPage.kt:25)");
				}
				components.ViewFilter.MessageWithAction(action, text, app.util.AppUtils.painterResource(R.drawable.ic_location_circle, composerImpl, 0), null, null, composerImpl, 0, 24);
				if (androidx.compose.runtime.p_2.g()) {
					androidx.compose.runtime.p_2.j();
				}
			} else {
				composerImpl.N();
			}
			break;
		case 2:
			((Integer) changedArg).getClass();
			LocationsKt.LocationsPlaceholder((DaysPreviewSetting) value, (r_2) extra, composer, androidx.compose.runtime.c_2.M(1));
			break;
		case 3:
			((Integer) changedArg).getClass();
			LocationsKt.MinMaxTemperature((TemperaturePrediction) value, (r_2) extra, composer, androidx.compose.runtime.c_2.M(1));
			break;
		case 4:
			((Integer) changedArg).getClass();
			LocationsKt.MeasureUnconstrainedViewWidth((r_2) extra, (androidx.compose.runtime.internal.a_2) value, composer, androidx.compose.runtime.c_2.M(391));
			break;
		// This branch is reached by kind 5 and by any other value outside 0 to 4.
		default:
			((Integer) changedArg).getClass();
			LocationsKt.RainInfo((RainfallInfo) value, (r_2) extra, composer, androidx.compose.runtime.c_2.M(49));
			break;
		}
		return Unit.INSTANCE;
	}
}
