package ch.srf.meteo.feature.more.about

import androidx.compose.runtime.State
import androidx.navigation.NavController

import ch.srf.android.network.UrnResource
import ch.srf.meteo.feature.cmswebcontent.WebContentSource
import ch.srf.android.webview.WebViewResource
import ch.srf.meteo.navigation.navigateToWebView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * type 0 takes a CoroutineScope, the view model and a domain-name list for logout. Other values
 * take a NavController, the web content state and an Srf URN.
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
                    clientIds = it as List<String>,
                )
            }

            else -> (second as State<WebContentSource>).let { contentSource ->
                navigateToWebView(
                    navController = first as NavController,
                    urn = it as UrnResource.Srf,
                    titleId = null,
                    variant = (contentSource.value.resource as WebViewResource.Cms).variant,
                    openPdfInApp = contentSource.value.isEnabled(),
                )
            }
        }
    }
}
