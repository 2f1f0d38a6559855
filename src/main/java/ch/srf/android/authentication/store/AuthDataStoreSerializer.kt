/*
 * Turns AuthStore protobuf messages into bytes and back for DataStore, which uses the default
 * instance when no data has been written yet.
 */
package ch.srf.android.authentication.store

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import ch.srf.android.authentication.proto.gen.AuthStore
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object AuthDataStoreSerializer : Serializer<AuthStore> {

    override val defaultValue: AuthStore = AuthStore.getDefaultInstance()

    override suspend fun writeTo(t: AuthStore, output: OutputStream) {
        t.writeTo(output)
    }

    /**
     * A parse failure is rethrown as CorruptionException, so DataStore sees the file as corrupt
     * rather than getting a raw protobuf error.
     */
    override suspend fun readFrom(input: InputStream): AuthStore {
        try {
            return AuthStore.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            throw CorruptionException("Cannot read proto.", exception)
        }
    }
}
