/*
 * Converts AronRadioEpisodePartParent objects to and from JSON objects with Moshi, handing each
 * property to a child adapter resolved once from the Moshi instance given to the constructor.
 * toJson writes all 39 properties in one fixed order. fromJson reads keys in any order by matching
 * them against a single options table, rejects JSON null for the 20 required properties, and
 * records in two bit masks which of the 19 optional ones appeared. When every optional key
 * appeared, the primary constructor is called directly; otherwise a Kotlin default-arguments
 * constructor, found by reflection and cached, receives the masks so absent properties take their
 * declared defaults. The options table, the when branches, the mask bits and the constructor slots
 * all share one index order.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util


import java.lang.reflect.Constructor
import java.time.OffsetDateTime
import java.util.UUID

/**
 * Besides the cached constructor, every field is a val resolved in this constructor, so a missing
 * adapter for one of the property types makes creating this adapter fail rather than the first
 * read or write.
 */
class AronRadioEpisodePartParentJsonAdapter(moshi: Moshi) : JsonAdapter<AronRadioEpisodePartParent>() {
    /**
     * A name's position in this list is the index selectName returns in fromJson, from "id" at 0
     * to "userNeed" at 38; inserting or reordering a name shifts every later index and must be
     * matched in the when branches, the mask bits and the constructor parameter slots.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "urn",
        "conceptId",
        "title",
        "showTitle",
        "url",
        "date",
        "episodeParts",
        "additionalLinks",
        "portal",
        "contentType",
        "publishedAt",
        "identifier",
        "currentTitle",
        "initialTitle",
        "version",
        "businessUnit",
        "breadCrumbsNames",
        "tagNames",
        "embeddedElements",
        "assetId",
        "assetUrn",
        "lead",
        "text",
        "downloadUrl",
        "durationMs",
        "altText",
        "imageLegend",
        "imageCopyright",
        "contributors",
        "primaryChannel",
        "breadcrumbs",
        "bannerImageUrl",
        "bannerImageProvider",
        "squareImageUrl",
        "squareImageProvider",
        "modifiedAt",
        "author",
        "userNeed"
    )

    /**
     * Serves every required String property; it can still return null for a JSON null, which
     * fromJson then rejects. The last argument only names the property in Moshi's error message if
     * no adapter can be resolved.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Shared by the required urn and portal properties.
     */
    private val aronUrnAdapter: JsonAdapter<AronUrn> = moshi.adapter(AronUrn::class.java, emptySet(), "urn")

    /**
     * Shared by the required date and publishedAt properties; Moshi has no built-in adapter for
     * java.time types, so one must be registered on the Moshi instance passed in.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "date")

    /**
     * The parameterized List type makes each element decode through the AronRadioEpisodePart
     * adapter instead of as a plain map.
     */
    private val listOfAronRadioEpisodePartAdapter: JsonAdapter<List<AronRadioEpisodePart>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            AronRadioEpisodePart::class.java
        ), emptySet(), "episodeParts"
    )

    /**
     * Same parameterized lookup, with AronLink elements.
     */
    private val listOfAronLinkAdapter: JsonAdapter<List<AronLink>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            AronLink::class.java
        ), emptySet(), "additionalLinks"
    )

    private val aronBusinessUnitAdapter: JsonAdapter<AronBusinessUnit> =
        moshi.adapter(AronBusinessUnit::class.java, emptySet(), "businessUnit")

    /**
     * With element type Any, Moshi's object adapter decodes elements as plain values such as
     * strings, Double numbers, Booleans, maps or lists; shared by breadCrumbsNames, tagNames and
     * embeddedElements.
     */
    private val listOfAnyAdapter: JsonAdapter<List<Any>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(), "breadCrumbsNames")

    /**
     * Resolved the same way as a non-null UUID adapter; the nullable type only lets assetId keep a
     * JSON null instead of rejecting it.
     */
    private val nullableUUIDAdapter: JsonAdapter<UUID?> =
        moshi.adapter(UUID::class.java, emptySet(), "assetId")

    private val nullableAronRadioEpisodeAssetUrnAdapter: JsonAdapter<AronRadioEpisodeAssetUrn?> =
        moshi.adapter(AronRadioEpisodeAssetUrn::class.java, emptySet(), "assetUrn")

    /**
     * Shared by all eleven optional String properties, from lead to userNeed.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "lead")

    /**
     * Uses the boxed Integer class so durationMs can be null; the same boxed class fills
     * constructor slot 25.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "durationMs")

    /**
     * Same list type as listOfAnyAdapter, typed nullable for the optional contributors property.
     */
    private val nullableListOfAnyAdapter: JsonAdapter<List<Any>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(), "contributors")

    private val nullableListOfAronBreadcrumbAdapter: JsonAdapter<List<AronBreadcrumb>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AronBreadcrumb::class.java
            ), emptySet(), "breadcrumbs"
        )

    /**
     * Shared by bannerImageProvider and squareImageProvider.
     */
    private val nullableAronImageProviderAdapter: JsonAdapter<AronImageProvider?> =
        moshi.adapter(AronImageProvider::class.java, emptySet(), "bannerImageProvider")

    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "modifiedAt")

    /**
     * Filled lazily on the first read that lacks an optional key. Volatile makes a stored value
     * visible to other threads; if two threads race, each may look the constructor up and store
     * it, which only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AronRadioEpisodePartParent>? = null

    override fun toJson(writer: JsonWriter, value_: AronRadioEpisodePartParent?) {
        // A null value throws instead of writing JSON null; callers that need null support wrap
        // this adapter with nullSafe(), which handles null before this method runs.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name is followed at once by its value, in the same order as the options table.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("urn")
        aronUrnAdapter.toJson(writer, value_.urn)
        writer.name("conceptId")
        stringAdapter.toJson(writer, value_.conceptId)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("showTitle")
        stringAdapter.toJson(writer, value_.showTitle)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("date")
        // The text form of the date is whatever the registered OffsetDateTime adapter produces;
        // publishedAt goes through the same adapter.
        offsetDateTimeAdapter.toJson(writer, value_.date)
        writer.name("episodeParts")
        listOfAronRadioEpisodePartAdapter.toJson(writer, value_.episodeParts)
        writer.name("additionalLinks")
        listOfAronLinkAdapter.toJson(writer, value_.additionalLinks)
        writer.name("portal")
        aronUrnAdapter.toJson(writer, value_.portal)
        writer.name("contentType")
        stringAdapter.toJson(writer, value_.contentType)
        writer.name("publishedAt")
        offsetDateTimeAdapter.toJson(writer, value_.publishedAt)
        writer.name("identifier")
        stringAdapter.toJson(writer, value_.identifier)
        writer.name("currentTitle")
        stringAdapter.toJson(writer, value_.currentTitle)
        writer.name("initialTitle")
        stringAdapter.toJson(writer, value_.initialTitle)
        writer.name("version")
        stringAdapter.toJson(writer, value_.version)
        writer.name("businessUnit")
        aronBusinessUnitAdapter.toJson(writer, value_.businessUnit)
        writer.name("breadCrumbsNames")
        // One adapter writes all three List<Any> properties, emitting each element by its runtime
        // type.
        listOfAnyAdapter.toJson(writer, value_.breadCrumbsNames)
        writer.name("tagNames")
        listOfAnyAdapter.toJson(writer, value_.tagNames)
        writer.name("embeddedElements")
        listOfAnyAdapter.toJson(writer, value_.embeddedElements)
        writer.name("assetId")
        // Optional properties are written even when null: the child adapter emits a JSON null, and
        // whether the name stays in the output depends on the writer's serializeNulls setting.
        nullableUUIDAdapter.toJson(writer, value_.assetId)
        writer.name("assetUrn")
        nullableAronRadioEpisodeAssetUrnAdapter.toJson(writer, value_.assetUrn)
        writer.name("lead")
        nullableStringAdapter.toJson(writer, value_.lead)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("downloadUrl")
        nullableStringAdapter.toJson(writer, value_.downloadUrl)
        writer.name("durationMs")
        nullableIntAdapter.toJson(writer, value_.durationMs)
        writer.name("altText")
        nullableStringAdapter.toJson(writer, value_.altText)
        writer.name("imageLegend")
        nullableStringAdapter.toJson(writer, value_.imageLegend)
        writer.name("imageCopyright")
        nullableStringAdapter.toJson(writer, value_.imageCopyright)
        writer.name("contributors")
        nullableListOfAnyAdapter.toJson(writer, value_.contributors)
        writer.name("primaryChannel")
        nullableStringAdapter.toJson(writer, value_.primaryChannel)
        writer.name("breadcrumbs")
        nullableListOfAronBreadcrumbAdapter.toJson(writer, value_.breadcrumbs)
        writer.name("bannerImageUrl")
        nullableStringAdapter.toJson(writer, value_.bannerImageUrl)
        writer.name("bannerImageProvider")
        nullableAronImageProviderAdapter.toJson(writer, value_.bannerImageProvider)
        writer.name("squareImageUrl")
        nullableStringAdapter.toJson(writer, value_.squareImageUrl)
        writer.name("squareImageProvider")
        nullableAronImageProviderAdapter.toJson(writer, value_.squareImageProvider)
        writer.name("modifiedAt")
        nullableOffsetDateTimeAdapter.toJson(writer, value_.modifiedAt)
        writer.name("author")
        nullableStringAdapter.toJson(writer, value_.author)
        writer.name("userNeed")
        nullableStringAdapter.toJson(writer, value_.userNeed)
        writer.endObject()
    }

    /**
     * The constructor can run only once every property is known, so values are gathered into
     * locals first and checked after the object closes.
     */
    override fun fromJson(reader: JsonReader): AronRadioEpisodePartParent {
        // Throws if the next token is not the start of an object, so a JSON null for the whole
        // parent fails here unless the adapter is wrapped with nullSafe().
        reader.beginObject()

        // Every local starts as null; once the loop ends, a null required local means that key
        // never appeared, because a JSON null for it is rejected on arrival.
        var id: String? = null
        var urn: AronUrn? = null
        var conceptId: String? = null
        var title: String? = null
        var showTitle: String? = null
        var url: String? = null
        var date: OffsetDateTime? = null
        var episodeParts: List<AronRadioEpisodePart>? = null
        var additionalLinks: List<AronLink>? = null
        var portal: AronUrn? = null
        var contentType: String? = null
        var publishedAt: OffsetDateTime? = null
        var identifier: String? = null
        var currentTitle: String? = null
        var initialTitle: String? = null
        var version: String? = null
        var businessUnit: AronBusinessUnit? = null
        var breadCrumbsNames: List<Any>? = null
        var tagNames: List<Any>? = null
        var embeddedElements: List<Any>? = null
        var assetId: UUID? = null
        var assetUrn: AronRadioEpisodeAssetUrn? = null
        var lead: String? = null
        var text: String? = null
        var downloadUrl: String? = null
        var durationMs: Int? = null
        var altText: String? = null
        var imageLegend: String? = null
        var imageCopyright: String? = null
        var contributors: List<Any>? = null
        var primaryChannel: String? = null
        var breadcrumbs: List<AronBreadcrumb>? = null
        var bannerImageUrl: String? = null
        var bannerImageProvider: AronImageProvider? = null
        var squareImageUrl: String? = null
        var squareImageProvider: AronImageProvider? = null
        var modifiedAt: OffsetDateTime? = null
        var author: String? = null
        var userNeed: String? = null

        // A cleared bit marks an optional property that was present in the JSON
        var mask0 = -1
        // mask0 bits 20 to 31 stand for properties 20 (assetId) to 31 (breadcrumbs), and mask1
        // bits 0 to 6 for properties 32 (bannerImageUrl) to 38 (userNeed). Property n therefore
        // maps to bit n mod 32 of mask n / 32. Bits 0 to 19 of mask0 and bits 7 to 31 of mask1 are
        // never cleared.
        var mask1 = -1

        // Keys may arrive in any order. A repeated key overwrites the earlier value; for an
        // optional property its bit simply stays cleared.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested objects
                    // included, so extra fields do not break decoding.
                    reader.skipName()
                    reader.skipValue()
                }

                // Each required branch reads the value and fails at once with unexpectedNull if it
                // is a JSON null, while an absent key is only reported once the whole object has
                // been read.
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null)
                        throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    urn = aronUrnAdapter.fromJson(reader)
                    if (urn == null)
                        throw Util.unexpectedNull("urn", "urn", reader)
                }

                2 -> {
                    conceptId = stringAdapter.fromJson(reader)
                    if (conceptId == null)
                        throw Util.unexpectedNull("conceptId", "conceptId", reader)
                }

                3 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null)
                        throw Util.unexpectedNull("title", "title", reader)
                }

                4 -> {
                    showTitle = stringAdapter.fromJson(reader)
                    if (showTitle == null)
                        throw Util.unexpectedNull("showTitle", "showTitle", reader)
                }

                5 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null)
                        throw Util.unexpectedNull("url", "url", reader)
                }

                6 -> {
                    date = offsetDateTimeAdapter.fromJson(reader)
                    if (date == null)
                        throw Util.unexpectedNull("date", "date", reader)
                }

                7 -> {
                    // An empty JSON array gives an empty list and passes the check; only a JSON
                    // null fails.
                    episodeParts = listOfAronRadioEpisodePartAdapter.fromJson(reader)
                    if (episodeParts == null)
                        throw Util.unexpectedNull("episodeParts", "episodeParts", reader)
                }

                8 -> {
                    additionalLinks = listOfAronLinkAdapter.fromJson(reader)
                    if (additionalLinks == null)
                        throw Util.unexpectedNull("additionalLinks", "additionalLinks", reader)
                }

                9 -> {
                    portal = aronUrnAdapter.fromJson(reader)
                    if (portal == null)
                        throw Util.unexpectedNull("portal", "portal", reader)
                }

                10 -> {
                    contentType = stringAdapter.fromJson(reader)
                    if (contentType == null)
                        throw Util.unexpectedNull("contentType", "contentType", reader)
                }

                11 -> {
                    publishedAt = offsetDateTimeAdapter.fromJson(reader)
                    if (publishedAt == null)
                        throw Util.unexpectedNull("publishedAt", "publishedAt", reader)
                }

                12 -> {
                    identifier = stringAdapter.fromJson(reader)
                    if (identifier == null)
                        throw Util.unexpectedNull("identifier", "identifier", reader)
                }

                13 -> {
                    currentTitle = stringAdapter.fromJson(reader)
                    if (currentTitle == null)
                        throw Util.unexpectedNull("currentTitle", "currentTitle", reader)
                }

                14 -> {
                    initialTitle = stringAdapter.fromJson(reader)
                    if (initialTitle == null)
                        throw Util.unexpectedNull("initialTitle", "initialTitle", reader)
                }

                15 -> {
                    version = stringAdapter.fromJson(reader)
                    if (version == null)
                        throw Util.unexpectedNull("version", "version", reader)
                }

                16 -> {
                    businessUnit = aronBusinessUnitAdapter.fromJson(reader)
                    if (businessUnit == null)
                        throw Util.unexpectedNull("businessUnit", "businessUnit", reader)
                }

                17 -> {
                    breadCrumbsNames = listOfAnyAdapter.fromJson(reader)
                    if (breadCrumbsNames == null)
                        throw Util.unexpectedNull("breadCrumbsNames", "breadCrumbsNames", reader)
                }

                18 -> {
                    tagNames = listOfAnyAdapter.fromJson(reader)
                    if (tagNames == null)
                        throw Util.unexpectedNull("tagNames", "tagNames", reader)
                }

                19 -> {
                    embeddedElements = listOfAnyAdapter.fromJson(reader)
                    if (embeddedElements == null)
                        throw Util.unexpectedNull("embeddedElements", "embeddedElements", reader)
                }

                20 -> {
                    assetId = nullableUUIDAdapter.fromJson(reader)
                    // Bit 20 of mask0 is cleared whether the value was null or not, so an explicit
                    // JSON null reaches the constructor as null instead of triggering the
                    // property's default.
                    mask0 = mask0 and 0x00100000.inv()
                }

                21 -> {
                    assetUrn = nullableAronRadioEpisodeAssetUrnAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00200000.inv()
                }

                22 -> {
                    lead = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00400000.inv()
                }

                23 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00800000.inv()
                }

                24 -> {
                    downloadUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01000000.inv()
                }

                25 -> {
                    // A JSON number with a fractional part or outside Int's range makes Moshi's
                    // Int adapter throw.
                    durationMs = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x02000000.inv()
                }

                26 -> {
                    altText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x04000000.inv()
                }

                27 -> {
                    imageLegend = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x08000000.inv()
                }

                28 -> {
                    imageCopyright = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000000.inv()
                }

                29 -> {
                    contributors = nullableListOfAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000000.inv()
                }

                30 -> {
                    primaryChannel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000000.inv()
                }

                31 -> {
                    breadcrumbs = nullableListOfAronBreadcrumbAdapter.fromJson(reader)
                    // As a literal, 0x80000000 is too large for Int, so toInt() turns it into the
                    // sign bit before it is inverted; the result clears bit 31.
                    mask0 = mask0 and 0x80000000.toInt().inv()
                }

                32 -> {
                    bannerImageUrl = nullableStringAdapter.fromJson(reader)
                    // Properties from index 32 onward continue in mask1, starting again at bit 0.
                    mask1 = mask1 and 0x00000001.inv()
                }

                33 -> {
                    bannerImageProvider = nullableAronImageProviderAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000002.inv()
                }

                34 -> {
                    squareImageUrl = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000004.inv()
                }

                35 -> {
                    squareImageProvider = nullableAronImageProviderAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000008.inv()
                }

                36 -> {
                    modifiedAt = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000010.inv()
                }

                37 -> {
                    author = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000020.inv()
                }

                38 -> {
                    userNeed = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000040.inv()
                }
            }
        }
        reader.endObject()

        // mask0 == 0xfffff means bits 0 to 19 are still set and bits 20 to 31 are all cleared;
        // mask1 == 0xffffff80 means bits 0 to 6 are cleared. For example, JSON lacking only "lead"
        // leaves bit 22 set, so mask0 is 0x004fffff and the reflective path below runs.
        if (mask0 == 0xfffff && mask1 == 0xffffff80.toInt()) {
            // These checks let Kotlin smart-cast the locals to non-null types for the constructor
            // call. Their order decides which property is named when several are absent.
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            if (urn == null) {
                throw Util.missingProperty("urn", "urn", reader)
            }
            if (conceptId == null) {
                throw Util.missingProperty("conceptId", "conceptId", reader)
            }
            if (title == null) {
                throw Util.missingProperty("title", "title", reader)
            }
            if (showTitle == null) {
                throw Util.missingProperty("showTitle", "showTitle", reader)
            }
            if (url == null) {
                throw Util.missingProperty("url", "url", reader)
            }
            if (date == null) {
                throw Util.missingProperty("date", "date", reader)
            }
            if (episodeParts == null) {
                throw Util.missingProperty("episodeParts", "episodeParts", reader)
            }
            if (additionalLinks == null) {
                throw Util.missingProperty("additionalLinks", "additionalLinks", reader)
            }
            if (portal == null) {
                throw Util.missingProperty("portal", "portal", reader)
            }
            if (contentType == null) {
                throw Util.missingProperty("contentType", "contentType", reader)
            }
            if (publishedAt == null) {
                throw Util.missingProperty("publishedAt", "publishedAt", reader)
            }
            if (identifier == null) {
                throw Util.missingProperty("identifier", "identifier", reader)
            }
            if (currentTitle == null) {
                throw Util.missingProperty("currentTitle", "currentTitle", reader)
            }
            if (initialTitle == null) {
                throw Util.missingProperty("initialTitle", "initialTitle", reader)
            }
            if (version == null) {
                throw Util.missingProperty("version", "version", reader)
            }
            if (businessUnit == null) {
                throw Util.missingProperty("businessUnit", "businessUnit", reader)
            }
            if (breadCrumbsNames == null) {
                throw Util.missingProperty("breadCrumbsNames", "breadCrumbsNames", reader)
            }
            if (tagNames == null) {
                throw Util.missingProperty("tagNames", "tagNames", reader)
            }
            if (embeddedElements == null) {
                throw Util.missingProperty("embeddedElements", "embeddedElements", reader)
            }

            // All optional keys were present, so every value, explicit nulls included, goes
            // straight to the primary constructor without reflection.
            return AronRadioEpisodePartParent(
                id = id,
                urn = urn,
                conceptId = conceptId,
                title = title,
                showTitle = showTitle,
                url = url,
                date = date,
                episodeParts = episodeParts,
                additionalLinks = additionalLinks,
                portal = portal,
                contentType = contentType,
                publishedAt = publishedAt,
                identifier = identifier,
                currentTitle = currentTitle,
                initialTitle = initialTitle,
                version = version,
                businessUnit = businessUnit,
                breadCrumbsNames = breadCrumbsNames,
                tagNames = tagNames,
                embeddedElements = embeddedElements,
                assetId = assetId,
                assetUrn = assetUrn,
                lead = lead,
                text = text,
                downloadUrl = downloadUrl,
                durationMs = durationMs,
                altText = altText,
                imageLegend = imageLegend,
                imageCopyright = imageCopyright,
                contributors = contributors,
                primaryChannel = primaryChannel,
                breadcrumbs = breadcrumbs,
                bannerImageUrl = bannerImageUrl,
                bannerImageProvider = bannerImageProvider,
                squareImageUrl = squareImageUrl,
                squareImageProvider = squareImageProvider,
                modifiedAt = modifiedAt,
                author = author,
                userNeed = userNeed
            )
        }

        // Reached when at least one optional key was absent; the constructor lookup happens once
        // per adapter instance and is then reused from constructorRef.
        var local = constructorRef
        if (local == null) {
            // Holds 42 slots: 39 property types in options order, then two int masks, then the
            // marker type that sets the default-arguments constructor apart from the primary one.
            val constructorParams = arrayOfNulls<Class<*>>(42)
            constructorParams[0] = String::class.java
            constructorParams[1] = AronUrn::class.java
            constructorParams[2] = String::class.java
            constructorParams[3] = String::class.java
            constructorParams[4] = String::class.java
            constructorParams[5] = String::class.java
            constructorParams[6] = OffsetDateTime::class.java
            constructorParams[7] = List::class.java
            constructorParams[8] = List::class.java
            constructorParams[9] = AronUrn::class.java
            constructorParams[10] = String::class.java
            constructorParams[11] = OffsetDateTime::class.java
            constructorParams[12] = String::class.java
            constructorParams[13] = String::class.java
            constructorParams[14] = String::class.java
            constructorParams[15] = String::class.java
            constructorParams[16] = AronBusinessUnit::class.java
            constructorParams[17] = List::class.java
            constructorParams[18] = List::class.java
            constructorParams[19] = List::class.java
            constructorParams[20] = UUID::class.java
            constructorParams[21] = AronRadioEpisodeAssetUrn::class.java
            constructorParams[22] = String::class.java
            constructorParams[23] = String::class.java
            constructorParams[24] = String::class.java
            // The boxed Integer matches the nullable durationMs parameter; a primitive int in this
            // slot would not match the constructor signature.
            constructorParams[25] = Int::class.javaObjectType
            constructorParams[26] = String::class.java
            constructorParams[27] = String::class.java
            constructorParams[28] = String::class.java
            constructorParams[29] = List::class.java
            constructorParams[30] = String::class.java
            constructorParams[31] = List::class.java
            constructorParams[32] = String::class.java
            constructorParams[33] = AronImageProvider::class.java
            constructorParams[34] = String::class.java
            constructorParams[35] = AronImageProvider::class.java
            constructorParams[36] = OffsetDateTime::class.java
            constructorParams[37] = String::class.java
            constructorParams[38] = String::class.java
            // Slots 39 and 40 are primitive int, for mask0 and mask1.
            constructorParams[39] = Int::class.javaPrimitiveType!!
            constructorParams[40] = Int::class.javaPrimitiveType!!
            // Matches the trailing marker parameter that Kotlin adds to default-arguments
            // constructors.
            constructorParams[41] = Util.DEFAULT_CONSTRUCTOR_MARKER
            // getDeclaredConstructor throws NoSuchMethodException whenever the slots above no
            // longer match the model's parameter list, so they must change together with the
            // model.
            local =
                AronRadioEpisodePartParent::class.java.getDeclaredConstructor(*constructorParams)
                    .also { constructorRef = it }
        }
        // Same required checks as the direct path; because they follow the lookup, constructorRef
        // is already filled even when one of them throws.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (urn == null) {
            throw Util.missingProperty("urn", "urn", reader)
        }
        if (conceptId == null) {
            throw Util.missingProperty("conceptId", "conceptId", reader)
        }
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (showTitle == null) {
            throw Util.missingProperty("showTitle", "showTitle", reader)
        }
        if (url == null) {
            throw Util.missingProperty("url", "url", reader)
        }
        if (date == null) {
            throw Util.missingProperty("date", "date", reader)
        }
        if (episodeParts == null) {
            throw Util.missingProperty("episodeParts", "episodeParts", reader)
        }
        if (additionalLinks == null) {
            throw Util.missingProperty("additionalLinks", "additionalLinks", reader)
        }
        if (portal == null) {
            throw Util.missingProperty("portal", "portal", reader)
        }
        if (contentType == null) {
            throw Util.missingProperty("contentType", "contentType", reader)
        }
        if (publishedAt == null) {
            throw Util.missingProperty("publishedAt", "publishedAt", reader)
        }
        if (identifier == null) {
            throw Util.missingProperty("identifier", "identifier", reader)
        }
        if (currentTitle == null) {
            throw Util.missingProperty("currentTitle", "currentTitle", reader)
        }
        if (initialTitle == null) {
            throw Util.missingProperty("initialTitle", "initialTitle", reader)
        }
        if (version == null) {
            throw Util.missingProperty("version", "version", reader)
        }
        if (businessUnit == null) {
            throw Util.missingProperty("businessUnit", "businessUnit", reader)
        }
        if (breadCrumbsNames == null) {
            throw Util.missingProperty("breadCrumbsNames", "breadCrumbsNames", reader)
        }
        if (tagNames == null) {
            throw Util.missingProperty("tagNames", "tagNames", reader)
        }
        if (embeddedElements == null) {
            throw Util.missingProperty("embeddedElements", "embeddedElements", reader)
        }
        // Each bit still set in mask0 or mask1 makes the constructor use that property's declared
        // default in place of the null passed in its slot, and the final null fills the marker
        // slot. An exception thrown inside the constructor reaches the caller wrapped in
        // InvocationTargetException.
        val instance = local.newInstance(
            id,
            urn,
            conceptId,
            title,
            showTitle,
            url,
            date,
            episodeParts,
            additionalLinks,
            portal,
            contentType,
            publishedAt,
            identifier,
            currentTitle,
            initialTitle,
            version,
            businessUnit,
            breadCrumbsNames,
            tagNames,
            embeddedElements,
            assetId,
            assetUrn,
            lead,
            text,
            downloadUrl,
            durationMs,
            altText,
            imageLegend,
            imageCopyright,
            contributors,
            primaryChannel,
            breadcrumbs,
            bannerImageUrl,
            bannerImageProvider,
            squareImageUrl,
            squareImageProvider,
            modifiedAt,
            author,
            userNeed,
            mask0,
            mask1,
            null
        )
        return instance
    }

    override fun toString(): String {
        // The capacity of 48 is the exact length of the label, so the builder never has to grow.
        return buildString(48) { append("GeneratedJsonAdapter(AronRadioEpisodePartParent)") }
    }
}
