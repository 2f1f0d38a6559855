/*
 * Base for a named, typed preference entry bound to a Store: set stores the value only when the
 * subclass's isValid accepts it, and otherwise logs a warning and returns false. get reads through
 * the store's receive with a null default, so a missing entry yields whatever default the store
 * applies for that type.
 */
package ch.srf.android.core.preference.value;

import ch.srf.android.core.defer.Defer;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.preference.Store;

public abstract class AbstractValue<T> implements Store.Value<T> {
    private String name;
    private Store store;
    private Class<T> type;

    public AbstractValue(String name, Class<T> type, Store store) {
        this.name = name;
        this.store = store;
        this.type = type;
    }

    protected abstract boolean isValid(T value);

    @Override
    public final Class<T> getType() {
        return type;
    }

    @Override
    public final boolean set(T value) {
        if (isValid(value)) {
            store.put(name, value);
            return true;
        }
        else {
            LogHelper.log(this, LogHelper.WARN, "invalid preference: {0} = {1}", name, value);
            return false;
        }
    }

    @Override
    public final Defer<T> get() {
        return store.receive(name, getType(), null);
    }
}
