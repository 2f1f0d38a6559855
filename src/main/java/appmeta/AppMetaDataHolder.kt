package appmeta

import ch.srf.android.tracking.metadata.AppMetaData
import ch.srf.android.tracking.metadata.AppType
import ch.srf.meteo.BuildConfig
import java.time.Clock

/**
 * The app's metadata for user agents and tracking,
 * and the clock tracking stamps its events with.
 */
object AppMetaDataHolder {
    @JvmStatic
    fun get(): AppMetaData = AppMetaData(AppType.METEO, "Meteo", BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE)

    @JvmStatic
    fun clock(): Clock = Clock.systemUTC()
}
