/*
 * Draws one dot of the home pager's indicator from its index and the pager's state. Three kinds of
 * dot exist: the first index, the last index and any index between them, and each kind has its own
 * pair of icons. The current page's icon has no click handler. Any other dot calls onPageClick
 * with its own page, so the caller decides how the pager moves. Because currentPage and pageCount
 * are read from pagerState, the dot recomposes when the page or the page count changes.
 */
package ch.srf.meteo.feature.home

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.clickable
import androidx.compose.material3.Icon
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import ch.srf.meteo.R

@Composable
internal fun PagerIndicatorItem(
    index: Int,
    pagerState: PagerState,
    onPageClick: (Int) -> Unit,
) {
    // Branches are checked in order, so with a single page index 0 takes the first branch and
    // never gets the last-page icon.
    when {
        index == 0 -> if (pagerState.currentPage == 0) {
            Icon(
                painterResource(R.drawable.ic_legend_dot_curr_foreground),
                tint = Color.Unspecified,
                contentDescription = null
            )
        } else {
            // The click lambda is remembered per onPageClick, so recompositions reuse it until the
            // caller passes a new callback.
            Icon(
                painterResource(R.drawable.ic_legend_dot_foreground),
                tint = Color.Unspecified,
                contentDescription = null,
                modifier = Modifier.clickable(onClick = remember(onPageClick) { { onPageClick(0) } })
            )
        }

        index == pagerState.pageCount - 1 -> {
            // For example, with pageCount 4, lastPage is 3, the same value as index in this
            // branch.
            val lastPage = pagerState.pageCount - 1
            if (pagerState.currentPage == lastPage) {
                Icon(
                    painterResource(R.drawable.ic_home_forecast_dot_new_curr),
                    tint = Color.Unspecified,
                    contentDescription = null
                )
            } else {
                Icon(
                    painterResource(R.drawable.ic_home_forecast_dot_new),
                    tint = Color.Unspecified,
                    contentDescription = null,
                    modifier = Modifier.clickable(
                        onClick = remember(
                            onPageClick, lastPage
                        ) { { onPageClick(lastPage) } }
                    ),
                )
            }
        }

        else -> if (index == pagerState.currentPage) {
            Icon(
                painterResource(R.drawable.ic_home_weather_dot_curr_foreground),
                tint = Color.Unspecified,
                contentDescription = null
            )
        } else {
            // Keyed on index too, so a dot drawn for another position gets a lambda carrying the
            // new index.
            Icon(
                painterResource(R.drawable.ic_home_weather_dot_foreground),
                tint = Color.Unspecified,
                contentDescription = null,
                modifier = Modifier.clickable(onClick = remember(onPageClick, index) {
                    { onPageClick(
                        index
                    ) }
                })
            )
        }
    }
}
