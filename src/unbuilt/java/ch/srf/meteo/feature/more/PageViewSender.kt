/*
 * Sends one native page view per invoke, launched in the fragment's lifecycleScope, so invoke
 * returns at once and the send is cancelled when the fragment is destroyed.
 */
package ch.srf.meteo.feature.more

import androidx.lifecycle.lifecycleScope

import ch.srf.android.tracking.pageview.PageView

import kotlinx.coroutines.launch

class PageViewSender(private val fragment: MoreFragment, private val pageView: PageView.Native) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launch {
            fragment.trackingService.sendPageView(pageView)
        }
    }
}
