/*
 * Draws a narrow vertical strip with two equal-height buttons: the upper one opens a favorite's
 * settings and the lower one removes it. Both use menuWidth and split the column's height by
 * weight. Each shows a centered icon tinted with the theme's onPrimary color. The strip's
 * semantics expose test tags as resource ids so UI tests can find the delete button.
 */
package ch.srf.meteo.feature.favorites

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import ch.srf.meteo.R
import theme.LocalAppColors

/**
 * Width of each button and therefore of the whole strip.
 */
val menuWidth = 50.dp
@Composable
@OptIn(ExperimentalComposeUiApi::class)
fun SideMenu(
    onOpenFavoriteSettingsClick: () -> Unit,
    onRemoveFavoriteClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // testTagsAsResourceId makes testTag values visible as resource ids to tools outside Compose,
    // such as UiAutomator.
    val content = modifier.semantics { testTagsAsResourceId = true }
    Column(content) {
        // With weight(1f) on both boxes, each one takes half of the column's height.
        Box(
            Modifier.width(menuWidth).weight(1f).fillMaxHeight().clickable(
                onClick = onOpenFavoriteSettingsClick,
            ).background(LocalAppColors.current.favoriteSettingsBackground),
            contentAlignment = Alignment.Center
        ) {
            // The settings icon is labelled with the push warning title for accessibility.
            Icon(
                painter = painterResource(R.drawable.ic_baseline_universal_local_24),
                contentDescription = stringResource(R.string.push_warning_title),
                tint = MaterialTheme.colorScheme.onPrimary
            )
        }

        // Only the delete box carries a test tag, "delete_favorite_button".
        Box(
            Modifier.width(menuWidth).weight(1f).fillMaxHeight().clickable(
                onClick = onRemoveFavoriteClick,
            ).background(LocalAppColors.current.favoriteDeleteBackground).testTag("delete_favorite_button"),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_delete),
                contentDescription = stringResource(R.string.delete_favorite_accessibility),
                tint = MaterialTheme.colorScheme.onPrimary
            )
        }
    }


}
