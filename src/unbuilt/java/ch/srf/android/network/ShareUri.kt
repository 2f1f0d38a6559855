/*
 * Calls shareUriBlock with the share URL on the IO dispatcher and returns its nullable Uri.
 */
package ch.srf.android.network

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UrnResource.Play.getShareUri(shareUrl: String): Uri? =
    withContext(Dispatchers.IO) {
        shareUriBlock(shareUrl)
    }
