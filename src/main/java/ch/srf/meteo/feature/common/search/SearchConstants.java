/*
 * Holds shared constants: a default index of zero and a debounce length measured in milliseconds.
 */
package ch.srf.meteo.feature.common.search;

import kotlin.time.Duration;
import kotlin.time.DurationUnit;
import kotlin.time.DurationUnitKt;

public abstract class SearchConstants {
    public static final int defaultIndex;
    public static final long debounceDuration;

    static {
        defaultIndex = 0;
        Duration.Companion initState = Duration.Companion;
        // Converting 200 from milliseconds to milliseconds leaves it at 200, so debounceDuration
        // holds 200.
        debounceDuration = DurationUnitKt.toTimeUnit(DurationUnit.MILLISECONDS).toMillis(200);
    }
}
