/*
 * Handles a click that needs location access. It runs the check from Q6 against the stored context
 * and, on a 0 result, calls onGranted. On any other result, or on an exception, it passes a
 * handleLocationPermissionsClick object holding the snackbar host state and context to B_2.A with
 * the stored coroutine scope.
 */
package ch.srf.meteo.feature.home;

import android.content.Context;

import kotlin.Unit;

import androidx.compose.material3.u3_2;

import kotlinx.coroutines.B_2;
import kotlinx.coroutines.z_2;

public final class LocationPermissionClick implements kotlin.jvm.functions.Function0 {
    public final Context context;
    public final z_2 coroutineScope;
    public final u3_2 snackbarHostState;
    public final kotlin.jvm.functions.Function0 onGranted;

    public LocationPermissionClick(Context context, z_2 coroutineScope, u3_2 snackbarHostState, kotlin.jvm.functions.Function0 onGranted) {
        this.context = context;
        this.coroutineScope = coroutineScope;
        this.snackbarHostState = snackbarHostState;
        this.onGranted = onGranted;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        boolean isGranted;
        Context context = this.context;
        // The check is wrapped so that no exception from it escapes invoke.
        try {
            // a result of 0 means the check succeeded
            isGranted = Q6.e_2.d.b(context, Q6.f_2.a) == 0;
        } catch (Exception unused) {
            // a failing check is handled like an unsuccessful one
            isGranted = false;
        }
        if (isGranted) {
            this.onGranted.invoke();
        } else {
            // onGranted is not called on this path.
            B_2.A(this.coroutineScope, null, null, new HomeScreenContentKt$handleLocationPermissionsClick$1(this.snackbarHostState, context, null), 3);
        }
        return kotlin.Unit.INSTANCE;
    }
}
