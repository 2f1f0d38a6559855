// Reads one XML attribute of an inflated element by name, as a string, boolean or dimension
// (pixels). Attributes of the app's own R.attr (with(R.attr.class)) are looked up in the res-auto
// namespace, the others in the android namespace.
package ch.srf.android.core.util;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Immutable description of one attribute: namespace, name and a format word that picks the
 * conversion in Reader.get; the actual reading goes through a Reader holding a context and an
 * AttributeSet.
 */
public class XmlAttribute<T> {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    /**
     * Only this constant uses the android namespace; every other one goes through the public
     * constructor and so reads from res-auto.
     */
    public static final XmlAttribute<String> ANDROID_NAME = new XmlAttribute<>(ANDROID, "name", "string");
    public static final XmlAttribute<String> EXPOSE_ATTRS = new XmlAttribute<>("srfExposeAttrs", "string");
    public static final XmlAttribute<Integer> PRESSED_ELEVATION_Z = new XmlAttribute<>("srfPressedElevationZ", "dimension");
    public static final XmlAttribute<Integer> PRESSED_ELEVATION_ZY = new XmlAttribute<>("srfPressedElevationZY", "dimension");
    public static final XmlAttribute<String> ACCESSIBILITY_CONTEXT = new XmlAttribute<>("srfAccessibilityContext", "string");
    public static final XmlAttribute<String> ACCESSIBILITY_NAME = new XmlAttribute<>("srfAccessibilityName", "string");
    public static final XmlAttribute<Object> SRC_REF = new XmlAttribute<>("srcRef", "drawable");
    public static final XmlAttribute<String> ACCESSIBILITY_ROLE = new XmlAttribute<>("srfAccessibilityRole", "string");

    private final String namespace;
    private final String name;
    private final String format;

    public XmlAttribute(String name, String format) {
        this(RES_AUTO, name, format);
    }

    private XmlAttribute(String namespace, String name, String format) {
        this.namespace = namespace;
        this.name = name;
        this.format = format;
    }

    /** The R.attr class that declares the attribute: it is read from the app's namespace. */
    public XmlAttribute<T> with(Class<?> attrClass) {
        // Keeps name and format but always yields a res-auto copy, so ANDROID_NAME.with(...) reads
        // name from the app's namespace instead of android.
        return new XmlAttribute<>(RES_AUTO, name, format);
    }

    public Reader<T> in(Context context) {
        return new Reader<>(this, context);
    }

    /** Reads from these attributes; the context follows with Reader.in. */
    public Reader<T> from(AttributeSet attrs) {
        // The Reader starts without a context; call in(context) before get() whenever the value
        // may be a resource reference or a dimension, because those paths read the context.
        return new Reader<T>(this, null).from(attrs);
    }

    /**
     * Mutable; from and in return the same Reader, so the two setters chain in either order before
     * get.
     */
    public static final class Reader<T> {
        private final XmlAttribute<T> attribute;
        private Context context;
        private AttributeSet attrs;

        Reader(XmlAttribute<T> attribute, Context context) {
            this.attribute = attribute;
            this.context = context;
        }

        public Reader<T> from(AttributeSet attrs) {
            this.attrs = attrs;
            return this;
        }

        public Reader<T> in(Context context) {
            this.context = context;
            return this;
        }

        /** The attribute's value, or null when the element does not set it. */
        @SuppressWarnings("unchecked")
        public T get() {
            if (attrs == null) {
                return null;
            }
            String raw = attrs.getAttributeValue(attribute.namespace, attribute.name);
            if (raw == null) {
                return null;
            }
            // 0 is the default when the value is a literal rather than an @-reference, and it
            // sends each case below to its literal branch.
            int resId = attrs.getAttributeResourceValue(attribute.namespace, attribute.name, 0);
            switch (attribute.format) {
                case "boolean":
                    // A literal is true only for "true" in any letter case; anything else gives
                    // false.
                    return (T) (Boolean) (resId != 0 ? context.getResources().getBoolean(resId) : Boolean.parseBoolean(raw));
                case "drawable":
                    // Only references resolve; a literal drawable value yields null.
                    return (T) (resId != 0 ? context.getDrawable(resId) : null);
                case "dimension":
                    // A reference gives the resource's pixel size; a literal such as "8dp" goes
                    // through parseDimension.
                    return (T) (resId != 0 ? (Integer) context.getResources().getDimensionPixelSize(resId) : parseDimension(raw));
                default:
                    // "string" and any other format word end up here.
                    return (T) (resId != 0 ? context.getResources().getString(resId) : raw);
            }
        }

        private Integer parseDimension(String raw) {
            // Unit codes are kept as strings in the table and parsed back below; a unit not
            // listed, such as pt or mm, ends in null.
            String[][] units = {{"dip", "" + TypedValue.COMPLEX_UNIT_DIP}, {"dp", "" + TypedValue.COMPLEX_UNIT_DIP},
                    {"sp", "" + TypedValue.COMPLEX_UNIT_SP}, {"px", "" + TypedValue.COMPLEX_UNIT_PX}};
            for (String[] unit : units) {
                if (raw.endsWith(unit[0])) {
                    // Example: "8dp" at display density 2 gives 8, then 16.0, then 16 px; a
                    // malformed number throws NumberFormatException.
                    float value = Float.parseFloat(raw.substring(0, raw.length() - unit[0].length()));
                    return Math.round(TypedValue.applyDimension(Integer.parseInt(unit[1]), value,
                            context.getResources().getDisplayMetrics()));
                }
            }
            return null;
        }
    }
}
