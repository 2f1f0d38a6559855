/*
 * A callback that forwards a favourite location to the stored result callback in one of two forms,
 * chosen by kind.
 */
package ch.srf.meteo.feature.favorites;

import functions.ActionCallback;
import functions.ValueCallback;
import lang.Unit;
import app.weather.LocationId;

public final class FavoriteItemAction implements ActionCallback {

    public final int $kind;
    public final ValueCallback $onResult;
    public final FavoriteWeatherLocation $state;

    public FavoriteItemAction(ValueCallback onResult, FavoriteWeatherLocation state, int kind) {
        this.$kind = kind;
        this.$onResult = onResult;
        this.$state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            // Kind 0 sends only the location id, wrapped in a new LocationId. Any other kind sends
            // the whole FavoriteWeatherLocation object.
            case 0:
                String id = this.$state.id;
                LocationId locationId = new LocationId(id);
                this.$onResult.invoke(locationId);
                return Unit.INSTANCE;
            default:
                this.$onResult.invoke(this.$state);
                return Unit.INSTANCE;
        }
    }
}
