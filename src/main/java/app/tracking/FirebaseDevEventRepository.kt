package app.tracking

import android.os.Bundle
import androidx.core.os.bundleOf
import ch.srf.android.tracking.devevent.DevEvent
import ch.srf.android.tracking.devevent.DevEventRepository
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseDevEventRepository(val firebaseAnalytics: FirebaseAnalytics) : DevEventRepository {

    override fun logEvent(devEvent: DevEvent) {
        // Keys are cut to 40 and values to 100 characters; keys that collide afterwards keep the last value.
        val params = devEvent.parameters.map { (key, value) ->
            key.take(40) to value.take(100)
        }.toMap()
        // The spread passes each truncated pair as a separate vararg argument.
        val bundle: Bundle = bundleOf(*params.toList().toTypedArray())
        // The event name is sent unchanged; only parameter keys and values are truncated.
        firebaseAnalytics.logEvent(devEvent.name, bundle)
    }
}
