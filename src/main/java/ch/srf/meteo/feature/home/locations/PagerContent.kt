/*
 * Renders one page of the locations pager, chosen by its index. invoke maps the page index to a
 * PageType and shows the current-location page, a favourite's LocationPage or the add-favourite
 * page. The first and last pages take their height from the days preview setting. forecastItems
 * must hold at least pageCount - 2 entries, because each middle page n reads item n - 1.
 */
package ch.srf.meteo.feature.home.locations

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ch.srf.meteo.feature.common.favorites.AddFavoritePage
import ch.srf.meteo.data.preferences.DaysPreviewSetting
import ch.srf.meteo.feature.home.HomeAction
import ch.srf.meteo.feature.home.HomeWeatherLocation
import app.weather.LocationId

internal class PagerContent(
    private val pagerState: PagerState,
    private val state: HomeAction,
    private val onRefresh: () -> Unit,
    private val onLocationChanged: (LocationId) -> Unit,
    private val onFavoriteToggle: (HomeWeatherLocation, Boolean) -> Unit,
    private val daysPreview: DaysPreviewSetting,
    private val forecastItems: ArrayList<HomeWeatherLocation>,
    private val placeholder: () -> Unit
) {
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        val favoritesCount = pagerState.pageCount
        // The first page is the current location, the last one is the page for adding a favourite
        val pageType = when {
            page == 0 -> PageType.Current
            page == favoritesCount - 1 -> PageType.Last
            else -> PageType.Normal
        }
        when (pageType) {
            PageType.Current ->
                CurrentLocationPage(
                    state = state,
                    onRefresh = onRefresh,
                    onLocationChanged = onLocationChanged,
                    onFavoriteToggle = onFavoriteToggle,
                    modifier = Modifier.height(daysPreviewHeight(daysPreview))
                )
            PageType.Normal -> {
                // The index is shifted by one because page 0 is the current location, so page 2
                // shows forecastItems[1].
                val location = forecastItems[page - 1]
                LocationPage(
                    location = location,
                    isCurrentLocation = false,
                    onRefresh = { onLocationChanged.invoke(location.id) },
                    onFavoriteToggle = { onFavoriteToggle(location, it) },
                    placeholder = null
                )
            }
            PageType.Last ->
                AddFavoritePage(
                    placeholder,
                    Modifier.fillMaxWidth(1f).height(daysPreviewHeight(daysPreview))
                )
        }
    }
}
