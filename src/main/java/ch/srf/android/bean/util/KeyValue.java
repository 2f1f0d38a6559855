package ch.srf.android.bean.util;

/** One entry of a map bean (see MapFactory). */
public class KeyValue {
    public final Object key;
    public final Object value;

    public KeyValue(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
