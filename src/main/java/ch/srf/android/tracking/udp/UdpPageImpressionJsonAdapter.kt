/*
 * Converts UdpPageImpression objects to and from one flat JSON object with 40 snake_case keys,
 * using Moshi. On read, each key is matched against a fixed option table, its value is decoded
 * through one of five shared type adapters, and a bit mask records which properties with Kotlin
 * defaults were present. If all of those were present, the object is built by a direct constructor
 * call. Otherwise a synthetic constructor, found by reflection and cached, receives the mask so
 * that absent properties get their defaults. On write, every property is emitted in the same key
 * order.
 */
package ch.srf.android.tracking.udp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [UdpPageImpression].
 */
public class UdpPageImpressionJsonAdapter(moshi: Moshi) :
    JsonAdapter<UdpPageImpression>() {
    /**
     * Positions in this table are the indices that selectName returns, so the when-branches in
     * fromJson must follow this exact order. Inserting or moving a key shifts every branch after
     * it. toJson writes the keys in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "schema_version", "type", "product", "backend_system", "business_unit", "cookie_id",
        "page_urn", "timestamp", "user_agent", "screen_resolution", "content_id", "content_title",
        "content_title_pretty", "content_category_1", "content_category_2", "content_category_3",
        "content_category_4", "content_page_type", "content_page_elements",
        "content_publication_datetime", "content_modification_datetime",
        "content_publication_version", "navigation_level_1", "navigation_level_2",
        "navigation_level_3", "navigation_level_4", "navigation_path_srg_mod_1",
        "navigation_path_srg_mod_2", "navigation_path_srg_mod_3", "navigation_path_srg_mod_4",
        "datepicker_selected_date", "user_settings", "app_version", "device_model_version",
        "app_build_id", "language", "runtime", "os_version", "ab_test_group", "user_id"
    )

    /**
     * One adapter serves every non-nullable String property. It passes a JSON null through as
     * Kotlin null, so each read is followed by an elvis that throws. The last argument is the
     * property name handed to Moshi when the adapter is built; it does not limit the adapter to
     * schemaVersion.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "schemaVersion")

    /**
     * This adapter serves every nullable String property. A JSON null becomes null with no error,
     * and toJson writes null back.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "pageUrn")

    /**
     * A primitive long adapter, used only for timestamp.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "timestamp")

    /**
     * A boxed Integer adapter, so contentPublicationVersion can be read and written as null.
     * appBuildId below uses the primitive adapter instead.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "contentPublicationVersion")

    /**
     * A primitive int adapter, used only for the required appBuildId.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "appBuildId")

    @Volatile
    private var constructorRef: Constructor<UdpPageImpression>? = null

    /**
     * The capacity of 39 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 17 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("UdpPageImpression").append(')')
    }

    /**
     * Reads one JSON object into locals, one per property. They all start as null so that an
     * absent key can be told apart from a present one. A required property that arrives as JSON
     * null fails at once. A required property that never arrives fails only after the whole object
     * has been read, when the constructor arguments are built.
     */
    override fun fromJson(reader: JsonReader): UdpPageImpression {
        var schemaVersion: String? = null
        // Bit i stands for constructor parameter i, and a set bit means "use the default".
        // Starting at -1 sets all 32 bits. Only the branches for properties that have defaults
        // clear their bit.
        var mask0 = -1
        var type: String? = null
        var product: String? = null
        var backendSystem: String? = null
        var businessUnit: String? = null
        var cookieId: String? = null
        var pageUrn: String? = null
        var timestamp: Long? = null
        var userAgent: String? = null
        var screenResolution: String? = null
        var contentId: String? = null
        var contentTitle: String? = null
        var contentTitlePretty: String? = null
        var contentCategory1: String? = null
        var contentCategory2: String? = null
        var contentCategory3: String? = null
        var contentCategory4: String? = null
        var contentPageType: String? = null
        var contentPageElements: String? = null
        var contentPublicationDatetime: String? = null
        var contentModificationDatetime: String? = null
        var contentPublicationVersion: Int? = null
        var navigationLevel1: String? = null
        var navigationLevel2: String? = null
        var navigationLevel3: String? = null
        var navigationLevel4: String? = null
        var navigationPathSrgMod1: String? = null
        var navigationPathSrgMod2: String? = null
        var navigationPathSrgMod3: String? = null
        var navigationPathSrgMod4: String? = null
        var datepickerSelectedDate: String? = null
        var userSettings: String? = null
        var appVersion: String? = null
        var deviceModelVersion: String? = null
        var appBuildId: Int? = null
        var language: String? = null
        var runtime: String? = null
        var osVersion: String? = null
        var abTestGroup: String? = null
        var userId: String? = null
        // Consumes the opening brace. Each loop pass then handles one name/value pair until the
        // object ends.
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1. A repeated key runs its branch again, so the last value
            // wins and the mask bit stays cleared.
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume a name it fails to match, so the name has to be
                    // skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }

                // This is a required property. A JSON null throws at once, naming both the Kotlin
                // property and the JSON key.
                0 -> {
                    schemaVersion =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "schemaVersion",
                            "schema_version",
                            reader
                        )
                }

                1 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                }

                2 -> {
                    product = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("product", "product", reader)
                }

                3 -> {
                    backendSystem = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("backendSystem", "backend_system", reader)
                }

                4 -> {
                    businessUnit = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("businessUnit", "business_unit", reader)
                }

                5 -> {
                    cookieId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("cookieId", "cookie_id", reader)
                }

                6 -> {
                    // pageUrn is nullable and has a default. An explicit null still clears the
                    // bit, so the constructor gets null rather than the default.
                    pageUrn = nullableStringAdapter.fromJson(reader)
                    // 0xffffffbf has only bit 6 clear, which matches pageUrn's parameter position
                    // 6.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    // The value is kept in a nullable local even though it is a Long. This lets a
                    // missing timestamp be detected and reported after the object ends.
                    timestamp = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                }

                8 -> {
                    userAgent = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userAgent", "user_agent", reader)
                }

                9 -> {
                    screenResolution =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "screen_resolution",
                                "screen_resolution",
                                reader
                            )
                    // screen_resolution is non-null but has a default. A JSON null throws. If the
                    // key is absent, bit 9 stays set and the default applies, so bit 9 is cleared
                    // only after a non-null read.
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    contentId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("contentId", "content_id", reader)
                }

                // This property is nullable but has no mask bit, so an absent key and an explicit
                // null both pass null to the constructor. The same holds for content_title_pretty,
                // content_category_1 and content_category_2.
                11 -> {
                    contentTitle =
                        nullableStringAdapter.fromJson(reader)
                }

                12 -> {
                    contentTitlePretty =
                        nullableStringAdapter.fromJson(reader)
                }

                13 -> {
                    contentCategory1 =
                        nullableStringAdapter.fromJson(reader)
                }

                14 -> {
                    contentCategory2 =
                        nullableStringAdapter.fromJson(reader)
                }

                15 -> {
                    contentCategory3 =
                        nullableStringAdapter.fromJson(reader)
                    // Categories 3 and 4 clear bits 15 and 16, unlike categories 1 and 2. For them
                    // an absent key lets the default apply, while an explicit null overrides it.
                    mask0 = mask0 and 0xffff7fff.toInt()
                }

                16 -> {
                    contentCategory4 =
                        nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }

                17 -> {
                    contentPageType =
                        nullableStringAdapter.fromJson(reader)
                }

                18 -> {
                    contentPageElements =
                        nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }

                19 -> {
                    contentPublicationDatetime =
                        nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }

                20 -> {
                    contentModificationDatetime =
                        nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }

                21 -> {
                    contentPublicationVersion =
                        nullableIntAdapter.fromJson(reader)
                    // The Int? result is stored as it is, and bit 21 matches parameter position
                    // 21.
                    mask0 = mask0 and 0xffdfffff.toInt()
                }

                // From here through datepicker_selected_date (indices 22 to 30), each branch
                // clears the bit equal to its index. For example, index 22 uses 0xffbfffff, which
                // lacks only bit 22.
                22 -> {
                    navigationLevel1 =
                        nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }

                23 -> {
                    navigationLevel2 =
                        nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }

                24 -> {
                    navigationLevel3 =
                        nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }

                25 -> {
                    navigationLevel4 =
                        nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }

                26 -> {
                    navigationPathSrgMod1 =
                        nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }

                27 -> {
                    navigationPathSrgMod2 =
                        nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }

                28 -> {
                    navigationPathSrgMod3 =
                        nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }

                29 -> {
                    navigationPathSrgMod4 =
                        nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }

                30 -> {
                    datepickerSelectedDate =
                        nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }

                // userSettings is parameter 31 and required, so it never clears bit 31. That
                // still-set bit is part of the constant checked after the loop.
                31 -> {
                    userSettings =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "userSettings",
                                "user_settings",
                                reader
                            )
                }

                32 -> {
                    appVersion =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("appVersion", "app_version", reader)
                }

                33 -> {
                    deviceModelVersion =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "deviceModelVersion",
                                "device_model_version",
                                reader
                            )
                }

                // appBuildId is required, and a JSON null throws here just as it does for the
                // required String properties.
                34 -> {
                    appBuildId =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "appBuildId",
                                "app_build_id",
                                reader
                            )
                }

                35 -> {
                    language =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("language", "language", reader)
                }

                36 -> {
                    runtime =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("runtime", "runtime", reader)
                }

                37 -> {
                    osVersion =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("osVersion", "os_version", reader)
                }

                38 -> {
                    abTestGroup =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "abTestGroup",
                                "ab_test_group",
                                reader
                            )
                }

                // userId is nullable and touches no mask bit, so it is always passed explicitly,
                // null or not.
                39 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        // Consumes the closing brace. Every missing-property error below is raised only after
        // this, once the whole object has been read.
        reader.endObject()
        // 0x80027dbf is -1 with the 19 defaultable bits cleared (bits 6, 9, 15, 16 and 18 to 30).
        // The bits still set are 0–5, 7, 8, 10–14, 17 and 31, which sum as 0x3f + 0x180 + 0x7c00 +
        // 0x20000 + 0x80000000. Equality means every defaultable key appeared, so no default is
        // needed and the plain constructor is called.
        if (mask0 == 0x80027dbf.toInt()) {
            // screenResolution can be cast to String without a check here, because bit 9 is
            // cleared only after a non-null read.
            @Suppress("UNCHECKED_CAST")
            return UdpPageImpression(
                schemaVersion = schemaVersion ?: throw Util.missingProperty(
                    "schemaVersion",
                    "schema_version",
                    reader
                ),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                product = product ?: throw Util.missingProperty("product", "product", reader),
                backendSystem = backendSystem ?: throw Util.missingProperty(
                    "backendSystem",
                    "backend_system",
                    reader
                ),
                businessUnit = businessUnit ?: throw Util.missingProperty(
                    "businessUnit",
                    "business_unit",
                    reader
                ),
                cookieId = cookieId ?: throw Util.missingProperty("cookieId", "cookie_id", reader),
                pageUrn = pageUrn,
                timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                userAgent = userAgent ?: throw Util.missingProperty("userAgent", "user_agent", reader),
                screen_resolution = screenResolution as String,
                contentId = contentId ?: throw Util.missingProperty("contentId", "content_id", reader),
                contentTitle = contentTitle,
                contentTitlePretty = contentTitlePretty,
                contentCategory1 = contentCategory1,
                contentCategory2 = contentCategory2,
                contentCategory3 = contentCategory3,
                contentCategory4 = contentCategory4,
                contentPageType = contentPageType,
                contentPageElements = contentPageElements,
                contentPublicationDatetime = contentPublicationDatetime,
                contentModificationDatetime = contentModificationDatetime,
                contentPublicationVersion = contentPublicationVersion,
                navigationLevel1 = navigationLevel1,
                navigationLevel2 = navigationLevel2,
                navigationLevel3 = navigationLevel3,
                navigationLevel4 = navigationLevel4,
                navigationPathSrgMod1 = navigationPathSrgMod1,
                navigationPathSrgMod2 = navigationPathSrgMod2,
                navigationPathSrgMod3 = navigationPathSrgMod3,
                navigationPathSrgMod4 = navigationPathSrgMod4,
                datepickerSelectedDate = datepickerSelectedDate,
                userSettings = userSettings ?: throw Util.missingProperty(
                    "userSettings",
                    "user_settings",
                    reader
                ),
                appVersion = appVersion ?: throw Util.missingProperty("appVersion", "app_version", reader),
                deviceModelVersion = deviceModelVersion ?: throw Util.missingProperty(
                    "deviceModelVersion",
                    "device_model_version",
                    reader
                ),
                appBuildId = appBuildId ?: throw Util.missingProperty("appBuildId", "app_build_id", reader),
                language = language ?: throw Util.missingProperty("language", "language", reader),
                runtime = runtime ?: throw Util.missingProperty("runtime", "runtime", reader),
                osVersion = osVersion ?: throw Util.missingProperty("osVersion", "os_version", reader),
                abTestGroup = abTestGroup ?: throw Util.missingProperty(
                    "abTestGroup",
                    "ab_test_group",
                    reader
                ),
                userId = userId
            )
        }
        // On the slow path, the synthetic constructor is found once and cached in constructorRef.
        // It takes the 40 parameters, then two Int masks, then a marker type. The listed types
        // must match the primary constructor exactly: a primitive long for timestamp, a boxed
        // Integer for contentPublicationVersion and a primitive int for appBuildId.
        val localConstructor: Constructor<UdpPageImpression> = this.constructorRef
            ?: @Suppress("UNCHECKED_CAST")
            (UdpPageImpression::class.java.getDeclaredConstructor(
                *arrayOf<Class<*>?>(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    java.lang.Long.TYPE,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    java.lang.Integer.TYPE,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
            ).also { this.constructorRef = it })
        // Passes the 40 values in constructor order, after checking required ones for null. Absent
        // defaultable values are null here; they are replaced by defaults because their mask0 bits
        // are set. For example, a payload missing only page_urn gives mask0 = 0x80027dff (bit 6
        // set), so pageUrn takes its default. The second mask covers parameters 32 to 39, none of
        // which are tracked, so -1 is passed. null fills the marker slot.
        return localConstructor.newInstance(
            schemaVersion ?: throw Util.missingProperty(
                "schemaVersion",
                "schema_version",
                reader
            ),
            type ?: throw Util.missingProperty("type", "type", reader),
            product ?: throw Util.missingProperty("product", "product", reader),
            backendSystem ?: throw Util.missingProperty(
                "backendSystem",
                "backend_system",
                reader
            ),
            businessUnit ?: throw Util.missingProperty("businessUnit", "business_unit", reader),
            cookieId ?: throw Util.missingProperty("cookieId", "cookie_id", reader),
            pageUrn,
            timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            userAgent ?: throw Util.missingProperty("userAgent", "user_agent", reader),
            screenResolution,
            contentId ?: throw Util.missingProperty("contentId", "content_id", reader),
            contentTitle,
            contentTitlePretty,
            contentCategory1,
            contentCategory2,
            contentCategory3,
            contentCategory4,
            contentPageType,
            contentPageElements,
            contentPublicationDatetime,
            contentModificationDatetime,
            contentPublicationVersion,
            navigationLevel1,
            navigationLevel2,
            navigationLevel3,
            navigationLevel4,
            navigationPathSrgMod1,
            navigationPathSrgMod2,
            navigationPathSrgMod3,
            navigationPathSrgMod4,
            datepickerSelectedDate,
            userSettings ?: throw Util.missingProperty("userSettings", "user_settings", reader),
            appVersion ?: throw Util.missingProperty("appVersion", "app_version", reader),
            deviceModelVersion ?: throw Util.missingProperty(
                "deviceModelVersion",
                "device_model_version",
                reader
            ),
            appBuildId ?: throw Util.missingProperty("appBuildId", "app_build_id", reader),
            language ?: throw Util.missingProperty("language", "language", reader),
            runtime ?: throw Util.missingProperty("runtime", "runtime", reader),
            osVersion ?: throw Util.missingProperty("osVersion", "os_version", reader),
            abTestGroup ?: throw Util.missingProperty("abTestGroup", "ab_test_group", reader),
            userId,
            mask0,
            -1,
            null
        )
    }

    /**
     * Writes every property, nullable or not, in the same key order as the options table.
     */
    override fun toJson(writer: JsonWriter, value_: UdpPageImpression?): Unit {
        // A null object is refused here. Callers that need null support must wrap the adapter with
        // nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name is written immediately before its value, and the order matches the options
        // table so that output read back hits the same branch indices.
        writer.beginObject()
        writer.name("schema_version")
        stringAdapter.toJson(writer, value_.schemaVersion)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("product")
        stringAdapter.toJson(writer, value_.product)
        writer.name("backend_system")
        stringAdapter.toJson(writer, value_.backendSystem)
        writer.name("business_unit")
        stringAdapter.toJson(writer, value_.businessUnit)
        writer.name("cookie_id")
        stringAdapter.toJson(writer, value_.cookieId)
        writer.name("page_urn")
        // Nullable properties are written as JSON null. Whether the key then appears depends on
        // the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.pageUrn)
        writer.name("timestamp")
        // timestamp is written through the primitive long adapter, as a JSON number.
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("user_agent")
        stringAdapter.toJson(writer, value_.userAgent)
        writer.name("screen_resolution")
        // Both the JSON key and the property here are named screen_resolution, unlike the
        // camelCase properties around it.
        stringAdapter.toJson(writer, value_.screen_resolution)
        writer.name("content_id")
        stringAdapter.toJson(writer, value_.contentId)
        writer.name("content_title")
        nullableStringAdapter.toJson(writer, value_.contentTitle)
        writer.name("content_title_pretty")
        nullableStringAdapter.toJson(writer, value_.contentTitlePretty)
        writer.name("content_category_1")
        nullableStringAdapter.toJson(writer, value_.contentCategory1)
        writer.name("content_category_2")
        nullableStringAdapter.toJson(writer, value_.contentCategory2)
        writer.name("content_category_3")
        nullableStringAdapter.toJson(writer, value_.contentCategory3)
        writer.name("content_category_4")
        nullableStringAdapter.toJson(writer, value_.contentCategory4)
        writer.name("content_page_type")
        nullableStringAdapter.toJson(writer, value_.contentPageType)
        writer.name("content_page_elements")
        nullableStringAdapter.toJson(writer, value_.contentPageElements)
        writer.name("content_publication_datetime")
        nullableStringAdapter.toJson(writer, value_.contentPublicationDatetime)
        writer.name("content_modification_datetime")
        nullableStringAdapter.toJson(writer, value_.contentModificationDatetime)
        writer.name("content_publication_version")
        // The boxed adapter lets a null version be written as null.
        nullableIntAdapter.toJson(writer, value_.contentPublicationVersion)
        writer.name("navigation_level_1")
        nullableStringAdapter.toJson(writer, value_.navigationLevel1)
        writer.name("navigation_level_2")
        nullableStringAdapter.toJson(writer, value_.navigationLevel2)
        writer.name("navigation_level_3")
        nullableStringAdapter.toJson(writer, value_.navigationLevel3)
        writer.name("navigation_level_4")
        nullableStringAdapter.toJson(writer, value_.navigationLevel4)
        writer.name("navigation_path_srg_mod_1")
        nullableStringAdapter.toJson(writer, value_.navigationPathSrgMod1)
        writer.name("navigation_path_srg_mod_2")
        nullableStringAdapter.toJson(writer, value_.navigationPathSrgMod2)
        writer.name("navigation_path_srg_mod_3")
        nullableStringAdapter.toJson(writer, value_.navigationPathSrgMod3)
        writer.name("navigation_path_srg_mod_4")
        nullableStringAdapter.toJson(writer, value_.navigationPathSrgMod4)
        writer.name("datepicker_selected_date")
        nullableStringAdapter.toJson(writer, value_.datepickerSelectedDate)
        writer.name("user_settings")
        stringAdapter.toJson(writer, value_.userSettings)
        writer.name("app_version")
        stringAdapter.toJson(writer, value_.appVersion)
        writer.name("device_model_version")
        stringAdapter.toJson(writer, value_.deviceModelVersion)
        writer.name("app_build_id")
        // The required Int is written through the primitive int adapter.
        intAdapter.toJson(writer, value_.appBuildId)
        writer.name("language")
        stringAdapter.toJson(writer, value_.language)
        writer.name("runtime")
        stringAdapter.toJson(writer, value_.runtime)
        writer.name("os_version")
        stringAdapter.toJson(writer, value_.osVersion)
        writer.name("ab_test_group")
        stringAdapter.toJson(writer, value_.abTestGroup)
        writer.name("user_id")
        // userId is written last, matching its position 39 in the options table.
        nullableStringAdapter.toJson(writer, value_.userId)
        // Closes the object opened by beginObject.
        writer.endObject()
    }
}
