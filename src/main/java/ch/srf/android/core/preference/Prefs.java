/*
 * Wraps another Store and prefixes every key with the current environment's name before
 * delegating, so a value saved under one environment is not read back under another. Both static
 * factories build a fresh wrapper around the configured preference store on each call, and
 * getPreference hands that wrapper to ReflectionClass to create an instance of the requested value
 * class.
 */
package ch.srf.android.core.preference;

import android.content.Context;

import ch.srf.android.Srf;
import ch.srf.android.core.defer.Defer;
import ch.srf.android.core.preference.value.AbstractValue;
import ch.srf.android.core.util.Environment;
import ch.srf.android.core.util.ReflectionClass;

public class Prefs implements Store {

    private Store store;


    Prefs(Store store) {
        this.store = store;
    }

    public static Prefs getInstance() {
        return new Prefs(Srf.Configuration.getPreferenceStore());
    }

    public static <T extends AbstractValue> T getPreference(Context context, Class<T> cls) {
        return new ReflectionClass<>(cls).newInstance(Prefs.getInstance());
    }


    protected String getPrefKey(String name) {
        // Every one of the four store methods routes its key through here; a name "volume" in an
        // environment whose name() is X becomes "X.volume".
        return Environment.get().name() + "." + name;
    }

    @Override
    public <T> T put(String name, T value) {
        return store.put(getPrefKey(name), value);
    }

    @Override
    public <T> T get(String name, Class<T> type, Object defaultValue) {
        return store.get(getPrefKey(name), type, defaultValue);
    }


    @Override
    public <T> Defer<T> send(String name, T value) {
        return store.send(getPrefKey(name), value);
    }

    @Override
    public <T> Defer<T> receive(String name, Class<T> type, Object defaultValue) {
        return store.receive(getPrefKey(name), type, defaultValue);
    }
}
