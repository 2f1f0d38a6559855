/*
 * Wraps an OffsetDateTime, which keeps the UTC offset together with the date and time.
 */
package ch.srf.android.teaser.model

import java.time.OffsetDateTime

@JvmInline
value class TeaserPublicationDate(
    val value: OffsetDateTime,
)
