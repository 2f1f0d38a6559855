/*
 * Runs one of six composable bodies, chosen by kind, when called with the Function3 arguments
 * scope, composer and changed. The three captured values are cast to the types the chosen body
 * needs, so each kind must be built with matching arguments or invoke throws ClassCastException.
 * Kind 1 and the fallback branch also read scope as a Dp, and only kind 1 forwards changed while
 * the others pass 0. Kind 5 and the fallback wrap their layout in a composable lambda and call it
 * with the composer passed in, and every branch except kind 1 returns Unit.
 */
package ch.srf.android.audioplayer.compose

import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import ch.srf.android.player.PlayerSliderKt
import ch.srf.android.player.R
import ch.srf.android.ui.gallery.GalleryPageKt
import ch.srf.meteo.data.rain.model.MapFrameGranularity
import ch.srf.meteo.feature.rain.timeline.TimelineKt
import ch.srf.meteo.widget.forecast.ForecastWidgetConfigKt
import coil.compose.AsyncImage
import miniplayer.MiniPlayerKt
import thumbnail.ThumbnailOverlaysKt
import java.time.OffsetDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * Composable lambda bodies shared by several screens; [kind] selects the body and
 * [first], [second] and [third] hold the values it captured.
 */
class ComposeLambda(private val kind: Int, private val first: Any?, private val second: Any?, private val third: Any?) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Any kind outside 0 to 5, negatives included, falls through to the fallback title branch.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = when (kind) {
        0 -> {
            val player = second as Player
            // The close button captures the player; third becomes the callback handed to the mini
            // player.
            MiniPlayerKt.miniPlayer(first as AudioPlayerUiState?, null, { MiniPlayerKt.closeButton(player) }, third as () -> Unit, composer as Composer, 0)
            Unit
        }
        // Returns whatever progressLabelLiveContent returns; here scope carries a Dp value rather
        // than a scope.
        1 -> PlayerSliderKt.progressLabelLiveContent(first as DateTimeFormatter, second as ZonedDateTime, third as Modifier, scope as Dp, composer as Composer, changed as Int)
        // The page count comes from the captured list and the current page from the pager at
        // invoke time, so a five-item list on page 2 passes count 5 and page 2.
        2 -> { GalleryPageKt.GalleryPage(null, first as (Int) -> Unit, (second as List<*>).size, (third as PagerState).currentPage, composer as Composer, 0); Unit }
        // Nothing is composed when the first time is null.
        3 -> { (first as OffsetDateTime?)?.let { TimelineKt.TooltipContent(it, second as OffsetDateTime, third as MapFrameGranularity, composer as Composer, 0) }; Unit }
        4 -> { ForecastWidgetConfigKt.ForecastWidgetConfigContent(first as List<*>, second as (Any?) -> Unit, third as () -> Unit, composer as Composer, 0); Unit }
        5 -> {
            val mediaItem = first as MediaItem?
            val currentMediaItem = second as State<MediaItem?>
            // Both states are read inside the body, so on recomposition the overlay follows the
            // loaded item and its play state.
            val isPlaying = third as State<Boolean>
            // The composable body runs as a composable lambda invoked with the composer passed in.
            (@Composable { Box(contentAlignment = Alignment.Center) {
                AsyncImage(
                    model = mediaItem?.mediaMetadata?.artworkUri,
                    contentDescription = stringResource(R.string.cd_show_visual_thumb),
                    modifier = MiniPlayerKt.imageModifier(Modifier.fillMaxSize()),
                    contentScale = ContentScale.Crop,
                )
                // Only the item that is currently loaded shows its playback state
                if (currentMediaItem.value?.mediaId == mediaItem?.mediaId) {
                    ThumbnailOverlaysKt.ActiveOverlay(isPlaying.value, composer as Composer, 0)
                } else {
                    ThumbnailOverlaysKt.InactiveOverlay(composer as Composer, 0)
                }
            } } as Function2<Composer, Int, Unit>).invoke(composer as Composer, 0)
            Unit
        }
        else -> {
            val density = first as Density
            val currentMediaItem = second as State<MediaItem?>
            val boxScope = third as BoxWithConstraintsScope
            // The title width is supplied by the caller through the scope argument.
            val textWidth = scope as Dp
            (@Composable { Box {
                // An empty title is shown when there is no current item or the item has no title.
                MiniPlayerKt.titleText(
                    currentMediaItem.value?.mediaMetadata?.title?.toString() ?: "",
                    Modifier.basicMarquee(),
                    composer as Composer,
                    48,
                    0
                )
                // Fade both edges when the title is wider than the available space
                if (textWidth > with(density) { boxScope.constraints.maxWidth.toDp() }) {
                    // The start edge fades from the theme background to transparent and the end
                    // edge does the reverse. For example, density 2 and maxWidth 300 px give 150
                    // dp, so a 200 dp title gets both fades, while a title of exactly 150 dp gets
                    // none because the check is strict.
                    FadingEdge(
                        Modifier.align(Alignment.CenterStart),
                        listOf(LocalAudioPlayerColors.current.background, Color.Transparent),
                        composer,
                        0
                    )
                    FadingEdge(
                        Modifier.align(Alignment.CenterEnd),
                        listOf(Color.Transparent, LocalAudioPlayerColors.current.background),
                        composer,
                        0
                    )
                }
            } } as Function2<Composer, Int, Unit>).invoke(composer as Composer, 0)
            Unit
        }
    }
}
