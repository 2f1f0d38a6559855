/*
 * Wraps a context and a LocationPermissionHolder in a no-argument callback that passes both to
 * LocationPermissionLauncher.launch each time it is invoked and returns Unit.
 */
package ch.srf.meteo.feature.more.push.location;

import android.content.Context;

import app.location.LocationPermissionLauncher;

import ch.srf.android.location.LocationPermissionHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PushLocationStarter implements Function0 {
    public final Context context;
    public final LocationPermissionHolder permissionHolder;

    public PushLocationStarter(Context context, LocationPermissionHolder permissionHolder) {
        this.context = context;
        this.permissionHolder = permissionHolder;
    }

    @Override
    public final Object invoke() {
        // The same context and holder go out on every call, so repeated invocations launch again
        // with identical arguments.
        LocationPermissionLauncher.launch(this.context, this.permissionHolder);
        return Unit.INSTANCE;
    }
}
