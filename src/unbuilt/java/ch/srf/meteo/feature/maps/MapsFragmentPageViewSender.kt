/*
 * Sends a native page view in a coroutine launched in lifecycleScope, which is cancelled when the
 * fragment is destroyed.
 */
package ch.srf.meteo.feature.maps

import androidx.lifecycle.lifecycleScope

import ch.srf.android.tracking.pageview.PageView

import kotlinx.coroutines.launch

internal fun MapsFragment.sendPageView(pageView: PageView.Native) {
    lifecycleScope.launch { trackingService.sendPageView(pageView) }
}
