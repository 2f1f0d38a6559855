/*
 * Packs one of five small home-screen actions into a single no-argument function whose behaviour
 * is chosen by actionKind. Three untyped slots hold what the chosen action needs, and invoke casts
 * them back to the types that kind expects, so a kind paired with the wrong objects fails with
 * ClassCastException when invoked. Two constructors set the kind themselves (2 for the
 * permission-and-scope action, 3 for URN navigation), and the general one takes the kind from its
 * caller.
 */
package ch.srf.meteo.feature.home;

import androidx.compose.material3.P2_2;

import ch.srf.android.push.PushPermissionsState;

public final class HomeActionHandler2 implements kotlin.jvm.functions.Function0
{
	public final int actionKind;
	public final Object primary; // coroutine scope, navigation controller or push permission state
	public final Object secondary; // scroll state, sheet state, permission state, string or callback
	public final Object tertiary; // view model or state holder

	/**
	 * General constructor: kind 0 expects a coroutine scope, a scroll state and a HomeViewModel in
	 * that order. Any kind above 3 reaches the default branch, which reads the slots as push
	 * permissions, a callback and a MutableState.
	 */
	public HomeActionHandler2(Object scope, Object scrollState, Object viewModel, int kind) {
		this.actionKind = kind;
		this.primary = scope;
		this.secondary = scrollState;
		this.tertiary = viewModel;
	}

	public HomeActionHandler2(androidx.navigation.o_2 navController, HomeViewModel viewModel, String locationId) {
		this.actionKind = 3;
		this.primary = navController;
		this.secondary = locationId;
		this.tertiary = viewModel;
	}

	/**
	 * Stores the scope as primary and the permission state as secondary, the reverse of the
	 * argument order, because case 2 reads them that way.
	 */
	public HomeActionHandler2(com.google.accompanist.permissions.d_2 permissionState, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState requested) {
		this.actionKind = 2;
		this.primary = scope;
		this.secondary = permissionState;
		this.tertiary = requested;
	}

	@Override
	public final Object invoke()
	{
		switch (this.actionKind) {
			case 0: {
				androidx.compose.foundation.Z_2 scrollState = (androidx.compose.foundation.Z_2) secondary;
				kotlinx.coroutines.BuildersKt.A((kotlinx.coroutines.CoroutineScope) primary, null, null, new HomeScreenKt$HomeScreen$4$1$1$1(scrollState, (HomeViewModel) tertiary, null), 3);
				return kotlin.Unit.INSTANCE;
			}
			case 1: {
				P2_2 sheetState = (P2_2) secondary;
				kotlinx.coroutines.BuildersKt.A((kotlinx.coroutines.CoroutineScope) primary, null, null, new HomeTopBarKt$HomeTopBar$2$1$1(sheetState, (androidx.compose.runtime.MutableState) tertiary, null), 3);
				return kotlin.Unit.INSTANCE;
			}
			case 2: {
				com.google.accompanist.permissions.d_2 permissionState = (com.google.accompanist.permissions.d_2) secondary;
				permissionState.c();
				kotlinx.coroutines.BuildersKt.A((kotlinx.coroutines.CoroutineScope) primary, null, null, new LocationPushOnboardingScreenKt$LocationPushOnboardingScreen$2$1$1((androidx.compose.runtime.MutableState) tertiary, null), 3);
				return kotlin.Unit.INSTANCE;
			}
			case 3: {
				androidx.navigation.o_2 navController = (androidx.navigation.o_2) primary;
				HomeViewModel viewModel = (HomeViewModel) tertiary;
				// Example: when built from HomeScreenContent with the favorite-added string, this
				// navigates with that string and with the URN the provider holds at invoke time,
				// not at construction.
				ch.srf.meteo.navigation.UrnNavigation.navigateToSrfUrn(navController, viewModel.urnProvider.current(), (String) secondary, false);
				return kotlin.Unit.INSTANCE;
			}
			default: {
				PushPermissionsState pushPermissions = (PushPermissionsState) primary;
				kotlin.jvm.functions.Function0 onPermissionGranted = (kotlin.jvm.functions.Function0) secondary;
				androidx.compose.runtime.MutableState requested = (androidx.compose.runtime.MutableState) tertiary;
				// The order is fixed: request, then the flag set to true, then the callback.
				pushPermissions.launchPermissionRequest();
				requested.setValue(Boolean.TRUE);
				onPermissionGranted.invoke();
				return kotlin.Unit.INSTANCE;
			}
		}
	}
}
