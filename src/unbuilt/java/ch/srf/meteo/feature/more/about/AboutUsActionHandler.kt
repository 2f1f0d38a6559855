package ch.srf.meteo.feature.more.about

import androidx.compose.runtime.MutableState
import androidx.navigation.o_2

import ch.srf.android.network.UrnResource
import ch.srf.meteo.feature.cmswebcontent.WebContentSource
import ch.srf.meteo.feature.cmswebcontent.variantOf
import ch.srf.meteo.navigation.UrnNavigation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * type 0 takes a CoroutineScope, the view model and a domain-name list for logout. Other values
 * take an o_2, the web content state and an Srf URN.
 */
internal class AboutUsActionHandler(
    val first: Any,
    val second: Any,
    val type: Int,
) : Function1<Any?, Unit> {
    /**
     * Variant and reload flag come from the content state's value at call time, not at
     * construction.
     */
    override fun invoke(it: Any?) {
        when (type) {
            0 -> (first as CoroutineScope).launch {
                (second as AboutUsViewModel).logout(
                    authorizedDomainNames = it as List<String>,
                )
            }

            else -> (second as MutableState<WebContentSource>).let { contentSource ->
                UrnNavigation.navigateToWebView(
                    navController = first as o_2,
                    urn = it as UrnResource.Srf,
                    title = null,
                    variant = contentSource.value.resource.variantOf(),
                    isPostReloadTriggered = contentSource.value.isEnabled(),
                )
            }
        }
    }
}
