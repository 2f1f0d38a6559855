package ch.srf.android.tracking.udp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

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
