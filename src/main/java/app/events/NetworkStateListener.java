package app.events;

/**
 * Handles connectivity changes and updates on available internet access.
 */
public interface NetworkStateListener {
    /**
     * NetworkChangeReceiver calls these once per online or offline transition, not on every
     * broadcast.
     */
    void onNetworkAvailable();
    void onNetworkLost();
}
