/*
 * Builds the favourites screen's toolbar parts from parameters alone, with no shared state. The
 * edit and confirm buttons both go through FavoritesToolbarIconButton, which draws the given
 * painter inside an IconButton. FavoriteItem wraps one favourite row in a card whose padding
 * animates in edit mode. FavoritesTopBar passes its content to TopBar as the actions.
 */
package ch.srf.meteo.feature.favorites

import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import ch.srf.android.util.ifThen
import ch.srf.meteo.R
import ch.srf.meteo.feature.common.scaffold.TopBar
import ch.srf.meteo.maxContentWidth

// The favourites' top bar, its buttons and the row card.

@Composable
fun EditFavoritesButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The test tag goes after the caller's modifier, so it is added to whatever the caller passes.
    FavoritesToolbarIconButton(
        painter = painterResource(R.drawable.ic_settings_24),
        contentDescription = stringResource(R.string.favorites_mode_edit),
        onClick = onClick,
        modifier = modifier.testTag("edit_favorites_mode_button")
    )
}

@Composable
fun ConfirmFavoritesButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The caller's modifier is passed on unchanged, so this button has no test tag unless the
    // caller adds one.
    FavoritesToolbarIconButton(
        painter = painterResource(id = R.drawable.ic_ok),
        contentDescription = stringResource(R.string.favorites_mode_done),
        onClick = onClick,
        modifier = modifier
    )
}

/**
 * The modifier has no default, so every caller must pass one.
 */
@Composable
fun FavoritesToolbarIconButton(
    painter: Painter,
    contentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    IconButton(
        onClick = onClick,
        modifier = modifier
    ) {
        Icon(
            painter = painter,
            contentDescription = contentDescription
        )
    }
}

@Composable
fun FavoriteItem(
    editMode: Boolean,
    modifier: Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    // One transition drives both padding animations, so they move together when editMode flips.
    val transition = updateTransition(targetState = editMode, label = "editMode")
    // In edit mode the card is inset 4dp vertically and 8dp horizontally. Outside it both paddings
    // animate back to 0dp, so the card fills its slot.
    val verticalPadding by transition.animateDp { inEditMode -> if (inEditMode) 4.dp else 0.dp }
    val horizontalPadding by transition.animateDp { inEditMode -> if (inEditMode) 8.dp else 0.dp }

    // The outer box fills the width with the surface colour and centres the card at the top. This
    // keeps the space beside a width-capped card in the same colour.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface),
        contentAlignment = Alignment.TopCenter
    ) {
        // Padding comes before the shadow and background, so both are drawn inside the animated
        // inset. The shadow is applied through ifThen with editMode. The width is capped at
        // maxContentWidth() in dp.
        Box(
            modifier = modifier
                .widthIn(max = maxContentWidth().dp)
                .padding(horizontal = horizontalPadding, vertical = verticalPadding)
                .ifThen(editMode, Modifier.shadow(5.dp, RoundedCornerShape(2.dp)))
                .background(MaterialTheme.colorScheme.surface)
        ) {
            content()
        }
    }
}

@Composable
fun FavoritesTopBar(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    // Traversal grouping is switched off on the top bar's modifier. The caller's row content
    // becomes TopBar's actions.
    TopBar(
        { Text(text = stringResource(R.string.favorites_title)) },
        modifier.semantics { isTraversalGroup = false },
        actions = content
    )
}
