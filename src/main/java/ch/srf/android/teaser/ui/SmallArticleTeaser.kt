/*
 * Renders a compact, full-width, clickable card for one article teaser, with kicker and title
 * beside a square thumbnail, then optional preview text and a metadata row. The breaking flag sets
 * the card background and most text colours, and it is also passed on to MetaData. Any tap
 * anywhere on the card passes the teaser's URN to the caller's action.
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
import ch.srf.android.teaser.model.MediaIcon
import ch.srf.android.teaser.model.Teaser
import ch.srf.android.teaser.model.TeaserKicker
import ch.srf.android.teaser.model.TeaserPublicationDate
import ch.srf.android.teaser.model.TeaserTitle
import ch.srf.android.teaser.ui.media.MetaData
import java.time.OffsetDateTime
import net.datafaker.Faker

@Composable
fun SmallArticleTeaser(
    modifier: Modifier = Modifier,
    teaser: Teaser.Article,
    forceShowPublicationDate: Boolean = false,
    previewText: AnnotatedString? = null,
    teaserAction: (UrnResource.Srf) -> Unit
) {
    // Breaking teasers use the emphasized surface from LocalTeaserColors, and every other teaser
    // uses the theme surface; the matching on-colours below keep text readable on either
    // background.
    val background =
        if (teaser.isBreaking) LocalTeaserColors.current.surfaceEmphasized else MaterialTheme.colorScheme.surface
    // Background and clickable come before padding in the modifier chain, so both the colour and
    // the tap target cover the padded edges too.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(background)
            .clickable { teaserAction(teaser.urn) }
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 20.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Weight 1 gives the text column whatever width is left after the fixed 92dp image and
            // the 12dp gap, so long titles wrap instead of pushing the image out.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(
                    text = teaser.kicker.value,
                    color = if (teaser.isBreaking) LocalTeaserColors.current.onSurfaceEmphasized else LocalTeaserColors.current.kicker,
                    style = MaterialTheme.typography.labelLarge
                )
                Text(
                    text = teaser.title.value,
                    color = if (teaser.isBreaking) LocalTeaserColors.current.onSurfaceEmphasized else MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            // The thumbnail's semantics are cleared, so screen readers skip it. A teaser without
            // an image source passes null to TeaserImage.
            TeaserImage(
                Modifier
                    .size(92.dp)
                    .clip(RoundedCornerShape(dimensionResource(R.dimen.image_corner_radius)))
                    .clearAndSetSemantics { },
                teaser.imageSource?.square
            )
        }
        Spacer(Modifier.height(16.dp))

        // With no preview text, this block adds nothing, so the kicker row is followed only by the
        // 16dp spacer above before the metadata.
        previewText?.let {
            // Preview text is capped at three lines and ends with an ellipsis, and its own 12dp
            // vertical padding adds to the spacers around it.
            Text(
                text = it,
                modifier = Modifier.padding(vertical = 12.dp),
                color = if (teaser.isBreaking) LocalTeaserColors.current.onSurfaceEmphasized else MaterialTheme.colorScheme.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = MaterialTheme.typography.bodyLarge,
            )
            Spacer(Modifier.height(16.dp))
        }

        // The safe calls pass null when the teaser has no publication date, and MetaData then
        // decides, together with forceShowPublicationDate, what to show.
        MetaData(
            publicationDate = teaser.publicationDate?.value?.toLocalDateTime(),
            forceShowPublicationDate = forceShowPublicationDate,
            mediaIcon = teaser.mediaIcon,
            isBreaking = teaser.isBreaking
        )
    }
}
