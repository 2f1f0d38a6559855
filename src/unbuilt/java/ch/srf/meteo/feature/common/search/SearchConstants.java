package ch.srf.meteo.feature.common.search;

import app.util.AppUtils;

import duration.Durations;

import kotlin.time.DurationUnit;

public abstract class SearchConstants {
    public static final int defaultIndex;
    public static final long debounceDuration;

    static {
        defaultIndex = 0;
        int initState = Durations.initState;
        // 200 milliseconds. The static block runs once, when the class is first initialised.
        debounceDuration = AppUtils.durationOfInt(200, DurationUnit.MILLISECONDS);
    }
}
