/*
 * Defines a spring spec for Dp values in Boolean transition segments, using Dp's visibility
 * threshold so the spring counts as settled once that close to its target.
 */
package ch.srf.meteo.feature.favorites

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

private val FavoriteItemAnimateDp1: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Dp> = {
    spring(visibilityThreshold = Dp.VisibilityThreshold)
}
