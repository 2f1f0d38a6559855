/*
 * Builds Compose list rows that share one layout. ListItemRow gives each row at least 56dp height,
 * full width, 24dp start and 16dp end padding, 8dp gaps between children, vertical centering and
 * bodyLarge as the default text style. ListItemClickable and ListItem place caller slots inside
 * that row. ListItemDivider and ListParagraph reuse the same 24dp start inset so dividers and
 * titles line up with row content.
 */
package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

@Composable
fun ListItemClickable(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    firstSlot: @Composable () -> Unit,
    trailingSlot: @Composable () -> Unit = {},
    secondSlot: @Composable () -> Unit,
) {
    // Clickable is chained before the padding that ListItemRow appends, so the click area and
    // ripple cover the whole padded row.
    ListItemRow(
        modifier = modifier.clickable(role = Role.Button, onClick = onClick),
        content = {
            firstSlot()
            // The middle slot takes the remaining width so the trailing slot sits at the end.
            Box(modifier = Modifier.weight(1f)) {
                secondSlot()
            }
            trailingSlot()
        }
    )
}

@Composable
fun ListItem(
    modifier: Modifier = Modifier,
    firstSlot: @Composable () -> Unit,
    secondSlot: @Composable RowScope.() -> Unit,
) {
    // Unlike ListItemClickable, secondSlot gets no weight here; as a RowScope lambda it can apply
    // weight itself if it should fill the row.
    ListItemRow(modifier = modifier) {
        firstSlot()
        secondSlot()
    }
}

@Composable
fun ListItemDivider(modifier: Modifier = Modifier) {
    // The 24dp start inset matches the row's start padding, so the line begins where row content
    // begins.
    HorizontalDivider(modifier = modifier.padding(start = 24.dp))
}

@Composable
fun ListItemRow(modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) {
    Row(
        modifier = modifier
            .heightIn(min = 56.dp)
            .fillMaxWidth()
            .padding(start = 24.dp, end = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Text in any slot uses bodyLarge unless it sets its own style.
        CompositionLocalProvider(
            LocalTextStyle provides MaterialTheme.typography.bodyLarge
        ) {
            content()
        }
    }
}

@Composable
fun ListParagraph(modifier: Modifier = Modifier, title: String, content: @Composable ColumnScope.() -> Unit) {
    Column(modifier = modifier) {
        Text(
            modifier = Modifier.padding(start = 24.dp, end = 16.dp),
            style = MaterialTheme.typography.titleMedium,
            text = title
        )
        Spacer(modifier = Modifier.height(16.dp))
        content()
    }
}
