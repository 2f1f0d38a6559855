/*
 * Converts OpenImageGalleryPayload to and from JSON with the keys galleryId, currentIndex,
 * position and entries, using int, Rect and List<ImageEntry> adapters from Moshi for the last
 * three. currentIndex, position and entries are required and non-null, while galleryId may be null
 * or absent. fromJson notes in a mask whether galleryId appeared. If it did, the constructor is
 * called directly. Otherwise the Kotlin default-arguments constructor is called reflectively, so
 * the default declared for galleryId applies. That constructor is cached in constructorRef after
 * its first lookup.
 */
package ch.srf.android.webview.bridge.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class IncomingEvent_OpenImageGalleryPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<IncomingEvent.OpenImageGalleryPayload>() {
    /**
     * Shared across threads through volatile writes; a duplicate lookup on a race only replaces
     * the cache with an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<IncomingEvent.OpenImageGalleryPayload>? = null

    private val options = JsonReader.Options.of("galleryId", "currentIndex", "position", "entries")
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "galleryId")
    /**
     * Integer.TYPE asks Moshi for the primitive int adapter, and a missing currentIndex is never
     * replaced with 0 because fromJson rejects it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet<Annotation>(), "currentIndex")
    private val rectAdapter: JsonAdapter<Rect> = moshi.adapter(Rect::class.java, emptySet<Annotation>(), "position")
    /**
     * Types.newParameterizedType builds List<ImageEntry> so that each element is decoded with the
     * ImageEntry adapter rather than as an untyped value.
     */
    private val listOfImageEntryAdapter: JsonAdapter<List<ImageEntry>> = moshi.adapter(Types.newParameterizedType(List::class.java, ImageEntry::class.java), emptySet<Annotation>(), "entries")

    override fun fromJson(reader: JsonReader): IncomingEvent.OpenImageGalleryPayload {
        reader.beginObject()
        var galleryId: String? = null as String?
        var currentIndex: Int? = null as Int?
        var position: Rect? = null as Rect?
        var entries: List<ImageEntry>? = null as List<ImageEntry>?
        // Bit mask of the constructor parameters left at their default value.
        var mask: Int = -1
        while (reader.hasNext()) {
            val index = reader.selectName(this.options)
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index == 3 && (this.listOfImageEntryAdapter.fromJson(reader).also {
                                    entries = it
                                }) == null) {
                                throw Util.unexpectedNull("entries", "entries", reader)
                            }
                        } else if (this.rectAdapter.fromJson(reader).also { position = it } == null) {
                            throw Util.unexpectedNull("position", "position", reader)
                        }
                    } else if (this.intAdapter.fromJson(reader).also { currentIndex = it } == null) {
                        throw Util.unexpectedNull("currentIndex", "currentIndex", reader)
                    }
                } else {
                    // An explicit null is kept: {"galleryId":null,...} passes null to the
                    // constructor, whereas leaving the key out lets the class default apply.
                    galleryId = this.nullableStringAdapter.fromJson(reader)
                    // -2 is -1 with bit 0 cleared, and bit 0 belongs to galleryId, the first
                    // constructor parameter.
                    mask = -2
                }
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // For example, an object with currentIndex 2, a position object and an entries array but
        // no galleryId keeps mask at -1 and goes to the reflective branch below.
        if (mask == -2) {
            if (currentIndex == null) {
                throw Util.missingProperty("currentIndex", "currentIndex", reader)
            }
            if (position == null) {
                throw Util.missingProperty("position", "position", reader)
            } else if (entries != null) {
                return IncomingEvent.OpenImageGalleryPayload(galleryId, currentIndex as Int, position as Rect, entries as List<ImageEntry>)
            } else {
                throw Util.missingProperty("entries", "entries", reader)
            }
        } else {
            // Defaults are applied through the synthetic default-arguments constructor.
            var constructor: Constructor<IncomingEvent.OpenImageGalleryPayload>? = this.constructorRef
            if (constructor == null) {
                val cls = IncomingEvent.OpenImageGalleryPayload::class.java
                // This matches the synthetic constructor's signature: the four declared parameter
                // types, the int mask and the default-constructor marker; List::class.java is the
                // erased type of entries.
                constructor = cls.getDeclaredConstructor(String::class.java, Integer.TYPE, Rect::class.java, List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = (it as Constructor<IncomingEvent.OpenImageGalleryPayload>?)
                }
            }
            if (currentIndex == null) {
                throw Util.missingProperty("currentIndex", "currentIndex", reader)
            } else if (position == null) {
                throw Util.missingProperty("position", "position", reader)
            } else if (entries != null) {
                // With mask -1, only galleryId has a default to apply, so the other three
                // arguments are passed as read and the final null fills the marker parameter.
                return constructor.newInstance(galleryId, currentIndex, position, entries as List<ImageEntry>, Integer.valueOf(mask), null)
            } else {
                throw Util.missingProperty("entries", "entries", reader)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: IncomingEvent.OpenImageGalleryPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("galleryId")
        // galleryId may be null here; the writer's serializeNulls setting decides whether that key
        // is emitted.
        this.nullableStringAdapter.toJson(writer, value_.galleryId)
        writer.name("currentIndex")
        // The Int property is boxed to fit the generic JsonAdapter<Int>.
        this.intAdapter.toJson(writer, Integer.valueOf(value_.currentIndex))
        writer.name("position")
        this.rectAdapter.toJson(writer, value_.position)
        writer.name("entries")
        this.listOfImageEntryAdapter.toJson(writer, value_.entries)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(59) { append("GeneratedJsonAdapter(IncomingEvent.OpenImageGalleryPayload)") }
    }
}
