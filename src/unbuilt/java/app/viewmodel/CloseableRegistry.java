/*
 * Tracks closeables in a set and checks on demand that the set is empty. HiltViewModelFactory
 * wraps that check as a Closeable attached to the instances it creates.
 */
package app.viewmodel;

import android.os.Looper;

import coil3.network.g_2;

import errors.StringBuilderAppender;

import java.util.HashSet;
import java.util.Iterator;

public final class CloseableRegistry {
    public final HashSet closeables = new HashSet<>();

    // Must run on the main thread and fails if anything was registered
    public final void assertEmpty() {
        // The main thread is looked up from the main Looper on the first call and kept in g_2.a
        // for later calls.
        if (g_2.a == null) {
            g_2.a = Looper.getMainLooper().getThread();
        }
        if (Thread.currentThread() != g_2.a) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        Iterator it = this.closeables.iterator();
        if (it.hasNext()) {
            throw StringBuilderAppender.unexpectedElement(it);
        }
    }
}
