package ch.srf.android.audioplayer.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

/**
 * Kind 0 draws [content] invisibly on a rounded placeholder background,
 * any other kind draws [content] followed by a divider.
 */
class PlaceholderContentLambda(
    val kind: Int,
    val content: @Composable () -> Unit,
) : @Composable (Any?) -> Unit {

    /**
     * The argument is ignored; only kind chooses what is drawn.
     */
    @Composable
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The clip supplies the rounded corners (RoundedCornerShape with an Int is 2
                // percent), so the background itself can be drawn rectangular.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(2))
                        .background(MaterialTheme.colorScheme.surfaceVariant, RectangleShape)
                ) {

                    // The hidden content gives the placeholder the size of the real content.
                    Box(modifier = Modifier.alpha(0f)) {
                        content()
                    }
                }
            }

            else -> {
                // The content is drawn first and the 1 dp divider directly after it.
                content()
                HorizontalDivider(thickness = 1.dp)
            }
        }
    }
}
