/*
 * Adapts one untyped callback to two actions chosen by kind: refreshing tokens on a MapViewModel
 * target, or navigating a NavController target to the map detail of a tapped teaser.
 */
package ch.srf.meteo.feature.maps

import androidx.navigation.NavController

import ch.srf.meteo.data.mapteaser.model.MapTeaser
import ch.srf.meteo.navigation.Map2

// kind 0 refreshes the map tokens, any other kind opens the tapped map teaser
class MapsCallback(
  private val target: Any,
  private val kind: Int
) : (Any?) -> Unit {
  
  override operator fun invoke(params: Any?) {
    when (kind) {
      0 -> (target as MapViewModel).refreshTokens()
      
      else -> {
        val navController = target as NavController
        (params as MapTeaser).let {
          // The route takes the teaser's detail page urn as a string and its title.
          navController.navigate(
            Map2(
              it.detailPageUrn.toString(),
              it.title,
              true,
              false,
            )
          )
        }
      }
    }
  }
}
