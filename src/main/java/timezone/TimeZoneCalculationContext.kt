package timezone

import java.time.Clock

/** Written from its caller (LocalForecastMapper, which reads the current time from [now]). */
class TimeZoneCalculationContext(val now: Clock)
