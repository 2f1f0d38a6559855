/*
 * Sets the favorites migrated flag in preferences and then reports success; no failure result is
 * returned, so only an exception from the write can end it otherwise.
 */
package ch.srf.meteo.feature.favorites.legacy

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import ch.srf.meteo.data.preferences.FavoritesPreferences

class SetFavoritesMigratedWorker(
    context: Context,
    params: WorkerParameters,
    private val prefs: FavoritesPreferences,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        prefs.setFavoritesMigratedTrue()
        return Result.success()
    }
}
