package ch.srf.android.network;

/**
 * Receives the errors a feature reports instead of throwing them.
 */
public interface NetworkListener {

    void report(Throwable throwable);
}
