package ch.srf.meteo.feature.favorites.legacy

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import ch.srf.meteo.data.source.db.legacy.LegacyDbMigration
import ch.srf.meteo.data.source.db.legacy.LegacyDbMigrationResult

class MigrateLegacyDbWorker(
    context: Context,
    params: WorkerParameters,
    private val doLegacyDbMigration: LegacyDbMigration,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result =
        when (doLegacyDbMigration.migrate()) {
            LegacyDbMigrationResult.Complete -> Result.success()
            // TryAgain ends as retry, so WorkManager reschedules this run and
            // work chained after it waits for it.
            LegacyDbMigrationResult.TryAgain -> Result.retry()
        }
}
