/*
 * Maps the names the search composables use onto Material icon vectors.
 */
package ch.srf.meteo.feature.common.search

import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.StarOutline
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material.icons.Icons as MaterialIcons

/** The icons the search composables name, from the Material set. */
object Icons {
    /**
     * Getters hand back the library's vectors, so this object stores no icon of its own.
     */
    val Favored: ImageVector get() = MaterialIcons.Filled.Star
    val FavoredOutline: ImageVector get() = MaterialIcons.Outlined.StarOutline
    /**
     * The auto-mirrored arrow flips in right-to-left layouts, so "back" points the right way.
     */
    val ArrowBack: ImageVector get() = MaterialIcons.AutoMirrored.Filled.ArrowBack
}
