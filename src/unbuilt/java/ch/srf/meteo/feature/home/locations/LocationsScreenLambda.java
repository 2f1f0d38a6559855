/*
 * Stores every argument LocationsScreen needs and replays them when the slot is invoked, so the
 * screen can be composed again later with the same inputs. The constructor copies its first
 * fourteen arguments into fields of the same name and order. invoke passes those fourteen fields
 * unchanged, followed by the composer it receives.
 */
package ch.srf.meteo.feature.home.locations;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.k_2;
import androidx.compose.ui.r_2;
import androidx.lifecycle.S_2;

import ch.srf.meteo.data.preferences.DaysPreviewSetting;
import ch.srf.meteo.feature.common.favorites.FavoritesMarker;
import ch.srf.meteo.feature.home.HomeAction;

import java.util.ArrayList;

public final class LocationsScreenLambda implements ComposableSlot {
	public final HomeAction action;
	public final ArrayList lambdaA;
	public final DaysPreviewSetting daysPreviewSetting;
	public final FavoritesMarker lambdaB;
	public final int lambdaC;
	public final kotlin.jvm.functions.Function1 lambdaD;
	/**
	 * lambdaE is itself a ComposableSlot, so one slot can carry another into the screen.
	 */
	public final ComposableSlot lambdaE;
	public final kotlin.jvm.functions.Function0 lambdaF;
	public final kotlin.jvm.functions.Function1 onChange;
	public final kotlin.jvm.functions.Function0 onRetry;
	public final kotlin.jvm.functions.Function0 onAction;
	public final S_2 lifecycleOwner;
	public final kotlin.jvm.functions.Function1 onPageChange;
	public final r_2 modifier;

	public LocationsScreenLambda(HomeAction action, ArrayList lambdaA, DaysPreviewSetting daysPreviewSetting, FavoritesMarker lambdaB, int lambdaC, kotlin.jvm.functions.Function1 lambdaD, ComposableSlot lambdaE, kotlin.jvm.functions.Function0 lambdaF, kotlin.jvm.functions.Function1 onChange, kotlin.jvm.functions.Function0 onRetry, kotlin.jvm.functions.Function0 onAction, S_2 lifecycleOwner, kotlin.jvm.functions.Function1 onPageChange, r_2 modifier, int i) {
		this.action = action;
		this.lambdaA = lambdaA;
		this.daysPreviewSetting = daysPreviewSetting;
		this.lambdaB = lambdaB;
		this.lambdaC = lambdaC;
		this.lambdaD = lambdaD;
		this.lambdaE = lambdaE;
		this.lambdaF = lambdaF;
		this.onChange = onChange;
		this.onRetry = onRetry;
		this.onAction = onAction;
		this.lifecycleOwner = lifecycleOwner;
		this.onPageChange = onPageChange;
		this.modifier = modifier;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		// The composer argument is cast to k_2, and changedArg must be an Integer; a null or
		// another type throws before the screen is called.
		k_2 c = (k_2) composerArg;
		((Integer) changedArg).getClass();
		// The value of changedArg is not forwarded; the last argument is always built from 1.
		LocationsKt.LocationsScreen(this.action, this.lambdaA, this.daysPreviewSetting, this.lambdaB, this.lambdaC, this.lambdaD, this.lambdaE, this.lambdaF, this.onChange, this.onRetry, this.onAction, this.lifecycleOwner, this.onPageChange, this.modifier, c, androidx.compose.runtime.c_2.M(1));
		return Unit.INSTANCE;
	}
}
