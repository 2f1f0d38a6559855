/*
 * Builds SmallArticleTeaser variants from a FakeTeaserData article, each overriding a few fields
 * through copy: media icon, publication date, kicker and title, or the breaking flag, plus a
 * preview text, a fixed height or the forced date flag passed beside the teaser. Every variant
 * wraps the teaser in PreviewScaffold, provides TeaserColorsDefaults.colors() through
 * LocalTeaserColors and passes an empty teaserAction, so only the teaser arguments differ between
 * them. Random words come from datafaker's Faker, so titles, kickers and preview text vary between
 * renders.
 */
package ch.srf.android.teaser.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import ch.srf.android.network.UrnResource
import ch.srf.android.teaser.R
import ch.srf.android.teaser.model.FakeTeaserData
import ch.srf.android.teaser.model.MediaIcon
import ch.srf.android.teaser.model.Teaser
import ch.srf.android.teaser.model.TeaserKicker
import ch.srf.android.teaser.model.TeaserPublicationDate
import ch.srf.android.teaser.model.TeaserTitle
import ch.srf.android.teaser.ui.media.MetaData
import ch.srf.android.ui.screens.PreviewScaffold
import java.time.OffsetDateTime
import net.datafaker.Faker

/**
 * Each preview takes isBreaking so both color variants can be rendered. Dates are relative to now,
 * two days back.
 */
@Composable
private fun SmallArticleTeaserWithMediaIconAndDatePreview(isBreaking: Boolean) {
    PreviewScaffold {
        CompositionLocalProvider(LocalTeaserColors provides TeaserColorsDefaults.colors()) {
            // The date is computed when the preview composes, so the teaser always shows an age of
            // two days; the video icon is set as well, so this variant combines icon and date,
            // unlike the icon-only one below.
            SmallArticleTeaser(
                teaser = FakeTeaserData
                    .genArticleTeaser()
                    .copy(
                        mediaIcon = MediaIcon.Video,
                        publicationDate = TeaserPublicationDate(
                            OffsetDateTime
                                .now()
                                .minusDays(2)
                        ),
                        isBreaking = isBreaking,
                    ),
                teaserAction = {},
            )
        }
    }
}

@Composable
private fun SmallArticleTeaserWithMediaIconPreview(isBreaking: Boolean) {
    PreviewScaffold {
        CompositionLocalProvider(LocalTeaserColors provides TeaserColorsDefaults.colors()) {
            // Only the icon and the breaking flag are replaced, so the publication date stays
            // whatever genArticleTeaser produced.
            SmallArticleTeaser(
                teaser = FakeTeaserData.genArticleTeaser().copy(mediaIcon = MediaIcon.Video, isBreaking = isBreaking),
                teaserAction = {},
            )
        }
    }
}

@Composable
private fun SmallArticleTeaserWithPreviewTextPreview(isBreaking: Boolean) {
    // The Faker is not wrapped in remember, so each recomposition creates a new one and rebuilds
    // the text below.
    val faker = Faker()

    // The text reads as a capitalised word and five more words, one labelLarge-styled word, two
    // words and a period, then a sentence generated with a word count of 23.
    val text = buildAnnotatedString {
        // replaceFirstChar uppercases only the first character, so a generated "dolor" becomes
        // "Dolor" and the text opens like a sentence.
        append(
            faker.lorem().word().replaceFirstChar { it.uppercase() } + " " + faker.lorem()
                .words(5).joinToString(" ")
        )
        // A labelLarge span inside body text shows inline styling within the preview text.
        withStyle(MaterialTheme.typography.labelLarge.toSpanStyle()) {
            // The leading space separates the styled word from the five plain words, which end
            // without one.
            append(" " + faker.lorem().word() + " ")
        }
        append(" " + faker.lorem().words(2).joinToString(" ") + ".")
        append(" " + faker.lorem().sentence(23))
    }

    PreviewScaffold {
        CompositionLocalProvider(LocalTeaserColors provides TeaserColorsDefaults.colors()) {
            // The custom kicker and 18-word title replace the generated ones, so the preview text
            // is laid out alongside a long title and a video icon.
            SmallArticleTeaser(
                previewText = text,
                teaser = FakeTeaserData.genArticleTeaser().copy(
                    kicker = TeaserKicker(faker.lorem().sentence(3)),
                    title = TeaserTitle(faker.lorem().sentence(18)),
                    mediaIcon = MediaIcon.Video,
                    isBreaking = isBreaking,
                ),
                teaserAction = {},
            )
        }
    }
}

/**
 * A fixed 200dp height shows the layout when the caller constrains the height.
 */
@Composable
private fun SmallArticleTeaserExtraHeightPreview(isBreaking: Boolean) {
    PreviewScaffold {
        CompositionLocalProvider(LocalTeaserColors provides TeaserColorsDefaults.colors()) {
            // Only the height modifier and the breaking flag differ from the generated article, so
            // any extra space comes from the 200dp constraint alone.
            SmallArticleTeaser(
                modifier = Modifier.height(200.dp),
                teaser = FakeTeaserData.genArticleTeaser().copy(isBreaking = isBreaking),
                teaserAction = {},
            )
        }
    }
}

/**
 * A 42-word title exercises the unbounded wrapping of the title.
 */
@Composable
private fun SmallArticleTeaserPreviewWithLongTitlePreview(isBreaking: Boolean) {
    PreviewScaffold {
        CompositionLocalProvider(LocalTeaserColors provides TeaserColorsDefaults.colors()) {
            // A new Faker is created inline for the single title, and the rest of the article
            // keeps its generated values.
            SmallArticleTeaser(
                teaser = FakeTeaserData.genArticleTeaser().copy(
                    title = TeaserTitle(
                        Faker().lorem().sentence(42)
                    ),
                    isBreaking = isBreaking,
                ),
                teaserAction = {},
            )
        }
    }
}

@Composable
private fun SmallArticleTeaserPreviewWithoutMediaPreview(isBreaking: Boolean) {
    PreviewScaffold {
        CompositionLocalProvider(LocalTeaserColors provides TeaserColorsDefaults.colors()) {
            // MediaIcon.None drops the icon but keeps the generated date, giving the no-media
            // baseline for the icon variants above.
            SmallArticleTeaser(
                teaser = FakeTeaserData.genArticleTeaser().copy(mediaIcon = MediaIcon.None, isBreaking = isBreaking),
                teaserAction = {},
            )
        }
    }
}

/**
 * Forces the date with no media icon, so only the date drives MetaData.
 */
@Composable
private fun SmallArticleTeaserPreviewForcedPublicationDate(isBreaking: Boolean) {
    PreviewScaffold {
        CompositionLocalProvider(LocalTeaserColors provides TeaserColorsDefaults.colors()) {
            // This is the only variant that sets forceShowPublicationDate; the others leave it at
            // SmallArticleTeaser's default.
            SmallArticleTeaser(
                teaser = FakeTeaserData
                    .genArticleTeaser()
                    .copy(
                        mediaIcon = MediaIcon.None,
                        publicationDate = TeaserPublicationDate(
                            OffsetDateTime
                                .now()
                                .minusDays(2)
                        ),
                        isBreaking = isBreaking,
                    ),
                forceShowPublicationDate = true,
                teaserAction = {},
            )
        }
    }
}

