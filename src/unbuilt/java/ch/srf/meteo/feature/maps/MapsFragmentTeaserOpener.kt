/*
 * Opens a map teaser's content page by navigating with the maps-to-content-page action. The
 * arguments are the teaser's detail-page URN and title, with the light variant always on and
 * pull-to-refresh always off. Nothing happens when there is no current destination or when that
 * destination lacks this action.
 */
package ch.srf.meteo.feature.maps

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import ch.srf.meteo.R
import ch.srf.meteo.data.mapteaser.model.MapTeaser

internal fun MapsFragment.openMapTeaser(teaser: MapTeaser) {
    val navController = findNavController()
    val urn = teaser.detailPageUrn.toString()
    val title = teaser.title

    navController.currentDestination?.let {
        // Only navigate when the action is reachable from the current destination
        if (it.getAction(R.id.action_mapsFragment_to_contentPageFragment) == null) {
            return@let
        }

        val args = bundleOf(
            "cmsUrn" to urn,
            "title" to title,
            "isLightVariant" to true,
            "isPullToRefreshEnabled" to false
        )

        navController.navigate(
            R.id.action_mapsFragment_to_contentPageFragment,
            args
        )
    }
}
