package ch.srf.android.tracking.udp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [UdpPageImpression].
 */
public class UdpPageImpressionJsonAdapter(moshi: Moshi) :
    JsonAdapter<UdpPageImpression>() {
    /**
     * The position of each name here is the index that selectName returns, and every branch in
     * fromJson relies on it. For example, "page_urn" is index 6 and "user_id" is index 39.
     * Inserting, removing or reordering a name shifts every later branch, so the when cases must
     * change with it.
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
     * One adapter per Kotlin type is shared by every property of that type. The name passed here
     * is the first property that uses it, not the only one.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "schemaVersion")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "pageUrn")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "timestamp")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "contentPublicationVersion")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "appBuildId")

    /**
     * This is looked up lazily on the first parse that has a defaulted property missing, then
     * reused. Two threads may both do the lookup; each stores an equivalent Constructor, so the
     * last write wins without changing behaviour.
     */
    @Volatile
    private var constructorRef: Constructor<UdpPageImpression>? = null

    /**
     * The capacity 39 is the exact length of the result: "GeneratedJsonAdapter(" is 21 characters,
     * "UdpPageImpression" is 17 and ")" is 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("UdpPageImpression").append(')')
    }

    /**
     * Required non-null properties throw unexpectedNull when the JSON holds an explicit null, and
     * missingProperty when the key never appears. If a key repeats, the later value overwrites the
     * earlier one.
     */
    override fun fromJson(reader: JsonReader): UdpPageImpression {
        var schemaVersion: String? = null
        // This starts with all 32 bits set. Each property with a tracked default clears its bit
        // when its key is read, at the bit equal to its constructor parameter index. For example,
        // page_urn is parameter 6 and clears bit 6 with 0xffffffbf. A set bit tells the synthetic
        // constructor to use the default value.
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
        reader.h()
        while (reader.w()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.q0()
                    reader.r0()
                }

                // Indices 0 to 5 are required and non-null, so none of them touches mask0. Absence
                // is caught after the loop instead.
                0 -> {
                    schemaVersion =
                        stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                            "schemaVersion",
                            "schema_version",
                            reader
                        )
                }

                1 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("type", "type", reader)
                }

                2 -> {
                    product = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("product", "product", reader)
                }

                3 -> {
                    backendSystem = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("backendSystem", "backend_system", reader)
                }

                4 -> {
                    businessUnit = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("businessUnit", "business_unit", reader)
                }

                5 -> {
                    cookieId =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("cookieId", "cookie_id", reader)
                }

                6 -> {
                    pageUrn = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so the object gets null rather
                    // than the class default. Only leaving the key out keeps the default.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    timestamp = longAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("timestamp", "timestamp", reader)
                }

                8 -> {
                    userAgent = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("userAgent", "user_agent", reader)
                }

                9 -> {
                    screenResolution =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull(
                                "screen_resolution",
                                "screen_resolution",
                                reader
                            )
                    // The bit is cleared only after a non-null value was read. This is what lets
                    // the fast path below cast screenResolution to String without a null check.
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    contentId =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("contentId", "content_id", reader)
                }

                // Nullable properties that clear no bit give null both when absent and when
                // explicitly null.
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
                    // Bits 15 and 16 are content_category_3 and content_category_4. Categories 1
                    // and 2 (bits 13 and 14) are not tracked.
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
                    // Bits 18 to 30 run contiguously from content_page_elements through
                    // datepicker_selected_date. Each case clears exactly its own parameter index.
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
                    mask0 = mask0 and 0xffdfffff.toInt()
                }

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

                // userSettings is parameter 31, the top bit of mask0, and it is never cleared.
                // That is why bit 31 stays set in the value compared after the loop.
                31 -> {
                    userSettings =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull(
                                "userSettings",
                                "user_settings",
                                reader
                            )
                }

                32 -> {
                    appVersion =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("appVersion", "app_version", reader)
                }

                33 -> {
                    deviceModelVersion =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull(
                                "deviceModelVersion",
                                "device_model_version",
                                reader
                            )
                }

                // appBuildId is read through the primitive int adapter and matches the
                // Integer.TYPE entry at position 34 of the constructor signature.
                34 -> {
                    appBuildId =
                        intAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull(
                                "appBuildId",
                                "app_build_id",
                                reader
                            )
                }

                35 -> {
                    language =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("language", "language", reader)
                }

                36 -> {
                    runtime =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("runtime", "runtime", reader)
                }

                37 -> {
                    osVersion =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("osVersion", "os_version", reader)
                }

                38 -> {
                    abTestGroup =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull(
                                "abTestGroup",
                                "ab_test_group",
                                reader
                            )
                }

                // userId is parameter 39 and lies beyond the first mask. It is passed as read,
                // null when absent.
                39 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.m()
        // 0x80027dbf is -1 with bits 6, 9, 15, 16 and 18 to 30 cleared, which is exactly the set
        // of bits the loop can clear. Equality therefore means every defaulted property appeared
        // in the JSON, so the primary constructor can be called directly and reflection is
        // avoided.
        if (mask0 == 0x80027dbf.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return UdpPageImpression(
                schemaVersion = schemaVersion ?: throw JsonUtil.missingProperty(
                    "schemaVersion",
                    "schema_version",
                    reader
                ),
                type = type ?: throw JsonUtil.missingProperty("type", "type", reader),
                product = product ?: throw JsonUtil.missingProperty("product", "product", reader),
                backendSystem = backendSystem ?: throw JsonUtil.missingProperty(
                    "backendSystem",
                    "backend_system",
                    reader
                ),
                businessUnit = businessUnit ?: throw JsonUtil.missingProperty(
                    "businessUnit",
                    "business_unit",
                    reader
                ),
                cookieId = cookieId ?: throw JsonUtil.missingProperty("cookieId", "cookie_id", reader),
                pageUrn = pageUrn,
                timestamp = timestamp ?: throw JsonUtil.missingProperty("timestamp", "timestamp", reader),
                userAgent = userAgent ?: throw JsonUtil.missingProperty("userAgent", "user_agent", reader),
                screen_resolution = screenResolution as String,
                contentId = contentId ?: throw JsonUtil.missingProperty("contentId", "content_id", reader),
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
                userSettings = userSettings ?: throw JsonUtil.missingProperty(
                    "userSettings",
                    "user_settings",
                    reader
                ),
                appVersion = appVersion ?: throw JsonUtil.missingProperty("appVersion", "app_version", reader),
                deviceModelVersion = deviceModelVersion ?: throw JsonUtil.missingProperty(
                    "deviceModelVersion",
                    "device_model_version",
                    reader
                ),
                appBuildId = appBuildId ?: throw JsonUtil.missingProperty("appBuildId", "app_build_id", reader),
                language = language ?: throw JsonUtil.missingProperty("language", "language", reader),
                runtime = runtime ?: throw JsonUtil.missingProperty("runtime", "runtime", reader),
                osVersion = osVersion ?: throw JsonUtil.missingProperty("osVersion", "os_version", reader),
                abTestGroup = abTestGroup ?: throw JsonUtil.missingProperty(
                    "abTestGroup",
                    "ab_test_group",
                    reader
                ),
                userId = userId
            )
        }
        // The parameter list must mirror the primary constructor in order and type. It is 40
        // property types followed by two Int masks and the marker class. Parameters 0 to 31 are
        // covered by the first mask and 32 to 39 by the second. Changing a property's type or
        // position in UdpPageImpression requires the same change here and in the argument list
        // below.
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
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
            ).also { this.constructorRef = it })
        // This path runs whenever at least one tracked default was absent. Required properties
        // still throw missingProperty here, in the same order as the fast path.
        return localConstructor.newInstance(
            schemaVersion ?: throw JsonUtil.missingProperty(
                "schemaVersion",
                "schema_version",
                reader
            ),
            type ?: throw JsonUtil.missingProperty("type", "type", reader),
            product ?: throw JsonUtil.missingProperty("product", "product", reader),
            backendSystem ?: throw JsonUtil.missingProperty(
                "backendSystem",
                "backend_system",
                reader
            ),
            businessUnit ?: throw JsonUtil.missingProperty("businessUnit", "business_unit", reader),
            cookieId ?: throw JsonUtil.missingProperty("cookieId", "cookie_id", reader),
            pageUrn,
            timestamp ?: throw JsonUtil.missingProperty("timestamp", "timestamp", reader),
            userAgent ?: throw JsonUtil.missingProperty("userAgent", "user_agent", reader),
            screenResolution,
            contentId ?: throw JsonUtil.missingProperty("contentId", "content_id", reader),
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
            userSettings ?: throw JsonUtil.missingProperty("userSettings", "user_settings", reader),
            appVersion ?: throw JsonUtil.missingProperty("appVersion", "app_version", reader),
            deviceModelVersion ?: throw JsonUtil.missingProperty(
                "deviceModelVersion",
                "device_model_version",
                reader
            ),
            appBuildId ?: throw JsonUtil.missingProperty("appBuildId", "app_build_id", reader),
            language ?: throw JsonUtil.missingProperty("language", "language", reader),
            runtime ?: throw JsonUtil.missingProperty("runtime", "runtime", reader),
            osVersion ?: throw JsonUtil.missingProperty("osVersion", "os_version", reader),
            abTestGroup ?: throw JsonUtil.missingProperty("abTestGroup", "ab_test_group", reader),
            userId,
            mask0,
            -1,
            null
        )
    }

    /**
     * A null value is rejected with NullPointerException. Callers that need to write null must
     * wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: UdpPageImpression?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options. Nullable properties go through
        // nullableStringAdapter or nullableIntAdapter, so a null value is passed to the writer
        // rather than skipped here.
        writer.h()
        writer.x("schema_version")
        stringAdapter.toJson(writer, value_.schemaVersion)
        writer.x("type")
        stringAdapter.toJson(writer, value_.type)
        writer.x("product")
        stringAdapter.toJson(writer, value_.product)
        writer.x("backend_system")
        stringAdapter.toJson(writer, value_.backendSystem)
        writer.x("business_unit")
        stringAdapter.toJson(writer, value_.businessUnit)
        writer.x("cookie_id")
        stringAdapter.toJson(writer, value_.cookieId)
        writer.x("page_urn")
        nullableStringAdapter.toJson(writer, value_.pageUrn)
        writer.x("timestamp")
        // timestamp and appBuildId are non-null in the model, so the primitive adapters are used
        // for writing as well as reading.
        longAdapter.toJson(writer, value_.timestamp)
        writer.x("user_agent")
        stringAdapter.toJson(writer, value_.userAgent)
        writer.x("screen_resolution")
        stringAdapter.toJson(writer, value_.screen_resolution)
        writer.x("content_id")
        stringAdapter.toJson(writer, value_.contentId)
        writer.x("content_title")
        nullableStringAdapter.toJson(writer, value_.contentTitle)
        writer.x("content_title_pretty")
        nullableStringAdapter.toJson(writer, value_.contentTitlePretty)
        writer.x("content_category_1")
        nullableStringAdapter.toJson(writer, value_.contentCategory1)
        writer.x("content_category_2")
        nullableStringAdapter.toJson(writer, value_.contentCategory2)
        writer.x("content_category_3")
        nullableStringAdapter.toJson(writer, value_.contentCategory3)
        writer.x("content_category_4")
        nullableStringAdapter.toJson(writer, value_.contentCategory4)
        writer.x("content_page_type")
        nullableStringAdapter.toJson(writer, value_.contentPageType)
        writer.x("content_page_elements")
        nullableStringAdapter.toJson(writer, value_.contentPageElements)
        writer.x("content_publication_datetime")
        nullableStringAdapter.toJson(writer, value_.contentPublicationDatetime)
        writer.x("content_modification_datetime")
        nullableStringAdapter.toJson(writer, value_.contentModificationDatetime)
        writer.x("content_publication_version")
        nullableIntAdapter.toJson(writer, value_.contentPublicationVersion)
        writer.x("navigation_level_1")
        nullableStringAdapter.toJson(writer, value_.navigationLevel1)
        writer.x("navigation_level_2")
        nullableStringAdapter.toJson(writer, value_.navigationLevel2)
        writer.x("navigation_level_3")
        nullableStringAdapter.toJson(writer, value_.navigationLevel3)
        writer.x("navigation_level_4")
        nullableStringAdapter.toJson(writer, value_.navigationLevel4)
        writer.x("navigation_path_srg_mod_1")
        nullableStringAdapter.toJson(writer, value_.navigationPathSrgMod1)
        writer.x("navigation_path_srg_mod_2")
        nullableStringAdapter.toJson(writer, value_.navigationPathSrgMod2)
        writer.x("navigation_path_srg_mod_3")
        nullableStringAdapter.toJson(writer, value_.navigationPathSrgMod3)
        writer.x("navigation_path_srg_mod_4")
        nullableStringAdapter.toJson(writer, value_.navigationPathSrgMod4)
        writer.x("datepicker_selected_date")
        nullableStringAdapter.toJson(writer, value_.datepickerSelectedDate)
        writer.x("user_settings")
        stringAdapter.toJson(writer, value_.userSettings)
        writer.x("app_version")
        stringAdapter.toJson(writer, value_.appVersion)
        writer.x("device_model_version")
        stringAdapter.toJson(writer, value_.deviceModelVersion)
        writer.x("app_build_id")
        intAdapter.toJson(writer, value_.appBuildId)
        writer.x("language")
        stringAdapter.toJson(writer, value_.language)
        writer.x("runtime")
        stringAdapter.toJson(writer, value_.runtime)
        writer.x("os_version")
        stringAdapter.toJson(writer, value_.osVersion)
        writer.x("ab_test_group")
        stringAdapter.toJson(writer, value_.abTestGroup)
        writer.x("user_id")
        nullableStringAdapter.toJson(writer, value_.userId)
        writer.u()
    }
}
