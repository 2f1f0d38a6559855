/*
 * Keeps values in one private SharedPreferences file that is opened on first access. Reads and
 * writes both dispatch on the boxed type to the matching typed accessor and fall back to strings
 * for anything else. send and receive wrap the same synchronous results in a Defer via done.
 * Writes from send use apply and return at once, while put uses commit and blocks until the write
 * reaches disk.
 */
package ch.srf.android.core.preference.store;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import ch.srf.android.core.defer.Defer;
import ch.srf.android.core.preference.Store;

public class PreferenceStore implements Store {

    private Context context;
    private SharedPreferences sharedPreferences;

    public PreferenceStore(Context context) {
        this.context = context;
    }

    public <T> Defer<T> send(String name, T value) {
        write(name, value, true);
        return new Defer<T>().done(value);
    }

    @Override
    public <T> Defer<T> receive(String name, Class<T> type, Object defaultValue) {
        return new Defer<T>().done(load(name, type, defaultValue));
    }

    @Override
    public <T> T get(String name, Class<T> type, Object defaultValue) {
        return load(name, type, defaultValue);
    }

    @Override
    public <T> T put(String name, T value) {
        write(name, value, false);
        return value;
    }


    /**
     * The file is opened here on first use rather than in the constructor, and the handle is
     * cached in the field for later calls.
     */
    private SharedPreferences getSharedPreferences() {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("ch.srf.android.core.SHARED_PREFERENCES", Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    @SuppressWarnings("unchecked")
    private <T> T load(String name, Class<T> type, Object defaultValue) {
        if (type == Boolean.class || type == boolean.class) {
            return (T) Boolean.valueOf(getSharedPreferences().getBoolean(name, defaultValue != null ? (Boolean) defaultValue : false));
        }
        else if (type == Float.class || type == float.class) {
            return (T) ((Float) getSharedPreferences().getFloat(name, defaultValue != null ? (Float) defaultValue : -1));
        }
        else if (type == Integer.class || type == int.class) {
            return (T) ((Integer) getSharedPreferences().getInt(name, defaultValue != null ? (Integer) defaultValue : -1));
        }
        else if (type == Long.class || type == long.class) {
            return (T) ((Long) getSharedPreferences().getLong(name, defaultValue != null ? (Long) defaultValue : -1));
        }
        else {
            return (T) getSharedPreferences().getString(name, defaultValue != null ? (String) defaultValue : "");
        }
    }

    @SuppressLint("CommitPrefEdits")
    private void write(String name, Object value, boolean async) {

        SharedPreferences.Editor sharedPreferencesEditor = getSharedPreferences().edit();

        // A null value removes the key instead of storing anything.
        if (value == null) {
            sharedPreferencesEditor.remove(name);
        }
        else {

            if (value.getClass() == Boolean.class || value.getClass() == boolean.class) {
                sharedPreferencesEditor.putBoolean(name, (Boolean) value);
            }
            else if (value.getClass() == Float.class || value.getClass() == float.class) {
                sharedPreferencesEditor.putFloat(name, (Float) value);
            }
            else if (value.getClass() == Integer.class || value.getClass() == int.class) {
                sharedPreferencesEditor.putInt(name, (Integer) value);
            }
            else if (value.getClass() == Long.class || value.getClass() == long.class) {
                sharedPreferencesEditor.putLong(name, (Long) value);
            }
            else {
                // Any other class, such as Double or an enum, is saved as its toString(), so it
                // comes back only as a String and must be read with a non-numeric type.
                sharedPreferencesEditor.putString(name, value.toString());
            }
        }

        // apply persists in the background without reporting failure; commit writes before
        // returning.
        if (async) {
            sharedPreferencesEditor.apply();
        }
        else {
            sharedPreferencesEditor.commit();
        }
    }
}
