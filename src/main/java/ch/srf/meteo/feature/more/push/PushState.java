package ch.srf.meteo.feature.more.push;

/**
 * Common type of the push screen states; each one reports whether the device is online.
 */
public interface PushState {
    boolean isOnline();
}
