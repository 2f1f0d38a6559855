/*
 * Reads the migrated flag once and turns it into a WorkManager result; first() takes only the
 * current value of the preference flow, so no later change is awaited.
 */
package ch.srf.meteo.feature.favorites.legacy

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import ch.srf.meteo.data.preferences.FavoritesPreferences
import kotlinx.coroutines.flow.first

class GetFavoritesMigratedWorker(
    context: Context,
    params: WorkerParameters,
    private val prefs: FavoritesPreferences,
) : CoroutineWorker(context, params) {

    // Succeeds only while the favorites have not been migrated yet.
    override suspend fun doWork(): Result =
        when (prefs.getIsMigrated().first()) {
            false -> Result.success()
            // On failure, WorkManager also marks any work chained after this worker as failed.
            true -> Result.failure()
        }
}
