/*
 * Renders a horizontal, scrollable strip of chapter cards for a player, each showing artwork, its
 * length, a progress bar against the current playback position and, optionally, a title. Chapters
 * come from the settings' custom list when present, otherwise from the player state. Tapping a
 * card seeks to that chapter's start and resumes playback. Two side effects run alongside the row:
 * one reports scroll activity to the player so controls stay visible, and one scrolls the row to
 * whichever chapter the playback position falls in.
 */
package ch.srf.android.player

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import ch.srf.android.media.AspectRatio
import ch.alririo.pillarbox.player.asset.timeRange.Chapter
import ch.srf.android.util.ifThen
import ch.srf.android.util.toTimeWithSeconds
import coil.compose.AsyncImage
import kotlin.time.Duration.Companion.milliseconds
import ch.srf.android.player.preview.PreviewPlayerState

/**
 * The default list state starts scrolled to the chapter at the current position, or to 0 when the
 * player has no chapters. Because it is remembered, that initial index only applies on the first
 * composition.
 */
@Composable
fun Chapters(
    modifier: Modifier = Modifier,
    chapterSettings: ChapterSettings,
    playerState: PlayerState,
    lazyListState: LazyListState = rememberLazyListState(
        initialFirstVisibleItemIndex = playerState.chapters
            ?.let { it.findAtPosition(playerState.position) } ?: 0,
    ),
) {
    if (!chapterSettings.showChapters) return
    // Custom chapters take precedence over the player's chapters. When both are null, nothing is
    // drawn and neither effect below is started.
    val chapters = chapterSettings.customChapters ?: playerState.chapters ?: return

    // Both effects are set up before the row so scroll tracking and auto-scroll share the same
    // list state that the row is bound to.
    lazyListState.DoNotHideControlsWhileScrolling(playerState)
    lazyListState.ScrollToChapterAtPosition(chapters, playerState)

    LazyRow(
        modifier = modifier.fillMaxWidth(),
        state = lazyListState,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Items are keyed by chapter id so each card keeps its identity when the list changes.
        // Compose's lazy lists reject duplicate keys, so ids must be unique.
        items(chapters, key = { it.id }) { chapter ->
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .clickable {
                        // The chapter start is passed as milliseconds, so chapter times and the
                        // player position are both in milliseconds.
                        playerState.setPosition(chapter.start.milliseconds)
                        playerState.play()
                    }
                    .background(Color.Black.copy(alpha = .35f))
                    .width(160.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Column {
                    Box {
                        AsyncImage(
                            modifier = Modifier
                                .aspectRatio(AspectRatio.R_16_9.value)
                                .height(80.dp),
                            model = chapter.mediaMetadata.artworkUri?.toString(),
                            contentDescription = null,
                        )
                        Box(
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .padding(end = 4.dp, bottom = 4.dp)
                                .clip(RoundedCornerShape(2.dp))
                                .background(Color.Black.copy(alpha = .8f))
                        ) {
                            Text(
                                modifier = Modifier
                                    .padding(horizontal = 4.dp, vertical = 2.dp),
                                text = (chapter.end - chapter.start).toTimeWithSeconds(),
                                color = Color.White,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                }

                LinearProgressIndicator(
                    modifier = Modifier
                        .height(2.dp)
                        .fillMaxWidth(),
                    progress = { chapter.toProgress(playerState.position) },
                    trackColor = Color.Transparent,
                    strokeCap = StrokeCap.Butt,
                    gapSize = 0.dp,
                    drawStopIndicator = {},
                )

                if (chapterSettings.showTitle) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.Black.copy(alpha = .8f))
                    ) {
                        // Compact mode gives a 32dp, two-line title; Normal gives 48dp and three
                        // lines. Any other mode gets no fixed height and three lines.
                        Text(
                            modifier = Modifier
                                .padding(8.dp)
                                .ifThen(chapterSettings.mode == ChapterTitleMode.Normal, Modifier.height(48.dp))
                                .ifThen(chapterSettings.mode == ChapterTitleMode.Compact, Modifier.height(32.dp)),
                            text = chapter.mediaMetadata.title?.toString().orEmpty(),
                            color = Color.White,
                            style = MaterialTheme.typography.titleSmall,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = if (chapterSettings.mode == ChapterTitleMode.Compact) 2 else 3,
                        )
                    }
                }
            }
        }
    }
}

@Preview(widthDp = 800, heightDp = 60)
@Composable
private fun ChaptersPreview(
    @PreviewParameter(ChapterSettingsPreviewParameter::class) settings: ChapterSettings,
) {
    Surface {
        Chapters(
            chapterSettings = settings,
            playerState = PreviewPlayerState(position = 15L),
        )
    }
}

/**
 * Keyed on the list state, this collects the scroll flag and forwards each change, true when a
 * scroll starts and false when it stops. snapshotFlow emits only when the value differs from the
 * last one.
 */
@Composable
private fun LazyListState.DoNotHideControlsWhileScrolling(
    playerState: PlayerState,
) = LaunchedEffect(this) {
    snapshotFlow { isScrollInProgress }
        .collect { playerState.onControlsInteracted(it) }
}

@Composable
private fun LazyListState.ScrollToChapterAtPosition(
    chapters: List<Chapter>,
    playerState: PlayerState,
) {
    // derivedStateOf recomputes on every position change but notifies readers only when the
    // resulting index changes. The effect below therefore restarts only when playback crosses into
    // another chapter. Remembering by chapters rebuilds it when the list is replaced.
    val selectedChapterIndex by remember(chapters) {
        derivedStateOf {
            chapters.findAtPosition(playerState.position)
        }
    }

    LaunchedEffect(selectedChapterIndex) {
        // This guards against indexes the row cannot scroll to. For example, an empty list gives
        // lastIndex -1, and before the first layout totalItemsCount is 0, so no scroll is
        // attempted.
        if (selectedChapterIndex in layoutInfo.run { 0 until totalItemsCount }) {
            animateScrollToItem(selectedChapterIndex)
        }
    }
}

// Index of the chapter that contains the position, or the last chapter if none does.
private fun List<Chapter>.findAtPosition(
    position: Long,
) = indexOfFirst { position < it.end }
    .takeIf { it >= 0 }
    ?: lastIndex

/**
 * The receiver of with is the elapsed time into the chapter; the result is clamped to 0..1. A
 * position before the start gives 0, one past the end gives 1, and a zero-length chapter returns 0
 * instead of dividing by zero.
 */
private fun Chapter.toProgress(position: Long): Float = with(position - start) {
    val duration = (end - start).toFloat()
    if (duration == 0f) 0f
    else (this / duration).coerceIn(0f..1f)
}
