/*
 * Reads colors, strings, floats, dimensions, booleans and integers from Android resources and
 * keeps them in a static map shared by all instances. The map is keyed by resource kind, id,
 * locale and ui mode, and an entry is treated as missing when the orientation has changed since it
 * was stored. Each typed getter follows the same path: getFromCache, then on a miss read through
 * Compat or Resources and store with putToCache, then fall back to 0, false or an empty string
 * when no Resources exist. Name lookups for drawables and strings use reflection over the nested
 * classes of the configured R class, which findClass locates. The nested DimensionConverter turns
 * dimension strings or resource ids into pixels through a call chain of in, from, to and get.
 */
package ch.srf.android.core.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import ch.srf.android.R;
import ch.srf.android.Srf;
import ch.srf.android.core.util.AppUtil;
import ch.srf.android.core.util.Compat;
import ch.srf.android.core.util.ContextUtil;
import ch.srf.android.core.util.ReflectionClass;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helping class for all resources.
 * Kind of implementation of context.getResources().getXXX() - with internal cache for the resources
 *
 */
public class ResourceHelper extends AbstractHelper {
	

	private static final String TYPE_COLOR = "color";
	private static final String TYPE_STRING = "string";
	private static final String TYPE_FLOAT = "float";
	private static final String TYPE_BOOL = "bool";
    private static final String TYPE_INT = "int";
    // strings with "%s" already converted to MessageFormat placeholders
    private static final String TYPE_FORMAT_STRING = "formatString";

    /**
     * Defaults to ch.srf.android.R. withR replaces it, and every later lookup by name goes through the
     * nested classes of this class.
     */
    private Class R = ch.srf.android.R.class;

    /**
     * Reflection wrappers over the drawable and string classes nested in R, rebuilt by withR;
     * getDrawableRes and getStringResource read resource ids from their fields by name.
     */
    private ReflectionClass drawable;
    private ReflectionClass string;
    
    /**
     * Created on first use by getDimensionConverter with the R current at that moment, so a later
     * withR does not reach it.
     */
    private DimensionConverter dimensionConverter;

    /**
     * Created on first use by getFormattedDate and reused afterwards.
     */
    private DateHelper dateHelper;

    /**
     * Nested R classes keyed by "outer class name/type", filled by the static block for the
     * built-in R and by findClass for any other; static, so every instance shares it.
     */
    private static Map<String, Class> resourceClasses = new HashMap<String, Class>();
	
	/**
	 * Static, so all instances share it. The key is "type/id/locale/uiMode", and each entry remembers the
	 * orientation it was read in.
	 */
	private static Map<String, ResourceEntry> cachedResources = new HashMap<>();

    static {
        resourceClasses.put(R.class.getName() + "/drawable", R.drawable.class);
        resourceClasses.put(R.class.getName() + "/string", R.string.class);
    }

	public ResourceHelper(Context c) {
		setContext(c);
        // Runs findClass for the default R, so drawable and string are ready before any name
        // lookup.
        withR(R);
	}

    /**
     * Both nested classes are looked up through findClass, so a repeated call for the same R is
     * served from resourceClasses.
     */
    public void withR(Class r) {
        this.R = r;
        drawable = new ReflectionClass(findClass(R, "drawable"));
        string = new ReflectionClass(findClass(R, "string"));
    }

	public ColorStateList getColorStateList(int id) {
		return Compat.getColorStateList(id, getContext());
	}

    public int getColor(int resourceId) {
        ResourceEntry<Integer> re = getFromCache(TYPE_COLOR, resourceId);

        // On a miss the color is read only when Resources exist, and it is stored with the current
        // orientation; with no Resources and no entry the method returns 0.
        if (re == null && getContext().getResources() != null) {
            re = putToCache(TYPE_COLOR, resourceId, new ResourceEntry<Integer>(
                    resourceId,
                    Compat.getColor(resourceId, getContext()),
                    AppUtil.getOrientation(getContext())));
        }

        if (re != null)
            return re.value.intValue();
        return 0;
    }

    /**
     * Returns 0 whenever the reflected lookup gives null, so callers cannot tell a missing name
     * from id 0.
     */
    public int getDrawableRes(String name) {
        Integer id = (Integer) drawable.getFieldValue(name);
        if (id != null) {
            return id.intValue();
        }
        return 0;
    }

    /**
     * Goes through getDrawableRes, so an unknown name reaches getDrawable(int) as id 0.
     */
    public Drawable getDrawable(String name) {
        return getDrawable(getDrawableRes(name));
    }

    public Drawable getDrawable(int resourceId) {
		return Compat.getDrawable(resourceId, getContext());
	}

    public float getFloat(int resourceId) {
        ResourceEntry<Float> re = getFromCache(TYPE_FLOAT, resourceId);

        if (re == null && getContext().getResources() != null) {
            TypedValue value = new TypedValue();
            // resolveRefs true follows references to the final value before getFloat reads it.
            getContext().getResources().getValue(resourceId, value, true);
            re = putToCache(TYPE_FLOAT, resourceId, new ResourceEntry<Float>(
                    resourceId,
                    value.getFloat(),
                    AppUtil.getOrientation(getContext())));
        }

        if (re != null)
            return re.value.floatValue();
        return 0;
    }

	/**
	 * Get the dimension from the resources: same as getDimension().
	 */
	public float getDimen(int resourceId) {
        ResourceEntry<Float> re = getFromCache(TYPE_FLOAT, resourceId);

        if (re == null && getContext().getResources() != null) {
            // getDimension already converts the dimension to pixels for the current display
            // metrics.
            re = putToCache(TYPE_FLOAT, resourceId, new ResourceEntry<Float>(
                    resourceId,
                    getContext().getResources().getDimension(resourceId),
                    AppUtil.getOrientation(getContext())));
        }

        if (re != null)
            return re.value.floatValue();
        return 0;
	}
	
	public DimensionConverter getDimensionConverter() {
		if (this.dimensionConverter == null) {
			this.dimensionConverter = new DimensionConverter().in(getContext()).withR(this.R);
		}
		return this.dimensionConverter;
	}

    /**
     * Get a dimension from the resources as Pixels
     */
    public float getDimenAsPx(int resource) {
        // from(resource) loads the value in pixels through getDimen, so to(PX) leaves it
        // unchanged: 24dp on a density-2 display is read as 48 and returned as 48.
        return getDimensionConverter().from(resource).to(DimensionConverter.PX).get();
    }

    public boolean getBoolean(int resourceId) {
        ResourceEntry<Boolean> re = getFromCache(TYPE_BOOL, resourceId);

        if (re == null && getContext().getResources() != null) {
            re = putToCache(TYPE_BOOL, resourceId, new ResourceEntry<Boolean>(
                    resourceId,
                    getContext().getResources().getBoolean(resourceId),
                    AppUtil.getOrientation(getContext())));
        }

        if (re != null)
            return re.value.booleanValue();
        return false;
    }

	public String getString(int resourceId) {
        ResourceEntry<String> re = getFromCache(TYPE_STRING, resourceId);

        // Plain lookups are cached under TYPE_STRING, apart from the converted text kept under
        // TYPE_FORMAT_STRING, so the two getString variants never return each other's entries.
        if (re == null && getContext().getResources() != null) {
            re = putToCache(TYPE_STRING, resourceId, new ResourceEntry<String>(
                    resourceId,
                    Compat.getString(resourceId, getContext()),
                    AppUtil.getOrientation(getContext())));
        }

        if (re != null)
            return re.value;
        return "";
	}

    /**
     *
     * @param resourceId
     * @param params [format argument] can be null or given to the Java
     *               {@link java.text.MessageFormat#format(String, Object...) MessageFormat.format}
     *               utility function.
     *
     *               If none is given then no formatting will happen...
     *
     *               Conversion rule: every %s in the resource value is replaced, in the order
     *               of occurrence, by a MessageFormat placeholder starting with {0}.
     *
     * @return a formatted string from the resources with given parameters (optional)
     */
    public String getString(int resourceId, Object... params) {
        ResourceEntry<String> re = getFromCache(TYPE_FORMAT_STRING, resourceId);

        if (re == null && getContext().getResources() != null) {
            re = new ResourceEntry<String>(
                    resourceId,
                    Compat.getString(resourceId, getContext()),
                    AppUtil.getOrientation(getContext()));

            // convert string conventions
            int nextIndex = 0;
            // Each pass replaces the leftmost %s with the next index, so "%s of %s" becomes "{0}
            // of {1}" after two passes, and the converted text is what gets cached.
            while (re.value.contains("%s")) {
                re.value = re.value.replaceFirst("%s", "{" + nextIndex + "}");
                ++nextIndex;
            }

            putToCache(TYPE_FORMAT_STRING, resourceId, re);
        }

        // Without params the converted text is returned, with "{0}" still in it. With params,
        // single quotes are doubled first, so MessageFormat keeps them as plain text.
        String s = (re != null) ? re.value : "";

        // With params {"3", "7"} the cached "{0} of {1}" yields "3 of 7"; null or empty params
        // skip MessageFormat.
        if (params != null && params.length != 0)
            s = MessageFormat.format(s.replace("'", "''"), params);

        return s;
    }

    /**
     * Resolves the name through getStringResource and returns null, not an empty string, when the
     * name yields id 0.
     */
    public String getString(String name, Object ... params) {
        int resId = getStringResource(name);
        if (resId != 0)
            return getString(resId, params);
        return null;
    }

    /**
     * Formats the given date with the date helper
     * @param date
     * @return
     */
    public String getFormattedDate(Date date) {
        if (this.dateHelper == null) {
            this.dateHelper = new DateHelper(this);
        }
        return this.dateHelper.format(date);
    }

    /**
     * Same lookup as getDrawableRes, but over R's string class.
     */
    public int getStringResource(String name) {
        Integer id = (Integer) string.getFieldValue(name);
        if (id != null) {
            return id.intValue();
        }
        return 0;
    }

    /**
     * Cached under TYPE_INT; returns 0 when nothing is cached and no Resources exist.
     */
    public int getIntegerRes(int resourceId) {
        ResourceEntry<Integer> re = getFromCache(TYPE_INT, resourceId);

        if (re == null && getContext().getResources() != null) {
            re = putToCache(TYPE_INT, resourceId, new ResourceEntry<Integer>(
                    resourceId,
                    getContext().getResources().getInteger(resourceId),
                    AppUtil.getOrientation(getContext())));
        }

        if (re != null)
            return re.value.intValue();
        return 0;
    }


    /**
     * Chained converter: in and withR configure it, from sets value and unit, to computes result,
     * and get or scaled reads it; the object holds only the last conversion.
     */
    public static class DimensionConverter {
        /**
         * These codes are passed straight to TypedValue.applyDimension, so they match its
         * COMPLEX_UNIT values; DIP and DP share one code.
         */
        public static final int PX = 0;
        public static final int DIP = 1;
        public static final int DP = 1;
        public static final int SP = 2;
        public static final int PT = 3;
        public static final int IN = 4;
        public static final int MM = 5;

        /**
         * Maps lower-case unit suffixes to the codes above; read-only.
         */
        public static final Map<String, Integer> dimensionConstantLookup = initDimensionConstantLookup();

        private static Map<String, Integer> initDimensionConstantLookup() {
            Map<String, Integer> map = new HashMap<String, Integer>();
            map.put("px", PX);
            map.put("dip", DIP);
            map.put("dp", DP);
            map.put("sp", SP);
            map.put("pt", PT);
            map.put("in", IN);
            map.put("mm", MM);
            return Collections.unmodifiableMap(map);
        }

        /**
         * Accepts digits with optional fractional parts, then letters, with surrounding spaces: "
         * 12.5 dp " gives group 1 "12.5" and group 3 "dp".
         */
        private static final Pattern DIMENSION_PATTERN = Pattern.compile("^\\s*(\\d+(\\.\\d+)*)\\s*([a-zA-Z]+)\\s*$");

        private Context context;
        private Class R;

        DimensionConverter() {}

        public DimensionConverter in(Context context) {
            this.context = context;
            return this;
        }

        public DimensionConverter withR(Class R) {
            this.R = R;
            return this;
        }

        /**
         * in must have been called first, because the helper is obtained from the stored context.
         */
        public DimensionConverter from(int resource) {
            value = ContextUtil.getResourceHelper(context).getDimen(resource);
            unit = PX;
            return this;
        }

        /**
         * Tries the literal form first, then "@" followed by a decimal resource id; anything else,
         * or a matching string with an unknown unit such as "5 em", throws NumberFormatException.
         */
        public DimensionConverter from(String sdimension) {
            Matcher matcher = DIMENSION_PATTERN.matcher(sdimension);

            if (matcher.matches())
            {
                value = Float.valueOf(matcher.group(1));

                // Lower-casing with Locale.ROOT makes "DP" and "dp" hit the same key whatever the
                // device locale.
                unit = dimensionConstantLookup.get(matcher.group(3).toLowerCase(Locale.ROOT));
                if (unit == null)
                    throw new NumberFormatException();
                return this;
            }

            if (sdimension.startsWith("@")) {
                value = ContextUtil.getResourceHelper(context).getDimen(
                        Integer.parseInt(sdimension.substring(1)));
                unit = PX;
                return this;
            }

            throw new NumberFormatException();
        }

        /**
         * Only PX is accepted; the stored value is converted with the system display metrics
         * rather than the context's, so 10dp on a density-3 display gives 30.
         */
        public DimensionConverter to(int unit) {
            //TODO recalculate with given unit
            if (unit != PX)
                throw new UnsupportedOperationException("Unit not supported yet: " + unit);

            result = TypedValue.applyDimension(this.unit, value, Resources.getSystem().getDisplayMetrics());
            return this;
        }
        
		/**
		 * from must run before to, which unboxes unit.
		 */
		private Integer unit;
        private float value;
        private float result;

        /**
         * Returns 0 until to has run.
         */
        public float get() {
            return result;
        }

        /**
         * Multiplies the pixel result by the context's font scale, e.g. 30 at fontScale 1.15 gives
         * 34.5.
         */
        public float scaled() {
            float scale = context.getResources().getConfiguration().fontScale;
            return get() * scale;
        }

    }


    /**
     * Checks resourceClasses first; otherwise takes the first declared nested class whose full
     * name contains type anywhere, caches it under "parent/type", and returns null when none
     * matches.
     */
    private Class findClass(Class parent, String type) {
        String key = parent.getName() + "/" + type;
        Class cls = resourceClasses.get(key);
        if (cls != null) {
            return cls;
        }

        Class[] classes = parent.getDeclaredClasses();
        for (Class c : classes) {
            if (c.getName().lastIndexOf(type) != -1) {
                resourceClasses.put(key, c);
                return c;
            }
        }
        return null;
    }


	/**
	 * One cached value with the orientation it was read in; value is mutable so getString can
	 * rewrite it before caching.
	 */
	static class ResourceEntry<T> {
		int resId;
        T value;
        int orientation;
		ResourceEntry(int resId, T value, int orientation) {
			this.resId = resId;
			this.value = value;
			this.orientation = orientation;
		}
	}

	/**
	 * Put the item to the cache; the key is built from the resource type, the resource id and the
	 * current locale and ui mode.
	 */
	private <T> ResourceEntry<T> putToCache(String resourceType, int key, ResourceEntry<T> item) {
        // For example getColor(42) under locale de_CH stores the key "color/42/de_CH/" followed by
        // the uiMode number; an existing entry with that key is replaced.
        cachedResources.put(resourceType + "/" + key + "/" + configKey(), item);
        return item;
    }

	/**
	 * Returns an empty suffix when no Resources exist, so all such lookups share one configuration
	 * slot.
	 */
	private String configKey() {
        Resources res = getContext().getResources();
        if (res == null)
            return "";
        Configuration conf = res.getConfiguration();
        return conf.locale + "/" + conf.uiMode;
    }

	@SuppressWarnings("unchecked")
	private <T> ResourceEntry<T> getFromCache(String resourceType, int key) {
        // A changed orientation turns this into a miss; the stale entry stays in the map until a
        // later putToCache overwrites the same key.
        ResourceEntry<T> item = cachedResources.get(resourceType + "/" + key + "/" + configKey());

        // check if orientation is still same
        if (item != null && item.orientation != AppUtil.getOrientation(getContext()))
            item = null;

		return item;
	}


}
