/*
 * Adapts one untyped callback to two actions chosen by kind, reading its two constructor values as
 * different types for each kind. Kind 0 launches teaser loading on a coroutine scope; any other
 * kind opens web content for an urn, taking the variant and map detail flag from the current web
 * content state.
 */
package ch.srf.meteo.feature.maps

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import ch.srf.android.network.UrnResource
import ch.srf.meteo.feature.cmswebcontent.WebContentSource
import ch.srf.meteo.feature.cmswebcontent.variantOf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// kind 0 loads map data for a list, any other kind navigates to the web content of an urn
class MapsDataHandler(
  private val first: Any,
  private val second: Any,
  private val kind: Int
) : (Any?) -> Unit {
  
  override operator fun invoke(p1: Any?) {
    when (kind) {
      0 -> {
        val coroutineScope = first as CoroutineScope
        val viewModel = second as MapViewModel
        val list = p1 as List<*>
        coroutineScope.launch {
          viewModel.loadMapTeasers(list)
        }
      }
      
      else -> {
        val navController = first as NavController
        @Suppress("UNCHECKED_CAST")
        val webContentState = second as MutableState<WebContentSource?>
        val id = p1 as UrnResource.Srf
        // Both reads use !!, so the state must hold a source when invoked, or a
        // NullPointerException is thrown.
        navigateToWebContent(
          navController = navController,
          id = id,
          pageTitle = null,
          variant = webContentState.value!!.resource.variantOf(),
          isMapDetail = webContentState.value!!.isMapDetail,
        )
      }
    }
  }
}
