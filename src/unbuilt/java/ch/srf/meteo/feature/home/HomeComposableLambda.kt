/*
 * Wraps three composable bodies as objects that hold their inputs in fields and draw them from
 * invoke(). They are a pager indicator, a card driven by an OnboardingId with action and dismiss
 * callbacks, and the home top bar with a logo, an optional favorite button and a search button.
 */
package ch.srf.meteo.feature.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ch.srf.meteo.feature.welcomeonboarding.OnboardingId

/**
 * Forwards its three fields unchanged to PagerIndicatorHost on each invoke.
 */
class PagerIndicatorHostLambda(
    val pagerState: PagerState,
    val onAction: (Int) -> Unit,
    val modifier: Modifier,
) {
    @Composable
    operator fun invoke() {
        PagerIndicatorHost(
            this.pagerState,
            this.onAction,
            this.modifier,
        )
    }
}

class HomeComposableLambda(
    val favoriteId: OnboardingId?,
    val onAction: (OnboardingId?) -> Unit,
    val onDismiss: (OnboardingId?) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Remembered per callback and id, so the bound lambdas stay identical across
        // recompositions until either key changes; a null favoriteId is passed through as is.
        val onActionClick = remember(onAction, favoriteId) { { onAction(favoriteId) } }
        val onDismissClick = remember(onDismiss, favoriteId) { { onDismiss(favoriteId) } }
        // Compiled composable, called with the current composer and no changed flags
        com.urbanairship.util.f_2.d(
            favoriteId,
            onActionClick,
            onDismissClick,
            currentComposer,
            0,
        )
    }
}

class HomeTopBarLambda(
    val topBarState: HomeTopBarState?,
    val onSearch: () -> Unit,
    val favoriteAction: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Unspecified tint draws the painter in its own colors instead of the default icon
            // tint.
            Icon(
                painter = painterResource(2131230862),
                contentDescription = stringResource(2131886336),
                tint = Color.Unspecified,
            )
            // The weighted spacer takes the remaining width, which pushes the buttons after it to
            // the row's end.
            Spacer(Modifier.weight(1f))
            val favorite = topBarState?.favorite
            // The favorite button appears only when the state is non-null and carries a favorite;
            // a null topBarState leaves only the search button.
            if (favorite != null) {
                // Only ever sets the shared flag to true; nothing in this class resets it.
                val onFavoriteClick = remember(favoriteAction) { { favoriteAction.value = true } }
                IconButton(onClick = onFavoriteClick) {
                    FavoriteIcon(favorite)
                }
            }
            IconButton(
                onClick = onSearch,
                content = HomeTopBarIcons.searchIcon,
            )
        }
    }
}
