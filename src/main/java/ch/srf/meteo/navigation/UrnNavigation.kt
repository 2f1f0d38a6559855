/*
 * Builds a CmsWebContentScreen route from a URN resource and navigates to it.
 */
package ch.srf.meteo.navigation

import androidx.navigation.NavController
import ch.srf.android.network.UrnResource
import ch.srf.android.webview.WebViewVariant

fun NavController.navigateToUrn(
    urn: UrnResource.Srf,
    cmsLink: String? = null,
    isInTopLevel: Boolean = true
) {
    // A given cmsLink sets the first flag and clears the second: with a link the pair is true,
    // false; without one it is false, true.
    val resolveCmsLinkWithExternalBrowser = cmsLink != null
    val useStandaloneApp = !resolveCmsLinkWithExternalBrowser
    navigate(
        CmsWebContentScreen(
            urn.toString(),
            resolveCmsLinkWithExternalBrowser,
            useStandaloneApp,
            cmsLink,
            isInTopLevel
        )
    )
}

fun navigateToWebView(
    navController: NavController,
    urn: UrnResource.Srf,
    titleId: String?,
    variant: WebViewVariant,
    openPdfInApp: Boolean
) {
    val cmsUrn = urn.toString()
    val title = titleId
    val isLightVariant = variant == WebViewVariant.Light
    // Here the second argument is true only for the Light variant, openPdfInApp fills the third,
    // and the last is always true.
    navController.navigate(
        CmsWebContentScreen(
            cmsUrn,
            isLightVariant,
            openPdfInApp,
            title,
            true
        )
    )
}
