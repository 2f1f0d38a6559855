/*
 * Serves as one function object whose effect depends on kind, with callback cast to match: 0
 * starts the browser login for a client id on a coroutine scope, 1 hands a URI and nav controller
 * to the activity, and any other value registers an IntentDataConsumer inside a disposable effect.
 * A kind that does not match the callback's type makes invoke throw ClassCastException.
 */
package ch.srf.meteo

import android.net.Uri
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MainActivityAction : (Any?) -> Any? {
    val kind: Int
    val activity: MainActivity
    val callback: Any?

    constructor(activity: MainActivity, callback: Any?, kind: Int) {
        this.kind = kind
        this.activity = activity
        this.callback = callback
    }

    constructor(scope: CoroutineScope, activity: MainActivity) {
        // This constructor always yields kind 0, so invoke casts callback to the CoroutineScope
        // stored here.
        kind = 0
        this.callback = scope
        this.activity = activity
    }

    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> { //clientId
                val scope = callback as CoroutineScope
                val clientId = obj as String
                scope.launch { activity.mainViewModel.loginWithBrowser(activity, clientId) }
                return Unit
            }
            1 -> { //onNewIntent
                val navController = callback as NavHostController
                val uri = obj as Uri
                activity.handleUri(uri, navController)
                return Unit
            }
            else -> {//onCreate
                // The listener receives the data of each later intent until dispose runs.
                val listener = callback as (Any?) -> Any?
                obj as DisposableEffectScope
                val consumer = IntentDataConsumer(activity, listener)
                activity.addOnNewIntentListener(consumer)
                // The returned object removes the same consumer that was added above.
                return object : DisposableEffectResult {
                    override fun dispose() {
                        activity.removeOnNewIntentListener(consumer)
                    }
                }
            }
        }
    }
}
