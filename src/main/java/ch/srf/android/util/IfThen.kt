/*
 * Chains Compose modifiers conditionally, choosing which modifier to append based on a flag.
 */
package ch.srf.android.util

import androidx.compose.ui.Modifier

fun Modifier.ifThen(condition: Boolean, other: Modifier) =
    if (condition) then(other) else this

fun Modifier.ifThenElse(condition: Boolean, ifModifier: Modifier, elseModifier: Modifier) =
    if (condition) then(ifModifier) else then(elseModifier)
