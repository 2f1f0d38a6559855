package ch.srf.meteo.data.source.db.warning

import java.time.OffsetDateTime

/** A row of the `warning` table, keyed by its id and looked up by region id. */
data class WarningEntity(
    val id: String,
    val regionId: Int,
    val title: String,
    val startsAt: OffsetDateTime,
    val endsAt: OffsetDateTime,
    val priority: Int,
    val type: Int,
    val paragraph: String,
)
