/*
 * Holds up to four untyped slots whose meaning is fixed by the constructor that ran and recorded
 * in kind, so each method assumes a particular kind's slot layout. One layout adapts a platform
 * ActionMode.Callback to the support action-mode callback: wrap() caches one ActionModeWrapper per
 * support mode in the tertiary list, and onCreateActionMode caches menu wrappers in the quaternary
 * map. Other layouts build a YAML constructor, representer and resolver (kind 1), a script scope
 * with an evaluator used by evaluate() (kind 3), or keep a remote config store read lazily by
 * remoteConfig() (kind 6). The permission checks and markSeen cache their state in the same slots,
 * and getInstance lazily creates one shared kind-0 holder.
 */
package app.support

import actionmode.ActionModeWrapper
import actionmode.SupportActionMode
import actionmode.SupportActionModeCallback
import airshipconfig.RemoteConfigData
import airshipconfig.RemoteConfigStore
import android.content.Context
import android.util.Log
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.collection.X_2
import com.google.android.gms.internal.measurement.c0_2
import com.google.android.gms.internal.measurement.e4_2
import com.google.android.gms.internal.measurement.f2_2
import com.google.android.gms.internal.measurement.q1_2
import com.urbanairship.AirshipConfigOptions
import common.CapacityHolder
import java.util.ArrayDeque
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.UUID
import loader.LoaderConfig
import menucompat.CompatMenuItem
import net.datafaker.shaded.snakeyaml.DumperOptions.FlowStyle
import net.datafaker.shaded.snakeyaml.DumperOptions.ScalarStyle
import net.datafaker.shaded.snakeyaml.nodes.NodeId
import ratelimit.RateRule
import scriptscope.ScriptScope
import scriptutil.ScopeChecks
import scriptutil.StatementEvaluator
import yamlconstruct.CollectionConstruct
import yamlconstruct.ScalarConstruct
import yamlconstruct.ValueConstruct
import yamlconstruct.YamlConstructor
import yamlintrospect.PropertyAccess
import yamlrepresent.CollectionRepresent
import yamlrepresent.ObjectRepresent
import yamlrepresent.SequenceRepresent
import yamlrepresent.TextRepresent
import yamlresolve.ImplicitResolver
import yamltags.YamlTag
import yamltype.TypeDescriptor

class ServiceHolder : SupportActionModeCallback {
    /**
     * Every constructor sets kind. toString branches on it, and it tells which cast each method's
     * slot reads expect.
     */
    val kind: Int
    /**
     * The four slots are typed Any? and cast at each use, so reading a slot under a layout other
     * than the one it was filled for fails with a ClassCastException.
     */
    var primary: Any? = null
    var secondary: Any? = null
    var tertiary: Any? = null
    var quaternary: Any? = null

    /**
     * Stores the four values and the status code as given. Whether they match any layout used by
     * the methods below depends on the caller.
     */
    constructor(cachedFileTag: Any?, cacheEntry: Any?, cachedDir: Any?, clientHeaders: Any?, statusCode: Int) {
        this.kind = statusCode
        this.primary = cachedFileTag
        this.secondary = cacheEntry
        this.tertiary = cachedDir
        this.quaternary = clientHeaders
    }

    /**
     * Kind 6 layout: remoteConfig() reads primary as the RemoteConfigStore. The other three slots
     * are only stored here.
     */
    constructor(
        airshipComponent: com.urbanairship.v_2,
        configOptions: AirshipConfigOptions,
        remoteConfigStore: RemoteConfigStore,
        httpClient: com.urbanairship.http.e_2
    ) {
        this.kind = 6
        this.tertiary = airshipComponent
        this.secondary = configOptions
        this.primary = remoteConfigStore
        this.quaternary = httpClient
    }

    /**
     * Kind 4 layout, filling only secondary. copy() produces holders of this kind.
     */
    constructor(cachedHeaders: Any?) {
        kind = 4
        this.secondary = cachedHeaders
    }

    /**
     * kind is the argument itself, and the when picks which slots get filled. Values 0, 2 and any
     * unlisted number fall to the else branch.
     */
    constructor(mCurrentMode: Int) {
        this.kind = mCurrentMode
        when (mCurrentMode) {
            // YAML loader/dumper setup; primary holds the instance label
            1 -> {
                YamlConstructor.undefinedConstruct
                val loaderConfig = LoaderConfig(8, false)
                loaderConfig.payload = CapacityHolder(16)
                TypeDescriptor.defaultInstance
                val rootType = Any::class.java
                YamlTag.YAML
                val rootTag = YamlTag(Any::class.java)
                val rootDescription = TypeDescriptor(rootType, rootTag, null)
                val yamlConstructor = YamlConstructor(loaderConfig)
                val nullTag = YamlTag.NULL
                val nullConstruct = ScalarConstruct(yamlConstructor, 3)
                val constructors = yamlConstructor.yamlConstructors
                // Each standard tag gets its own construct object in the tag-keyed map. Later puts
                // under an existing key replace the earlier value.
                constructors.put(nullTag, nullConstruct)
                val boolTag = YamlTag.BOOL
                constructors.put(boolTag, ValueConstruct(yamlConstructor, 1))
                val intTag = YamlTag.INT
                constructors.put(intTag, ScalarConstruct(yamlConstructor, 2))
                val floatTag = YamlTag.FLOAT
                constructors.put(floatTag, ValueConstruct(yamlConstructor, 2))
                constructors.put(YamlTag.BINARY, ScalarConstruct(yamlConstructor, 1))
                val timestampTag = YamlTag.TIMESTAMP
                constructors.put(timestampTag, ScalarConstruct())
                constructors.put(YamlTag.OMAP, ScalarConstruct(yamlConstructor, 4))
                constructors.put(YamlTag.PAIRS, ScalarConstruct(yamlConstructor, 5))
                constructors.put(YamlTag.SET, CollectionConstruct(yamlConstructor, 5))
                constructors.put(YamlTag.STR, ScalarConstruct(yamlConstructor, 6))
                constructors.put(YamlTag.SEQ, CollectionConstruct(yamlConstructor, 4))
                constructors.put(YamlTag.MAP, CollectionConstruct(yamlConstructor, 3))
                val undefined = YamlConstructor.undefinedConstruct
                // This null-key entry is replaced by the CollectionConstruct put a few lines
                // below. Likewise, the three NodeId entries set to undefined here are replaced by
                // the specific constructs further down.
                constructors.put(null, undefined)
                val classConstructors = yamlConstructor.yamlClassConstructors
                classConstructors.put(NodeId.scalar, undefined)
                classConstructors.put(NodeId.sequence, undefined)
                classConstructors.put(NodeId.mapping, undefined)
                constructors.put(null, CollectionConstruct(yamlConstructor, 2))
                val describedType = rootDescription.type
                if (Any::class.java != describedType) {
                    YamlTag(describedType)
                }
                classConstructors.put(NodeId.scalar, ScalarConstruct(yamlConstructor, 0))
                classConstructors.put(NodeId.mapping, CollectionConstruct(yamlConstructor, 0))
                classConstructors.put(NodeId.sequence, CollectionConstruct(yamlConstructor, 1))
                // Registers the root description both ways: its tag maps to its type in typeTags,
                // and its type maps to the description in typeDefinitions. The property accessor
                // is created first so the description receives a non-null one.
                yamlConstructor.typeTags.put(rootDescription.tag, describedType)
                if (yamlConstructor.propertyUtils == null) {
                    yamlConstructor.propertyUtils = PropertyAccess()
                }
                rootDescription.propertyUtils = yamlConstructor.propertyUtils
                val typeDefinitions = yamlConstructor.typeDefinitions
                typeDefinitions.put(describedType, rootDescription)

                // Two lookup maps are filled on the representer. The first is keyed by concrete
                // classes such as String, UUID and the primitive array classes, and the second by
                // base types and interfaces such as Number, List, Map and Enum.
                val representer: net.datafaker.shaded.snakeyaml.representer.a_2 =
                    net.datafaker.shaded.snakeyaml.representer.b_2()
                val stringRepresent = TextRepresent(17)
                val representers = representer.a
                representers.put(String::class.java, stringRepresent)
                representers.put(Boolean::class.javaObjectType, SequenceRepresent(14))
                representers.put(Char::class.javaObjectType, TextRepresent(17))
                representers.put(UUID::class.java, ObjectRepresent(17))
                val binaryRepresent = CollectionRepresent(15)
                // All seven primitive array classes share one represent instance.
                representers.put(ByteArray::class.java, binaryRepresent)
                val primitiveArrayRepresent = SequenceRepresent(16)
                representers.put(ShortArray::class.java, primitiveArrayRepresent)
                representers.put(IntArray::class.java, primitiveArrayRepresent)
                representers.put(LongArray::class.java, primitiveArrayRepresent)
                representers.put(FloatArray::class.java, primitiveArrayRepresent)
                representers.put(DoubleArray::class.java, primitiveArrayRepresent)
                representers.put(CharArray::class.java, primitiveArrayRepresent)
                representers.put(BooleanArray::class.java, primitiveArrayRepresent)
                val numberRepresent = ObjectRepresent(16)
                val multiRepresenters = representer.b
                multiRepresenters.put(Number::class.java, numberRepresent)
                multiRepresenters.put(List::class.java, CollectionRepresent(16))
                multiRepresenters.put(Map::class.java, TextRepresent(16))
                multiRepresenters.put(Set::class.java, CollectionRepresent(17))
                multiRepresenters.put(Iterator::class.java, SequenceRepresent(15))
                // arrayOfNulls<Any>(0).javaClass is the Object[] class, so object arrays get their
                // own entry.
                multiRepresenters.put(arrayOfNulls<Any>(0).javaClass, ObjectRepresent(14))
                multiRepresenters.put(Date::class.java, TextRepresent(15))
                multiRepresenters.put(Enum::class.java, ObjectRepresent(15))
                multiRepresenters.put(Calendar::class.java, TextRepresent(15))
                HashMap<Any, Any>()
                // This map is empty, so the loop over its values in the accessor-sharing branch
                // does nothing.
                val emptyDefinitions: Map<*, *> = Collections.EMPTY_MAP
                representers.put(null, TextRepresent(14))
                // The representer must already carry a flow style, or setup aborts with a
                // NullPointerException. The scalar style falls back to PLAIN, so the second null
                // check never throws.
                val flowStyle: FlowStyle = representer.d ?: throw NullPointerException("Use FlowStyle enum.")
                var scalarStyle: ScalarStyle? = representer.c
                if (scalarStyle == null) {
                    scalarStyle = ScalarStyle.PLAIN
                }
                if (scalarStyle == null) {
                    throw NullPointerException("Use ScalarStyle enum.")
                }
                if (representer.e == null) {
                    representer.e = PropertyAccess()
                }

                // Each call registers a tag together with a pattern, a string of characters and a
                // number. The null tag is registered twice, once with a null character string.
                val resolver = ImplicitResolver()
                resolver.yamlImplicitResolvers = HashMap()
                resolver.addImplicitResolver(boolTag, ImplicitResolver.BOOL_PATTERN, "yYnNtTfFoO", 10)
                resolver.addImplicitResolver(intTag, ImplicitResolver.INT_PATTERN, "-+0123456789", 1024)
                resolver.addImplicitResolver(floatTag, ImplicitResolver.FLOAT_PATTERN, "-+0123456789.", 1024)
                resolver.addImplicitResolver(YamlTag.MERGE, ImplicitResolver.MERGE_PATTERN, "<", 10)
                resolver.addImplicitResolver(nullTag, ImplicitResolver.NULL_PATTERN, "~nN\u0000", 10)
                resolver.addImplicitResolver(nullTag, ImplicitResolver.EMPTY_PATTERN, null, 10)
                resolver.addImplicitResolver(timestampTag, ImplicitResolver.TIMESTAMP_PATTERN, "0123456789", 50)
                resolver.addImplicitResolver(YamlTag.YAML, ImplicitResolver.YAML_PATTERN, "!&*", 10)

                // Setup cannot finish without the constructor's loading configuration, which is
                // later kept in quaternary.
                val loadingConfig = yamlConstructor.loadingConfig
                    ?: throw NullPointerException("LoaderOptions must be provided")
                // Share one property accessor between the constructor and the representer
                if (!yamlConstructor.explicitPropertyUtils) {
                    // Taken when the constructor has no explicit accessor. The representer's
                    // accessor, created if absent, becomes the constructor's, the constructor is
                    // flagged explicit, and every registered type description (here only the root)
                    // is switched to it.
                    if (representer.e == null) {
                        representer.e = PropertyAccess()
                    }
                    val propertyAccess = representer.e
                    yamlConstructor.propertyUtils = propertyAccess
                    yamlConstructor.explicitPropertyUtils = true
                    for (description in typeDefinitions.values) {
                        (description as TypeDescriptor).propertyUtils = propertyAccess
                    }
                } else if (!representer.f) {
                    // Reached only when the constructor's accessor is already explicit and the
                    // representer's flag f is false. The sharing then runs the other way, from
                    // constructor to representer.
                    if (yamlConstructor.propertyUtils == null) {
                        yamlConstructor.propertyUtils = PropertyAccess()
                    }
                    val propertyAccess = yamlConstructor.propertyUtils
                    representer.e = propertyAccess
                    representer.f = true
                    for (description in emptyDefinitions.values) {
                        (description as TypeDescriptor).propertyUtils = propertyAccess
                    }
                }
                // Final kind-1 layout: tertiary holds the constructor, quaternary the loading
                // config, secondary the resolver and primary the label.
                this.tertiary = yamlConstructor
                yamlConstructor.configured = true
                representer.d = flowStyle
                representer.c = scalarStyle
                if (representer.e == null) {
                    representer.e = PropertyAccess()
                }
                this.quaternary = loadingConfig
                this.secondary = resolver
                // toString returns this label for kind 1, and the identity hash makes it differ
                // between holders.
                this.primary = "Yaml:" + System.identityHashCode(this)
            }
            // Script runtime with the "require" and "runtime.counter" bindings
            3 -> {
                // Kind 3 layout: primary is the evaluator, tertiary the root scope, secondary a
                // child of it, and quaternary the module table handed to the "require" binding.
                // evaluate() relies on primary and tertiary.
                val evaluator = com.google.android.gms.internal.measurement.t_2(0)
                this.primary = evaluator
                val scope = ScriptScope(null, evaluator)
                this.tertiary = scope
                this.secondary = scope.createChild()
                val modules = f2_2(1)
                this.quaternary = modules
                scope.define("require", e4_2(modules))
                (modules.a as HashMap<Any?, Any?>)["internal.platform"] = c0_2()
                scope.define("runtime.counter", com.google.android.gms.internal.measurement.g_2(0.0))
            }
            7 -> {
                // Kind 7 fills secondary and tertiary with empty maps, puts a plain object in
                // quaternary and sets primary to a static value.
                this.secondary = HashMap<Any, Any>()
                this.tertiary = HashMap<Any, Any>()
                this.quaternary = Any()
                this.primary = com.urbanairship.util.e_2.a
            }
            // Kind 8 leaves every slot null.
            8 -> {
            }
            else -> {
                // Default layout, also used by getInstance through kind 0: quaternary becomes an
                // empty ArrayDeque and the other slots stay null.
                this.primary = null
                this.secondary = null
                this.tertiary = null
                this.quaternary = ArrayDeque<Any>()
            }
        }
    }

    /**
     * Kind 5 layout for the action-mode adapter: primary is the platform callback, secondary the
     * Context used to build wrappers, tertiary the wrapper list and quaternary the menu-wrapper
     * map.
     */
    constructor(context: Context, mSmsIntent: ActionMode.Callback) {
        this.kind = 5
        this.secondary = context
        this.primary = mSmsIntent
        this.tertiary = ArrayList<Any>()
        this.quaternary = X_2<Any, Any>(0)
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 1 overrides the default text, and that relies on primary holding a String.
            1 -> primary as String
            else -> super.toString()
        }
    }

    /**
     * The copy is a kind-4 holder carrying only the secondary slot; kind and the other slots are
     * not carried over.
     */
    fun copy(): ServiceHolder {
        return ServiceHolder(this.secondary)
    }

    /**
     * Finds a wrapper by identity (===) of the wrapped mode, so two equal but distinct modes get
     * separate wrappers. Null entries are skipped. A miss creates and appends a wrapper, and
     * nothing in this class removes entries, so the list grows by one per distinct mode.
     */
    fun wrap(mode: SupportActionMode): ActionModeWrapper {
        val wrappers = this.tertiary as ArrayList<ActionModeWrapper?>
        val size = wrappers.size
        for (i in 0 until size) {
            val actionMode = wrappers[i]
            if (actionMode != null && actionMode.wrappedMode === mode) {
                return actionMode
            }
        }
        val actionMode = ActionModeWrapper(this.secondary as Context, mode)
        wrappers.add(actionMode)
        return actionMode
    }

    /**
     * Under the store's lock, a config not yet loaded is read from preferences and passed to
     * updateConfig before returning, so concurrent callers do not load twice. If the store's
     * config is still null after that, null is returned.
     */
    fun remoteConfig(): RemoteConfigData? {
        val store = primary as RemoteConfigStore
        synchronized(store.lock) {
            if (store.config == null) {
                val jsonValue = store.preferences.getJsonValue("com.urbanairship.config.REMOTE_CONFIG_KEY")
                store.updateConfig(com.urbanairship.remoteconfig.d_2(jsonValue))
            }
            return store.config
        }
    }

    /**
     * The first call computes the permission result and caches it as a Boolean in tertiary; 0
     * means granted. The debug-level log (level 3) is emitted on every call while the permission
     * is missing, not only on the first.
     */
    fun hasNetworkStatePermission(c: Context): Boolean {
        if (this.tertiary as Boolean? == null) {
            this.tertiary =
                c.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0
        }
        if (!(this.tertiary as Boolean) && Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d(
                "FirebaseMessaging",
                "Missing Permission: android.permission.ACCESS_NETWORK_STATE this should normally be included by the manifest merger, but may needed to be manually added to your manifest"
            )
        }
        return this.tertiary as Boolean
    }

    /**
     * Same caching scheme as the network-state check, kept in secondary instead of tertiary.
     */
    fun hasWakeLockPermission(c: Context): Boolean {
        if (this.secondary as Boolean? == null) {
            this.secondary = c.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0
        }
        if (!(this.secondary as Boolean) && Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d(
                "FirebaseMessaging",
                "Missing Permission: android.permission.WAKE_LOCK this should normally be included by the manifest merger, but may needed to be manually added to your manifest"
            )
        }
        return this.secondary as Boolean
    }

    // Returns true if the value was already seen; the first two values are kept without a set
    fun markSeen(mResponseMessenger: String): Boolean {
        // Trace for "a", "b", "a", "c", "c": false, false, true, false, true. At "c" the set is
        // created holding "a" and "b", adding "c" succeeds so the result is false, and the second
        // "c" fails to add so the result is true. The primary and tertiary comparisons still run
        // first on every later call.
        if (this.primary == null) {
            this.primary = mResponseMessenger
            return false
        }
        if (mResponseMessenger == this.primary) {
            return true
        }
        if (this.tertiary == null) {
            this.tertiary = mResponseMessenger
            return false
        }
        if (mResponseMessenger == this.tertiary as String?) {
            return true
        }
        if (this.quaternary == null) {
            this.quaternary = HashSet<String>(16)
            (this.quaternary as HashSet<String>).add(this.primary as String)
            (this.quaternary as HashSet<String>).add(this.tertiary as String)
        }
        return !(this.quaternary as HashSet<String>).add(mResponseMessenger)
    }

    override fun onActionItemClicked(mode: SupportActionMode, item: MenuItem): Boolean {
        // Forwards to the platform callback with the cached mode wrapper. A new menu-item wrapper
        // is built on every click instead of being cached like menus.
        return (primary as ActionMode.Callback)
            .onActionItemClicked(
                wrap(mode),
                androidx.appcompat.view.menu.t_2(secondary as Context, item as CompatMenuItem)
            )
    }

    /**
     * Menu wrappers are cached in quaternary keyed by the support menu, so repeated creations for
     * the same menu hand the callback the same wrapper.
     */
    override fun onCreateActionMode(mode: SupportActionMode, menu: Menu): Boolean {
        val callback = primary as ActionMode.Callback
        val actionMode = wrap(mode)
        val menus = quaternary as X_2<Any, Any>
        var wrappedMenu = menus.get(menu) as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = androidx.appcompat.view.menu.B_2(
                secondary as Context,
                menu as androidx.appcompat.view.menu.m_2
            )
            menus.put(menu, wrappedMenu)
        }
        return callback.onCreateActionMode(actionMode, wrappedMenu)
    }

    fun evaluate(
        scope: ScriptScope,
        vararg statements: q1_2
    ): com.google.android.gms.internal.measurement.n_2 {
        // With no statements, the preset n_2.y is returned. Otherwise the last statement's result
        // is returned.
        var result = com.google.android.gms.internal.measurement.n_2.y
        for (statement in statements) {
            // Each statement is evaluated and then the root scope in tertiary is checked. An o_2
            // or m_2 result is passed through the evaluator in primary together with the caller's
            // scope, which is the only use of that scope here.
            result = StatementEvaluator.evaluate(statement)
            ScopeChecks.verify(tertiary as ScriptScope)
            if (result is com.google.android.gms.internal.measurement.o_2
                || result is com.google.android.gms.internal.measurement.m_2
            ) {
                result = (primary as com.google.android.gms.internal.measurement.t_2).a(scope, result)
            }
        }
        return result
    }

    companion object {
        @JvmField
        var instance: ServiceHolder? = null

        // Drops every timestamp whose rule window has passed at the given time
        @JvmStatic
        fun pruneExpired(list: MutableList<Long>, rule: RateRule, now: Long) {
            // Iterates a copy so removals don't disturb the loop, and duplicate timestamps each
            // trigger their own removal. With a duration of 1000 and now 5000, timestamp 4000 is
            // dropped (5000 >= 5000) while 4001 stays.
            for (timestamp in ArrayList(list)) {
                if (now >= timestamp + rule.duration) {
                    list.remove(timestamp)
                }
            }
        }

        @JvmStatic
        fun getInstance(): ServiceHolder {
            // Locking on the class object makes concurrent first calls create a single holder. It
            // is built with kind 0, so it takes the default layout.
            synchronized(ServiceHolder::class.java) {
                if (instance == null) {
                    instance = ServiceHolder(0)
                }
                return instance!!
            }
        }
    }
}
