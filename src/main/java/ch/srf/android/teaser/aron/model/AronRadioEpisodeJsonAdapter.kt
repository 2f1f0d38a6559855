/*
 * Reads and writes AronRadioEpisode objects as JSON objects through Moshi, handing each property
 * to an adapter fetched from the Moshi instance when this adapter is built. toJson writes all 39
 * properties in one fixed order. fromJson matches each incoming name against the options table and
 * reads its value into a local variable. For the 19 optional properties it also clears a bit in
 * one of two mask ints. After the object ends, fromJson calls the primary constructor when every
 * optional property was present, and otherwise calls a defaults constructor found by reflection
 * and cached in constructorRef, which takes the masks so that Kotlin fills in defaults for the
 * absent properties.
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
 * Built from a Moshi instance; apart from the cached constructor it keeps no state between calls,
 * because all parsing state lives in locals inside fromJson.
 */
@Suppress("unused")
public class AronRadioEpisodeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AronRadioEpisode>() {
    /**
     * The position of each name here is the number selectName returns, so it is also the branch
     * taken in fromJson. This order must stay in step with the when branches, with the mask bit
     * numbers from index 20 upward and with the constructor parameter order; inserting a name
     * shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "urn", "conceptId", "title", "showTitle",
        "url", "date", "episodeParts", "additionalLinks", "portal", "contentType", "publishedAt",
        "identifier", "currentTitle", "initialTitle", "version", "businessUnit", "breadCrumbsNames",
        "tagNames", "embeddedElements", "assetId", "assetUrn", "lead", "text", "downloadUrl",
        "durationMs", "altText", "imageLegend", "imageCopyright", "contributors", "primaryChannel",
        "breadcrumbs", "bannerImageUrl", "bannerImageProvider", "squareImageUrl",
        "squareImageProvider", "modifiedAt", "author", "userNeed")

    /**
     * One String adapter serves the ten required string properties; nulls are rejected in fromJson
     * after the read rather than inside the adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Shared by urn and portal, both required AronUrn values.
     */
    private val aronUrnAdapter: JsonAdapter<AronUrn> = moshi.adapter(AronUrn::class.java, emptySet(), "urn")

    /**
     * Used for the required date and publishedAt; modifiedAt has its own nullable-typed field that
     * resolves the same Java class.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.java,
        emptySet(), "date")

    /**
     * Built from a parameterized List type so that Moshi picks an adapter that converts each
     * element into an AronRadioEpisodePart.
     */
    private val listOfAronRadioEpisodePartAdapter: JsonAdapter<List<AronRadioEpisodePart>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AronRadioEpisodePart::class.java), emptySet(),
            "episodeParts")

    private val listOfAronLinkAdapter: JsonAdapter<List<AronLink>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AronLink::class.java), emptySet(), "additionalLinks")

    /**
     * Required single value; a JSON null here fails in fromJson with unexpectedNull.
     */
    private val aronBusinessUnitAdapter: JsonAdapter<AronBusinessUnit> =
        moshi.adapter(AronBusinessUnit::class.java, emptySet(), "businessUnit")

    /**
     * With elements typed Any, Moshi's default object handling applies, so elements come back as
     * maps, lists, strings, doubles or booleans. This adapter is shared by breadCrumbsNames,
     * tagNames and embeddedElements.
     */
    private val listOfAnyAdapter: JsonAdapter<List<Any>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Any::class.java), emptySet(), "breadCrumbsNames")

    /**
     * Nullable-typed fields resolve the same Java classes as their required counterparts. Only the
     * Kotlin type differs, which lets fromJson store a JSON null without a check.
     */
    private val nullableUUIDAdapter: JsonAdapter<UUID?> = moshi.adapter(UUID::class.java, emptySet(), "assetId")

    private val nullableAronRadioEpisodeAssetUrnAdapter: JsonAdapter<AronRadioEpisodeAssetUrn?> =
        moshi.adapter(AronRadioEpisodeAssetUrn::class.java, emptySet(), "assetUrn")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "lead")

    /**
     * javaObjectType asks for the boxed Integer adapter, which lets a JSON null for durationMs
     * come back as null; the primitive int adapter would fail instead.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "durationMs")

    /**
     * Same Java type as listOfAnyAdapter, kept as a separate field so that contributors can hold
     * null.
     */
    private val nullableListOfAnyAdapter: JsonAdapter<List<Any>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Any::class.java), emptySet(), "contributors")

    private val nullableListOfAronBreadcrumbAdapter: JsonAdapter<List<AronBreadcrumb>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AronBreadcrumb::class.java), emptySet(),
            "breadcrumbs")

    /**
     * Shared by bannerImageProvider and squareImageProvider.
     */
    private val nullableAronImageProviderAdapter: JsonAdapter<AronImageProvider?> =
        moshi.adapter(AronImageProvider::class.java, emptySet(), "bannerImageProvider")

    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "modifiedAt")

    /**
     * Caches the defaults constructor that fromJson finds by reflection; it stays null until the
     * first read that lacks an optional property. Volatile lets a constructor stored by one thread
     * be seen by others; if two threads race, each looks it up and both store the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AronRadioEpisode>? = null

    /**
     * Writes every property, required and optional, as one JSON object in options order, passing
     * nested values through the same adapters that fromJson uses.
     */
    override fun toJson(writer: JsonWriter, value: AronRadioEpisode?) {
        if (value == null) {
            // A null root value is rejected instead of being written as JSON null; nullable
            // properties are handled individually inside the object.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("urn")
        aronUrnAdapter.toJson(writer, value.urn)
        writer.name("conceptId")
        stringAdapter.toJson(writer, value.conceptId)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("showTitle")
        stringAdapter.toJson(writer, value.showTitle)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("date")
        offsetDateTimeAdapter.toJson(writer, value.date)
        writer.name("episodeParts")
        listOfAronRadioEpisodePartAdapter.toJson(writer, value.episodeParts)
        writer.name("additionalLinks")
        listOfAronLinkAdapter.toJson(writer, value.additionalLinks)
        writer.name("portal")
        aronUrnAdapter.toJson(writer, value.portal)
        writer.name("contentType")
        stringAdapter.toJson(writer, value.contentType)
        writer.name("publishedAt")
        offsetDateTimeAdapter.toJson(writer, value.publishedAt)
        writer.name("identifier")
        stringAdapter.toJson(writer, value.identifier)
        writer.name("currentTitle")
        stringAdapter.toJson(writer, value.currentTitle)
        writer.name("initialTitle")
        stringAdapter.toJson(writer, value.initialTitle)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.name("businessUnit")
        aronBusinessUnitAdapter.toJson(writer, value.businessUnit)
        writer.name("breadCrumbsNames")
        listOfAnyAdapter.toJson(writer, value.breadCrumbsNames)
        writer.name("tagNames")
        listOfAnyAdapter.toJson(writer, value.tagNames)
        writer.name("embeddedElements")
        listOfAnyAdapter.toJson(writer, value.embeddedElements)
        writer.name("assetId")
        // From here on the properties are nullable and a null is passed to the writer as JSON
        // null. With serializeNulls off, Moshi's writer then drops the name as well. A later
        // fromJson sees such a property as absent, so it takes its constructor default rather than
        // null.
        nullableUUIDAdapter.toJson(writer, value.assetId)
        writer.name("assetUrn")
        nullableAronRadioEpisodeAssetUrnAdapter.toJson(writer, value.assetUrn)
        writer.name("lead")
        nullableStringAdapter.toJson(writer, value.lead)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.name("downloadUrl")
        nullableStringAdapter.toJson(writer, value.downloadUrl)
        writer.name("durationMs")
        // Written through the boxed Integer adapter, so a null duration does not fail.
        nullableIntAdapter.toJson(writer, value.durationMs)
        writer.name("altText")
        nullableStringAdapter.toJson(writer, value.altText)
        writer.name("imageLegend")
        nullableStringAdapter.toJson(writer, value.imageLegend)
        writer.name("imageCopyright")
        nullableStringAdapter.toJson(writer, value.imageCopyright)
        writer.name("contributors")
        nullableListOfAnyAdapter.toJson(writer, value.contributors)
        writer.name("primaryChannel")
        nullableStringAdapter.toJson(writer, value.primaryChannel)
        writer.name("breadcrumbs")
        nullableListOfAronBreadcrumbAdapter.toJson(writer, value.breadcrumbs)
        writer.name("bannerImageUrl")
        nullableStringAdapter.toJson(writer, value.bannerImageUrl)
        writer.name("bannerImageProvider")
        nullableAronImageProviderAdapter.toJson(writer, value.bannerImageProvider)
        writer.name("squareImageUrl")
        nullableStringAdapter.toJson(writer, value.squareImageUrl)
        writer.name("squareImageProvider")
        nullableAronImageProviderAdapter.toJson(writer, value.squareImageProvider)
        writer.name("modifiedAt")
        nullableOffsetDateTimeAdapter.toJson(writer, value.modifiedAt)
        writer.name("author")
        nullableStringAdapter.toJson(writer, value.author)
        writer.name("userNeed")
        nullableStringAdapter.toJson(writer, value.userNeed)
        writer.endObject()
    }

    /**
     * Builds one AronRadioEpisode from the next JSON object. The required properties (options
     * indices 0–19) must appear with non-null values; the optional ones (20–38) may be absent or
     * null. The whole object is consumed, unknown names included.
     */
    override fun fromJson(reader: JsonReader): AronRadioEpisode {
        // Every property starts as null, so after the loop a null required property means its name
        // never appeared.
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
        // Set bits mark optional properties missing from the JSON, so the defaults constructor fills them in.
        var mask0 = -1
        // mask1 holds the bits for the seven optional properties after breadcrumbs, from bit 0 for
        // bannerImageUrl to bit 6 for userNeed; its other 25 bits never change.
        var mask1 = -1

        // Throws if the next token does not begin an object.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a matching name in options, or -1. A repeated name
            // overwrites the earlier value, and clearing the same bit twice changes nothing.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the whole value however deeply it is nested, so the loop
                    // resumes at the next name.
                    reader.skipValue()
                }
                0 -> {
                    // A required value that is present but null fails here with unexpectedNull.
                    // One that is missing fails later with missingProperty, so the two cases give
                    // different errors.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    urn = aronUrnAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urn", "urn", reader)
                }
                2 -> {
                    conceptId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("conceptId", "conceptId", reader)
                }
                3 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                4 -> {
                    showTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showTitle", "showTitle", reader)
                }
                5 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                }
                6 -> {
                    date = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
                }
                7 -> {
                    // Lists are required too; an empty JSON array is accepted and becomes an empty
                    // list, while null is rejected.
                    episodeParts = listOfAronRadioEpisodePartAdapter.fromJson(reader) ?: throw Util.unexpectedNull("episodeParts", "episodeParts", reader)
                }
                8 -> {
                    additionalLinks = listOfAronLinkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("additionalLinks", "additionalLinks", reader)
                }
                9 -> {
                    portal = aronUrnAdapter.fromJson(reader) ?: throw Util.unexpectedNull("portal", "portal", reader)
                }
                10 -> {
                    contentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentType", "contentType", reader)
                }
                11 -> {
                    publishedAt = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publishedAt", "publishedAt", reader)
                }
                12 -> {
                    identifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("identifier", "identifier", reader)
                }
                13 -> {
                    currentTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentTitle", "currentTitle", reader)
                }
                14 -> {
                    initialTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("initialTitle", "initialTitle", reader)
                }
                15 -> {
                    version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
                }
                16 -> {
                    businessUnit = aronBusinessUnitAdapter.fromJson(reader) ?: throw Util.unexpectedNull("businessUnit", "businessUnit", reader)
                }
                17 -> {
                    breadCrumbsNames = listOfAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("breadCrumbsNames", "breadCrumbsNames", reader)
                }
                18 -> {
                    tagNames = listOfAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagNames", "tagNames", reader)
                }
                19 -> {
                    embeddedElements = listOfAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("embeddedElements", "embeddedElements", reader)
                }
                20 -> {
                    // For an optional property a JSON null is stored as null and its bit is still
                    // cleared. An explicit null therefore yields null in the result; only an
                    // absent name leaves the bit set and lets the default apply.
                    assetId = nullableUUIDAdapter.fromJson(reader)
                    // 0xFFEFFFFF has only bit 20 unset, so this clears the bit for constructor
                    // parameter 20. For indices 20–31 the bit number equals the options index.
                    mask0 = mask0 and 0xFFEFFFFF.toInt()
                }
                21 -> {
                    assetUrn = nullableAronRadioEpisodeAssetUrnAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFDFFFFF.toInt()
                }
                22 -> {
                    lead = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFBFFFFF.toInt()
                }
                23 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFF7FFFFF.toInt()
                }
                24 -> {
                    downloadUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFEFFFFFF.toInt()
                }
                25 -> {
                    durationMs = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFDFFFFFF.toInt()
                }
                26 -> {
                    altText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFBFFFFFF.toInt()
                }
                27 -> {
                    imageLegend = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xF7FFFFFF.toInt()
                }
                28 -> {
                    imageCopyright = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xEFFFFFFF.toInt()
                }
                29 -> {
                    contributors = nullableListOfAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xDFFFFFFF.toInt()
                }
                30 -> {
                    primaryChannel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xBFFFFFFF.toInt()
                }
                31 -> {
                    breadcrumbs = nullableListOfAronBreadcrumbAdapter.fromJson(reader)
                    // Only bit 31 is cleared. The constant already fits in Int, whereas the
                    // constants above exceed Int.MAX_VALUE, are Long literals, and need toInt().
                    mask0 = mask0 and 0x7FFFFFFF
                }
                32 -> {
                    bannerImageUrl = nullableStringAdapter.fromJson(reader)
                    // Options index 32 maps to bit 0 of mask1; in general, index i uses bit i − 32
                    // of mask1.
                    mask1 = mask1 and 0xFFFFFFFE.toInt()
                }
                33 -> {
                    bannerImageProvider = nullableAronImageProviderAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFFFD.toInt()
                }
                34 -> {
                    squareImageUrl = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFFFB.toInt()
                }
                35 -> {
                    squareImageProvider = nullableAronImageProviderAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFFF7.toInt()
                }
                36 -> {
                    modifiedAt = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFFEF.toInt()
                }
                37 -> {
                    author = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFFDF.toInt()
                }
                38 -> {
                    userNeed = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFFBF.toInt()
                }
            }
        }
        // The loop exits only when hasNext is false, so the reader is at the object's end when it
        // is closed here.
        reader.endObject()

        // This holds only when every optional bit was cleared: mask0 then keeps just bits 0–19
        // (0x000FFFFF) and mask1 just bits 7–31 (0xFFFFFF80). For example, if only lead is absent,
        // bit 22 stays set, mask0 is 0x004FFFFF, and the reflective branch runs.
        if (mask0 == 0x000FFFFF && mask1 == 0xFFFFFF80.toInt()) {
            // Direct call with no defaults and no reflection. Arguments are evaluated in order, so
            // the first missing required property in parameter order raises the missingProperty
            // error.
            return AronRadioEpisode(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                urn = urn ?: throw Util.missingProperty("urn", "urn", reader),
                conceptId = conceptId ?: throw Util.missingProperty("conceptId", "conceptId", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                showTitle = showTitle ?: throw Util.missingProperty("showTitle", "showTitle", reader),
                url = url ?: throw Util.missingProperty("url", "url", reader),
                date = date ?: throw Util.missingProperty("date", "date", reader),
                episodeParts = episodeParts ?: throw Util.missingProperty("episodeParts", "episodeParts", reader),
                additionalLinks = additionalLinks ?: throw Util.missingProperty("additionalLinks", "additionalLinks", reader),
                portal = portal ?: throw Util.missingProperty("portal", "portal", reader),
                contentType = contentType ?: throw Util.missingProperty("contentType", "contentType", reader),
                publishedAt = publishedAt ?: throw Util.missingProperty("publishedAt", "publishedAt", reader),
                identifier = identifier ?: throw Util.missingProperty("identifier", "identifier", reader),
                currentTitle = currentTitle ?: throw Util.missingProperty("currentTitle", "currentTitle", reader),
                initialTitle = initialTitle ?: throw Util.missingProperty("initialTitle", "initialTitle", reader),
                version = version ?: throw Util.missingProperty("version", "version", reader),
                businessUnit = businessUnit ?: throw Util.missingProperty("businessUnit", "businessUnit", reader),
                breadCrumbsNames = breadCrumbsNames ?: throw Util.missingProperty("breadCrumbsNames", "breadCrumbsNames", reader),
                tagNames = tagNames ?: throw Util.missingProperty("tagNames", "tagNames", reader),
                embeddedElements = embeddedElements ?: throw Util.missingProperty("embeddedElements", "embeddedElements", reader),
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
                userNeed = userNeed,
            )
        } else {
            // The volatile field is read once into a local so that the check and the call use the
            // same reference.
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // This is Kotlin's synthetic defaults constructor: the 39 property types in
                // declaration order, then one Int mask for each 32 parameters (two here), then the
                // DefaultConstructorMarker. List appears erased and durationMs as boxed Integer.
                // Any mismatch with the class makes this lookup throw NoSuchMethodException on the
                // first read that needs it.
                localConstructor = AronRadioEpisode::class.java.getDeclaredConstructor(
                    /* parameterTypes = */ String::class.java, AronUrn::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    OffsetDateTime::class.java, List::class.java, List::class.java,
                    AronUrn::class.java, String::class.java, OffsetDateTime::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    AronBusinessUnit::class.java, List::class.java, List::class.java,
                    List::class.java, UUID::class.java, AronRadioEpisodeAssetUrn::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaObjectType, String::class.java, String::class.java,
                    String::class.java, List::class.java, String::class.java, List::class.java,
                    String::class.java, AronImageProvider::class.java, String::class.java,
                    AronImageProvider::class.java, OffsetDateTime::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                // The constructor is stored only after a lookup succeeds, so a failed lookup is
                // tried again on the next read.
                this.constructorRef = localConstructor
            }
            // Arguments go in constructor order. For each set mask bit the constructor ignores the
            // value passed (null here) and evaluates that parameter's default, and the trailing
            // null fills the marker slot. A missing required property is still detected before the
            // call, but only after the constructor lookup. An exception thrown inside the
            // constructor arrives wrapped in InvocationTargetException.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                urn ?: throw Util.missingProperty("urn", "urn", reader),
                conceptId ?: throw Util.missingProperty("conceptId", "conceptId", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                showTitle ?: throw Util.missingProperty("showTitle", "showTitle", reader),
                url ?: throw Util.missingProperty("url", "url", reader),
                date ?: throw Util.missingProperty("date", "date", reader),
                episodeParts ?: throw Util.missingProperty("episodeParts", "episodeParts", reader),
                additionalLinks ?: throw Util.missingProperty("additionalLinks", "additionalLinks", reader),
                portal ?: throw Util.missingProperty("portal", "portal", reader),
                contentType ?: throw Util.missingProperty("contentType", "contentType", reader),
                publishedAt ?: throw Util.missingProperty("publishedAt", "publishedAt", reader),
                identifier ?: throw Util.missingProperty("identifier", "identifier", reader),
                currentTitle ?: throw Util.missingProperty("currentTitle", "currentTitle", reader),
                initialTitle ?: throw Util.missingProperty("initialTitle", "initialTitle", reader),
                version ?: throw Util.missingProperty("version", "version", reader),
                businessUnit ?: throw Util.missingProperty("businessUnit", "businessUnit", reader),
                breadCrumbsNames ?: throw Util.missingProperty("breadCrumbsNames", "breadCrumbsNames", reader),
                tagNames ?: throw Util.missingProperty("tagNames", "tagNames", reader),
                embeddedElements ?: throw Util.missingProperty("embeddedElements", "embeddedElements", reader),
                assetId, // mask0[20]
                assetUrn, // mask0[21]
                lead, // mask0[22]
                text, // mask0[23]
                downloadUrl, // mask0[24]
                durationMs, // mask0[25]
                altText, // mask0[26]
                imageLegend, // mask0[27]
                imageCopyright, // mask0[28]
                contributors, // mask0[29]
                primaryChannel, // mask0[30]
                breadcrumbs, // mask0[31]
                bannerImageUrl, // mask1[0]
                bannerImageProvider, // mask1[1]
                squareImageUrl, // mask1[2]
                squareImageProvider, // mask1[3]
                modifiedAt, // mask1[4]
                author, // mask1[5]
                userNeed, // mask1[6]
                mask0,
                mask1,
                null,
            )
        }
    }

    /**
     * 38 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 16 for
     * "AronRadioEpisode" and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AronRadioEpisode").append(')')
    }
}
