/*
 * Converts AronRadioEpisodePart to and from a JSON object with Moshi, using one key per
 * constructor property. fromJson streams the object key by key, matches each name against a fixed
 * options table, and hands the value to a type-specific adapter created once in the constructor;
 * unknown keys are skipped. The sixteen required properties reject null. Two int bitmasks record
 * which of the twenty optional properties were seen, and they decide whether the plain constructor
 * or Kotlin's default-argument constructor builds the result; the latter is found by reflection
 * and cached in constructorRef. toJson writes every property back under the same names, in the
 * same order as the options table.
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
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * The child adapters are resolved from the given Moshi instance once, when this adapter is built,
 * so each read or write only dispatches to them. The instance also keeps the reflectively found
 * constructor after it is first needed.
 */
class AronRadioEpisodePartJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AronRadioEpisodePart>() {

    /**
     * The position of each name here is the index that selectName returns, and fromJson's when
     * branches and bitmask bits are keyed to it. For example, "assetId" at index 16 clears bit 16
     * of mask0, and "sharingInfo" at index 32 clears bit 0 of mask1. Inserting or reordering a
     * name shifts every later index, so the branches and masks must change with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "url", "urn", "title",
            "showTitle", "portal", "contentType", "publishedAt", "identifier", "currentTitle",
            "initialTitle", "version", "businessUnit", "breadCrumbsNames", "tagNames",
            "embeddedElements", "assetId", "assetUrn", "text", "altText", "imageLegend",
            "imageCopyright", "downloadUrl", "durationMs", "contributors", "parent", "date",
            "breadcrumbs", "bannerImageUrl", "bannerImageProvider", "squareImageUrl",
            "squareImageProvider", "sharingInfo", "modifiedAt", "author", "userNeed")

    /**
     * Shared by all non-null String properties, not only id. A JSON null read through it makes
     * fromJson throw, instead of being stored.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Shared by urn and portal, which are both required, so a null from it is rejected.
     */
    private val aronUrnAdapter: JsonAdapter<AronUrn> = moshi.adapter(AronUrn::class.java, emptySet(), "urn")

    /**
     * Serves only publishedAt. The optional date and modifiedAt use nullableOffsetDateTimeAdapter
     * instead, which asks Moshi for the same Java type.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "publishedAt")

    /**
     * Serves businessUnit, the last required scalar. A null result from it throws unexpectedNull.
     */
    private val aronBusinessUnitAdapter: JsonAdapter<AronBusinessUnit> = moshi.adapter(AronBusinessUnit::class.java, emptySet(), "businessUnit")

    /**
     * Elements are typed as Any, so their runtime types depend on how Moshi's List adapter decodes
     * each JSON value. Shared by breadCrumbsNames, tagNames and embeddedElements.
     */
    private val listOfAnyAdapter: JsonAdapter<List<Any>> = moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(), "breadCrumbsNames")

    /**
     * Requests the same UUID type a non-null adapter would. The nullable declared type only lets
     * fromJson keep a JSON null as null rather than throwing.
     */
    private val nullableUUIDAdapter: JsonAdapter<UUID?> = moshi.adapter(UUID::class.java, emptySet(), "assetId")

    /**
     * Used for assetUrn alone. A null it returns is stored and still clears that field's mask bit.
     */
    private val nullableAronRadioEpisodeAssetUrnAdapter: JsonAdapter<AronRadioEpisodeAssetUrn?> =
            moshi.adapter(AronRadioEpisodeAssetUrn::class.java, emptySet(), "assetUrn")

    /**
     * Shared by every optional String property (text through userNeed and the image URLs). It asks
     * Moshi for the same Java type as stringAdapter; only the handling of null differs.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "text")

    /**
     * Uses the boxed Integer type so that a JSON null can come back as Kotlin null rather than a
     * primitive zero.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "durationMs")

    /**
     * Serves both contributors and breadcrumbs. A missing key leaves the constructor default,
     * while an explicit null passes null.
     */
    private val nullableListOfAnyAdapter: JsonAdapter<List<Any>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(), "contributors")

    /**
     * Reads the optional parent object. Its result, null included, goes to the constructor
     * unchanged.
     */
    private val nullableAronRadioEpisodePartParentAdapter: JsonAdapter<AronRadioEpisodePartParent?> =
            moshi.adapter(AronRadioEpisodePartParent::class.java, emptySet(), "parent")

    /**
     * Shared by the optional date and modifiedAt properties.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
            moshi.adapter(OffsetDateTime::class.java, emptySet(), "date")

    /**
     * One adapter serves both bannerImageProvider and squareImageProvider.
     */
    private val nullableAronImageProviderAdapter: JsonAdapter<AronImageProvider?> =
            moshi.adapter(AronImageProvider::class.java, emptySet(), "bannerImageProvider")

    /**
     * Serves sharingInfo, the first property tracked in mask1 rather than mask0.
     */
    private val nullableAronRadioEpisodePartSharingInfoAdapter: JsonAdapter<AronRadioEpisodePartSharingInfo?> =
            moshi.adapter(AronRadioEpisodePartSharingInfo::class.java, emptySet(), "sharingInfo")

    /**
     * The capacity of 42 equals the exact length of the text appended below, so the builder never
     * has to grow.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("AronRadioEpisodePart").append(')')
    }

    /**
     * Reads one JSON object into an AronRadioEpisodePart and consumes the object through its
     * closing brace. If a key repeats, the last value read wins, because each branch overwrites
     * its local. Required values are checked twice: an explicit JSON null throws unexpectedNull at
     * once, and a key absent by the end throws missingProperty when the object is built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): AronRadioEpisodePart {
        // Every local starts as null, which for required properties marks "not seen yet" until the
        // null checks at construction time.
        var id: String? = null
        var url: String? = null
        var urn: AronUrn? = null
        var title: String? = null
        var showTitle: String? = null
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
        var text: String? = null
        var altText: String? = null
        var imageLegend: String? = null
        var imageCopyright: String? = null
        var downloadUrl: String? = null
        var durationMs: Int? = null
        var contributors: List<Any>? = null
        var parent: AronRadioEpisodePartParent? = null
        var date: OffsetDateTime? = null
        var breadcrumbs: List<Any>? = null
        var bannerImageUrl: String? = null
        var bannerImageProvider: AronImageProvider? = null
        var squareImageUrl: String? = null
        var squareImageProvider: AronImageProvider? = null
        var sharingInfo: AronRadioEpisodePartSharingInfo? = null
        var modifiedAt: OffsetDateTime? = null
        var author: String? = null
        var userNeed: String? = null
        // A set bit means "not seen, let the constructor use its default". mask0 bits 16–31 track
        // indices 16–31, and mask1 bits 0–3 track indices 32–35. The low 16 bits of mask0 are
        // never cleared here, because required properties have no bit to clear.
        var mask0 = -1
        var mask1 = -1
        // Throws if the next token is not an object start, so a JSON array or scalar is rejected
        // before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName compares the next key with the options table and returns its index, or -1
            // when the key is not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be consumed, or the next loop pass would
                    // read the skipped value as a key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit "id": null fails here, naming the property and the reader's
                    // path, instead of surfacing later as missingProperty.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "id", reader)
                }
                1 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
                            "url", reader)
                }
                2 -> {
                    urn = aronUrnAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urn",
                            "urn", reader)
                }
                3 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                }
                4 -> {
                    showTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showTitle",
                            "showTitle", reader)
                }
                5 -> {
                    portal = aronUrnAdapter.fromJson(reader) ?: throw Util.unexpectedNull("portal",
                            "portal", reader)
                }
                6 -> {
                    contentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentType",
                            "contentType", reader)
                }
                7 -> {
                    publishedAt = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publishedAt",
                            "publishedAt", reader)
                }
                8 -> {
                    identifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("identifier",
                            "identifier", reader)
                }
                9 -> {
                    currentTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentTitle",
                            "currentTitle", reader)
                }
                10 -> {
                    initialTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("initialTitle",
                            "initialTitle", reader)
                }
                11 -> {
                    version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                            "version", reader)
                }
                12 -> {
                    businessUnit = aronBusinessUnitAdapter.fromJson(reader) ?: throw Util.unexpectedNull("businessUnit",
                            "businessUnit", reader)
                }
                13 -> {
                    breadCrumbsNames = listOfAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("breadCrumbsNames",
                            "breadCrumbsNames", reader)
                }
                14 -> {
                    tagNames = listOfAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagNames",
                            "tagNames", reader)
                }
                15 -> {
                    embeddedElements = listOfAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("embeddedElements",
                            "embeddedElements", reader)
                }
                16 -> {
                    // A JSON null is kept as null. This differs from an absent key, which leaves
                    // assetId to the constructor's default.
                    assetId = nullableUUIDAdapter.fromJson(reader)
                    // Clears bit 16 (0x00010000) whether the value read was null or not, so the
                    // constructor receives the read value and ignores its default.
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    assetUrn = nullableAronRadioEpisodeAssetUrnAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    altText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    imageLegend = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    imageCopyright = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    downloadUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    // Stored as a boxed Int?, which is why the reflective constructor lookup below
                    // uses Integer rather than a primitive int.
                    durationMs = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    contributors = nullableListOfAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    parent = nullableAronRadioEpisodePartParentAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    date = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    breadcrumbs = nullableListOfAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                28 -> {
                    bannerImageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }
                29 -> {
                    bannerImageProvider = nullableAronImageProviderAdapter.fromJson(reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }
                30 -> {
                    squareImageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }
                31 -> {
                    squareImageProvider = nullableAronImageProviderAdapter.fromJson(reader)
                    // Bit 31 is the sign bit, so this mask already fits in an Int without toInt().
                    // After this branch mask0 is non-negative.
                    mask0 = mask0 and 0x7fffffff
                }
                32 -> {
                    sharingInfo = nullableAronRadioEpisodePartSharingInfoAdapter.fromJson(reader)
                    // Optional properties at indices 32 and above go into mask1, starting again at
                    // bit 0. A single Int only holds bits for indices 16–31.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                33 -> {
                    modifiedAt = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                34 -> {
                    author = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }
                35 -> {
                    userNeed = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffff7.toInt()
                }
            }
        }
        // Reading stops at the first closing brace at this nesting level, so trailing keys in the
        // same object cannot be left unread.
        reader.endObject()
        // All optional properties were present: the primary constructor can be used directly
        if (mask0 == 0x0000ffff && mask1 == 0xfffffff0.toInt()) {
            // Reached only when all twenty optional keys appeared, each possibly as null. mask0 is
            // then 0x0000ffff and mask1 is 0xfffffff0, so no default is needed and no reflection
            // is used. A single missing optional key, such as author, leaves bit 2 of mask1 set
            // and sends construction to the else branch.
            return AronRadioEpisodePart(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    url = url ?: throw Util.missingProperty("url", "url", reader),
                    urn = urn ?: throw Util.missingProperty("urn", "urn", reader),
                    title = title ?: throw Util.missingProperty("title", "title", reader),
                    showTitle = showTitle ?: throw Util.missingProperty("showTitle", "showTitle", reader),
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
                    text = text,
                    altText = altText,
                    imageLegend = imageLegend,
                    imageCopyright = imageCopyright,
                    downloadUrl = downloadUrl,
                    durationMs = durationMs,
                    contributors = contributors,
                    parent = parent,
                    date = date,
                    breadcrumbs = breadcrumbs,
                    bannerImageUrl = bannerImageUrl,
                    bannerImageProvider = bannerImageProvider,
                    squareImageUrl = squareImageUrl,
                    squareImageProvider = squareImageProvider,
                    sharingInfo = sharingInfo,
                    modifiedAt = modifiedAt,
                    author = author,
                    userNeed = userNeed
            )
        } else {
            // Example: an object with all required keys plus only "text" ends with mask0 =
            // 0xffffffff and 0xfffbffff = 0xfffbffff, and mask1 = -1. Construction therefore comes
            // here, and every optional property except text gets its declared default.
            val localConstructor: Constructor<AronRadioEpisodePart>? = this.constructorRef
            // Looks up Kotlin's synthetic default-argument constructor: the 36 property types in
            // declaration order, then two Int masks and a DefaultConstructorMarker. It is stored
            // in constructorRef, so later calls skip the lookup. Adding, removing or retyping a
            // property of AronRadioEpisodePart means changing this parameter list to match, or the
            // lookup fails with NoSuchMethodException.
            return (localConstructor ?: AronRadioEpisodePart::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, AronUrn::class.java, String::class.java, String::class.java,
                    AronUrn::class.java, String::class.java, OffsetDateTime::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    AronBusinessUnit::class.java, List::class.java, List::class.java,
                    List::class.java, UUID::class.java, AronRadioEpisodeAssetUrn::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Integer::class.java, List::class.java,
                    AronRadioEpisodePartParent::class.java, OffsetDateTime::class.java,
                    List::class.java, String::class.java, AronImageProvider::class.java,
                    String::class.java, AronImageProvider::class.java,
                    AronRadioEpisodePartSharingInfo::class.java, OffsetDateTime::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                    .also { this.constructorRef = it })
                    .newInstance(
                            id ?: throw Util.missingProperty("id", "id", reader),
                            url ?: throw Util.missingProperty("url", "url", reader),
                            urn ?: throw Util.missingProperty("urn", "urn", reader),
                            title ?: throw Util.missingProperty("title", "title", reader),
                            showTitle ?: throw Util.missingProperty("showTitle", "showTitle", reader),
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
                            assetId,
                            assetUrn,
                            text,
                            altText,
                            imageLegend,
                            imageCopyright,
                            downloadUrl,
                            durationMs,
                            contributors,
                            parent,
                            date,
                            breadcrumbs,
                            bannerImageUrl,
                            bannerImageProvider,
                            squareImageUrl,
                            squareImageProvider,
                            sharingInfo,
                            modifiedAt,
                            author,
                            userNeed,
                            mask0,
                            mask1, null
                    )
        }
    }

    /**
     * Starts as null and is filled on the first read that needs the default-argument constructor.
     * It is never reset, so the lookup cost is paid at most once per adapter instance, apart from
     * concurrent first uses that each look it up.
     */
    private var constructorRef: Constructor<AronRadioEpisodePart>? = null

    /**
     * Writes every property, required or optional, under the same key and in the same order as the
     * options table. The output therefore reads back through fromJson with the same field mapping.
     */
    override fun toJson(writer: JsonWriter, value: AronRadioEpisodePart?) {
        // Moshi calls adapters with null only when no null-safe wrapper is applied. This adapter
        // refuses null instead of writing a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        // Each name call must be followed by exactly one value write, or the writer's object state
        // breaks on the next name.
        writer.beginObject()
        writer.name("id")
        // value.id is non-null by type, so the shared stringAdapter can be used without a null
        // check.
        stringAdapter.toJson(writer, value.id)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("urn")
        aronUrnAdapter.toJson(writer, value.urn)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("showTitle")
        stringAdapter.toJson(writer, value.showTitle)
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
        // From here on, properties may be null. Whether a name with a null value survives in the
        // output depends on the writer's serializeNulls setting. If it is dropped, fromJson later
        // sees the key as absent and uses the constructor default, which need not be null.
        nullableUUIDAdapter.toJson(writer, value.assetId)
        writer.name("assetUrn")
        nullableAronRadioEpisodeAssetUrnAdapter.toJson(writer, value.assetUrn)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.name("altText")
        nullableStringAdapter.toJson(writer, value.altText)
        writer.name("imageLegend")
        nullableStringAdapter.toJson(writer, value.imageLegend)
        writer.name("imageCopyright")
        nullableStringAdapter.toJson(writer, value.imageCopyright)
        writer.name("downloadUrl")
        nullableStringAdapter.toJson(writer, value.downloadUrl)
        writer.name("durationMs")
        // Writes the boxed Int, or null when durationMs is null. A primitive zero is never written
        // in place of null.
        nullableIntAdapter.toJson(writer, value.durationMs)
        writer.name("contributors")
        nullableListOfAnyAdapter.toJson(writer, value.contributors)
        writer.name("parent")
        nullableAronRadioEpisodePartParentAdapter.toJson(writer, value.parent)
        writer.name("date")
        nullableOffsetDateTimeAdapter.toJson(writer, value.date)
        writer.name("breadcrumbs")
        nullableListOfAnyAdapter.toJson(writer, value.breadcrumbs)
        writer.name("bannerImageUrl")
        nullableStringAdapter.toJson(writer, value.bannerImageUrl)
        writer.name("bannerImageProvider")
        nullableAronImageProviderAdapter.toJson(writer, value.bannerImageProvider)
        writer.name("squareImageUrl")
        nullableStringAdapter.toJson(writer, value.squareImageUrl)
        writer.name("squareImageProvider")
        nullableAronImageProviderAdapter.toJson(writer, value.squareImageProvider)
        writer.name("sharingInfo")
        nullableAronRadioEpisodePartSharingInfoAdapter.toJson(writer, value.sharingInfo)
        writer.name("modifiedAt")
        nullableOffsetDateTimeAdapter.toJson(writer, value.modifiedAt)
        writer.name("author")
        nullableStringAdapter.toJson(writer, value.author)
        writer.name("userNeed")
        nullableStringAdapter.toJson(writer, value.userNeed)
        // Closes the object opened by beginObject. Without it, the writer would be left inside an
        // unterminated object.
        writer.endObject()
    }
}
