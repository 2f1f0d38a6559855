/*
 * Interface whose implementations each report a single online flag through isOnline.
 */
package ch.srf.meteo.feature.rain;

public interface RainState {
    boolean isOnline();
}
