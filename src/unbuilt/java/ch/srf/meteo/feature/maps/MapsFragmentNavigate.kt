/*
 * Used as the menu's click callback; navigates through NavigationHelper to the mapsFragment
 * destination with an argument-free action-only direction.
 */
package ch.srf.meteo.feature.maps

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController

import ch.srf.meteo.R
import ch.srf.meteo.navigation.NavigationHelper

internal fun MapsFragment.navigateToTarget() {
    val navController = findNavController()
    NavigationHelper.navigate(navController, ActionOnlyNavDirections(R.id.mapsFragment))
}
