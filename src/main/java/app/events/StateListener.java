package app.events;

/**
 * Gives status updates on the application lifecycle.
 */
public interface StateListener {
    /**
     * Implemented by EventLogger, whose handlers do nothing.
     */
    void onBackground();
    void onForeground();
}
