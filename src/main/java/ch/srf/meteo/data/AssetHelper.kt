/*
 * Reads a bundled asset file into one string, lazily on each subscription, closing the stream
 * afterwards.
 */
package ch.srf.meteo.data

import android.content.Context
import io.reactivex.Single

class AssetHelper(
    private val applicationContext: Context,
) {
    fun readAsset(filename: String): Single<String> = Single.fromCallable {
        applicationContext.assets.open(filename).bufferedReader().use { it.readText() }
    }
}
