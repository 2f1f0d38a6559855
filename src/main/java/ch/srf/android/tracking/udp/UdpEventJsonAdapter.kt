/*
 * Converts UdpEvent objects to and from JSON objects with snake_case keys using Moshi. fromJson
 * matches each key against a fixed name table. It reads required fields with a non-null string or
 * long adapter and the others with a nullable string adapter, and records in a bit mask which
 * defaulted parameters appeared. If every defaulted parameter was present it calls the constructor
 * directly; otherwise it calls Kotlin's synthetic defaults constructor by reflection, cached in a
 * volatile field. toJson writes all 23 keys in the same order as the name table.
 */
package ch.srf.android.tracking.udp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

/**
 * The Moshi instance is used only at construction, to resolve the three delegate adapters.
 */
class UdpEventJsonAdapter(moshi: Moshi) : JsonAdapter<UdpEvent>() {
	
	/**
	 * selectName returns a key's position in this table, so this order must match the branch
	 * numbers in fromJson; a key not in the table yields -1.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("schema_version", "type", "product", "backend_system", "business_unit",
			"timestamp", "cookie_id", "url", "page_urn", "item_urn", "content_id", "content_title_pretty",
			"content_publication_datetime", "content_category_1", "show_name", "episode_name", "action_source",
			"action_type", "action_element", "action_name", "action_value", "action_location", "user_id")
	/**
	 * One adapter serves all six required text fields; the third argument only names a property
	 * for Moshi's error messages.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "schemaVersion")
	private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "timestamp")
	/**
	 * Same String class as stringAdapter, but the nullable declared type lets a JSON null come
	 * back as null for the sixteen optional fields.
	 */
	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")
	
	@Volatile
	private var constructorRef: Constructor<UdpEvent>? = null
	
	override fun fromJson(reader: JsonReader): UdpEvent {
		reader.beginObject()
		// Each cleared bit marks a defaulted constructor parameter that was present in the JSON
		var mask = -1
		var schemaVersion: String? = null
		var type: String? = null
		var product: String? = null
		var backendSystem: String? = null
		var businessUnit: String? = null
		var timestamp: Long? = null
		var cookieId: String? = null
		var url: String? = null
		var pageUrn: String? = null
		var itemUrn: String? = null
		var contentId: String? = null
		var contentTitlePretty: String? = null
		var contentPublicationDatetime: String? = null
		var contentCategory1: String? = null
		var showName: String? = null
		var episodeName: String? = null
		var actionSource: String? = null
		var actionType: String? = null
		var actionElement: String? = null
		var actionName: String? = null
		var actionValue: String? = null
		var actionLocation: String? = null
		var userId: String? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					// Both name and value are skipped so the reader stays positioned at the next
					// key.
					reader.skipName()
					reader.skipValue()
				}

				// A JSON null for a required field fails here, while a key that never appears
				// fails later in missingProperty when the event is built.
				0 -> schemaVersion = stringAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("schemaVersion", "schema_version", reader)

				1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
				2 -> product = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("product", "product", reader)

				3 -> backendSystem = stringAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("backendSystem", "backend_system", reader)

				4 -> businessUnit = stringAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("businessUnit", "business_unit", reader)

				5 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
				6 -> cookieId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cookieId", "cookie_id", reader)
				7 -> {
					url = nullableStringAdapter.fromJson(reader)
					// Bit i stands for option index i, so reading url clears bit 7 and a mask of
					// -1 becomes 0xffffff7f.
					mask = mask and (1 shl 7).inv()
				}
				8 -> {
					pageUrn = nullableStringAdapter.fromJson(reader)
					mask = mask and (1 shl 8).inv()
				}
				9 -> {
					itemUrn = nullableStringAdapter.fromJson(reader)
					mask = mask and (1 shl 9).inv()
				}
				10 -> {
					contentId = nullableStringAdapter.fromJson(reader)
					mask = mask and (1 shl 10).inv()
				}
				11 -> {
					contentTitlePretty = nullableStringAdapter.fromJson(reader)
					mask = mask and (1 shl 11).inv()
				}
				12 -> {
					contentPublicationDatetime = nullableStringAdapter.fromJson(reader)
					mask = mask and (1 shl 12).inv()
				}
				13 -> {
					contentCategory1 = nullableStringAdapter.fromJson(reader)
					mask = mask and (1 shl 13).inv()
				}
				14 -> {
					showName = nullableStringAdapter.fromJson(reader)
					mask = mask and (1 shl 14).inv()
				}
				15 -> {
					episodeName = nullableStringAdapter.fromJson(reader)
					mask = mask and (1 shl 15).inv()
				}
				16 -> {
					actionSource = nullableStringAdapter.fromJson(reader)
					mask = mask and (1 shl 16).inv()
				}
				17 -> {
					actionType = nullableStringAdapter.fromJson(reader)
					mask = mask and (1 shl 17).inv()
				}
				18 -> {
					actionElement = nullableStringAdapter.fromJson(reader)
					mask = mask and (1 shl 18).inv()
				}
				19 -> {
					actionName = nullableStringAdapter.fromJson(reader)
					mask = mask and (1 shl 19).inv()
				}
				20 -> {
					actionValue = nullableStringAdapter.fromJson(reader)
					mask = mask and (1 shl 20).inv()
				}
				21 -> {
					actionLocation = nullableStringAdapter.fromJson(reader)
					mask = mask and (1 shl 21).inv()
				}
				// Reading user_id clears no bit, so whether it appears has no effect on which
				// constructor is chosen.
				22 -> userId = nullableStringAdapter.fromJson(reader)
			}
		}
		reader.endObject()
		// 0xffc0007f has bits 0 to 6 and 22 to 31 set and bits 7 to 21 clear, which is exactly the
		// state after all fifteen keys from url to action_location were read. If only url is
		// absent, bit 7 stays set, the mask is 0xffc000ff, and control falls through to the
		// reflective path.
		if (mask == 0xffc0007f.toInt()) {
			// All defaulted parameters were present, so the primary constructor can be used
			return UdpEvent(
					schemaVersion = schemaVersion ?: throw Util.missingProperty("schemaVersion", "schema_version", reader),
					type = type ?: throw Util.missingProperty("type", "type", reader),
					product = product ?: throw Util.missingProperty("product", "product", reader),
					backendSystem = backendSystem ?: throw Util.missingProperty("backendSystem", "backend_system", reader),
					businessUnit = businessUnit ?: throw Util.missingProperty("businessUnit", "business_unit", reader),
					timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
					cookieId = cookieId ?: throw Util.missingProperty("cookieId", "cookie_id", reader),
					url = url,
					pageUrn = pageUrn,
					itemUrn = itemUrn,
					contentId = contentId,
					contentTitlePretty = contentTitlePretty,
					contentPublicationDatetime = contentPublicationDatetime,
					contentCategory1 = contentCategory1,
					showName = showName,
					episodeName = episodeName,
					actionSource = actionSource,
					actionType = actionType,
					actionElement = actionElement,
					actionName = actionName,
					actionValue = actionValue,
					actionLocation = actionLocation,
					userId = userId,
			)
		}
		// Missing parameters take their defaults through the synthetic defaults constructor
		val localConstructor: Constructor<UdpEvent> = this.constructorRef ?: UdpEvent::class.java.getDeclaredConstructor(
				String::class.java,
				String::class.java,
				String::class.java,
				String::class.java,
				String::class.java,
				Long::class.javaPrimitiveType,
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
				String::class.java,
				String::class.java,
				String::class.java,
				String::class.java,
				Int::class.javaPrimitiveType,
				Util.DEFAULT_CONSTRUCTOR_MARKER,
		).also { this.constructorRef = it }
		// Arguments follow the constructor's declaration order, then the mask, in which each set
		// bit makes that parameter take its default, then null for the marker. The required-field
		// checks are repeated because this path bypasses the direct call above.
		return localConstructor.newInstance(
				schemaVersion ?: throw Util.missingProperty("schemaVersion", "schema_version", reader),
				type ?: throw Util.missingProperty("type", "type", reader),
				product ?: throw Util.missingProperty("product", "product", reader),
				backendSystem ?: throw Util.missingProperty("backendSystem", "backend_system", reader),
				businessUnit ?: throw Util.missingProperty("businessUnit", "business_unit", reader),
				timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
				cookieId ?: throw Util.missingProperty("cookieId", "cookie_id", reader),
				url,
				pageUrn,
				itemUrn,
				contentId,
				contentTitlePretty,
				contentPublicationDatetime,
				contentCategory1,
				showName,
				episodeName,
				actionSource,
				actionType,
				actionElement,
				actionName,
				actionValue,
				actionLocation,
				userId,
				mask,
				null,
		)
	}
	
	/**
	 * Every property is written, including null optional ones; with JsonWriter's default setting a
	 * null value drops its name as well, so such keys appear only when serializeNulls is enabled.
	 */
	override fun toJson(writer: JsonWriter, value_: UdpEvent?) {
		if (value_ == null) {
			// A null event is refused instead of being written as JSON null; nullSafe() wraps the
			// adapter when null is needed.
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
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
		writer.name("timestamp")
		longAdapter.toJson(writer, value_.timestamp)
		writer.name("cookie_id")
		stringAdapter.toJson(writer, value_.cookieId)
		writer.name("url")
		nullableStringAdapter.toJson(writer, value_.url)
		writer.name("page_urn")
		nullableStringAdapter.toJson(writer, value_.pageUrn)
		writer.name("item_urn")
		nullableStringAdapter.toJson(writer, value_.itemUrn)
		writer.name("content_id")
		nullableStringAdapter.toJson(writer, value_.contentId)
		writer.name("content_title_pretty")
		nullableStringAdapter.toJson(writer, value_.contentTitlePretty)
		writer.name("content_publication_datetime")
		nullableStringAdapter.toJson(writer, value_.contentPublicationDatetime)
		writer.name("content_category_1")
		nullableStringAdapter.toJson(writer, value_.contentCategory1)
		writer.name("show_name")
		nullableStringAdapter.toJson(writer, value_.showName)
		writer.name("episode_name")
		nullableStringAdapter.toJson(writer, value_.episodeName)
		writer.name("action_source")
		nullableStringAdapter.toJson(writer, value_.actionSource)
		writer.name("action_type")
		nullableStringAdapter.toJson(writer, value_.actionType)
		writer.name("action_element")
		nullableStringAdapter.toJson(writer, value_.actionElement)
		writer.name("action_name")
		nullableStringAdapter.toJson(writer, value_.actionName)
		writer.name("action_value")
		nullableStringAdapter.toJson(writer, value_.actionValue)
		writer.name("action_location")
		nullableStringAdapter.toJson(writer, value_.actionLocation)
		writer.name("user_id")
		nullableStringAdapter.toJson(writer, value_.userId)
		writer.endObject()
	}
	
	/**
	 * The capacity of 30 covers the fixed text "GeneratedJsonAdapter(UdpEvent)".
	 */
	override fun toString(): String = buildString(30) {
		append("GeneratedJsonAdapter(").append("UdpEvent").append(')')
	}
}
