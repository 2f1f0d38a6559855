/*
 * Records visit measurements for the manager's registered shortcuts and pairs each batch of enter
 * records with leave records. An event is offered to every shortcut, and each non-null Measurement
 * is saved through the manager's database and kept under a tag, replacing that tag's previous
 * batch. A leave call for the tag saves a LEAVE copy of each kept measurement and clears the
 * batch.
 */
package ch.srf.android.shortcut;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import ch.srf.android.shortcut.entity.Measurement;
import ch.srf.android.shortcut.event.MeasureEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShortcutMeasurer implements LifecycleObserver {

    private static final String TAG_DEFAULT = ".measurements-default";
    private ShortcutManager manager;
    /**
     * A null or empty list for a tag means no leave is pending.
     */
    private Map<String, List<Measurement>> lastEnterEventMeasurements = new HashMap<>();

    public ShortcutMeasurer(ShortcutManager manager) {
        this.manager = manager;
        // Observes the whole process, so onStop fires when the app as a whole leaves the
        // foreground; only the default tag is closed then.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void measure(MeasureEvent e) {
        measure(e, TAG_DEFAULT);
    }

    public void measure(MeasureEvent e, String tag) {
        List<Measurement> measurements = new ArrayList<>();
        // Iterating the manager's synchronized list needs its lock held.
        synchronized (manager.getShortcuts()) {
            for (Shortcut<?> shortcut : manager.getShortcuts()) {
                Measurement measurement = shortcut.createMeasurement(e);
                if (measurement != null) {
                    measurements.add(measurement);
                    manager.getDb().measure(measurement);
                }
            }
        }
        lastEnterEventMeasurements.put(tag, measurements);
    }

    // Records a leave measurement for each of the last enter measurements.
    // Also called when the app goes to the background.
    public void measureOnLeave() {
        measureOnLeave(TAG_DEFAULT);
    }

    public void measureOnLeave(String tag) {
        List<Measurement> measurements = lastEnterEventMeasurements.get(tag);
        if (measurements != null && measurements.size() > 0) {
            for (Measurement aboutToEnter : measurements) {
                Measurement aboutToLeave = new Measurement(aboutToEnter, Measurement.Type.LEAVE);
                manager.getDb().measure(aboutToLeave);
            }
            // Clearing the entry makes a repeated leave call for the same tag save nothing.
            lastEnterEventMeasurements.put(tag, null);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        measureOnLeave();
    }
}
