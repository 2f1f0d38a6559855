/*
 * Hands each incoming intent's non-null data to the listener once, after clearing it and storing
 * the intent on the activity.
 */
package ch.srf.meteo

import android.content.Intent
import androidx.core.util.Consumer

class IntentDataConsumer(
    val activity: MainActivity,
    val listener: (Any?) -> Any?
): Consumer<Intent> {
    override fun accept(intent: Intent) {
        intent.getData()?.let {
            intent.data = null
            activity.setIntent(intent)
            listener.invoke(it)
        }
    }
}
