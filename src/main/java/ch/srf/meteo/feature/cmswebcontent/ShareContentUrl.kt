/*
 * Records an article share event with the tracking service, and only after that suspending call
 * returns, shares the parsed content address.
 */
package ch.srf.meteo.feature.cmswebcontent

import android.content.Context
import android.net.Uri
import ch.srf.android.tracking.service.TrackingService
import ch.srf.android.util.shareUri

internal suspend fun shareContentUrl(trackingService: TrackingService, context: Context, contentUrl: String) {
    sendContentShareEvent(trackingService)
    context.shareUri(Uri.parse(contentUrl))
}
