/*
 * Builds the content of a lazy search result list as a function object. It adds an optional header
 * first, then one row per search item, each followed by a 1 dp divider. The click and star
 * callbacks get the item of the row that was tapped.
 */
package ch.srf.meteo.feature.common.search

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.weather.SearchItem

/**
 * As a (LazyListScope) -> Unit, an instance can be passed wherever a LazyColumn content lambda is
 * expected.
 */
class SearchResultsColumnBuilder(
  private val header: @Composable (() -> Unit)?,
  private val items: List<SearchItem>,
  private val favoriteIconPosition: FavoriteIconPosition,
  private val onItemClick: (SearchItem) -> Unit,
  private val onStarClick: (SearchItem) -> Unit,
) : (LazyListScope) -> Unit {
  override fun invoke(lazyListScope: LazyListScope) {
    lazyListScope.apply {
      // A null header adds no item, so the list starts with the first result.
      header?.let { item { it.invoke() } }

      // No keys are given, so rows are tracked by position, and an empty list adds only the
      // header, if there is one.
      items(items, itemContent = { searchItem: SearchItem ->
        SearchListItem(
          item = searchItem,
          itemData = null,
          favoriteIconPosition = favoriteIconPosition,
          onClick = { onItemClick(searchItem) },
          onStarClick = { onStarClick(searchItem) },
        )
        HorizontalDivider(thickness = 1.dp)
      })
    }
  }
}
