package ch.srf.android.network;

/**
 * Receives the failures of network calls.
 */
public interface NetworkListener {

    void report(Throwable error);
}
