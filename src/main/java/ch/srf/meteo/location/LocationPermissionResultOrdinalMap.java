/*
 * Builds, once at class load, a table that turns each LocationPermissionResult ordinal into a case
 * number: Undecided 1, Denied 2, Disabled 3, Granted 4.
 */
package ch.srf.meteo.location;

import ch.srf.android.location.LocationPermissionResult;

/**
 * Maps {@link LocationPermissionResult} ordinals to switch case numbers.
 */
public abstract class LocationPermissionResultOrdinalMap {
    public static final int[] $SwitchMap$ch$srf$android$location$LocationPermissionResult;

    static {
        // The table is sized by the enum's constant count, so slots for constants not set below
        // stay 0 and hit no case.
        int[] cases = new int[LocationPermissionResult.values().length];
        // Each lookup has its own try, so a constant missing at run time only leaves its own slot
        // 0.
        try {
            cases[LocationPermissionResult.Undecided.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[LocationPermissionResult.Denied.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cases[LocationPermissionResult.Disabled.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            cases[LocationPermissionResult.Granted.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ch$srf$android$location$LocationPermissionResult = cases;
    }
}
