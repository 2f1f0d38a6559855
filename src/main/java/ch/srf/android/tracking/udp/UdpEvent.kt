/*
 * Turns every kind of TrackingEvent into one flat, JSON-serialisable UdpEvent record. The
 * converter first works out the fields shared by all events from the timestamp and BaseInfo. A
 * when over the event's subtype then picks the type string and decides which optional fields to
 * fill. Fields a branch does not set keep their null default. The @Json annotations map the
 * camelCase properties to snake_case JSON keys.
 */
package ch.srf.android.tracking.udp

import ch.srf.android.tracking.LoginState
import ch.srf.android.tracking.metadata.BaseInfo
import ch.srf.android.tracking.service.TrackingEvent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant
import kotlin.time.DurationUnit

/**
 * Moshi codegen builds the adapter for this class at compile time. userId has no default, so every
 * constructor call must pass it, even as null. With Moshi's default settings, null fields are left
 * out of the JSON.
 */
@JsonClass(generateAdapter = true)
data class UdpEvent(
    @Json(name = "schema_version") val schemaVersion: String,
    val type: String,
    val product: String,
    @Json(name = "backend_system") val backendSystem: String,
    @Json(name = "business_unit") val businessUnit: String,
    val timestamp: Long,
    @Json(name = "cookie_id") val cookieId: String,
    @Json(name = "url") val url: String? = null,

    @Json(name = "page_urn") val pageUrn: String? = null,
    @Json(name = "item_urn") val itemUrn: String? = null,
    @Json(name = "content_id") val contentId: String? = null,
    @Json(name = "content_title_pretty") val contentTitlePretty: String? = null,
    @Json(name = "content_publication_datetime") val contentPublicationDatetime: String? = null,
    @Json(name = "content_category_1") val contentCategory1: String? = null,
    @Json(name = "show_name") val showName: String? = null,
    @Json(name = "episode_name") val episodeName: String? = null,

    @Json(name = "action_source") val actionSource: String? = null,
    @Json(name = "action_type") val actionType: String? = null,
    @Json(name = "action_element") val actionElement: String? = null,
    @Json(name = "action_name") val actionName: String? = null,
    @Json(name = "action_value") val actionValue: String? = null,
    @Json(name = "action_location") val actionLocation: String? = null,

    @Json(name = "user_id") val userId: String?,
)

/**
 * Every event built below carries this same schema version.
 */
private const val schemaVersion = "0.1.0"

/**
 * Every event built below reports this same product.
 */
private const val product = "app"

/**
 * The when has no else branch yet is used as an expression, so the compiler requires these five
 * subtypes to cover every TrackingEvent. A new subtype will not compile until it gets its own
 * mapping here.
 */
fun TrackingEvent.toUdpEvent(
		timestamp: Instant,
		baseInfo: BaseInfo,
		loginState: LoginState,
): UdpEvent {
	// Kotlin's lowercase() uses the invariant locale, so a value such as "ABC" always becomes
	// "abc" whatever the device language.
	val backendSystem = baseInfo.appMetaData.appType.value.lowercase()
	val businessUnit = baseInfo.businessUnit.value.lowercase()
	// Integer division truncates to whole seconds, so 1_700_000_123_999 ms becomes 1_700_000_123.
	// Before the epoch it truncates toward zero, so -1_500 ms gives -1, not -2.
	val unixTimestamp = timestamp.toEpochMilli() / 1000
	// The tracking id's string form is used as the cookie id of every event.
	val cookieId = baseInfo.trackingId.toString()
	// Mapp replaces a missing source, type or name with "unknown" but passes the value through,
	// even when it is null. The keep-alive branches turn elapsed time into whole seconds with the
	// fraction dropped, so 59.9 s gives "59". The web keep-alive takes its source from the page
	// type, while the native one uses the fixed "App-Page". ArbitraryPageReached writes the
	// content id's description into both the id and the title, and sends the page index as text.
	return when (this) {
		is TrackingEvent.Mapp -> UdpEvent(
				schemaVersion = schemaVersion,
				type = "action_event",
				product = product,
				backendSystem = backendSystem,
				businessUnit = businessUnit,
				timestamp = unixTimestamp,
				cookieId = cookieId,
				actionSource = data.event_source ?: "unknown",
				actionType = data.event_type ?: "unknown",
				actionName = data.event_name ?: "unknown",
				actionValue = data.event_value,
				userId = loginState.userId,
		)

		is TrackingEvent.Udp -> UdpEvent(
				schemaVersion = schemaVersion,
				type = "ui_event",
				product = product,
				backendSystem = backendSystem,
				businessUnit = businessUnit,
				timestamp = unixTimestamp,
				cookieId = cookieId,
				url = pageUrlLike,
				pageUrn = metaData.page_urn,
				itemUrn = data.itemUrn,
				contentId = metaData.content_id,
				contentTitlePretty = metaData.content_title_pretty,
				contentPublicationDatetime = metaData.content_publication_datetime,
				contentCategory1 = metaData.content_category_1,
				showName = data.showName,
				episodeName = data.episodeName,
				actionSource = data.actionSource,
				actionType = data.actionType,
				actionElement = data.actionElement,
				actionName = data.actionName,
				actionValue = data.actionValue,
				actionLocation = data.actionLocation,
				userId = loginState.userId,
		)

		is TrackingEvent.WebKeepAlive -> UdpEvent(
				schemaVersion = schemaVersion,
				type = "inactive_event",
				product = product,
				backendSystem = backendSystem,
				businessUnit = businessUnit,
				timestamp = unixTimestamp,
				cookieId = cookieId,
				url = pageUrlLike,
				pageUrn = metaData.page_urn,
				contentId = metaData.content_id,
				contentTitlePretty = metaData.content_title_pretty,
				contentPublicationDatetime = metaData.content_publication_datetime,
				contentCategory1 = metaData.content_category_1,
				actionSource = metaData.content_page_type,
				actionType = "second_value",
				actionName = "keep_alive",
				actionValue = elapsedTime.toLong(DurationUnit.SECONDS).toString(),
				userId = loginState.userId,
		)

		is TrackingEvent.NativeKeepAlive -> UdpEvent(
				schemaVersion = schemaVersion,
				type = "inactive_event",
				product = product,
				backendSystem = backendSystem,
				businessUnit = businessUnit,
				timestamp = unixTimestamp,
				cookieId = cookieId,
				contentId = contentId.description,
				actionSource = "App-Page",
				actionType = "second_value",
				actionName = "keep_alive",
				actionValue = elapsedTime.toLong(DurationUnit.SECONDS).toString(),
				userId = loginState.userId,
		)

		is TrackingEvent.ArbitraryPageReached -> UdpEvent(
				schemaVersion = schemaVersion,
				type = "ui_event",
				product = product,
				backendSystem = backendSystem,
				businessUnit = businessUnit,
				timestamp = unixTimestamp,
				cookieId = cookieId,
				contentId = contentId.description,
				contentTitlePretty = contentId.description,
				actionSource = "App-Page",
				actionType = "screen_index",
				actionName = "scroll",
				actionValue = currentPageIndex.toString(),
				userId = loginState.userId,
		)
	}
}
