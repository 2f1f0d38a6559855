package ch.srf.android.webview

import ch.srf.android.network.SrfNss
import ch.srf.android.network.SwissTxtNss
import ch.srf.android.network.UrnResource

/**
 * The CMS part of an SRF URN; a web view URL is built only for CMS content.
 */
internal val UrnResource.Srf.cmsNss: SrfNss.Cms
    get() = nss as SrfNss.Cms

internal val UrnResource.SwissTxt.swissTxtNss: SwissTxtNss
    get() = nss
