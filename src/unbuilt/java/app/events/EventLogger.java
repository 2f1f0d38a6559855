package app.events;

import app.ui.SupportHelpers;

/**
 * Central logger that registers itself as listener for SDK messages,
 * lifecycle and network status.
 */
public final class EventLogger
        implements ActivityListener, MessageListener, NetworkStateListener, StateListener {

    public static volatile EventLogger instance;

    public EventLogger() {}

    public static EventLogger getInstance() {
        // Double-checked locking; the volatile field lets other threads see a fully registered
        // logger.
        if (instance == null) {
            synchronized (EventLogger.class) {
                if (instance == null) {
                    EventLogger logger = new EventLogger();
                    // Register with SDK registry to receive all events
                    SdkRegistry registry = SdkRegistry.get();
                    registry.appListeners.add(logger);
                    registry.messageListeners.add(logger);
                    registry.networkStateListeners.add(logger);
                    registry.stateListeners.add(logger);
                    registry.activityListeners.add(logger);
                    registry.extraListeners.add(logger);
                    // Published only after all six registrations, so getInstance never hands out
                    // an unregistered logger.
                    instance = logger;
                }
            }
        }
        return instance;
    }

    public static void log(int priority, String msg) {
        // Messages below SupportHelpers.defaultCount are dropped; each line of msg becomes its own
        // entry under the same tag.
        if (priority >= SupportHelpers.defaultCount) {
            String[] lines = msg.split("\n");
            for (String line : lines) {
                android.util.Log.println(priority, "CommandersAct", line);
            }
        }
    }

    @Override
    public void onNetworkAvailable() {
        // Internet available
    }

    @Override
    public void onEvent(String s, String s1) {
        // Custom app events
    }

    @Override
    public void onForeground() {
        // App in foreground
    }

    @Override
    public void onBackground() {
        // App in background
    }

    @Override
    public void onNetworkLost() {
        // Internet lost
    }
}
