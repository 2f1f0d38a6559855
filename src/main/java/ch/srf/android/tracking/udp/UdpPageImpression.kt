/*
 * Builds a flat page-view tracking record from a PageView and the app, device, navigation,
 * settings and login data passed beside it, ready for Moshi to serialize with snake_case keys.
 * toUdpPageImpression first reads every value the two page kinds share, then branches on the
 * PageView subtype. Native pages derive their content fields from their content id, while web
 * pages copy them from their page metadata. Three private constants fix the schema version, record
 * type and product for every record. No state is kept between calls, since each call reads only
 * its arguments and receiver.
 */
package ch.srf.android.tracking.udp

import ch.srf.android.tracking.LoginState
import ch.srf.android.tracking.UserSettingsInfo
import ch.srf.android.tracking.metadata.BaseInfo
import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.NavigationEvent
import ch.srf.android.tracking.service.modLevel2
import ch.srf.android.tracking.service.modLevel3
import ch.srf.android.tracking.service.modLevel4
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant
import java.util.Locale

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

/**
 * Sent with every record; must change together with the set of fields the record carries.
 */
private const val schemaVersion = "0.1.0"
/**
 * Written as the type value of every record, native or web alike.
 */
private const val type = "page_view"
/**
 * Written as the product value of every record.
 */
private const val product = "app"

/**
 * Joins language and country, e.g. German in Switzerland gives "de-CH"; an empty country leaves a
 * trailing hyphen, "de-".
 */
private fun Locale.toIetfBcp47LanguageTag(): String = "$language-$country"

/**
 * Shared fields are computed once here and used by both branches below, so a change to one applies
 * to native and web pages alike.
 */
fun PageView.toUdpPageImpression(
    timestamp: Instant,
    navigationEvent: NavigationEvent?,
    baseInfo: BaseInfo,
    userSettingsInfo: UserSettingsInfo,
    loginState: LoginState,
): UdpPageImpression {
    // The three constants are read once into locals and reach schema_version, type and product in
    // both branches.
    val product = product
    val schemaVersion = schemaVersion
    val type = type
    // lowercase() uses the root locale, so the result does not vary with the device language.
    val appType = baseInfo.appMetaData.appType.value.lowercase()
    // Lowercased like the app type, so a business unit value "ABC" is sent as "abc" under
    // business_unit.
    val businessUnit = baseInfo.businessUnit.value.lowercase()
    // The string form of the tracking id is sent as cookie_id, identically for both page kinds.
    val trackingId = baseInfo.trackingId.toString()
    // Milliseconds since the epoch; one second after it gives 1000.
    val eventTimestamp = timestamp.toEpochMilli()
    // Taken from baseInfo's webtrekkAppMetaData and forwarded unchanged as user_agent.
    val userAgent = baseInfo.webtrekkAppMetaData.userAgent

    // Read from the page view itself, not from the navigation event, so navigation_level_1 can
    // still be set when navigationEvent is null; a null navLevel1 gives a null value.
    val navLevel1 = navLevel1?.route
    // With no navigation event, all four module levels are null.
    val modLevel1 = navigationEvent?.modLevel1
    // Levels 2 to 4 use the extension properties imported from the service package; level 1 is
    // read with no such import.
    val modLevel2 = navigationEvent?.modLevel2
    val modLevel3 = navigationEvent?.modLevel3
    val modLevel4 = navigationEvent?.modLevel4

    // Sent as the toString() text, so changing that output changes the tracked value.
    val userSettings = userSettingsInfo.toString()
    // The local names differ from the JSON keys they feed: softwareVersion goes to app_version,
    // hardwareVersion to device_model_version, systemVersion (the build number) to app_build_id,
    // sdkVersion (the language tag) to language, osVersion (the runtime value) to runtime and
    // osSubversion to os_version. Check the named arguments below before renaming any of them.
    val softwareVersion = baseInfo.appMetaData.appVersion
    val hardwareVersion = baseInfo.deviceMetaData.modelVersion
    // buildNumber has to be an Int here, because it fills the Int property appBuildId.
    val systemVersion = baseInfo.appMetaData.buildNumber
    val sdkVersion = baseInfo.deviceMetaData.language.toIetfBcp47LanguageTag()
    val osVersion = baseInfo.deviceMetaData.runtime.value
    val osSubversion = baseInfo.deviceMetaData.osVersion
    // The A/B test group is copied unchanged into ab_test_group for both page kinds.
    val abTesting = baseInfo.abTestGroup

    // Only the user id of the login state reaches the record, as user_id; no other part of
    // loginState is read.
    val loginStatus = loginState.userId

    // Without an else, this when must cover every PageView subtype. The first three arguments are
    // positional and must follow the constructor's order. Native pages reuse contentId.description
    // for the id, the titles and a missing category 2. A web page without content_id sends
    // "unknown", and a non-numeric publication version becomes null.
    return when (val pageView = this) {
        is PageView.Native -> UdpPageImpression(
            schemaVersion,
            type,
            product,
            backendSystem = appType,
            businessUnit = businessUnit,
            cookieId = trackingId,
            timestamp = eventTimestamp,
            userAgent = userAgent,
            contentId = pageView.contentId.description,
            contentTitle = pageView.contentId.description.lowercase(),
            contentTitlePretty = pageView.contentId.description,
            contentCategory1 = pageView.contentCategory,
            contentCategory2 = pageView.contentCategory2 ?: pageView.contentId.description,
            contentCategory3 = pageView.contentCategory3,
            contentPageType = "App-Page",
            navigationLevel1 = navLevel1,
            navigationPathSrgMod1 = modLevel1,
            navigationPathSrgMod2 = modLevel2,
            navigationPathSrgMod3 = modLevel3,
            navigationPathSrgMod4 = modLevel4,
            userSettings = userSettings,
            appVersion = softwareVersion,
            deviceModelVersion = hardwareVersion,
            appBuildId = systemVersion,
            language = sdkVersion,
            runtime = osVersion,
            osVersion = osSubversion,
            abTestGroup = abTesting,
            userId = loginStatus,
        )
        is PageView.Web -> UdpPageImpression(
            schemaVersion,
            type,
            product,
            backendSystem = appType,
            businessUnit = businessUnit,
            cookieId = trackingId,
            pageUrn = pageView.metaData.page_urn,
            timestamp = eventTimestamp,
            userAgent = userAgent,
            contentId = pageView.metaData.content_id ?: "unknown",
            contentTitle = pageView.metaData.content_title,
            contentTitlePretty = pageView.metaData.content_title_pretty,
            contentCategory1 = pageView.metaData.content_category_1,
            contentCategory2 = pageView.metaData.content_category_2,
            contentCategory3 = pageView.metaData.content_category_3,
            contentCategory4 = pageView.metaData.content_category_4,
            contentPageType = pageView.metaData.content_page_type,
            contentPageElements = pageView.metaData.content_page_elements,
            contentPublicationDatetime = pageView.metaData.content_publication_datetime,
            contentModificationDatetime = pageView.metaData.content_modification_datetime,
            contentPublicationVersion = pageView.metaData.content_publication_version?.toIntOrNull(),
            navigationLevel1 = navLevel1,
            navigationPathSrgMod1 = modLevel1,
            navigationPathSrgMod2 = modLevel2,
            navigationPathSrgMod3 = modLevel3,
            navigationPathSrgMod4 = modLevel4,
            userSettings = userSettings,
            appVersion = softwareVersion,
            deviceModelVersion = hardwareVersion,
            appBuildId = systemVersion,
            language = sdkVersion,
            runtime = osVersion,
            osVersion = osSubversion,
            abTestGroup = abTesting,
            userId = loginStatus,
        )
    }
}
