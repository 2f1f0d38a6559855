package ch.srf.android.tracking.udp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UdpPageImpression(
    @Json(name = "schema_version")
    val schemaVersion: String,
    val type: String,
    val product: String,
    @Json(name = "backend_system")
    val backendSystem: String,
    @Json(name = "business_unit")
    val businessUnit: String,
    @Json(name = "cookie_id")
    val cookieId: String,
    @Json(name = "page_urn")
    val pageUrn: String? = null,
    val timestamp: Long,
    @Json(name = "user_agent")
    val userAgent: String,
    @Json(name = "screen_resolution")
    val screen_resolution: String = "0",
    @Json(name = "content_id")
    val contentId: String,
    @Json(name = "content_title")
    val contentTitle: String?,
    @Json(name = "content_title_pretty")
    val contentTitlePretty: String?,
    @Json(name = "content_category_1")
    val contentCategory1: String?,
    @Json(name = "content_category_2")
    val contentCategory2: String?,
    @Json(name = "content_category_3")
    val contentCategory3: String? = null,
    @Json(name = "content_category_4")
    val contentCategory4: String? = null,
    @Json(name = "content_page_type")
    val contentPageType: String?,
    @Json(name = "content_page_elements")
    val contentPageElements: String? = null,
    @Json(name = "content_publication_datetime")
    val contentPublicationDatetime: String? = null,
    @Json(name = "content_modification_datetime")
    val contentModificationDatetime: String? = null,
    @Json(name = "content_publication_version")
    val contentPublicationVersion: Int? = null,
    @Json(name = "navigation_level_1")
    val navigationLevel1: String? = null,
    @Json(name = "navigation_level_2")
    val navigationLevel2: String? = null,
    @Json(name = "navigation_level_3")
    val navigationLevel3: String? = null,
    @Json(name = "navigation_level_4")
    val navigationLevel4: String? = null,
    @Json(name = "navigation_path_srg_mod_1")
    val navigationPathSrgMod1: String? = null,
    @Json(name = "navigation_path_srg_mod_2")
    val navigationPathSrgMod2: String? = null,
    @Json(name = "navigation_path_srg_mod_3")
    val navigationPathSrgMod3: String? = null,
    @Json(name = "navigation_path_srg_mod_4")
    val navigationPathSrgMod4: String? = null,
    @Json(name = "datepicker_selected_date")
    val datepickerSelectedDate: String? = null,
    @Json(name = "user_settings")
    val userSettings: String,
    @Json(name = "app_version")
    val appVersion: String,
    @Json(name = "device_model_version")
    val deviceModelVersion: String,
    @Json(name = "app_build_id")
    val appBuildId: Int,
    val language: String,
    val runtime: String,
    @Json(name = "os_version")
    val osVersion: String,
    @Json(name = "ab_test_group")
    val abTestGroup: String,
    @Json(name = "user_id")
    val userId: String?
)
