/*
 * Builds, once at class load, a table from each OnboardingId ordinal to a fixed case number
 * (HOME_SETTING 1, LOCATION_PUSHES 2, FAVORITES_ON_MAPS 3) for switches elsewhere.
 */
package ch.srf.meteo.feature.welcomeonboarding;

/**
 * Maps {@link OnboardingId} ordinals to switch case numbers.
 */
public abstract class OnboardingIdOrdinalMap {
    public static final int[] $SwitchMap$ch$srf$meteo$feature$welcomeonboarding$OnboardingId;

    static {
        int[] cases = new int[OnboardingId.values().length];
        // A constant absent at run time leaves its slot 0, which matches no case, and the other
        // slots still fill.
        try {
            cases[OnboardingId.HOME_SETTING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[OnboardingId.LOCATION_PUSHES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cases[OnboardingId.FAVORITES_ON_MAPS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ch$srf$meteo$feature$welcomeonboarding$OnboardingId = cases;
    }
}
