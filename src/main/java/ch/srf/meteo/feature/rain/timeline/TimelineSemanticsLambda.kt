/*
 * Builds small lambdas that set accessibility semantics on a receiver, or test a time against a
 * range's upper bound.
 */
package ch.srf.meteo.feature.rain.timeline

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import java.time.OffsetDateTime

private fun contentDescriptionOnly(text: String): (SemanticsPropertyReceiver) -> Unit = { properties ->
    properties.contentDescription = text
}

private fun timeDeltaSemantics(description: String): (SemanticsPropertyReceiver) -> Unit = { properties ->
    properties.contentDescription = description
    properties.heading()
}

/**
 * A null description becomes an empty string, so the property is always set.
 */
private fun setContentDescription(description: String?): (SemanticsPropertyReceiver) -> Unit = { properties ->
    properties.contentDescription = description ?: ""
}

/**
 * Only the inclusive end is checked, so times before the range start also pass.
 */
private fun lessOrEqual(
    range: ClosedRange<OffsetDateTime>,
): (OffsetDateTime) -> Boolean = { it <= range.endInclusive }
