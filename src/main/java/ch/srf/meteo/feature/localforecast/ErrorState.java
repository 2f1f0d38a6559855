/*
 * Error variant of LocalForecastState; toString prints Error(isOnline=...) instead of the record
 * default.
 */
package ch.srf.meteo.feature.localforecast;

public record ErrorState(boolean isOnline) implements LocalForecastState {

    @Override
    public String toString() {
        return "Error(isOnline=" + isOnline + ")";
    }
}
