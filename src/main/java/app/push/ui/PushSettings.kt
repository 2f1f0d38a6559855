/*
 * Builds Compose pieces for a push-notification settings screen: a header that explains a missing
 * permission and offers one action button, location toggle rows, and a translucent overlay. Both
 * public toggle variants delegate to one private row, which hands the blocked flag and modifier to
 * BlockableContent. The overlay uses clickableNoAnimation to absorb taps without visual feedback.
 */
package app.push.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import ch.srf.meteo.feature.more.push.BlockableContent
import components.PrimaryButton
import theme.LocalAppColors

@Composable
fun NoPermissionHeader(
    title: String,
    description: String,
    buttonText: String,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier.padding(start = 24.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)) {
        Text(
            text = title,
            color = LocalAppColors.current.text.primary,
            style = MaterialTheme.typography.titleMedium
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = description,
            color = LocalAppColors.current.text.primary,
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(modifier = Modifier.height(16.dp))
        PrimaryButton(onButtonClick, buttonText, Modifier.fillMaxWidth())
    }
}

/**
 * Holds no state of its own: the caller owns checked and must flip it when onToggle fires, or the
 * Switch never changes.
 */
@Composable
private fun PushLocationSetting(
    title: String,
    description: String,
    checked: Boolean,
    onToggle: () -> Unit,
    modifier: Modifier = Modifier,
    blocked: Boolean = false,
    content: @Composable () -> Unit
) {
    BlockableContent(blocked, modifier) {
        // Both the whole row and the Switch call onToggle, so a tap anywhere on the row toggles
        // the setting.
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onToggle),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The content slot is drawn at the row's leading edge, before the texts.
            content()
            // weight(1f) gives the text column all width left after content and the Switch, which
            // pushes the Switch to the row's end.
            Column(modifier = Modifier.weight(1f)) {
                Text(text = title)
                Text(text = description)
            }
            // The new checked value is ignored; onToggle alone reports the tap.
            Switch(checked = checked, onCheckedChange = { onToggle() })
        }
    }
}

@Composable
fun PushLocationSettingsLow(
    title: String,
    description: String,
    checked: Boolean,
    onToggle: () -> Unit,
    modifier: Modifier = Modifier,
    blocked: Boolean = false
) {
    // Passes an empty leading slot.
    PushLocationSetting(title, description, checked, onToggle, modifier, blocked) {}
}

@Composable
fun PushLocationSettingsMediumAndHigh(
    title: String,
    description: String,
    checked: Boolean,
    onToggle: () -> Unit,
    modifier: Modifier = Modifier,
    blocked: Boolean = false
) {
    // Passes an empty leading slot.
    PushLocationSetting(title, description, checked, onToggle, modifier, blocked) {}
}

/**
 * By default the overlay uses the theme surface colour at 66% opacity, so what lies beneath stays
 * visible but dimmed.
 */
@Composable
fun TransparentOverlay(
    modifier: Modifier,
    color: Color = MaterialTheme.colorScheme.surface.copy(alpha = 0.66f)
) {
    // The no-op click handler over the full size absorbs taps so they do not reach what lies
    // beneath.
    Box(modifier = modifier.fillMaxSize().clickableNoAnimation().background(color, RectangleShape))
}

// Consumes clicks without showing an indication
fun Modifier.clickableNoAnimation(): Modifier = composed {
    // composed gives access to remember, which keeps one interaction source across recompositions.
    // The null indication shows no ripple.
    clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {}
}
