/*
 * Restarts the app process under another SRF environment. It clears the store on the class's
 * dispatcher, sets the new environment, then starts ProcessPhoenix with the app's launch intent so
 * the app comes back in a fresh task. The steps run strictly in that order because withContext
 * suspends until clearing has finished.
 */
package ch.srf.meteo.data

import android.content.Intent
import android.os.Process
import ch.srf.android.data.commonpreferences.CommonPreferences
import com.jakewharton.processphoenix.ProcessPhoenix
import java.util.ArrayList
import java.util.Arrays
import kotlinx.coroutines.withContext

/**
 * Must be called from a coroutine, and returns once startActivity has been called, before the
 * restart itself takes place.
 */
internal suspend fun MeteoChangeEnvironment.restartWithEnvironment(env: CommonPreferences.SrfEnvironment) {
    withContext(dispatcher) {
        store.clear()
    }

    setSrfEnvironment(env)

    //restart process
    val packageName = context.packageName
    // Throws IllegalStateException if the package has no launch activity, and by then the store is
    // already cleared and the environment already set.
    val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
        ?: throw IllegalStateException(
            "Unable to determine default activity for " + packageName +
                ". Does an activity specify the DEFAULT category in its intent filter?"
        )
    val intents = arrayOf(launchIntent)
    // NEW_TASK together with CLEAR_TASK makes the relaunched activity start a fresh task with no
    // old activities left on it.
    intents[0].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    val restartIntent = Intent(context, ProcessPhoenix::class.java)
    restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // ProcessPhoenix reads these two extras: the intents to start and the pid of the process to
    // end.
    restartIntent.putParcelableArrayListExtra("phoenix_restart_intents", ArrayList<Intent>(Arrays.asList(*intents)))
    restartIntent.putExtra("phoenix_main_process_pid", Process.myPid())
    context.startActivity(restartIntent)
}
