/*
 * Renders a row with one small text line in the teaser meta-data color. The line joins an optional
 * bold title with an optional date formatted through the from_date string resource.
 */
package ch.srf.android.teaser.ui.media

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import ch.srf.android.teaser.R
import ch.srf.android.teaser.ui.LocalTeaserColors
import ch.srf.android.util.toDateFormat
import java.time.LocalDateTime

@Composable
fun MediaMetaData(
    title: String? = null,
    time: LocalDateTime? = null,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val meta =
            buildAnnotatedString {
                if (title != null) {
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        // The trailing space keeps the title apart from the date, and it stays
                        // even when no time follows.
                        append("$title ")
                    }
                }
                // If both arguments are null, the text is empty but the row is still composed.
                if (time != null) {
                    // Calling stringResource here works because buildAnnotatedString runs its
                    // builder inline during composition.
                    append(stringResource(R.string.from_date, time.toDateFormat()))
                }
            }
        val metaDataColor = LocalTeaserColors.current.metaData
        val typography = MaterialTheme.typography

        Text(
            text = meta,
            color = metaDataColor,
            style = typography.bodySmall,
        )
    }
}
