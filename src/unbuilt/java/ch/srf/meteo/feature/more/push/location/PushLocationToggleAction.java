/*
 * Turns a toggle callback, a target and its current enabled flag into a no-argument action that
 * calls the callback with the flag inverted. Kinds 0 and 1 pass the target as a
 * PushWeatherLocation; any other kind wraps it, as a String, in a new LocationId.
 */
package ch.srf.meteo.feature.more.push.location;

import app.weather.LocationId;

import ch.srf.meteo.feature.more.push.PushWeatherLocation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PushLocationToggleAction implements Function0 {
    public final int kind;
    public final Function2 onToggle;
    public final Object target;
    public final boolean enabled;

    public PushLocationToggleAction(Function2 onToggle, Object target, boolean enabled, int kind) {
        this.kind = kind;
        this.onToggle = onToggle;
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // For example, with enabled true the callback receives false, asking for the
                // opposite of the current state.
                this.onToggle.invoke((PushWeatherLocation) this.target, Boolean.valueOf(!this.enabled));
                break;
            case 1:
                this.onToggle.invoke((PushWeatherLocation) this.target, Boolean.valueOf(!this.enabled));
                break;
            default:
                Function2 onToggle = this.onToggle;
                // Each invocation builds a fresh LocationId, and a target that is not a String
                // fails here with ClassCastException.
                LocationId locationId = new LocationId((String) this.target);
                onToggle.invoke(locationId, Boolean.valueOf(!this.enabled));
                break;
        }
        return Unit.INSTANCE;
    }
}
