/*
 * Copies a fixed list of keys from one Intent or Bundle into another, passing each value to the
 * put method that matches its runtime type. The key list is given once at construction and is
 * reused by both mergeExtras and merge. For each listed key, the target's own value is written
 * back first and the source value then overwrites it, so the source wins on conflicts. Keys
 * outside the list are neither copied nor removed from the target.
 */
package ch.srf.android.core.util;

import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

public class BundleMerger {

    private Bundle target;
    /**
     * Key list shared by both merge methods; it must not be null, because both methods iterate
     * over it directly.
     */
    private String[] params;

    public BundleMerger(String[] params) {
        this.params = params;
    }

    /** returning target plus extras */
    public Intent mergeExtras(Intent target, Intent params) {
        // Both extras bundles are read before any write, and either may be null when its intent
        // carries no extras; that side is then skipped. Example: with keys {"id"}, target id=1 and
        // source id=2 give target id=2, and a key found only in the source is added.
        Bundle targetExtras = target.getExtras();
        Bundle sourceExtras = params.getExtras();

        for (String key : this.params) {
            if (targetExtras != null && hasKey(targetExtras, key)) {
                addToExtras(target, key, targetExtras.get(key));
            }
            if (sourceExtras != null && hasKey(sourceExtras, key)) {
                addToExtras(target, key, sourceExtras.get(key));
            }
        }
        return target;
    }

    /** returning target plus extras */
    public Bundle merge(Bundle target, Bundle params) {
        // Unlike mergeExtras, both bundles must be non-null here, because hasKey calls keySet on
        // them directly. Rewriting the target's own value keeps it whenever the source lacks the
        // key.
        for (String key : this.params) {
            if (hasKey(target, key))
                addToBundle(target, key, target.get(key));
            if (hasKey(params, key))
                addToBundle(target, key, params.get(key));
        }
        return target;
    }

    /**
     * True when the key is present even if it maps to null, so a null source value replaces an
     * existing target value with a null String.
     */
    private boolean hasKey(Bundle bundle, String key) {
        return bundle.keySet().contains(key);
    }

    /**
     * Picks the putExtra overload from the runtime class of the value, and the first matching
     * branch wins. A String therefore lands in putExtra(String) before the Serializable fallback,
     * and a Boolean ends up as a Serializable. A value of none of these types, such as a nested
     * Bundle, is not written at all.
     */
    private void addToExtras(Intent intent, String key, Object value) {
        // A null value is stored through the String overload, so the key stays present with a null
        // value.
        if(value == null) {
            intent.putExtra(key, (String) null);
        } else {
            if (Double.class.isAssignableFrom(value.getClass())) {
                intent.putExtra(key, (Double) value);
            } else if (double.class.isAssignableFrom(value.getClass())) {
                intent.putExtra(key, (double) value);
            } else if (Float.class.isAssignableFrom(value.getClass())) {
                intent.putExtra(key, (Float) value);
            } else if (float.class.isAssignableFrom(value.getClass())) {
                intent.putExtra(key, (float) value);
            } else if (long.class.isAssignableFrom(value.getClass())) {
                intent.putExtra(key, (long) value);
            } else if (Long.class.isAssignableFrom(value.getClass())) {
                intent.putExtra(key, (Long) value);
            } else if (Integer.class.isAssignableFrom(value.getClass())) {
                intent.putExtra(key, (Integer) value);
            } else if (int.class.isAssignableFrom(value.getClass())) {
                intent.putExtra(key, (int) value);
            } else if (Byte.class.isAssignableFrom(value.getClass())) {
                intent.putExtra(key, (Byte) value);
            } else if (byte.class.isAssignableFrom(value.getClass())) {
                intent.putExtra(key, (byte) value);
            } else if (String.class.isAssignableFrom(value.getClass())) {
                intent.putExtra(key, (String) value);
            } else if (Serializable.class.isAssignableFrom(value.getClass())) {
                intent.putExtra(key, (Serializable) value);
            }
        }
    }

    /**
     * Same type dispatch as addToExtras but through the typed Bundle put methods; the casts unbox
     * the wrapper values, and unlisted types are skipped in the same way.
     */
    private void addToBundle(Bundle bundle, String key, Object value) {
        if(value == null) {
            bundle.putString(key, null);
        } else {
            if (Double.class.isAssignableFrom(value.getClass())) {
                bundle.putDouble(key, (Double) value);
            } else if (double.class.isAssignableFrom(value.getClass())) {
                bundle.putDouble(key, (Double) value);
            } else if (Float.class.isAssignableFrom(value.getClass())) {
                bundle.putFloat(key, (Float) value);
            } else if (float.class.isAssignableFrom(value.getClass())) {
                bundle.putFloat(key, (Float) value);
            } else if (long.class.isAssignableFrom(value.getClass())) {
                bundle.putLong(key, (Long) value);
            } else if (Long.class.isAssignableFrom(value.getClass())) {
                bundle.putLong(key, (Long) value);
            } else if (Integer.class.isAssignableFrom(value.getClass())) {
                bundle.putInt(key, (Integer) value);
            } else if (int.class.isAssignableFrom(value.getClass())) {
                bundle.putInt(key, (Integer) value);
            } else if (Byte.class.isAssignableFrom(value.getClass())) {
                bundle.putByte(key, (Byte) value);
            } else if (byte.class.isAssignableFrom(value.getClass())) {
                bundle.putByte(key, (Byte) value);
            } else if (String.class.isAssignableFrom(value.getClass())) {
                bundle.putString(key, (String) value);
            } else if (Serializable.class.isAssignableFrom(value.getClass())) {
                bundle.putSerializable(key, (Serializable) value);
            }
        }
    }

}
