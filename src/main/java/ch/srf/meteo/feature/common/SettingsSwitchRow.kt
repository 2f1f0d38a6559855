/*
 * Lays out a settings row whose whole area is one toggle target with switch semantics. The Switch
 * is drawn only to show the state, and the row's toggleable handles the input. The caller owns the
 * checked value and must flip it in onToggle.
 */
package ch.srf.meteo.feature.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import theme.LocalAppColors

/*
 * One switch row of a settings list, with a title, an optional description and the switch; a tap
 * anywhere on the row toggles it.
 */
@Composable
fun SettingsSwitchRow(
    modifier: Modifier,
    title: String,
    description: String? = null,
    onToggle: () -> Unit,
    checked: Boolean,
) {
    // onValueChange ignores the new value and only calls onToggle, so the row changes only when
    // the caller updates checked. The padding comes after toggleable, so the padded edge is part
    // of the touch target.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .toggleable(value = checked, role = Role.Switch, onValueChange = { onToggle() })
            .padding(horizontal = 12.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The text column takes all width left beside the switch, which keeps its own size at the
        // end. The description line is left out when null.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, color = LocalAppColors.current.text.primary, style = MaterialTheme.typography.bodyLarge)
            if (description != null) {
                Text(text = description, color = LocalAppColors.current.text.secondary, style = MaterialTheme.typography.bodyMedium)
            }
        }
        // With a null onCheckedChange the switch takes no input of its own, so taps and
        // accessibility both go through the row's single switch-role toggle.
        Switch(checked = checked, onCheckedChange = null)
    }
}
