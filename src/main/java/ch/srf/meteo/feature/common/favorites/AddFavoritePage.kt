/*
 * Shows one centred button that adds a place. Tapping it calls onClick, and the caller decides
 * what adding means.
 */
package ch.srf.meteo.feature.common.favorites

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import ch.srf.meteo.R
import components.IconTextButton

/** The page after the places: a button that adds a place. */
@Composable
fun AddFavoritePage(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // Shares the "add_favorite_button" test tag with AddFavoriteButton in the favourites list,
        // so a test that looks up that tag matches whichever of them is on screen.
        IconTextButton(
            onClick,
            stringResource(R.string.home_add_favorite),
            rememberVectorPainter(Icons.Filled.Add),
            null,
            Modifier.testTag("add_favorite_button"),
        )
    }
}
