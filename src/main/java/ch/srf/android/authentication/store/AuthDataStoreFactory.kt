/*
 * Builds a DataStore that keeps an AuthStore protobuf message in the caller's file, with
 * AuthDataStoreSerializer turning it into bytes and back.
 */
package ch.srf.android.authentication.store

import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import ch.srf.android.authentication.proto.gen.AuthStore
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object AuthDataStoreFactory {

    /**
     * The default scope does file work on the IO dispatcher, and SupervisorJob stops one failed
     * child from cancelling the others.
     */
    fun create(
        scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
        produceFile: () -> File,
    ): DataStore<AuthStore> =
        DataStoreFactory.create(
            serializer = AuthDataStoreSerializer,
            scope = scope,
            produceFile = produceFile
        )
}
