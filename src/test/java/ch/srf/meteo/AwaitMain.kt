package ch.srf.meteo

import android.os.Looper
import java.util.concurrent.TimeUnit
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [value] gives a result (at most ten seconds). */
internal fun <T> awaitMain(value: () -> T?): T {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
        value()?.let { return it }
        Thread.sleep(10)
    }
    return value() ?: throw AssertionError("timed out")
}
