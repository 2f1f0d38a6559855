/*
 * Runtime checks that throw RuntimeException when the calling thread is, or is not, the main
 * looper's thread, and IOException for an unsuccessful Retrofit response.
 */
package ch.srf.android.core.util;

import android.os.Looper;

import java.io.IOException;

import retrofit2.Response;

public class Assertion {
    public static void checkInMainThread() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("assertion failed: in main thread");
        }
    }

    public static void assertNotInMainThread() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("assertion failed: not in main thread");
        }
    }

    public static void assertResponseOk(Response reponse) throws IOException {
        if (!reponse.isSuccessful()) {
            // The message carries the raw HTTP status code, or -1 when the raw response is null.
            throw new IOException("call status code: " + (reponse.raw() == null ? -1 : reponse.raw().code()));
        }
    }

}
