package de.obvovan.lib.backend.autoclean;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.robolectric.Robolectric;

/** Runs a started AutoCleanCacheIntentService's work on the test thread (its worker is a looper thread). */
public final class AutoCleanCacheIntentServiceRunner {
    private AutoCleanCacheIntentServiceRunner() {
    }

    public static void runStarted(Intent started) {
        assertEquals(AutoCleanCacheIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(AutoCleanCacheIntentService.class, started).create().get().onHandleIntent(started);
    }
}
