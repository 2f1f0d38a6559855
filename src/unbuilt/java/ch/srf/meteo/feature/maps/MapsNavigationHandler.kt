/*
 * Navigates to web content for an urn and landing page title, taking the variant and map detail
 * flag from the current web content source.
 */
package ch.srf.meteo.feature.maps

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import ch.srf.android.network.UrnResource
import ch.srf.android.webview.LandingPageTitle
import ch.srf.meteo.feature.cmswebcontent.WebContentSource
import ch.srf.meteo.feature.cmswebcontent.variantOf

class MapsNavigationHandler(
  private val navController: NavController,
  private val webContentState: MutableState<WebContentSource?>
) : (UrnResource.Srf, LandingPageTitle) -> Unit {
  
  override operator fun invoke(id: UrnResource.Srf, pageTitle: LandingPageTitle) {
    // The state must hold a source at call time; both !! reads throw otherwise.
    navigateToWebContent(
      navController = navController,
      id = id,
      pageTitle = pageTitle,
      variant = webContentState.value!!.resource.variantOf(),
      isMapDetail = webContentState.value!!.isMapDetail,
    )
  }
}
