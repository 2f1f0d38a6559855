/*
 * Wraps lambdas that may throw into calls that either swallow or rethrow the failure. The
 * uncheckedException overloads all funnel into one of two workers: the value-returning one logs
 * through logFailure and returns a fallback value, the void one only logs. checkedException logs
 * at error level and rethrows wrapped in a RuntimeException. The each methods loop a lambda over
 * an Iterable or over a map, the latter as key/value Pair objects.
 */
package ch.srf.android.core.util;

import android.util.Pair;

import ch.srf.android.core.helper.LogHelper;

import java.util.Map;

public class Functions {

    public static void sleep(int millis) {
        // An interrupted sleep is logged at debug level and the method returns early without
        // throwing.
        uncheckedException(() -> Thread.sleep(millis), "interrupted", LogHelper.DEBUG);
    }

    @FunctionalInterface
    public interface Fn<T> {
        T call() throws Throwable;
    }

    @FunctionalInterface
    public interface FnVoid {
        void call() throws Throwable;
    }

    public static <T> T uncheckedException(Fn<T> fn) {
        // The cast selects the Class overload, since a bare null would be ambiguous with the
        // String message overload.
        return uncheckedException(fn, (Class<?>)null);
    }

    public static <T> T uncheckedException(Fn<T> fn, Class<?> expectedReturnType) {
        return uncheckedException(fn, null, expectedReturnType);
    }

    public static <T> T uncheckedException(Fn<T> fn, int level) {
        return uncheckedException(fn, null, level);
    }

    public static <T> T uncheckedException(Fn<T> fn, int level, Class<?> expectedReturnType) {
        return uncheckedException(fn, null, level, expectedReturnType);
    }

    public static <T> T uncheckedException(Fn<T> fn, String msg) {
        return uncheckedException(fn, msg, LogHelper.ERROR);
    }

    public static <T> T uncheckedException(Fn<T> fn, String msg, Class<?> expectedReturnType) {
        return uncheckedException(fn, msg, LogHelper.ERROR, expectedReturnType);
    }

    public static <T> T uncheckedException(Fn<T> fn, String msg, int level) {
        return uncheckedException(fn, msg, level, null);
    }

    /**
     * A null msg makes logFailure use the throwable's own message instead.
     */
    public static <T> T uncheckedException(Fn<T> fn, String msg, int level, Class<?> expectedReturnType) {
        return uncheckedException(fn, msg, level, expectedReturnType, null);
    }

    /**
     * Catches every Throwable, including Errors, logs it and returns nullValue, or the default
     * value for expectedReturnType when nullValue is null.
     */
    public static <T> T uncheckedException(Fn<T> fn, String msg, int level, Class<?> expectedReturnType, T nullValue) {
        try {
            return fn.call();
        } catch (Throwable e) {
            logFailure(e, msg, level);
            // Example: with expectedReturnType int.class and a null nullValue, a failure returns
            // Integer 0; with ArrayList.class it returns a new empty ArrayList. A null nullValue
            // always means no explicit fallback.
            return nullValue != null ? nullValue : Functions.<T>getNullReturnValue(expectedReturnType);
        }
    }

    public static void uncheckedException(FnVoid fn) {
        uncheckedException(fn, null);
    }

    public static void uncheckedException(FnVoid fn, int level) {
        uncheckedException(fn, null, level);
    }

    public static void uncheckedException(FnVoid fn, String msg) {
        uncheckedException(fn, msg, LogHelper.ERROR);
    }

    /**
     * Errors as well as exceptions are swallowed, because the catch covers Throwable.
     */
    public static void uncheckedException(FnVoid fn, String msg, int level) {
        try {
            fn.call();
        } catch (Throwable e) {
            logFailure(e, msg, level);
        }
    }

    public static <T> T checkedException(Fn<T> fn) {
        return checkedException(fn, null);
    }

    public static void checkedException(FnVoid fn) {
        checkedException(fn, null);
    }

    public static void checkedException(FnVoid fn, String msg) {
        try {
            fn.call();
        } catch (Throwable e) {
            logError(e, msg);
            // The original throwable becomes the cause, so checked exceptions can pass through
            // code that does not declare them.
            throw new RuntimeException(e);
        }
    }

    public static <T> T checkedException(Fn<T> fn, String msg) {
        try {
            return fn.call();
        } catch (Throwable e) {
            logError(e, msg);
            throw new RuntimeException(e);
        }
    }

    @FunctionalInterface
    public interface Op<T> {
        void call(T v);
    }

    public static <T> void each(Map<String, T> map, Op<Pair<String, T>> op) {
        for (String key : map.keySet()) {
            // Each key is looked up again and a new Pair is built per entry; a null value arrives
            // as a Pair whose second element is null.
            op.call(new Pair<>(key, map.get(key)));
        }
    }

    public static <T> void each(Iterable<T> list, Op<T> op) {
        for (T v : list) {
            op.call(v);
        }
    }

    /**
     * Primitive and boxed boolean, double, float, long and int map to false or zero; any other
     * class is instantiated reflectively with its no-argument constructor. If that fails, as it
     * does for short or char, checkedException throws a RuntimeException that escapes the calling
     * uncheckedException.
     */
    private static <T> T getNullReturnValue(Class<?> cls) {
        if (cls == null) {
            return null;
        }
        if (Boolean.class.isAssignableFrom(cls)) {
            return (T)Boolean.FALSE;
        }
        if (boolean.class.isAssignableFrom(cls)) {
            return (T)Boolean.FALSE;
        }
        if (Double.class.isAssignableFrom(cls)) {
            return (T)Double.valueOf(0d);
        }
        if (double.class.isAssignableFrom(cls)) {
            return (T)Double.valueOf(0d);
        }
        if (Float.class.isAssignableFrom(cls)) {
            return (T)Float.valueOf(0f);
        }
        if (float.class.isAssignableFrom(cls)) {
            return (T)Float.valueOf(0f);
        }
        if (long.class.isAssignableFrom(cls)) {
            return (T)Long.valueOf(0l);
        }
        if (Long.class.isAssignableFrom(cls)) {
            return (T)Long.valueOf(0l);
        }
        if (Integer.class.isAssignableFrom(cls)) {
            return (T)Integer.valueOf(0);
        }
        if (int.class.isAssignableFrom(cls)) {
            return (T)Integer.valueOf(0);
        }

        return checkedException(() -> (T)cls.newInstance());
    }

    private static void logError(Throwable e, String msg) {
        logFailure(e, msg, LogHelper.ERROR);
    }

    private static void logFailure(Throwable e, String msg, int level) {
        if (msg == null)
            msg = e.getMessage();

        // The message string is only built and logged when the level is enabled.
        if (LogHelper.isEnabled(level)) {
            LogHelper.log(Functions.class, level,"Function call failed for: "+ msg, e);
        }
    }
}
