/*
 * Compose UI that shows saved weather locations, either as a tappable card or in two edit layouts.
 * Each layout reads one FavoriteWeatherLocation and passes its name, region and warnings to a
 * shared header, and its forecast list to a row of equal-width day cells. Click callbacks passed
 * down as null turn clicks off, so the same header and day cells serve both the read-only and the
 * interactive screens. Accessibility text is set on merged nodes, so each header and each day is
 * read out as a single item.
 */
package ch.srf.meteo.feature.favorites

import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ch.srf.android.util.ifThen
import ch.srf.meteo.R as CommonR
import ch.srf.meteo.feature.common.Temperatures
import ch.srf.meteo.feature.common.WeatherIcon
import ch.srf.meteo.feature.common.dayName
import ch.srf.meteo.feature.common.endDivider
import ch.srf.meteo.feature.common.scaffold.TopBar
import ch.srf.meteo.maxContentWidth
import ch.srf.meteo.feature.favorites.FavoriteForecast
import forecast.RegionName
import sh.calvin.reorderable.ReorderableCollectionItemScope
import text.FavoriteSubtitle
import text.FavoriteTitle
import theme.LocalMeteoColors
import weather.weatherDescriptionRes

/**
 * Edit-mode row made of a drag handle, the header and the edit actions. It is an extension on
 * ReorderableCollectionItemScope because draggableHandle is only available inside that scope.
 */
@Composable
fun ReorderableCollectionItemScope.EditFavoriteCompact(
    item: FavoriteWeatherLocation,
    onRemoveFavoriteClick: () -> Unit,
    onDrag: (Boolean) -> Unit,
    onOpenFavoriteSettingsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The full-width Box with TopCenter alignment centres the width-capped Row on screens wider
    // than maxContentWidth().
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopCenter
    ) {
        // Inside this Row the handle is fixed at 40dp, the actions take their own width, and the
        // header's weight(1f) fills whatever is left.
        Row(
            modifier = Modifier.widthIn(max = maxContentWidth())
        ) {
            // Drag handle used to reorder the favorites
            Box(
                modifier = Modifier
                    .width(40.dp)
                    .fillMaxHeight()
                    .draggableHandle(
                        onDragStarted = { onDrag(true) },
                        onDragStopped = { onDrag(false) },
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The icon is only 16dp, but the surrounding 40dp-wide, full-height Box is the
                // area that picks up the drag.
                Icon(
                    painter = painterResource(id = CommonR.drawable.ic_drag_handle),
                    contentDescription = stringResource(CommonR.string.favorite_drag_handle_description),
                    modifier = Modifier.size(16.dp),
                    tint = MaterialTheme.colorScheme.onPrimary
                )
            }

            // showWarnings = false hides the warning icon while editing, even when item.warnings
            // is not empty.
            FavoriteHeader(
                warnings = item.warnings,
                locationName = item.name,
                regionName = item.region?.name,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
                showWarnings = false,
            )

            // The arguments are positional, so the settings callback must stay first and the
            // remove callback second.
            FavoriteEditActions(onOpenFavoriteSettingsClick, onRemoveFavoriteClick)
        }
    }
}

/**
 * Read-only large layout: no click callbacks are passed, so neither the header nor the days can be
 * clicked.
 */
@Composable
fun EditFavoriteLarge(item: FavoriteWeatherLocation, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        FavoriteHeader(
            warnings = item.warnings,
            locationName = item.name,
            regionName = item.region?.name,
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp)
        )

        // onDayClick is left as null here, which disables the clickable on every day cell.
        FavoriteDays(item.forecast)
    }
}

/**
 * modifier has no default, so every caller must supply one.
 */
@Composable
fun Favorite(
    item: FavoriteWeatherLocation,
    onFavoriteClick: () -> Unit,
    onDayClick: (FavoriteForecast) -> Unit,
    onFavoriteLongClick: () -> Unit,
    modifier: Modifier,
) {
    // Plain clicks are handled by the header and the days; the card itself only reacts to long clicks
    Column(
        modifier = modifier
            .combinedClickable(
                onLongClickLabel = stringResource(CommonR.string.favorite_location_description),
                onLongClick = onFavoriteLongClick,
                onClick = {},
            )
    ) {
        // Passing onClick makes the header clickable; it then opens the location through
        // onFavoriteClick.
        FavoriteHeader(
            warnings = item.warnings,
            locationName = item.name,
            regionName = item.region?.name,
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp),
            onClick = onFavoriteClick
        )

        // Each day tap reports that day's FavoriteForecast, not the whole location.
        FavoriteDays(forecast = item.forecast, onDayClick = onDayClick)
    }
}

/**
 * Shared title block. A clickable is attached only when onClick is not null, and the warning icon
 * appears only when warnings is not empty and showWarnings is true.
 */
@Composable
fun FavoriteHeader(
    warnings: List<FavoriteLocationWarning>,
    locationName: String,
    regionName: RegionName?,
    modifier: Modifier,
    showWarnings: Boolean = true,
    onClick: (() -> Unit)? = null,
) {
    // mergeDescendants with contentDescription = locationName makes screen readers announce the
    // whole row once, by the location's name.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = onClick != null) { onClick?.invoke() }
            .semantics(mergeDescendants = true) { contentDescription = locationName },
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Both conditions are needed: an empty list shows nothing even when showWarnings is true.
        if (warnings.isNotEmpty() && showWarnings) {
            FavoriteWarningIcon(warnings, locationName, Modifier.align(Alignment.Top))
        }
        Column {
            FavoriteTitle(locationName, color = LocalMeteoColors.current.text.primary)
            FavoriteSubtitle(regionName, color = LocalMeteoColors.current.text.secondary)
        }
    }
}

/**
 * Splits the row into one cell per forecast entry, each with weight(1f): for example, three days
 * each get one third of the width.
 */
@Composable
fun FavoriteDays(
    forecast: ArrayList<FavoriteDayWithLocationWarnings>,
    modifier: Modifier = Modifier,
    onDayClick: ((FavoriteForecast) -> Unit)? = null,
) {
    Row(modifier = modifier) {
        // The index decides the edge flags: with 3 entries, index 0 is first and index 2
        // (lastIndex) is last; with a single entry, that day is both.
        forecast.forEachIndexed { index, day ->
            val isFirst = index == 0
            val isLast = index == forecast.lastIndex
            // Arguments are positional: the forecast, its warnings, isFirst, then isLast.
            FavoriteDay(
                day.dayForecast,
                day.warnings,
                isFirst,
                isLast,
                modifier = Modifier
                    .weight(1f)
                    .clickable(enabled = onDayClick != null) { onDayClick?.invoke(day.dayForecast) }
            )
        }
    }
}

/**
 * One day cell: day name, weather icon, temperatures and a warnings strip, read out as one merged
 * description.
 */
@Composable
fun FavoriteDay(
    dayForecast: FavoriteForecast,
    warnings: ArrayList<FavoriteLocationWarning>,
    isFirst: Boolean,
    isLast: Boolean,
    modifier: Modifier
) {
    // Computed here because stringResource is composable and cannot be called inside the
    // non-composable semantics block below.
    val description = getContentDescription(dayForecast, isFirst)
    // minHeight 70dp is a floor only; taller content can still grow the cell.
    Column(
        modifier = modifier
            .defaultMinSize(minHeight = 70.dp)
            .semantics(mergeDescendants = true) { contentDescription = description },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Uses the same dayName call as the spoken description, so what is shown and what is read
        // out match; maxLines 1 with Ellipsis keeps long names from wrapping.
        Text(
            text = dayName(dayForecast.date.dayOfWeek, isFirst),
            modifier = Modifier.padding(top = 12.dp),
            color = LocalMeteoColors.current.text.primary,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodySmall
        )
        // !isLast is passed as the condition, so the end divider is tied to every cell except the
        // last one.
        Row(
            modifier = Modifier.ifThen(!isLast, endDivider(MaterialTheme.colorScheme.outlineVariant))
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                WeatherIcon(dayForecast.weatherCode, Modifier.size(72.dp), false)
                Temperatures(dayForecast.temperature, color = LocalMeteoColors.current.text.primary)
                // The fixed 24dp height keeps cells the same height whether or not a day has
                // warnings.
                FavoriteDayWarnings(
                    warnings,
                    Modifier
                        .fillMaxWidth()
                        .height(24.dp)
                )
            }
        }
    }
}

/** Spoken description of a forecast day: day name, weather, temperatures and precipitation. */
@Composable
private fun getContentDescription(dayForecast: FavoriteForecast, isFirst: Boolean): String =
    stringResource(
        CommonR.string.favorite_day_content_description,
        dayName(dayForecast.date.dayOfWeek, isFirst),
        stringResource(weatherDescriptionRes(dayForecast.weatherCode)),
        dayForecast.temperature.min,
        dayForecast.temperature.max,
        dayForecast.precipitation.amount,
        dayForecast.precipitation.probability,
    )
