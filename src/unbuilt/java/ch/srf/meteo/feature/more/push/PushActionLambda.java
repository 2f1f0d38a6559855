/*
 * Zero-argument callback whose action is picked by kind. Kinds 0 and 1 pass the location id of a
 * PushWeatherLocation to a ConnectionCallback. Any other kind forwards a Context and a
 * PushPermissionsState to AppUtils.handlePushPermission.
 */
package ch.srf.meteo.feature.more.push;

import android.content.Context;

import ch.srf.android.push.PushPermissionsState;
import functions.ActionCallback;
import functions.ConnectionCallback;
import lang.Unit;
import app.weather.LocationId;
import app.bridge.AppUtils;

public final class PushActionLambda implements ActionCallback {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    @Override // functions.ActionCallback
    public final Object invoke() {
        // receiver and argument must hold the types the chosen branch casts to, or the cast throws
        // ClassCastException; every branch returns Unit.
        int i = this.kind;
        if (i == 0) {
            ((ConnectionCallback) this.receiver).invoke(new LocationId(((PushWeatherLocation) this.argument).locationId));
            return Unit.INSTANCE;
        }
        if (i == 1) {
            ((ConnectionCallback) this.receiver).invoke(new LocationId(((PushWeatherLocation) this.argument).locationId));
            return Unit.INSTANCE;
        }
        AppUtils.handlePushPermission((Context) this.receiver, (PushPermissionsState) this.argument);
        return Unit.INSTANCE;
    }

    public PushActionLambda(Object receiver, Object argument, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }
}
