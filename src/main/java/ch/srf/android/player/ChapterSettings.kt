package ch.srf.android.player

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import ch.alririo.pillarbox.player.asset.timeRange.Chapter

/** How a chapter's title is laid out under its image. */
enum class ChapterTitleMode { Normal, Compact }

/**
 * Whether the chapter strip shows, with titles or not and in which layout; [customChapters] replace
 * the player's own chapters when given.
 */
data class ChapterSettings(
    val showChapters: Boolean,
    val showTitle: Boolean,
    val mode: ChapterTitleMode,
    val customChapters: List<Chapter>? = null,
)

internal class ChapterSettingsPreviewParameter : PreviewParameterProvider<ChapterSettings> {
    override val values = sequenceOf(
        ChapterSettings(showChapters = true, showTitle = true, mode = ChapterTitleMode.Normal),
        ChapterSettings(showChapters = true, showTitle = true, mode = ChapterTitleMode.Compact),
        ChapterSettings(showChapters = true, showTitle = false, mode = ChapterTitleMode.Normal),
    )
}
