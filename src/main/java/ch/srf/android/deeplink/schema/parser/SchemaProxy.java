// Backs a schema interface with the values of a link (the resolver's parameters first, then the
// query).
package ch.srf.android.deeplink.schema.parser;

import android.net.Uri;
import android.util.Rational;

import ch.srf.android.deeplink.schema.Deeplink;
import ch.srf.android.deeplink.schema.annotation.Required;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Each schema object is a dynamic proxy whose calls land in invoke: getters read the values map by
 * property name and convert the string to the getter's return type, and setters write into the
 * map.
 */
public class SchemaProxy implements InvocationHandler {
    private final Class<? extends Deeplink> schema;
    private final Uri uri;
    private final Map<String, Object> values = new HashMap<>();

    SchemaProxy(Class<? extends Deeplink> schema, Uri uri, Map<String, String> params) {
        this.schema = schema;
        this.uri = uri;
        // Opaque links such as mailto: have no query to read, so they start with an empty map.
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                values.put(name, uri.getQueryParameter(name));
            }
        }
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                // Resolver parameters replace query values of the same name; null ones are skipped
                // so they don't blank out a query value.
                if (param.getValue() != null) {
                    values.put(param.getKey(), param.getValue());
                }
            }
        }
    }

    /** A schema object for the link, without resolver parameters. */
    @SuppressWarnings("unchecked")
    public static <T extends Deeplink> T create(Class<T> schema, Uri uri) {
        return (T) java.lang.reflect.Proxy.newProxyInstance(schema.getClassLoader(), new Class<?>[]{schema},
                new SchemaProxy(schema, uri, null));
    }

    /** The names of the required values the link lacks or can't convert. */
    List<String> validate() {
        List<String> errors = new ArrayList<>();
        // Covers inherited getters too, since getMethods on an interface includes the methods of
        // its super-interfaces.
        for (Method method : schema.getMethods()) {
            if (method.isAnnotationPresent(Required.class)) {
                Object value;
                try {
                    // Conversion errors count as missing: a @Required int getId with id=abc throws
                    // NumberFormatException here and adds "id" to errors.
                    value = convert(values.get(property(method)), method.getReturnType());
                } catch (RuntimeException e) {
                    value = null;
                }
                if (value == null) {
                    errors.add(property(method));
                }
            }
        }
        return errors;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        switch (name) {
            case "getUri":
                return uri;
            case "toString":
                return schema.getSimpleName() + "(" + uri + ")";
            case "hashCode":
                return System.identityHashCode(proxy);
            case "equals":
                // Identity equality, matching the identity hash code above.
                return proxy == args[0];
            default:
                break;
        }
        // Unless setModules has stored a value, "module=a,b" is split into [a, b].
        if ("getModules".equals(name) && !values.containsKey("modules") && values.get("module") instanceof String) {
            return ((String) values.get("module")).split(",");
        }
        if (name.startsWith("set") && args != null && args.length == 1) {
            // Stored as given, not as a string; convert later returns it unchanged.
            values.put(property(method), args[0]);
            return null;
        }
        return convert(values.get(property(method)), method.getReturnType());
    }

    /**
     * Strips is, get or set and lowercases the next letter: getTitle gives title, isLive gives
     * live, setModules gives modules; other names, or a bare get, stay as they are.
     */
    private static String property(Method method) {
        String name = method.getName();
        int prefix = name.startsWith("is") ? 2 : name.startsWith("get") || name.startsWith("set") ? 3 : 0;
        String property = name.substring(prefix);
        return property.isEmpty() ? name : property.substring(0, 1).toLowerCase(Locale.ROOT) + property.substring(1);
    }

    private static Object convert(Object value, Class<?> type) {
        // Null and values stored by setters pass through unconverted.
        if (!(value instanceof String)) {
            return value;
        }
        String text = (String) value;
        if (type == String.class || type == Object.class) {
            return text;
        } else if (type == Boolean.class || type == boolean.class) {
            // Any text but "true", ignoring case, gives false.
            return Boolean.parseBoolean(text);
        } else if (type == Long.class || type == long.class) {
            return Long.parseLong(text);
        } else if (type == Integer.class || type == int.class) {
            return Integer.parseInt(text);
        } else if (type == Double.class || type == double.class) {
            return Double.parseDouble(text);
        } else if (type == String[].class) {
            return text.split(",");
        } else if (type == Rational.class) {
            return Rational.parseRational(text);
        } else if (type == URL.class) {
            try {
                return new URL(text);
            } catch (MalformedURLException e) {
                // Wrapped as a RuntimeException so that validate treats a bad URL like a missing
                // one.
                throw new IllegalArgumentException(e);
            }
        }
        // Unlisted return types get null, which validate reports as missing.
        return null;
    }
}
