/*
 * Lays out a centred column that scrolls vertically. It holds an image, a title filled with
 * locationName, a description, an icon button and an uppercase text link. The button runs
 * onDismiss and then onConfirm. The text link runs only onConfirm. All text takes its colour from
 * LocalAppTextStyles, so the sheet follows the app's theme.
 */
package ch.srf.meteo.feature.common.favorites

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ch.srf.meteo.R
import components.IconTextButton
import java.util.Locale
import meteo.theme.LocalAppTextStyles

@Composable
internal fun AddedFavoriteBottomSheetContent(
  locationName: String,
  onDismiss: () -> Unit,
  onConfirm: () -> Unit
) {
  Column(
    modifier = Modifier
      .verticalScroll(rememberScrollState())
      .padding(horizontal = 60.dp)
      .padding(bottom = 72.dp),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Image(
      painter = painterResource(id = R.drawable.pic_favorites),
      contentDescription = null
    )
    Spacer(modifier = Modifier.height(2.dp))
    Text(
      text = stringResource(R.string.favorite_add_value, locationName),
      style = MaterialTheme.typography.titleLarge,
      color = LocalAppTextStyles.current.content,
      textAlign = TextAlign.Center
    )
    Spacer(modifier = Modifier.height(8.dp))
    Text(
      text = stringResource(R.string.favorite_add_description),
      style = MaterialTheme.typography.labelMedium,
      color = LocalAppTextStyles.current.content,
      textAlign = TextAlign.Center
    )
    Spacer(modifier = Modifier.height(56.dp))
    IconTextButton(
      {
        onDismiss()
        onConfirm()
      },
      stringResource(R.string.favorite_add_cancel),
      painterResource(id = R.drawable.icon_close)
    )
    Spacer(modifier = Modifier.height(24.dp))
    Text(
      text = stringResource(R.string.favorite_add_confirm).uppercase(Locale.ROOT),
      style = MaterialTheme.typography.labelMedium,
      color = LocalAppTextStyles.current.content,
      textAlign = TextAlign.Center,
      modifier = Modifier.clickable { onConfirm() }
    )
  }
}
