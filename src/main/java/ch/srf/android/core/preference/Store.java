/*
 * Key-value contract with synchronous get and put and Defer-returning send and receive variants;
 * Value is one typed entry read through a Defer and written with set.
 */
package ch.srf.android.core.preference;

import ch.srf.android.core.defer.Defer;

public interface Store {

    <T> Defer<T> send(String name, T value);
    <T> Defer<T> receive(String name, Class<T> type, Object defaultValue);

    <T> T get(String name, Class<T> type, Object defaultValue);
    <T> T put(String name, T value);

    interface Value<T> {

        Defer<T> get();
        boolean set(T value);

        Class<T> getType();
    }
}
