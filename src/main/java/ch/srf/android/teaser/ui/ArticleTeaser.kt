/*
 * Draws an article teaser as a full-width clickable card: a 16:9 image on top, then a padded text
 * block with kicker, title, an optional lead and optional media metadata. A tap anywhere on the
 * card passes the teaser's urn to teaserAction, so the caller decides what happens next. The
 * kicker color is read from LocalTeaserColors, so a provider higher in the tree sets it. Text
 * styles come from MaterialTheme typography.
 */
package ch.srf.android.teaser.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import ch.srf.android.network.UrnResource
import ch.srf.android.teaser.model.MediaIcon
import ch.srf.android.teaser.model.Teaser
import ch.srf.android.teaser.ui.media.MetaData

@Composable
fun ArticleTeaser(
    teaser: Teaser.Article,
    modifier: Modifier = Modifier,
    teaserAction: (UrnResource.Srf) -> Unit,
) {

    // clickable is chained after the caller's modifier on the card itself, so the whole card,
    // image included, is the touch target.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable { teaserAction.invoke(teaser.urn) }
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // clearAndSetSemantics with an empty block hides the image from screen readers, so
            // only the texts below are announced. aspectRatio derives the height from the width;
            // for example, 360dp wide gives 202.5dp tall. A null imageSource passes null as the
            // large image.
            TeaserImage(
                Modifier
                    .fillMaxWidth()
                    .clearAndSetSemantics { }
                    .aspectRatio(16f / 9f),
                teaser.imageSource?.large,
                ContentScale.FillWidth
            )

            // This pads the text block 16dp on all sides, while the image above stays edge to
            // edge.
            val padding = Modifier.padding(16.dp)
            // spacedBy puts 8dp between the kicker/title group, the lead, the spacer and the
            // metadata.
            Column(
                modifier = padding,
                verticalArrangement = Arrangement.spacedBy(space = 8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The kicker and title are grouped only 4dp apart, tighter than the outer 8dp gap.
                Column(
                    verticalArrangement = Arrangement.spacedBy(space = 4.dp),
                    horizontalAlignment = Alignment.Start
                ) {

                    // Kicker
                    Text(
                        text = teaser.kicker.value,
                        color = LocalTeaserColors.current.kicker,
                        style = MaterialTheme.typography.labelLarge,
                    )

                    // Title
                    Text(
                        text = teaser.title.value,
                        style = MaterialTheme.typography.titleLarge,
                    )
                }

                // Lead
                if (teaser.lead != null) {
                    // The lead is cut after three lines with an ellipsis. Its own 4dp top padding
                    // adds to the column's 8dp spacing, so it sits 12dp below the title.
                    Text(
                        text = teaser.lead!!.value,
                        modifier = Modifier.padding(top = 4.dp, bottom = 12.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }

                // Spacer to create space between lead and meta data
                Spacer(modifier = Modifier.weight(1f))

                // Meta data
                if (teaser.mediaIcon != MediaIcon.None) {
                    // The metadata row is shown only when the media icon is something other than
                    // None, so plain articles end after the lead.
                    MetaData(
                        mediaIcon = teaser.mediaIcon
                    )
                }
            }
        }
    }
}
