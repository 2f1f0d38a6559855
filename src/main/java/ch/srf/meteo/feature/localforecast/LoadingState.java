/*
 * Loading variant of LocalForecastState; toString prints Loading(isOnline=...) instead of the
 * record default.
 */
package ch.srf.meteo.feature.localforecast;

public record LoadingState(boolean isOnline) implements LocalForecastState {

    @Override
    public String toString() {
        return "Loading(isOnline=" + isOnline + ")";
    }
}
