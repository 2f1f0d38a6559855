package validity

import java.time.OffsetDateTime

/**
 * The time span a weather warning applies to.
 */
data class ValidityPeriod(
    val from: OffsetDateTime,
    val to: OffsetDateTime,
)
