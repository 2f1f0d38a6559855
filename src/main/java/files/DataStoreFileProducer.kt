package files

import android.content.Context
import androidx.datastore.dataStoreFile
import java.io.File

/**
 * Names the file of a DataStore; index 0 is the app preferences.
 */
class DataStoreFileProducer(private val context: Context, private val index: Int) : () -> File {
    override fun invoke(): File = when (index) {
        0 -> context.dataStoreFile("meteo_app_preferences.pb")
        else -> throw AssertionError(index)
    }
}
