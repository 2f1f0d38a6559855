/*
 * Lays out the banner row, with the message text filling the free width and the animated dots at
 * the end. The row merges its children's semantics and sets the text as its content description,
 * so accessibility services read the whole row as a single node.
 */
package ch.srf.android.ui.nointernet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

@Composable
internal fun NoInternetBannerContent(text: String) {
  Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 8.dp)
        .semantics(mergeDescendants = true) { contentDescription = text },
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
  ) {
    Text(
        text = text,
        modifier = Modifier.weight(1f),
        color = NoInternetContent.content.current.content,
        style = MaterialTheme.typography.bodyMedium,
    )
    AnimatedDots()
  }
}
