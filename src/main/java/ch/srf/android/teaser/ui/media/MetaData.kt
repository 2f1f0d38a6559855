/*
 * Draws a teaser's meta line as a row of an optional media-type icon and an optional date text,
 * both in one colour. The icon comes from a fixed mapping of MediaIcon to a drawable and its
 * content description. The date appears only when it passes the recency check or when it is
 * forced.
 */
package ch.srf.android.teaser.ui.media

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.srf.android.teaser.R
import ch.srf.android.teaser.model.MediaIcon
import ch.srf.android.teaser.ui.LocalTeaserColors
import ch.srf.android.util.toDateFormat
import java.time.LocalDateTime

/**
 * The article teasers' meta data line: the media
 * icon, if any, then the publication date. The date shows when it is forced or less than a day
 * old; a breaking teaser draws both in its emphasized colour.
 */
@Composable
fun MetaData(
    publicationDate: LocalDateTime? = null,
    forceShowPublicationDate: Boolean = false,
    mediaIcon: MediaIcon,
    isBreaking: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // Breaking teasers use the teaser theme's emphasized colour and all others use the Material
    // scheme's onSurfaceVariant; the icon and the date share whichever colour is picked.
    val color = if (isBreaking) LocalTeaserColors.current.onSurfaceEmphasized else MaterialTheme.colorScheme.onSurfaceVariant
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each media kind maps to a drawable and the string that screen readers announce; None
        // maps to null, so no icon is drawn.
        val icon = when (mediaIcon) {
            MediaIcon.Video -> R.drawable.icon_teaser_video_play to R.string.cd_ic_video
            MediaIcon.Audio -> R.drawable.icon_teaser_audio_play to R.string.cd_ic_audio
            MediaIcon.Gallery -> R.drawable.icon_teaser_gallery to R.string.cd_ic_gallery
            MediaIcon.None -> null
        }
        icon?.let { (drawable, description) ->
            Icon(painterResource(drawable), stringResource(description), Modifier.size(16.dp), tint = color)
        }
        // The comparison uses the device clock with no time zone. A date 23 hours old shows, and
        // one 25 hours old shows only when forced. One exactly 24 hours old does not show, because
        // isAfter is strict.
        if (publicationDate != null &&
            (forceShowPublicationDate || publicationDate.isAfter(LocalDateTime.now().minusDays(1)))
        ) {
            Text(
                text = stringResource(R.string.from_date, publicationDate.toDateFormat()),
                color = color,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
