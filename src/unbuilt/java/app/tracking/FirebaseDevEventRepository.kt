package app.tracking

import android.os.Bundle
import ch.srf.android.tracking.devevent.DevEvent
import ch.srf.android.tracking.devevent.DevEventRepository
import com.google.android.gms.internal.measurement.e0_2
import com.google.android.gms.internal.measurement.k0_2
import com.google.firebase.analytics.FirebaseAnalytics
import util.PreferenceStore
import text.StringUtils

class FirebaseDevEventRepository(val firebaseAnalytics: FirebaseAnalytics) : DevEventRepository {

    override fun logEvent(devEvent: DevEvent) {
        // Keys are cut to 40 and values to 100 characters; keys that collide afterwards keep the last value.
        val params = devEvent.params.map { (key, value) ->
            StringUtils.truncate(40, key) to StringUtils.truncate(100, value)
        }.toMap()
        // The spread passes each truncated pair as a separate vararg argument.
        val bundle: Bundle = PreferenceStore.bundleOf(*params.toList().toTypedArray())
        val measurement: k0_2 = firebaseAnalytics.a
        // The event name is sent unchanged; only parameter keys and values are truncated.
        measurement.b(e0_2(measurement, null, devEvent.name, bundle, false))
    }
}
