/*
 * Non-instantiable class; the private constructor blocks creating instances.
 */
package ch.srf.android.media;

public final class MediaUtils {
    private MediaUtils() {

    }
}
