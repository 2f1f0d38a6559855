/*
 * Builds composable lambdas for a settings row. One is a fixed 48dp box holding the entry's icon.
 * The other two render the entry's label string in bodyLarge, and the configuration variant puts a
 * spacer with 32dp start padding before the label. The functions return lambdas instead of
 * composing directly, so callers can pass them as slots and invoke them inside composition.
 */
package ch.srf.meteo.feature.more

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * The 48dp icon slot of a settings entry
 */
internal fun entryIcon(entry: SettingsEntry): @Composable () -> Unit = {
    Box(
        modifier = Modifier.size(48.dp)
    ) {
        // A null contentDescription keeps the icon out of accessibility announcements, so screen
        // readers describe the row only through its other content.
        Icon(painter = painterResource(entry.iconRes), contentDescription = null)
    }
}

/**
 * The title of a configuration entry, indented by 32dp
 */
internal fun configurationEntryTitle(entry: SettingsEntry): @Composable () -> Unit = {
    Spacer(modifier = Modifier.padding(start = 32.dp))
    Text(
        text = stringResource(id = entry.labelRes()),
        style = MaterialTheme.typography.bodyLarge
    )
}

/**
 * The title of an about entry
 */
internal fun aboutEntryTitle(entry: SettingsEntry): @Composable () -> Unit = {
    Text(
        text = stringResource(id = entry.labelRes()),
        style = MaterialTheme.typography.bodyLarge
    )
}
