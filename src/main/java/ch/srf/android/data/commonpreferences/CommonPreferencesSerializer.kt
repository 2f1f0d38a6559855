/*
 * Converts the settings protobuf to and from the byte streams a DataStore persists, and DataStore
 * uses the empty default message when nothing is stored yet.
 */
package ch.srf.android.data.commonpreferences

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object CommonPreferencesSerializer : Serializer<CommonPreferences> {
    override val defaultValue: CommonPreferences = CommonPreferences.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): CommonPreferences {
        try {
            return CommonPreferences.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(
        t: CommonPreferences,
        output: OutputStream,
    ) = t.writeTo(output)
}
