/*
 * Keeps a process-wide registry of shortcuts and periodically turns it into the launcher's dynamic
 * shortcut set. A repeating alarm broadcasts the manage action, and the registered receiver
 * answers it by running manageShortcuts through a Defer. Each pass prunes old measurements, runs
 * every shortcut's rule against the database and config, publishes the valid results and removes
 * invalid or replaced ones from the system. The registry list is shared with ShortcutMeasurer, and
 * the iterations in manageShortcuts, removeShortcuts and the measurer hold the list's monitor.
 */
package ch.srf.android.shortcut;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ShortcutInfo;

import ch.srf.android.Srf;
import ch.srf.android.analytics.content.ContentDescriptionFactory;
import ch.srf.android.core.defer.Defer;
import ch.srf.android.core.defer.DeferFactory;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.Environment;
import ch.srf.android.core.util.Functions;
import ch.srf.android.core.util.IntentUtil;
import ch.srf.android.shortcut.entity.Measurement;
import ch.srf.android.shortcut.impl.StaticShortcut;
import ch.srf.android.shortcut.persistence.OrmDatabase;
import ch.srf.android.shortcut.rule.ExecutionResult;
import ch.srf.android.shortcut.tracker.ShortcutTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import static java.util.concurrent.TimeUnit.DAYS;

public class ShortcutManager {

    private static final String TARGET_SHORTCUT_FRAMEWORK = "shortcutFramework";

    private static ShortcutManager instance;

    /**
     * Cleared only by the constructor when the measurement DAO is unusable; while false,
     * addShortcuts drops every non-static shortcut.
     */
    private boolean isDynamicShortcutsFeatureAvailable = true;

    /**
     * Synchronized per call only, so code that iterates it must hold its monitor.
     */
    private final List<Shortcut<?>> shortcuts = Collections.synchronizedList(new ArrayList<Shortcut<?>>());

    private final ShortcutMeasurer measurer;

    private ShortcutAlarm shortcutAlarm;

    private final OrmDatabase db;

    private final AlarmBroadcastReceiver alarmBroadcastReceiver;

    private GlobalConfig config;

    private ShortcutManager(final Context context, OrmDatabase db, ContentDescriptionFactory analyticsFactory) {
        // Without a measurement DAO only static shortcuts can be supported
        try {
            db.testDao(Measurement.class);
        } catch (Exception e) {
            LogHelper.log(ShortcutManager.class, LogHelper.ERROR,
                    "Could not get DAO for dynamic shortcut measurements.");
            isDynamicShortcutsFeatureAvailable = false;
        }
        // getDb returns null until db is assigned below, so the measurer must not record anything
        // before the constructor finishes.
        measurer = new ShortcutMeasurer(this);
        ShortcutTracker tracker = new ShortcutTracker(measurer, analyticsFactory);
        Srf.Configuration.getAnalyticsContext().setTracker(TARGET_SHORTCUT_FRAMEWORK, tracker);
        this.db = db;
        // The command wraps manageShortcuts in a Defer from DeferFactory, passing the pass through
        // Functions.uncheckedException and returning null as the Defer's value.
        alarmBroadcastReceiver = new AlarmBroadcastReceiver(() -> DeferFactory.getInstance().forAsyncTask(() -> {
            Functions.uncheckedException(() -> manageShortcuts(context));
            return null;
        }));
        // setGlobalConfig must run before setEnabled, because it creates the ShortcutAlarm that
        // setEnabled starts; reversed, setEnabled would dereference a null alarm.
        setGlobalConfig(new DefaultConfig());
        setEnabled(true);
    }

    /**
     * Returns the singleton instance with a default global configuration and default dependencies.
     */
    public static ShortcutManager getInstance(Context context) {
        // The new factory and database are used only if no instance exists yet.
        return getInstance(context, new ContentDescriptionFactory(), new OrmDatabase());
    }

    /**
     * Returns the singleton instance with the provided dependencies.
     */
    public static ShortcutManager getInstance(Context context, ContentDescriptionFactory analyticsFactory,
                                              OrmDatabase database) {
        // Double-checked creation: only the first call's context and dependencies build the
        // instance, and arguments of later calls are ignored.
        if (instance == null) {
            synchronized (ShortcutManager.class) {
                if (instance == null) {
                    instance = new ShortcutManager(context, database, analyticsFactory);
                }
            }
        }
        return instance;
    }

    /**
     * Each call builds a new alarm with the config's interval and starts it at once, whether or
     * not the manager is currently enabled.
     */
    public void setGlobalConfig(final GlobalConfig config) {
        this.config = config;
        shortcutAlarm = new ShortcutAlarm(config.getManageInternalMillis());
        shortcutAlarm.start();
    }

    public GlobalConfig getGlobalConfig() {
        return config;
    }

    /**
     * Returns the live registry, not a copy; iterate it only while holding its monitor.
     */
    public List<Shortcut<?>> getShortcuts() {
        return shortcuts;
    }

    /**
     * When the platform service is missing or rate limiting is active, the whole pass is skipped,
     * including the measurement cleanup.
     */
    private void manageShortcuts(Context context) {
        android.content.pm.ShortcutManager shortcutManager =
                Srf.Configuration.getApplication().getSystemService(android.content.pm.ShortcutManager.class);
        if (shortcutManager == null || shortcutManager.isRateLimitingActive()) {
            return;
        }
        // With the production default this deletes measurements older than 20160 minutes (14 days)
        // before any rule reads them.
        db.deleteOldMeasurements(getGlobalConfig().getMaxMeasurementAgeInMinutes());
        List<ShortcutInfo> dynamicShortcuts = new ArrayList<>();
        List<String> removeIds = new ArrayList<>();
        synchronized (shortcuts) {
            for (Shortcut<?> shortcut : shortcuts) {
                // Static shortcuts are judged by their own rules too; a valid result yields a
                // ShortcutInfo to publish, an invalid one queues the shortcut's ID for removal.
                ExecutionResult<?> result = shortcut.getRule().execute(db, config);
                if (result.isValid()) {
                    ShortcutInfo info = shortcut.createInfo(result, context);
                    dynamicShortcuts.add(info);
                    // A valid non-static shortcut whose class equals a static shortcut's
                    // replacement class queues that static shortcut's ID, so the static entry is
                    // pulled even when its own rule was valid.
                    if (!(shortcut instanceof StaticShortcut)) {
                        // getStaticShortcuts iterates the registry again; the monitor taken above
                        // is reentrant, so this nested iteration runs under the same lock.
                        for (StaticShortcut staticShortcut : getStaticShortcuts()) {
                            if (shortcut.getClass() == staticShortcut.getReplacementClass()) {
                                removeIds.add(staticShortcut.getId());
                            }
                        }
                    }
                } else {
                    removeIds.add(shortcut.getId());
                }
            }
        }
        // Queued IDs are filtered out of the publish list first, so a replaced static shortcut's
        // info built earlier in the loop is not published, and only then removed from the system.
        if (removeIds.size() > 0) {
            // remove conflicting dynamic shortcuts if exists with same ID
            Iterator<ShortcutInfo> iterator = dynamicShortcuts.iterator();
            while (iterator.hasNext()) {
                ShortcutInfo info = iterator.next();
                if (removeIds.contains(info.getId())) {
                    iterator.remove();
                }
            }
            shortcutManager.removeDynamicShortcuts(removeIds);
        }
        if (dynamicShortcuts.size() > 0) {
            // trim to the maximum number of shortcuts per activity
            while (dynamicShortcuts.size() > shortcutManager.getMaxShortcutCountPerActivity()) {
                dynamicShortcuts.remove(0);
            }
            // setDynamicShortcuts replaces the whole published dynamic set; when the list is empty
            // this call is skipped, so earlier dynamic shortcuts not removed above stay.
            Functions.uncheckedException(() -> shortcutManager.setDynamicShortcuts(dynamicShortcuts));
        }
    }

    /**
     * Copies into an ArrayList because the Arrays.asList view cannot remove elements. No duplicate
     * check is made, so registering the same shortcut twice evaluates it twice.
     */
    public void addShortcuts(Shortcut<?>... shortcuts) {
        List<Shortcut<?>> toAdd = new ArrayList<>(Arrays.asList(shortcuts));
        if (!isDynamicShortcutsFeatureAvailable) {
            Iterator<Shortcut<?>> iterator = toAdd.iterator();
            while (iterator.hasNext()) {
                Shortcut<?> shortcut = iterator.next();
                if (!(shortcut instanceof StaticShortcut)) {
                    iterator.remove(); // remove non-static shortcuts
                }
            }
        }
        this.shortcuts.addAll(toAdd);
    }

    /**
     * Removes every registered shortcut whose ID equals any given ID; unmatched IDs are ignored
     * and an empty argument list removes nothing.
     */
    public void removeShortcuts(String... shortcutIds) {
        synchronized (shortcuts) {
            Iterator<Shortcut<?>> iterator = shortcuts.iterator();
            while (iterator.hasNext()) {
                Shortcut<?> shortcut = iterator.next();
                boolean found = Arrays.stream(shortcutIds).parallel().anyMatch(shortcut.getId()::equals);
                if (found) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Enables or disables the shortcuts manager by registering the manage receiver and starting the
     * alarm, or unregistering the receiver and stopping the alarm.
     */
    public void setEnabled(boolean enabled) {
        Context context = Srf.Configuration.getApplication();
        if (enabled) {
            context.registerReceiver(alarmBroadcastReceiver, new IntentFilter(Constants.Events.MANAGE_SHORTCUTS));
            shortcutAlarm.start();
        } else {
            // Android's unregisterReceiver throws IllegalArgumentException for a receiver that is
            // not registered, so disabling twice without enabling in between fails.
            context.unregisterReceiver(alarmBroadcastReceiver);
            shortcutAlarm.stop();
        }
    }

    public OrmDatabase getDb() {
        return db;
    }

    public ShortcutMeasurer getMeasurer() {
        return measurer;
    }

    /**
     * Builds a new list of the StaticShortcut entries in registry order; it takes no lock itself,
     * and manageShortcuts calls it while holding the registry's monitor.
     */
    public List<StaticShortcut> getStaticShortcuts() {
        List<StaticShortcut> staticShortcuts = new ArrayList<>();
        for (Shortcut<?> shortcut : shortcuts) {
            if (shortcut instanceof StaticShortcut) {
                staticShortcuts.add((StaticShortcut) shortcut);
            }
        }
        return staticShortcuts;
    }

    private static class ShortcutAlarm {
        long interval;

        ShortcutAlarm(long interval) {
            this.interval = interval;
        }

        /**
         * Starts a repeating alarm that broadcasts Constants.Events.MANAGE_SHORTCUTS.
         * In production the alarm is inexact.
         */
        public void start() {
            Context context = Srf.Configuration.getApplication();
            AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // RTC uses wall-clock time without waking the device, and the first trigger is now, so
            // starting requests a pass immediately; outside production the exact variant pairs
            // with DefaultConfig's 2000 ms interval.
            if (Environment.get().isProduction()) {
                Objects.requireNonNull(manager)
                        .setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis(), interval,
                                createPendingIntent(context));
            } else {
                Objects.requireNonNull(manager)
                        .setRepeating(AlarmManager.RTC, System.currentTimeMillis(), interval,
                                createPendingIntent(context));
            }
        }

        public void stop() {
            Context context = Srf.Configuration.getApplication();
            AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // AlarmManager.cancel matches alarms by Intent.filterEquals, so the PendingIntent
            // rebuilt here with the same action cancels the alarm scheduled by start.
            Objects.requireNonNull(manager)
                    .cancel(createPendingIntent(context));
        }

        private PendingIntent createPendingIntent(Context c) {
            // Request code 0 and the fixed action make every call describe the same broadcast;
            // FLAG_CANCEL_CURRENT cancels any existing PendingIntent for it before creating a new
            // one.
            return PendingIntent
                    .getBroadcast(c, 0, new Intent(Constants.Events.MANAGE_SHORTCUTS),
                            IntentUtil.combineWithImmutable(PendingIntent.FLAG_CANCEL_CURRENT));
        }
    }

    private static class AlarmBroadcastReceiver extends BroadcastReceiver {

        Command command;

        AlarmBroadcastReceiver(Command command) {
            this.command = command;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Constants.Events.MANAGE_SHORTCUTS.equals(intent.getAction())) {
                // goAsync keeps the broadcast pending after onReceive returns; finish is called
                // from the Defer's then callback once the management pass resolves.
                final PendingResult result = goAsync();
                command.execute().then((x) -> result.finish());
            }
        }

        interface Command {

            Defer<Void> execute();
        }
    }

    private static class DefaultConfig extends GlobalConfig {

        /**
         * Initialize with a prod-safe default.
         */
        public DefaultConfig() {
            // Production gives an interval of 1 day (86400000 ms), 10 visits, a minimum age of 5
            // days (432000000 ms) and 20160 minutes of retention; otherwise 2000 ms, 1 visit, no
            // minimum age and 2 minutes.
            super(Environment.get().isProduction() ? DAYS.toMillis(1L) : 2000L,
                    Environment.get().isProduction() ? 10 : 1,
                    Environment.get().isProduction() ? DAYS.toMillis(5L) : 0L,
                    Environment.get().isProduction() ? (int) DAYS.toMinutes(14) : 2);
        }
    }


}
