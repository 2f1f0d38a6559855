/*
 * Composable building blocks for the push settings rows, plus the mapping from a location and its
 * push info to the row model. BlockableContent records its content's measured size in state, so
 * the transparent overlay drawn while blocked covers exactly that area and swallows touches.
 * PushSetting supplies a clickable, padded row, and TitleAndDescription fills the space left in
 * it. WarningCategories reads warning colours from a composition local to draw one icon per level
 * included by the chosen WarningsPush value.
 */
package ch.srf.meteo.feature.more.push

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import ch.srf.meteo.R
import ch.srf.meteo.data.warning.WarningsPush
import androidx.compose.runtime.CompositionLocal
import ch.srf.meteo.feature.common.warning.WarningColors
import ch.srf.meteo.feature.common.warning.WarningCompositionLocals
import components.Overlay
import theme.LocalAppColors
import app.weather.PushInfo
import app.weather.WeatherLocation
import androidx.compose.ui.Alignment

@Composable
fun BlockableContent(
    blocked: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Starts at zero, so an overlay drawn before the first measurement has no size.
    var sizeOfBlockableContent by remember { mutableStateOf(DpSize.Zero) }
    val density = LocalDensity.current
    Box(modifier = modifier) {
        Box(
            modifier = Modifier
                .onSizeChanged { size ->
                    val sizeInTheDpUnit = with(density) { DpSize(size.width.toDp(), size.height.toDp()) }
                    // onSizeChanged reports pixels; converting through the current density gives
                    // the dp that Modifier.size expects, e.g. 300 px at density 2 becomes 150 dp.
                    sizeOfBlockableContent = sizeInTheDpUnit
                }
                .semantics(mergeDescendants = blocked) {
                    // When blocked, the descendants merge into one node marked disabled, so
                    // accessibility services announce the whole block as unavailable rather than
                    // each control inside it.
                    if (blocked) disabled()
                },
        ) {
            content()
        }
        // While blocked, an overlay of the content's measured size is drawn on top of it
        if (blocked) {
            val contentSize = sizeOfBlockableContent
            val width = contentSize.width
            val height = contentSize.height
            Overlay(
                modifier = Modifier
                    .size(width, height)
                    .semantics {
                        // Keeps the overlay out of the accessibility tree so it adds no extra node
                        // over the disabled content.
                        invisibleToUser()
                    },
                color = Color.Transparent,
            )
        }
    }
}

/**
 * Both values are in dp: DefaultSpacing sets the gaps between items and the vertical padding, and
 * DefaultMargin sets the start inset.
 */
internal const val DefaultSpacing = 16
internal const val DefaultMargin = 24

@Composable
fun PushSetting(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    margin: Dp = DefaultSpacing.dp,
    content: @Composable RowScope.() -> Unit,
) {
    // The start inset is fixed at DefaultMargin, while the end inset comes from margin, e.g.
    // margin 8.dp gives 24 dp start and 8 dp end, with 16 dp top and bottom.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(start = DefaultMargin.dp, top = DefaultSpacing.dp, end = margin, bottom = DefaultSpacing.dp),
        horizontalArrangement = Arrangement.spacedBy(DefaultSpacing.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        content()
    }
}

@Composable
fun RowScope.TitleAndDescription(
    title: String,
    description: String,
    modifier: Modifier,
    textColor: Color = LocalAppColors.current.text.secondary,
) {
    // weight(1f) lets the column take whatever row width the other children leave, which pushes
    // trailing items to the end.
    Column(
        modifier = modifier.weight(1f),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The title always uses the secondary text colour; textColor affects only the description.
        Text(
            text = title,
            color = LocalAppColors.current.text.secondary,
            style = MaterialTheme.typography.titleSmall,
        )
        Text(
            text = description,
            color = textColor,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

// The warning colours MeteoTheme provides, seen through the type Kotlin can read.
private val LocalWarningColors: CompositionLocal<WarningColors> = WarningCompositionLocals.LocalWarningColors

@Composable
fun WarningCategories(warningsPush: WarningsPush, modifier: Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // OFF shows text only; the other values show one icon per included level, and ALL adds a
        // low icon ahead of medium and high.
        when (warningsPush) {
            WarningsPush.OFF -> {
                Text(
                    stringResource(R.string.more_push_warnings_off),
                    color = LocalAppColors.current.text.primary,
                )
            }
            WarningsPush.MEDIUM_AND_HIGH -> {
                WarningIcon(colorResource(android.R.color.white), LocalWarningColors.current.medium)
                WarningIcon(colorResource(android.R.color.white), LocalWarningColors.current.high)
            }
            WarningsPush.ALL -> {
                // The low icon's glyph is tinted black, while the medium and high glyphs are
                // white.
                WarningIcon(colorResource(android.R.color.black), LocalWarningColors.current.low)
                WarningIcon(colorResource(android.R.color.white), LocalWarningColors.current.medium)
                WarningIcon(colorResource(android.R.color.white), LocalWarningColors.current.high)
            }
        }
    }
}

@Composable
fun WarningIcon(color: Color, backgroundColor: Color, modifier: Modifier = Modifier) {
    // Every level reuses the same avalanche drawable and content description, with only tint and
    // background differing; clip comes before background, so the fill gets the rounded corners.
    Icon(
        painter = painterResource(R.drawable.warning_category_avalanche_circle_selected),
        contentDescription = stringResource(R.string.warning_category_avalanche),
        modifier = modifier
            .clip(RoundedCornerShape(2))
            .background(backgroundColor)
            .size(16.dp),
        tint = color,
    )
}

/**
 * isUserLocation is always false for items built here, and the alarm region and warning level come
 * from pushInfo rather than from the location.
 */
fun WeatherLocation.toPushSettingItem(pushInfo: PushInfo) = PushWeatherLocation(
    id = id,
    name = name,
    alarmRegion = pushInfo.alarmRegion,
    warningsPush = pushInfo.warningsPush,
    isUserLocation = false,
)
