package ch.srf.meteo

import android.content.Intent
import listeners.ValueConsumer

class IntentDataConsumer(
    val activity: MainActivity,
    val listener: (Any?) -> Any?
): ValueConsumer {
    override fun accept(p0: Any?) {
        val intent = p0 as Intent
        // The data is cleared and the intent put back, so the same Uri is not handled again.
        // Intents without data are ignored.
        intent.getData()?.let {
            intent.data = null
            activity.setIntent(intent)
            listener.invoke(it)
        }
    }
}
