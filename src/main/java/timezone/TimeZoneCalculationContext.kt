package timezone

import java.time.Clock

/** LocalForecastMapper reads the current time from [now]. */
class TimeZoneCalculationContext(val now: Clock)
