/*
 * Same spring spec as its sibling: a Dp spring for Boolean transition segments that counts as
 * settled within Dp's visibility threshold of its target.
 */
package ch.srf.meteo.feature.favorites

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

private val FavoriteItemAnimateDp2: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Dp> = {
    spring(visibilityThreshold = Dp.VisibilityThreshold)
}
