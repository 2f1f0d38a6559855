package ch.srf.android.core.activity.inflate;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.srf.android.R;
import ch.srf.android.core.accessibility.AccessibilityContext;
import ch.srf.android.core.activity.SrfActivity;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.Functions;
import ch.srf.android.core.util.Profiler;
import ch.srf.android.core.util.XmlAttribute;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Builder for {@link LayoutInflater} class.
 * <p/>
 * The following steps are performed when the view is created:
 * <ul>
 * <li>Derive the class name of the given view according by it's XML name.</li>
 * <li>Search for a registered {@link ClassEntry} for the given class. The following names are investigated:
 * <ul>
 * <li>The class name as is.</li>
 * <li>The short name with {@code "android.widget."}, {@code "android.view."} or {@code "android.webkit."} prepended.</li>
 * </ul>
 * </li>
 * <li>If one matches then create a new instance of the class with the Context and AttributeSet construct.</li>
 * <li>Find all chained {@link Entry} going from the first to the last defined entry in the element {@code next}.</li>
 * <li>Go through each entry and apply the appearance to the view object.</li>
 * </ul>
 */
public class LayoutInflaterBuilder implements LayoutInflater.Factory2 {

	/**
	 * One appearance for one view class. Entries form a singly linked chain through next and are
	 * applied from head to tail.
	 */
	static class Entry {

		Class clazz;

		Appearance appearance;

		Entry next;

		Entry(Class clazz, Appearance appearance) {
			this.clazz = clazz;
			this.appearance = appearance;
		}

		/**
		 * Sets a next appearance entry at the end of the chain.
		 *
		 * @param appearanced the entry to append
		 */
		void setNext(Entry appearanced) {
			// setNext runs this check at every node it passes, so an entry equal to any node
			// already in the chain is dropped.
			if (this.equals(appearanced)) {
				return;
			}
			if (next == null) {
				next = appearanced;
			} else {
				next.setNext(appearanced);
			}
		}

		@Override
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			if (o == null) {
				return false;

			}
			if (o.getClass() != getClass()) {
				return false;
			}
			Entry entry = (Entry) o;
			// Two entries are equal when both the class and the appearance are equal.
			return !(!Objects.equals(this.clazz, entry.clazz) || !Objects.equals(this.appearance, entry.appearance));
		}

		@Override
		public int hashCode() {
			return Objects.hash(clazz, appearance);
		}
	}


	/**
	 * The returned view replaces the one passed in for every later appearance and for the
	 * inflater.
	 */
	public interface Appearance<T extends View> {

		/**
		 * Appearance method for the given view.
		 *
		 * @param context
		 * @param view       created using the standard XML style algorithm.
		 * @param attributes
		 * @return the view to use from now on
		 */
		T onApplyToView(Context context, T view, AttributeSet attributes);

	}

	/**
	 * Caches a view class together with its (Context, AttributeSet) constructor, if it has one.
	 */
	static class ClassEntry {

		Class clazz;

		Constructor constructor;

		ClassEntry(Class clazz, boolean freezeConstructor) {
			this.clazz = clazz;

			// With freezeConstructor, or when the lookup fails, constructor stays null.
			// newInstance then ignores its arguments and uses the no-arg constructor.
			if (!freezeConstructor) {
				try {
					constructor = clazz.getConstructor(Context.class, AttributeSet.class);
				} catch (Exception e) {
					//ok ignore
				}
			}
		}

		Object newInstance(Object...args) {
			return Functions.checkedException(() -> {
				Profiler profiler = new Profiler().start();
				Object newInstance = constructor != null ? constructor.newInstance(args) : clazz.newInstance();
				profiler.out("create new view instance for class: {0}", clazz).limit(5).stop();
				return newInstance;
			});
		}
	}

	/**
	 * index is the position in the originating parser, not in the snapshot list.
	 */
	static class TransientAttributeSetEntry {

		String name;

		String value;

		int index;

		TransientAttributeSetEntry(String name, String value, int index) {
			this.name = name;
			this.value = value;
			this.index = index;
		}
	}

	/**
	 * Snapshot of the exposed attributes of an {@link XmlResourceParser}, kept per namespace so they can be read
	 * again after inflation.
	 */
	static class TransientAttributeSet implements AttributeSet {

		/**
		 * Keyed by namespace URI, then by attribute name.
		 */
		Map<String, Map<String, TransientAttributeSetEntry>> namespaces = new HashMap<>();

		/**
		 * Holds only the exposed attributes, in parser order. Integer lookups address this list,
		 * so position 0 is the first exposed attribute, not the parser's first attribute.
		 */
		List<TransientAttributeSetEntry> index;

		TransientAttributeSet(XmlResourceParser xmlAttributes, List<String> exposedAttributes) {
			index = new ArrayList<>(xmlAttributes.getAttributeCount());

			for (int i = 0; i < xmlAttributes.getAttributeCount(); i++) {
				String namespace = xmlAttributes.getAttributeNamespace(i);
				String attrName = xmlAttributes.getAttributeName(i);
				String attrValue = xmlAttributes.getAttributeValue(i);

				// Filtering uses the local name only. An exposed name is therefore kept in every
				// namespace it appears in.
				if (!exposedAttributes.contains(attrName)) {
					continue;
				}

				TransientAttributeSetEntry entry = new TransientAttributeSetEntry(attrName, attrValue, i);

				if (namespaces.get(namespace) == null) {
					namespaces.put(namespace, new HashMap<>());
				}

				Map namespacedAttributes = namespaces.get(namespace);
				if (namespacedAttributes != null) {
					namespacedAttributes.put(attrName, entry);
				}

				index.add(entry);
			}
		}

		private String getAttrVal(int index) {
			// An index past the end yields null instead of throwing.
			return this.index.size() > index
					? this.index.get(index).value
					: null;
		}

		private String getAttrVal(String namespace, String name) {
			Map namespacedAttributes = namespaces.get(namespace);
			if (namespacedAttributes == null) {
				return null;
			}

			TransientAttributeSetEntry entry = (TransientAttributeSetEntry) namespacedAttributes.get(name);
			return entry != null ? entry.value : null;
		}

		@Override
		public boolean getAttributeBooleanValue(int index, boolean defaultValue) {
			String val = getAttrVal(index);
			// Any value other than "true", ignoring case, reads as false.
			return val != null ? Boolean.parseBoolean(val) : defaultValue;
		}

		@Override
		public boolean getAttributeBooleanValue(String namespace, String name, boolean defaultValue) {
			String val = getAttrVal(namespace, name);
			return val != null ? Boolean.parseBoolean(val) : defaultValue;
		}

		@Override
		public int getAttributeCount() {
			return index.size();
		}

		@Override
		public float getAttributeFloatValue(int index, float defaultValue) {
			String val = getAttrVal(index);
			// A value that is not a plain number, such as "12dp", makes the parse throw.
			return val != null ? Float.parseFloat(val) : defaultValue;
		}

		@Override
		public float getAttributeFloatValue(String namespace, String name, float defaultValue) {
			String val = getAttrVal(namespace, name);
			return val != null ? Float.parseFloat(val) : defaultValue;
		}

		@Override
		public int getAttributeIntValue(int index, int defaultValue) {
			String val = getAttrVal(index);
			return val != null ? Integer.parseInt(val) : defaultValue;
		}

		@Override
		public int getAttributeIntValue(String namespace, String name, int defaultValue) {
			String val = getAttrVal(namespace, name);
			return val != null ? Integer.parseInt(val) : defaultValue;
		}

		@Override
		public int getAttributeListValue(int index, String[] options, int defaultValue) {
			return 0;
		}

		@Override
		public int getAttributeListValue(String namespace, String name, String[] options, int defaultValue) {
			return 0;
		}

		@Override
		public String getAttributeName(int index) {
			TransientAttributeSetEntry entry = this.index.get(index);
			return entry != null ? entry.name : null;
		}

		@Override
		public int getAttributeNameResource(int index) {
			return 0;
		}

		@Override
		public int getAttributeResourceValue(int index, int defaultValue) {
			return 0;
		}

		@Override
		public int getAttributeResourceValue(String namespace, String attribute, int defaultValue) {
			return 0;
		}

		@Override
		public int getAttributeUnsignedIntValue(int index, int defaultValue) {
			return 0;
		}

		@Override
		public int getAttributeUnsignedIntValue(String namespace, String attribute, int defaultValue) {
			return 0;
		}

		@Override
		public String getAttributeValue(int index) {
			return getAttrVal(index);
		}

		@Override
		public String getAttributeValue(String namespace, String attribute) {
			return getAttrVal(namespace, attribute);
		}

		@Override
		public String getClassAttribute() {
			return getAttributeValue("http://schemas.android.com/apk/res/android", "class");
		}

		@Override
		public String getIdAttribute() {
			return getAttributeValue("http://schemas.android.com/apk/res/android", "id");
		}

		@Override
		public int getIdAttributeResourceValue(int defaultValue) {
			return 0;
		}

		@Override
		public int getStyleAttribute() {
			String val = getAttrVal("", "style");
			return val != null && val.startsWith("@") ? Integer.parseInt(val.substring(1)) : 0;
		}

		@Override
		public String getPositionDescription() {
			return null;
		}
	}

	/**
	 * Applies an entry chain to a view and keeps itself in a view tag, so the same appearances can
	 * be rerun later through run().
	 */
	static class AppearanceChain implements Runnable {

		AppearanceChain next;

		Entry entry;

		Context context;

		View view;

		AttributeSet attributeSet;

		AppearanceChain(Entry entry, Context context, View view, AttributeSet attributes) {
			this.entry = entry;
			this.context = context;
			this.view = view;

			// The parser only describes the element being inflated, so the exposed attributes are
			// copied for later runs. Without an expose attribute, attributeSet stays null and
			// later runs pass null to the appearances.
			if (attributes instanceof XmlResourceParser) {
				String exposedAttributes = (String) XmlAttribute.EXPOSE_ATTRS.with(R.attr.class).in(context).from(attributes).get();
				if (exposedAttributes != null) {
					// The expose value is a "|"-separated list of names: "a|b" becomes ["a", "b"].
					this.attributeSet = new TransientAttributeSet((XmlResourceParser) attributes, new ArrayList<>(Arrays.asList(exposedAttributes.split("\\|"))));
				}
			} else {
				this.attributeSet = attributes;
			}

			// The first pass sees the full live attributes, not the filtered snapshot.
			execute(attributes);

			// a view may already carry a chain from an earlier inflation; append to it
			AppearanceChain chain = (AppearanceChain) this.view.getTag(R.id.srflib_tag_custom_chain);
			if (chain != null) {
				chain.setNext(this);
			} else {
				this.view.setTag(R.id.srflib_tag_custom_chain, this);
			}
		}

		void setNext(AppearanceChain chain) {
			if (next != null) {
				next.setNext(chain);
			} else {
				next = chain;
			}
		}

		void execute(AttributeSet attributes) {
			Entry processor = entry;
			while (processor != null) {
				// Each appearance gets the view returned by the previous one, and the last result
				// is kept.
				this.view = processor.appearance.onApplyToView(context, view, attributes != null ? attributes : attributeSet);
				processor = processor.next;
			}
		}

		@Override
		public void run() {
			Profiler profiler = new Profiler().start();
			// Passing null makes execute fall back to the snapshot. The chained runs then follow
			// recursively, one level per chain.
			execute(null);
			profiler.out("run view appearance appearance: {0}", entry.appearance.getClass().getSimpleName()).limit(3).stop();

			if (next != null) {
				next.run();
			}
		}
	}

	/**
	 * Static, so registrations and the class lookups cached by getViewClass are shared by every
	 * builder.
	 */
	private static Map<String, ClassEntry> classes = new HashMap<>();

	/**
	 * Holds the default appearance entries. getDefault returns a new builder sharing these entries.
	 */
	private static final LayoutInflaterBuilder defaultBuilder = new LayoutInflaterBuilder();

	/**
	 * Appearance entries keyed by the view class name.
	 */
	private Map<String, Entry> entries = new HashMap<>();

	private LayoutInflater layoutInflater;

	/**
	 * Keys are XML tag names. A plain "TextView" tag is built as AppCompatTextView.
	 */
	public static void registerDefaults() {
		register("RelativeLayout", RelativeLayout.class, false);
		register("FrameLayout", FrameLayout.class, false);
		register("LinearLayout", LinearLayout.class, false);
		register("androidx.drawerlayout.widget.DrawerLayout", DrawerLayout.class, false);
		register("androidx.coordinatorlayout.widget.CoordinatorLayout", CoordinatorLayout.class, false);
		register("com.google.android.material.appbar.AppBarLayout", AppBarLayout.class, false);
		register("androidx.swiperefreshlayout.widget.SwipeRefreshLayout", SwipeRefreshLayout.class, false);

		register("View", View.class, false);
		register("ImageView", ImageView.class, false);
		register("TextView", AppCompatTextView.class, false);
		register("SurfaceView", SurfaceView.class, false);
		register("ListView", ListView.class, false);
		register("WebView", WebView.class, false);
		register("ProgressBar", ProgressBar.class, false);
		register("SeekBar", SeekBar.class, false);
		register("RecyclerView", RecyclerView.class, false);
		register("androidx.appcompat.widget.Toolbar", Toolbar.class, false);
		register("EditText", EditText.class, false);
		register("ScrollView", ScrollView.class, false);
		register("ImageButton", ImageButton.class, false);
	}

	public static void register(String className, Class viewClass, boolean freezeConstructor) {
		classes.put(className, new ClassEntry(viewClass, freezeConstructor));
	}

	public static LayoutInflaterBuilder getDefault(Context context) {
		return newDefault().from(context);
	}

	public static LayoutInflaterBuilder getDefault(LayoutInflater layoutInflater) {
		return newDefault().from(layoutInflater);
	}

	private static LayoutInflaterBuilder newDefault() {
		LayoutInflaterBuilder builder = new LayoutInflaterBuilder();
		builder.entries = defaultBuilder.entries;
		return builder;
	}

	public LayoutInflaterBuilder from(Context context) {
		return from(LayoutInflater.from(context));
	}

	public LayoutInflaterBuilder from(LayoutInflater layoutInflater) {
		this.layoutInflater = layoutInflater;
		return this;
	}

	/**
	 * Customize a predefined element. If an element is already existing then the new entry will be chained at the end.
	 *
	 * @param classHint
	 * @param appearance
	 * @return this builder
	 */
	public LayoutInflaterBuilder customize(Class classHint, Appearance appearance) {
		Entry entry = new Entry(classHint, appearance);
		// Lookup uses the view's exact runtime class name, so subclasses are not matched.
		// Customizing TextView.class does not reach the AppCompatTextView built for "TextView"
		// tags.
		Entry booked = entries.get(classHint.getName());
		if (booked != null) {
			booked.setNext(entry);
		} else {
			entries.put(classHint.getName(), entry);
		}
		return this;
	}

	/**
	 * Adds only keys missing here, and a chain for an existing key is not merged. Added entries
	 * are shared objects, so a later customize on either builder extends both chains.
	 */
	public LayoutInflaterBuilder append(LayoutInflaterBuilder builder) {
		for (String key : builder.entries.keySet()) {
			if (entries.get(key) == null) {
				Entry entry = builder.entries.get(key);
				if (entry != null) {
					entries.put(key, entry);
				}
			}
		}
		return this;
	}

	public LayoutInflater build() {
		Profiler profiler = new Profiler().start();
		LayoutInflater result;

		// From Lollipop a clone receives this builder as Factory2, and the passed inflater is left
		// untouched. Below that, the builder is only handed to an SrfActivity and the inflater is
		// returned as is.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			result = layoutInflater.cloneInContext(layoutInflater.getContext());
			result.setFactory2(this);
		} else {
			if (layoutInflater.getContext() instanceof SrfActivity) {
				((SrfActivity) layoutInflater.getContext()).setLayoutInflaterBuilder(this);
			}
			result = layoutInflater;
		}

		profiler.out("build layout inflater").stop();
		return result;
	}

	/**
	 * Creates the view and applies the registered appearances, the pressed elevation handler and the accessibility
	 * context.
	 *
	 * @param name
	 * @param context
	 * @param attrs
	 * @param reference view already created by the wrapped factory, or {@code null}
	 * @return the created view, or {@code null}
	 */
	public View createView(String name, Context context, AttributeSet attrs, View reference) {
		Profiler profiler = new Profiler();

		profiler.start();
		// Customizing runs first so the elevation and accessibility steps act on the view the
		// appearances return.
		View view = onCreateView(name, context, attrs, reference);
		profiler.limit(5).out("inflate create view instance [instance: {0}]", view).stop();

		if (view != null) {
			profiler.start();
			view = onCustomizeView(context, attrs, view);
			profiler.limit(5).out("inflate customize view").stop();

			profiler.start();
			onCreateElevationHandler(context, view, attrs);
			profiler.limit(1).out("inflate set elevation handler").stop();

			profiler.start();
			onCreateAccessibilityContext(context, view, attrs);
			profiler.limit(1).out("inflate create accessibility context").stop();
		}

		return view;
	}

	/**
	 * Creates the view instance according to the {@code android:name} attribute or, if missing, the XML name. If the
	 * wrapped factory already created a view, that view is returned. No instance is created for {@code fragment}.
	 *
	 * @param name      the original name of the view to create
	 * @param context
	 * @param attrs
	 * @param reference view already created by the wrapped factory, or {@code null}
	 * @return the view, or {@code null}
	 */
	protected View onCreateView(String name, Context context, AttributeSet attrs, View reference) {
		View view = null;

		if (reference == null) {
			// An android:name attribute takes precedence over the tag name.
			String attrName = (String) XmlAttribute.ANDROID_NAME.in(context).from(attrs).get();
			if (attrName == null) { // fall back to the XML tag name
				attrName = name;
			}

			ClassEntry viewClass = getViewClass(attrName);

			if (LogHelper.isEnabled(LogHelper.VERBOSE)) {
				LogHelper.log(this, LogHelper.VERBOSE, "onConstruct view - name: {0},", name);
			}

			// No instance is created for "fragment". The null view makes createView skip all
			// further steps.
			if (!"fragment".equals(name)) {
				view = Functions.checkedException(() -> (View) viewClass.newInstance(context, attrs));
			}

		} else {
			if (LogHelper.isEnabled(LogHelper.VERBOSE)) {
				LogHelper.log(this, LogHelper.VERBOSE, "use convert view - name: {0},", name);
			}
			view = reference;
		}

		return view;
	}

	private View onCustomizeView(Context context, AttributeSet attrs, View view) {
		Entry entry = entries.get(view.getClass().getName());

		if (entry != null) {
			AppearanceChain chain = new AppearanceChain(entry, context, view, attrs);
			return chain.view;
		} else {
			return view;
		}
	}

	private void onCreateElevationHandler(Context context, View view, AttributeSet attrs) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// The ZY attribute takes precedence over Z. The listener replaces any touch listener
			// already set and is also kept in a view tag.
			Integer pressedElevation = (Integer) XmlAttribute.PRESSED_ELEVATION_ZY.with(R.attr.class).in(context).from(attrs).get();
			if (pressedElevation != null) {
				OnPressedElevationListener onPressedElevationListener = new OnPressedElevationListener(context, pressedElevation, OnPressedElevationListener.MODE_ZY);
				view.setOnTouchListener(onPressedElevationListener);
				view.setTag(R.id.srflib_layoutinflaterbuilder_onpressedelevationlistener, onPressedElevationListener);

			} else {
				pressedElevation = (Integer) XmlAttribute.PRESSED_ELEVATION_Z.with(R.attr.class).in(context).from(attrs).get();
				if (pressedElevation != null) {
					OnPressedElevationListener onPressedElevationListener = new OnPressedElevationListener(context, pressedElevation, OnPressedElevationListener.MODE_Z);
					view.setOnTouchListener(onPressedElevationListener);
					view.setTag(R.id.srflib_layoutinflaterbuilder_onpressedelevationlistener, onPressedElevationListener);
				}
			}
		}
	}

	/**
	 * Attaches an {@link AccessibilityContext} of the class named by the accessibility context attribute. Name and
	 * role are read from their attributes; values of the form {@code "@<id>"} are used as resource ids.
	 *
	 * @param context
	 * @param view
	 * @param attrs
	 */
	private void onCreateAccessibilityContext(Context context, View view, AttributeSet attrs) {
		String customClass = (String) XmlAttribute.ACCESSIBILITY_CONTEXT.with(R.attr.class).in(context).from(attrs).get();

		if (customClass != null) {
			ClassEntry entry = classes.get(customClass);
			if (entry == null) {
				// Resolved once and cached in the shared map with a frozen constructor, so the
				// no-arg constructor is used.
				entry = Functions.checkedException(() -> new ClassEntry(Class.forName(customClass), true));
				classes.put(customClass, entry);
			}

			AccessibilityContext accessibilityContext = (AccessibilityContext) entry.newInstance();
			view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

			String name = (String) XmlAttribute.ACCESSIBILITY_NAME.with(R.attr.class).in(context).from(attrs).get();
			int idName = parseResourceId(name);
			if (idName != -1) {
				accessibilityContext.withName(idName);
			} else {
				accessibilityContext.withName(name);
			}

			String role = (String) XmlAttribute.ACCESSIBILITY_ROLE.with(R.attr.class).in(context).from(attrs).get();
			int idRole = parseResourceId(role);
			if (idRole != -1) {
				accessibilityContext.withRole(idRole);

			} else {
				accessibilityContext.withRole(role);
			}

			accessibilityContext.in(context).to(view);
		}
	}

	private int parseResourceId(String str) {
		if (str != null && str.startsWith("@")) {
			return Integer.parseInt(str.substring(1));
		} else {
			return -1;
		}
	}

	/**
	 * Tries the name as given, then with the android.widget., android.view. and android.webkit.
	 * prefixes. A "Button" tag resolves to android.widget.Button. The hit is cached under the name
	 * as given, while a miss returns null and is not cached.
	 */
	private ClassEntry getViewClass(String className) {
		Profiler profiler = new Profiler().start();
		Class clazz;

		ClassEntry entry = classes.get(className);
		if (entry == null) {
			try {
				// classname
				clazz = Class.forName(className);

			} catch (ClassNotFoundException e) {
				try {
					// android.widget.
					clazz = Class.forName("android.widget." + className);
				} catch (ClassNotFoundException e1) {
					try {
						// android.view.
						clazz = Class.forName("android.view." + className);
					} catch (ClassNotFoundException e2) {
						try {
							// android.webkit.
							clazz = Class.forName("android.webkit." + className);
						} catch (ClassNotFoundException e3) {
							return null;
						}
					}
				}
			}
			entry = new ClassEntry(clazz, false);
			classes.put(className, entry);
		}

		profiler.out("get view class: {0}", entry.clazz).stop();
		return entry;
	}

	@Override
	public final View onCreateView(String name, Context context, AttributeSet attrs) {
		// Asks the wrapped inflater's factory first, if it has one, and its result becomes the reference view.
		// Using the original inflater rather than the clone keeps the call from coming back into
		// this builder.
		LayoutInflater.Factory factory = layoutInflater.getFactory();
		return createView(name, context, attrs, factory != null ? factory.onCreateView(name, context, attrs) : null);
	}

	@Override
	public final View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
		LayoutInflater.Factory2 factory2 = layoutInflater.getFactory2();
		return createView(name, context, attrs, factory2 != null ? factory2.onCreateView(parent, name, context, attrs) : null);
	}
}
