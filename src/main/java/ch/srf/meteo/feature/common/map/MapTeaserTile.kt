/*
 * Compose UI for a map teaser tile: a clickable box, square by default, that shows a remote image
 * for the current theme with the teaser title over it, plus a "new" badge when flagged. The image
 * request keys both caches on the URL plus a time supplied by the caller. It shows a
 * region-specific drawable while loading, on error and when there is no data. A sideBorders
 * modifier draws thin outlines on chosen sides of any composable.
 */
package ch.srf.meteo.feature.common.map

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.srf.meteo.R
import coil.compose.AsyncImage
import coil.request.ImageRequest
import ch.srf.android.util.ifThen
import ch.srf.meteo.data.mapteaser.model.MapTeaser
import ch.srf.meteo.data.mapteaser.model.RegionType
import meteo.theme.LocalAppTextStyles
import java.time.Instant

/**
 * When keepAspectRatio is true the tile is forced to a 1:1 ratio. The semantics description
 * repeats the title, and the whole box is the click target.
 */
@Composable
fun MapTeaserTile(mapTeaser: MapTeaser, osTime: Instant, modifier: Modifier, keepAspectRatio: Boolean = true, onClick: () -> Unit) {
    Box(
        modifier = modifier
            .ifThen(keepAspectRatio, Modifier.aspectRatio(1f))
            .semantics { contentDescription = mapTeaser.title.value }
            .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        // Region specific drawable shown while loading, on error and without data
        val fallbackImage = painterResource(
            if (mapTeaser.region.value == RegionType.SWITZERLAND) R.drawable.rain_map_teaser_fallback_switzerland
            else R.drawable.rain_map_teaser_fallback_region
        )
        // The theme is read on every composition, so switching between dark and light selects the
        // other image URL.
        val imageUrl =
            if (isSystemInDarkTheme()) mapTeaser.darkImage.value
            else mapTeaser.lightImage.value
        // A new osTime gives a new key, which forces a fresh load instead of a cached image. For
        // example, URL u at epoch millis 1000 gives the key "u-1000".
        val cacheKey = "${imageUrl.toString()}-${osTime.toEpochMilli()}"

        // Crop fills the box without distortion by cutting off the overflowing edges, and
        // crossfade blends from the placeholder into the loaded image.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(imageUrl.toString())
                .diskCacheKey(cacheKey)
                .memoryCacheKey(cacheKey)
                .crossfade(true)
                .build(),
            contentDescription = mapTeaser.title.value,
            modifier = Modifier.fillMaxSize(),
            placeholder = fallbackImage,
            error = fallbackImage,
            fallback = fallbackImage,
            contentScale = ContentScale.Crop
        )
        // The title is placed after the image because Box stacks its children in order, so this
        // draws on top.
        TeaserTitle(
            mapTeaser.title.value,
            Modifier.align(Alignment.TopStart).padding(start = 8.dp, top = 8.dp)
        )
        // The badge sits in the top end corner, opposite the title.
        if (mapTeaser.isNew) NewLabel(Modifier.align(Alignment.TopEnd).padding(top = 8.dp, end = 8.dp))
    }
}

@Composable
fun NewLabel(modifier: Modifier) {
    // Clipping comes before the background, so the rectangular fill is rounded into a pill. The
    // padding comes after it, so the coloured area surrounds the text.
    Text(
        text = stringResource(R.string.rain_maps_new_label),
        modifier = modifier
            .wrapContentSize()
            .clip(RoundedCornerShape(40.dp))
            .background(LocalAppTextStyles.current.onPrimaryFixed, RectangleShape)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        color = Color(LocalAppTextStyles.current.textColor.white),
        style = MaterialTheme.typography.labelSmall
    )
}

/** Draws a thin line along each of the given sides. */
fun Modifier.sideBorders(sides: List<Side>): Modifier = composed {
    // The colour is read in the composed scope because the drawBehind lambda is not composable and
    // cannot read theme values.
    val color = MaterialTheme.colorScheme.outlineVariant
    drawBehind {
        // The stroke is 1dp converted to pixels at draw time, so its width follows the screen
        // density.
        val stroke = 1.dp.toPx()
        // Each line runs along an edge of the drawn area and is centred on it, so half of the
        // stroke falls outside. An empty list draws nothing, and a duplicated side redraws the
        // same line.
        sides.forEach { side ->
            when (side) {
                Side.Top -> drawLine(color, Offset.Zero, Offset(size.width, 0f), stroke)
                Side.Bottom -> drawLine(color, Offset(0f, size.height), Offset(size.width, size.height), stroke)
                Side.Start -> drawLine(color, Offset.Zero, Offset(0f, size.height), stroke)
                Side.End -> drawLine(color, Offset(size.width, 0f), Offset(size.width, size.height), stroke)
            }
        }
    }
}
