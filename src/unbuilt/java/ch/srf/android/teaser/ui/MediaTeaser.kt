/*
 * Draws a clickable media teaser card: a 16:9 cropped image with an optional duration badge and a
 * centred overlay icon on top, then the kicker, the title and a metadata line with the show name
 * and publication date. A click anywhere on the card passes the urn to teaserAction. Colours come
 * from LocalTeaserColors and text styles from MaterialTheme.
 */
package ch.srf.android.teaser.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import ch.srf.android.network.PlayUrnSpecific
import ch.srf.android.network.UrnResource
import ch.srf.android.teaser.R
import ch.srf.android.util.toDateFormat
import ch.srf.android.util.toTimeWithSeconds
import java.net.URI
import java.time.LocalDateTime

@Composable
internal fun MediaTeaser(
    urn: UrnResource<PlayUrnSpecific>,
    title: String,
    kicker: String,
    imageUrl: URI?,
    @DrawableRes imageOverlayIconRes: Int,
    modifier: Modifier,
    publishedDate: LocalDateTime? = null,
    teaserAction: TeaserAction,
    showTitle: String?,
    duration: Long?,
) {
    // The clickable is chained after the caller's modifier, so the whole card is one click target.
    // The action gets only the urn, not the title or the image.
    Surface(
        modifier = modifier.clickable { teaserAction(urn) }
    ) {
        Column {
            // Box draws its children in order: the image first, then the badge, then the overlay
            // icon. So the icon sits above both.
            Box {
                // The empty clearAndSetSemantics block hides the image from accessibility
                // services. 16 / 9f is float division, about 1.78, so a 360dp-wide image is
                // 202.5dp tall. Integer 16 / 9 would give 1 and a square image.
                TeaserImage(
                    source = imageUrl,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clearAndSetSemantics { }
                        .aspectRatio(16 / 9f),
                    contentScale = ContentScale.Crop
                )
                // A null duration means no badge is shown at all.
                val durationText = duration?.toTimeWithSeconds()
                if (durationText != null) {
                    // The offset comes before background, so the badge and its colour move
                    // together, 8dp in from the bottom-right corner. The offset is absolute, so it
                    // is not mirrored in right-to-left layouts. Padding after background keeps the
                    // 7dp by 4dp space inside the coloured area.
                    Text(
                        text = durationText,
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .absoluteOffset(x = (-8).dp, y = (-8).dp)
                            .background(
                                color = LocalTeaserColors.current.durationBackground
                            )
                            .padding(horizontal = 7.dp, vertical = 4.dp),
                        color = LocalTeaserColors.current.durationText,
                        style = MaterialTheme.typography.bodyMedium.copy(
                            platformStyle = PlatformTextStyle(includeFontPadding = true)
                        )
                    )
                }
                // The icon is decorative (null description) and stays 80dp whatever the image
                // width.
                Image(
                    painter = painterResource(imageOverlayIconRes),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center).size(80.dp),
                )
            }
            Column(
                Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The 4dp spacing here keeps the kicker and title closer together than the 8dp
                // gaps of the outer column.
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(
                        text = kicker,
                        color = LocalTeaserColors.current.kicker,
                        style = MaterialTheme.typography.labelLarge
                    )
                    Text(text = title, style = MaterialTheme.typography.titleLarge)
                }
                // An empty Spacer with 8dp padding on each side is 16dp tall. With the outer 8dp
                // spacing on both sides, the gap between the title and the metadata row is 8 + 16
                // + 8 = 32dp.
                Spacer(modifier = Modifier.padding(8.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = buildAnnotatedString {
                            // The show name is bold and ends with a space, so the date text
                            // follows it directly. If showTitle is null, only the date part
                            // remains.
                            showTitle?.let {
                                withStyle(
                                    SpanStyle(
                                        fontWeight = FontWeight.Bold,
                                    )
                                ) {
                                    append("$showTitle ")
                                }
                            }
                            // The formatted date is put into the from_date string resource. If
                            // both values are null, the metadata text is empty.
                            publishedDate?.let { append(stringResource(R.string.from_date, it.toDateFormat())) }
                        },
                        color = LocalTeaserColors.current.metaData,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
    }
}
