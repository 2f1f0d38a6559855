package app.events;

/**
 * Receives tagged string messages.
 */
public interface MessageListener {
    /**
     * Implemented by EventLogger, whose handler does nothing.
     */
    void onEvent(String tag, String message);
}
