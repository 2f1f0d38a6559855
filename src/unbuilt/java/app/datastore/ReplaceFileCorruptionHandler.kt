package app.datastore

import app.functions.ConnectionCallback

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.b_2

/**
 * Corruption handler that replaces the corrupted data with the value
 * produced by [produceNewData].
 */
class ReplaceFileCorruptionHandler(
	@JvmField val produceNewData: ConnectionCallback,
): b_2<Any?> {

    /**
     * Produces the replacement data for a corrupted store.
     * @param ex CorruptionException thrown by DataStore when reading failed
     * @return the data produced by [produceNewData]
     */
	override fun a(ex: CorruptionException): Any? = produceNewData.invoke(ex)
}
