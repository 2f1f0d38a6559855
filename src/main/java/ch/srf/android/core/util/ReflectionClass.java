// Static field values of a class by name (R.drawable, R.string...) and instances made by
// reflection.
package ch.srf.android.core.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public class ReflectionClass<T> {
    private final Class<T> cls;

    public ReflectionClass(Class<T> cls) {
        this.cls = cls;
    }

    /** The value of the static field, or null when the class has none of that name. */
    public Object getFieldValue(String name) {
        if (cls == null || name == null) {
            return null;
        }
        try {
            Field field = cls.getField(name);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** A new instance through the public constructor that takes these arguments. */
    public T newInstance(Object... args) {
        for (Constructor<?> constructor : cls.getConstructors()) {
            if (constructor.getParameterTypes().length == args.length) {
                try {
                    return cls.cast(constructor.newInstance(args));
                } catch (ReflectiveOperationException | IllegalArgumentException e) {
                    // try the next constructor
                }
            }
        }
        throw new IllegalArgumentException("No matching constructor in " + cls.getName());
    }
}
