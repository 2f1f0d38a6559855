/*
 * Declares the contract for building one specific WorkManager worker from the context and
 * parameters.
 */
package ch.srf.meteo.manager

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

interface ActualWorkerFactory<out T : ListenableWorker> {
    fun createWorker(appContext: Context, workerParams: WorkerParameters): T
}
