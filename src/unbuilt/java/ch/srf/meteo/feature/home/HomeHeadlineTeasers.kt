/*
 * Renders headline items as teaser cards, either side by side in an equal-width row or stacked in
 * a column. Each item is dispatched by type: forecast quotes go to WeatherForecastTeaser, while
 * watch teasers and plain article teasers go to SmallArticleTeaser, with the watch variant forced
 * to show a preview image. Every click hands the original HeadlineItem back through onTeaserClick,
 * so the caller can tell the kinds apart.
 */
package ch.srf.meteo.feature.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import ch.srf.android.teaser.ui.SmallArticleTeaser
import ch.srf.meteo.data.headline.ArticleTeaser
import ch.srf.meteo.data.headline.HeadlineItem
import ch.srf.meteo.data.headline.WeatherForecastQuote
import ch.srf.meteo.data.headline.WeatherWatchTeaser
import ch.srf.meteo.feature.home.article.WeatherForecastTeaser

@Composable
fun HomeHeadlineTeasersWide(
    teasers: List<HeadlineItem>,
    onTeaserClick: (HeadlineItem) -> Unit,
    modifier: Modifier
) {
    // IntrinsicSize.Min sizes the row to its tallest child's minimum intrinsic height, and each
    // child's fillMaxHeight then stretches every card to that shared height.
    Row(
        modifier = modifier.fillMaxWidth().height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        teasers.forEach { item ->
            val itemModifier = Modifier.shadow(1.dp).clip(RoundedCornerShape(2.dp)).weight(1f).fillMaxHeight()
            // An item that matches none of these branches draws nothing, but it still leaves no
            // gap.
            when (item) {
                is WeatherForecastQuote -> {
                    // Keeps the same click lambda across recompositions until onTeaserClick or
                    // item changes.
                    val onClick = remember(onTeaserClick, item) {
                        { onTeaserClick(item) }
                    }
                    WeatherForecastTeaser(
                        item,
                        modifier = itemModifier,
                        onClick = onClick
                    )
                }

                is WeatherWatchTeaser -> {
                    SmallArticleTeaser(
                        modifier = itemModifier,
                        teaser = item.article.copy(includePreviewImage = true),
                        onClick = { onTeaserClick(item) }
                    )
                }

                is ArticleTeaser -> {
                    SmallArticleTeaser(
                        modifier = itemModifier,
                        teaser = item.article,
                        onClick = { onTeaserClick(item) }
                    )
                }
            }
        }
    }
}

@Composable
fun HomeHeadlineTeasers(
    teasers: List<HeadlineItem>,
    onTeaserClick: (HeadlineItem) -> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // No weight or fillMaxHeight here, so each card keeps its own height and the column grows
        // with the number of items.
        val itemModifier = Modifier.shadow(1.dp).clip(RoundedCornerShape(2.dp))
        teasers.forEach { item ->
            when (item) {
                is WeatherForecastQuote -> {
                    // As in the row, the click lambda is remembered per callback and item.
                    val onClick = remember(onTeaserClick, item) {
                        { onTeaserClick(item) }
                    }
                    WeatherForecastTeaser(
                        item,
                        modifier = itemModifier,
                        onClick = onClick
                    )
                }

                is WeatherWatchTeaser -> {
                    SmallArticleTeaser(
                        modifier = itemModifier,
                        teaser = item.article.copy(includePreviewImage = true),
                        onClick = { onTeaserClick(item) }
                    )
                }

                is ArticleTeaser -> {
                    SmallArticleTeaser(
                        modifier = itemModifier,
                        teaser = item.article,
                        onClick = { onTeaserClick(item) }
                    )
                }
            }
        }
    }
}
