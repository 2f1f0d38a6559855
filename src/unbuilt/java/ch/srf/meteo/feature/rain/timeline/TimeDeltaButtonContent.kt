/*
 * Renders a fixed-minimum-size label that shows a duration as signed whole hours on the theme's
 * button background. A separate label string serves as the accessibility description.
 */
package ch.srf.meteo.feature.rain.timeline

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import java.time.Duration
import theme.LocalAppColors

@Composable
internal fun RowScope.TimeDeltaButtonContent(duration: Duration, label: String) {
    // toHours truncates toward zero, so 90 minutes gives 1, minus 90 minutes gives -1, and
    // anything under an hour either way gives 0.
    val hours = duration.toHours()
    // Only positive values need an added sign, since negatives already carry their minus: 3 shows
    // "+3 h" and -2 shows "-2 h".
    val labelText = when {
        hours == 0L -> "0 h"
        hours > 0L -> "+$hours h"
        else -> "$hours h"
    }
    Text(
        labelText,
        modifier = Modifier
            .widthIn(min = 48.dp)
            .height(32.dp)
            .clip(RoundedCornerShape(2.dp))
            .background(LocalAppColors.current.buttonBackground, RectangleShape)
            .semantics {
                // The caller's label is exposed to accessibility services in addition to the
                // visible hour text.
                contentDescription = label
            }
            .wrapContentHeight(),
        color = Color.White,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Bold),
    )
}
