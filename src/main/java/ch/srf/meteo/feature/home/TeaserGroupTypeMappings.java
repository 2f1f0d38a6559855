/*
 * Builds a table from TeaserGroupType ordinals to the case numbers 1 to 6 that switch statements
 * over that enum look up. Each entry sits in its own try, so a constant missing at run time throws
 * a NoSuchFieldError that is caught, leaving only that slot at 0.
 */
package ch.srf.meteo.feature.home;

import ch.srf.android.teaser.model.TeaserGroupType;

public abstract class TeaserGroupTypeMappings {
    public static final int[] $SwitchMap$ch$srf$android$teaser$model$TeaserGroupType;

    static {
        // Sized by the run-time constant count; unlisted constants keep 0, which matches no case.
        int[] mapping = new int[TeaserGroupType.values().length];
        try {
            mapping[TeaserGroupType.Hero.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TeaserGroupType.Duo.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TeaserGroupType.Swipeable.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TeaserGroupType.Micro.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TeaserGroupType.Standard.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TeaserGroupType.Unknown.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ch$srf$android$teaser$model$TeaserGroupType = mapping;
    }
}
