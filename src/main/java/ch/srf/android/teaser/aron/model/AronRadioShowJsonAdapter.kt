/*
 * Converts AronRadioShow objects to and from JSON objects with Moshi, passing each property's
 * value to a per-type adapter looked up once in the constructor and shared by reading and writing.
 * Reading walks the keys once and matches each name against a fixed options table. The first 25
 * keys are required and must not be null, while the last five may be missing or null. A bit mask
 * records which of those five optional keys were seen. At the end, fromJson uses the mask to
 * choose between the plain constructor and a cached reflective defaults constructor. Writing emits
 * all 30 keys in options order.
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
 * Uses the Moshi instance only to look up the nested adapters below; the instance itself is not
 * stored.
 */
class AronRadioShowJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AronRadioShow>() {
    /**
     * A name's position here is the index that selectName returns, so every when branch in
     * fromJson depends on this order: index 0 is id, and 25 to 29 are the five optional keys.
     * Reordering or inserting a name means renumbering the branches and the mask bits that go with
     * them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "aisShowId",
            "urn", "conceptId", "channels", "url", "title", "description", "pictureUrl",
            "showInAToZ", "slug", "topicList", "links", "podcastFeeds", "portal", "contentType",
            "publishedAt", "breadCrumbsNames", "identifier", "currentTitle", "initialTitle",
            "version", "businessUnit", "tagNames", "embeddedElements", "podcastImageUrl",
            "primaryChannel", "modifiedAt", "author", "userNeed")

    /**
     * Shared by every required string key. The third argument only names the property in Moshi
     * error messages and does not limit which keys use the adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * Which JSON form is accepted for aisShowId depends on the UUID adapter registered with the
     * Moshi instance.
     */
    private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(),
            "aisShowId")

    /**
     * Used for both urn and portal, so both keys accept the same JSON shape.
     */
    private val aronUrnAdapter: JsonAdapter<AronUrn> = moshi.adapter(AronUrn::class.java,
            emptySet(), "urn")

    /**
     * Untyped list adapter reused for channels, breadCrumbsNames, tagNames and embeddedElements;
     * each element comes out as whatever Moshi's default object handling produces for that JSON
     * value.
     */
    private val listOfAnyAdapter: JsonAdapter<List<Any>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Any::class.java), emptySet(), "channels")

    /**
     * Requested for the primitive boolean type rather than the boxed Boolean.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "showInAToZ")

    /**
     * Each topic element is read and written by whatever adapter Moshi supplies for AronTopic.
     */
    private val listOfAronTopicAdapter: JsonAdapter<List<AronTopic>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AronTopic::class.java),
            emptySet(), "topicList")

    /**
     * Each link element is handled by the adapter Moshi supplies for AronLink.
     */
    private val listOfAronLinkAdapter: JsonAdapter<List<AronLink>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AronLink::class.java),
            emptySet(), "links")

    private val aronPodcastFeedsAdapter: JsonAdapter<AronPodcastFeeds> =
            moshi.adapter(AronPodcastFeeds::class.java, emptySet(), "podcastFeeds")

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
            moshi.adapter(OffsetDateTime::class.java, emptySet(), "publishedAt")

    private val aronBusinessUnitAdapter: JsonAdapter<AronBusinessUnit> =
            moshi.adapter(AronBusinessUnit::class.java, emptySet(), "businessUnit")

    @Volatile
    private var constructorRef: Constructor<AronRadioShow>? = null

    /**
     * Same String lookup as stringAdapter but typed nullable, so a null result is kept rather than
     * rejected; used for the four optional string keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "podcastImageUrl")

    /**
     * Nullable counterpart of offsetDateTimeAdapter, used only for modifiedAt.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
            moshi.adapter(OffsetDateTime::class.java, emptySet(), "modifiedAt")

    /**
     * Reads one JSON object and builds an AronRadioShow. A key that appears twice keeps its last
     * value. A required key given as JSON null throws unexpectedNull at once, while a required key
     * never seen throws missingProperty only after the whole object has been consumed.
     */
    override fun fromJson(reader: JsonReader): AronRadioShow {
        // Bit i stands for constructor parameter i, and a set bit tells the defaults constructor
        // to use that parameter's default. Starting at -1 sets all 32 bits; only bits 25 to 29 are
        // ever cleared, one per optional key read.
        var _mask0 = -1
        reader.beginObject()
        // Null here means not yet seen. For required keys a null adapter result throws, so a null
        // left at the end can only mean the key was absent.
        var id: String? = null
        var aisShowId: UUID? = null
        var urn: AronUrn? = null
        var conceptId: String? = null
        var channels: List<Any>? = null
        var url: String? = null
        var title: String? = null
        var description: String? = null
        var pictureUrl: String? = null
        var showInAToZ: Boolean? = null
        var slug: String? = null
        var topicList: List<AronTopic>? = null
        var links: List<AronLink>? = null
        var podcastFeeds: AronPodcastFeeds? = null
        var portal: AronUrn? = null
        var contentType: String? = null
        var publishedAt: OffsetDateTime? = null
        var breadCrumbsNames: List<Any>? = null
        var identifier: String? = null
        var currentTitle: String? = null
        var initialTitle: String? = null
        var version: String? = null
        var businessUnit: AronBusinessUnit? = null
        var tagNames: List<Any>? = null
        var embeddedElements: List<Any>? = null
        var podcastImageUrl: String? = null
        var primaryChannel: String? = null
        var modifiedAt: OffsetDateTime? = null
        var author: String? = null
        var userNeed: String? = null
        // Loops until the object's closing brace, so the order of keys in the JSON does not
        // matter.
        while (reader.hasNext()) {
            // selectName returns the options index of the current name, or -1 for a name not in
            // the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested objects
                    // included, so extra fields do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                // Required keys from index 0 to 24 all follow this pattern: read with the type's
                // adapter, then reject a null result with unexpectedNull naming the key.
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    aisShowId = uUIDAdapter.fromJson(reader)
                    if (aisShowId == null) {
                        throw Util.unexpectedNull("aisShowId", "aisShowId", reader)
                    }
                }
                2 -> {
                    urn = aronUrnAdapter.fromJson(reader)
                    if (urn == null) {
                        throw Util.unexpectedNull("urn", "urn", reader)
                    }
                }
                3 -> {
                    conceptId = stringAdapter.fromJson(reader)
                    if (conceptId == null) {
                        throw Util.unexpectedNull("conceptId", "conceptId", reader)
                    }
                }
                // An empty JSON array gives an empty list, which passes the null check.
                4 -> {
                    channels = listOfAnyAdapter.fromJson(reader)
                    if (channels == null) {
                        throw Util.unexpectedNull("channels", "channels", reader)
                    }
                }
                5 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                }
                6 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                7 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                }
                8 -> {
                    pictureUrl = stringAdapter.fromJson(reader)
                    if (pictureUrl == null) {
                        throw Util.unexpectedNull("pictureUrl", "pictureUrl", reader)
                    }
                }
                9 -> {
                    showInAToZ = booleanAdapter.fromJson(reader)
                    if (showInAToZ == null) {
                        throw Util.unexpectedNull("showInAToZ", "showInAToZ", reader)
                    }
                }
                10 -> {
                    slug = stringAdapter.fromJson(reader)
                    if (slug == null) {
                        throw Util.unexpectedNull("slug", "slug", reader)
                    }
                }
                11 -> {
                    topicList = listOfAronTopicAdapter.fromJson(reader)
                    if (topicList == null) {
                        throw Util.unexpectedNull("topicList", "topicList", reader)
                    }
                }
                12 -> {
                    links = listOfAronLinkAdapter.fromJson(reader)
                    if (links == null) {
                        throw Util.unexpectedNull("links", "links", reader)
                    }
                }
                13 -> {
                    podcastFeeds = aronPodcastFeedsAdapter.fromJson(reader)
                    if (podcastFeeds == null) {
                        throw Util.unexpectedNull("podcastFeeds", "podcastFeeds", reader)
                    }
                }
                14 -> {
                    portal = aronUrnAdapter.fromJson(reader)
                    if (portal == null) {
                        throw Util.unexpectedNull("portal", "portal", reader)
                    }
                }
                15 -> {
                    contentType = stringAdapter.fromJson(reader)
                    if (contentType == null) {
                        throw Util.unexpectedNull("contentType", "contentType", reader)
                    }
                }
                // Uses the non-null OffsetDateTime adapter; modifiedAt at index 27 uses the
                // nullable one, so only publishedAt rejects null.
                16 -> {
                    publishedAt = offsetDateTimeAdapter.fromJson(reader)
                    if (publishedAt == null) {
                        throw Util.unexpectedNull("publishedAt", "publishedAt", reader)
                    }
                }
                17 -> {
                    breadCrumbsNames = listOfAnyAdapter.fromJson(reader)
                    if (breadCrumbsNames == null) {
                        throw Util.unexpectedNull("breadCrumbsNames", "breadCrumbsNames", reader)
                    }
                }
                18 -> {
                    identifier = stringAdapter.fromJson(reader)
                    if (identifier == null) {
                        throw Util.unexpectedNull("identifier", "identifier", reader)
                    }
                }
                19 -> {
                    currentTitle = stringAdapter.fromJson(reader)
                    if (currentTitle == null) {
                        throw Util.unexpectedNull("currentTitle", "currentTitle", reader)
                    }
                }
                20 -> {
                    initialTitle = stringAdapter.fromJson(reader)
                    if (initialTitle == null) {
                        throw Util.unexpectedNull("initialTitle", "initialTitle", reader)
                    }
                }
                21 -> {
                    version = stringAdapter.fromJson(reader)
                    if (version == null) {
                        throw Util.unexpectedNull("version", "version", reader)
                    }
                }
                22 -> {
                    businessUnit = aronBusinessUnitAdapter.fromJson(reader)
                    if (businessUnit == null) {
                        throw Util.unexpectedNull("businessUnit", "businessUnit", reader)
                    }
                }
                23 -> {
                    tagNames = listOfAnyAdapter.fromJson(reader)
                    if (tagNames == null) {
                        throw Util.unexpectedNull("tagNames", "tagNames", reader)
                    }
                }
                24 -> {
                    embeddedElements = listOfAnyAdapter.fromJson(reader)
                    if (embeddedElements == null) {
                        throw Util.unexpectedNull("embeddedElements", "embeddedElements", reader)
                    }
                }
                // Optional keys store the value even when it is JSON null and still clear their
                // mask bit, so an explicit null goes to the constructor instead of being replaced
                // by the default.
                25 -> {
                    // podcastImageUrl
                    podcastImageUrl = nullableStringAdapter.fromJson(reader)
                    // 0xfdffffff has only bit 25 clear, matching podcastImageUrl as parameter 25.
                    _mask0 = _mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    // primaryChannel
                    primaryChannel = nullableStringAdapter.fromJson(reader)
                    // Only bit 26 is clear in this constant, matching primaryChannel as parameter
                    // 26.
                    _mask0 = _mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    // modifiedAt
                    modifiedAt = nullableOffsetDateTimeAdapter.fromJson(reader)
                    // Only bit 27 is clear, matching modifiedAt as parameter 27.
                    _mask0 = _mask0 and 0xf7ffffff.toInt()
                }
                28 -> {
                    // author
                    author = nullableStringAdapter.fromJson(reader)
                    // Only bit 28 is clear, matching author as parameter 28.
                    _mask0 = _mask0 and 0xefffffff.toInt()
                }
                29 -> {
                    // userNeed
                    userNeed = nullableStringAdapter.fromJson(reader)
                    // Only bit 29 is clear, matching userNeed as parameter 29.
                    _mask0 = _mask0 and 0xdfffffff.toInt()
                }
            }
        }
        // Runs before any missingProperty check, so the reader is already past the object when
        // that error is thrown.
        reader.endObject()
        // 0xc1ffffff is -1 with bits 25 to 29 cleared, which happens only when all five optional
        // keys were read. Example: an object with podcastImageUrl and author but none of the other
        // three gives -1 & 0xfdffffff & 0xefffffff = 0xedffffff. Bits 26, 27 and 29 stay set, so
        // the reflective branch lets the defaults constructor fill primaryChannel, modifiedAt and
        // userNeed.
        if (_mask0 == 0xc1ffffff.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return AronRadioShow(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    aisShowId = aisShowId ?: throw Util.missingProperty("aisShowId", "aisShowId",
                            reader),
                    urn = urn ?: throw Util.missingProperty("urn", "urn", reader),
                    conceptId = conceptId ?: throw Util.missingProperty("conceptId", "conceptId",
                            reader),
                    channels = channels ?: throw Util.missingProperty("channels", "channels",
                            reader),
                    url = url ?: throw Util.missingProperty("url", "url", reader),
                    title = title ?: throw Util.missingProperty("title", "title", reader),
                    description = description ?: throw Util.missingProperty("description",
                            "description", reader),
                    pictureUrl = pictureUrl ?: throw Util.missingProperty("pictureUrl",
                            "pictureUrl", reader),
                    showInAToZ = showInAToZ ?: throw Util.missingProperty("showInAToZ",
                            "showInAToZ", reader),
                    slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
                    topicList = topicList ?: throw Util.missingProperty("topicList", "topicList",
                            reader),
                    links = links ?: throw Util.missingProperty("links", "links", reader),
                    podcastFeeds = podcastFeeds ?: throw Util.missingProperty("podcastFeeds",
                            "podcastFeeds", reader),
                    portal = portal ?: throw Util.missingProperty("portal", "portal", reader),
                    contentType = contentType ?: throw Util.missingProperty("contentType",
                            "contentType", reader),
                    publishedAt = publishedAt ?: throw Util.missingProperty("publishedAt",
                            "publishedAt", reader),
                    breadCrumbsNames = breadCrumbsNames ?: throw Util.missingProperty(
                            "breadCrumbsNames", "breadCrumbsNames", reader),
                    identifier = identifier ?: throw Util.missingProperty("identifier", "identifier",
                            reader),
                    currentTitle = currentTitle ?: throw Util.missingProperty("currentTitle",
                            "currentTitle", reader),
                    initialTitle = initialTitle ?: throw Util.missingProperty("initialTitle",
                            "initialTitle", reader),
                    version = version ?: throw Util.missingProperty("version", "version", reader),
                    businessUnit = businessUnit ?: throw Util.missingProperty("businessUnit",
                            "businessUnit", reader),
                    tagNames = tagNames ?: throw Util.missingProperty("tagNames", "tagNames",
                            reader),
                    embeddedElements = embeddedElements ?: throw
                    Util.missingProperty("embeddedElements", "embeddedElements", reader),
                    podcastImageUrl = podcastImageUrl,
                    primaryChannel = primaryChannel,
                    modifiedAt = modifiedAt,
                    author = author,
                    userNeed = userNeed
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<AronRadioShow> = this.constructorRef ?:
            AronRadioShow::class.java.getDeclaredConstructor(String::class.java, UUID::class.java,
                    AronUrn::class.java, String::class.java, List::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, Boolean::class.java,
                    String::class.java, List::class.java, List::class.java, AronPodcastFeeds::class.java,
                    AronUrn::class.java, String::class.java, OffsetDateTime::class.java,
                    List::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, AronBusinessUnit::class.java, List::class.java,
                    List::class.java, String::class.java, String::class.java, OffsetDateTime::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the order of the getDeclaredConstructor types. The mask comes after
            // the 30 values, and the marker slot gets null. Absent required values still throw
            // missingProperty here. For parameters whose bits remain set, the defaults constructor
            // supplies the value and the passed null is ignored.
            return localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    aisShowId ?: throw Util.missingProperty("aisShowId", "aisShowId", reader),
                    urn ?: throw Util.missingProperty("urn", "urn", reader),
                    conceptId ?: throw Util.missingProperty("conceptId", "conceptId", reader),
                    channels ?: throw Util.missingProperty("channels", "channels", reader),
                    url ?: throw Util.missingProperty("url", "url", reader),
                    title ?: throw Util.missingProperty("title", "title", reader),
                    description ?: throw Util.missingProperty("description", "description", reader),
                    pictureUrl ?: throw Util.missingProperty("pictureUrl", "pictureUrl", reader),
                    showInAToZ ?: throw Util.missingProperty("showInAToZ", "showInAToZ", reader),
                    slug ?: throw Util.missingProperty("slug", "slug", reader),
                    topicList ?: throw Util.missingProperty("topicList", "topicList", reader),
                    links ?: throw Util.missingProperty("links", "links", reader),
                    podcastFeeds ?: throw Util.missingProperty("podcastFeeds", "podcastFeeds",
                            reader),
                    portal ?: throw Util.missingProperty("portal", "portal", reader),
                    contentType ?: throw Util.missingProperty("contentType", "contentType", reader),
                    publishedAt ?: throw Util.missingProperty("publishedAt", "publishedAt", reader),
                    breadCrumbsNames ?: throw Util.missingProperty("breadCrumbsNames",
                            "breadCrumbsNames", reader),
                    identifier ?: throw Util.missingProperty("identifier", "identifier", reader),
                    currentTitle ?: throw Util.missingProperty("currentTitle", "currentTitle",
                            reader),
                    initialTitle ?: throw Util.missingProperty("initialTitle", "initialTitle",
                            reader),
                    version ?: throw Util.missingProperty("version", "version", reader),
                    businessUnit ?: throw Util.missingProperty("businessUnit", "businessUnit",
                            reader),
                    tagNames ?: throw Util.missingProperty("tagNames", "tagNames", reader),
                    embeddedElements ?: throw Util.missingProperty("embeddedElements",
                            "embeddedElements", reader),
                    podcastImageUrl, primaryChannel, modifiedAt, author, userNeed,
                    _mask0, null)
        }
    }

    /**
     * Writes every property under its options-table name and in that order, with nested values
     * going through the same adapters used for reading. A null value_ throws, so callers that need
     * null handled wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: AronRadioShow?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("aisShowId")
        uUIDAdapter.toJson(writer, value_.aisShowId)
        writer.name("urn")
        aronUrnAdapter.toJson(writer, value_.urn)
        writer.name("conceptId")
        stringAdapter.toJson(writer, value_.conceptId)
        writer.name("channels")
        listOfAnyAdapter.toJson(writer, value_.channels)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("pictureUrl")
        stringAdapter.toJson(writer, value_.pictureUrl)
        writer.name("showInAToZ")
        booleanAdapter.toJson(writer, value_.showInAToZ)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("topicList")
        listOfAronTopicAdapter.toJson(writer, value_.topicList)
        writer.name("links")
        listOfAronLinkAdapter.toJson(writer, value_.links)
        writer.name("podcastFeeds")
        aronPodcastFeedsAdapter.toJson(writer, value_.podcastFeeds)
        writer.name("portal")
        aronUrnAdapter.toJson(writer, value_.portal)
        writer.name("contentType")
        stringAdapter.toJson(writer, value_.contentType)
        writer.name("publishedAt")
        offsetDateTimeAdapter.toJson(writer, value_.publishedAt)
        writer.name("breadCrumbsNames")
        listOfAnyAdapter.toJson(writer, value_.breadCrumbsNames)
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
        writer.name("tagNames")
        listOfAnyAdapter.toJson(writer, value_.tagNames)
        writer.name("embeddedElements")
        listOfAnyAdapter.toJson(writer, value_.embeddedElements)
        // Optional properties are passed on even when null. Moshi's JsonWriter then leaves out the
        // name and value pair unless serializeNulls is on, so the output may lack these keys.
        writer.name("podcastImageUrl")
        nullableStringAdapter.toJson(writer, value_.podcastImageUrl)
        writer.name("primaryChannel")
        nullableStringAdapter.toJson(writer, value_.primaryChannel)
        writer.name("modifiedAt")
        nullableOffsetDateTimeAdapter.toJson(writer, value_.modifiedAt)
        writer.name("author")
        nullableStringAdapter.toJson(writer, value_.author)
        writer.name("userNeed")
        nullableStringAdapter.toJson(writer, value_.userNeed)
        writer.endObject()
    }

    /**
     * A capacity of 35 is exactly the length of GeneratedJsonAdapter(AronRadioShow): 20 + 1 + 13 +
     * 1 characters.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AronRadioShow").append(')') }
}
