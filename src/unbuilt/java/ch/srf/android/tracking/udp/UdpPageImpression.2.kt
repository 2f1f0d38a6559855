package ch.srf.android.tracking.udp

import ch.srf.android.tracking.LoginState
import ch.srf.android.tracking.UserSettingsInfo
import ch.srf.android.tracking.metadata.BaseInfo
import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.NavigationEvent
import ch.srf.android.tracking.service.getModLevel2
import ch.srf.android.tracking.service.getModLevel3
import ch.srf.android.tracking.service.getModLevel4
import java.time.Instant
import java.util.Locale

/**
 * Sent with every record; must change together with the set of fields the record carries.
 */
private const val schemaVersion = "0.1.0"
private const val type = "page_view"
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
    val product = product
    val schemaVersion = schemaVersion
    val type = type
    // lowercase() uses the root locale, so the result does not vary with the device language.
    val appType = baseInfo.appMetaData.appType.value.lowercase()
    val businessUnit = baseInfo.businessUnit.value.lowercase()
    val trackingId = baseInfo.trackingId.toString()
    // Milliseconds since the epoch; one second after it gives 1000.
    val eventTimestamp = timestamp.toEpochMilli()
    val userAgent = baseInfo.webtrekkAppMetaData.userAgent

    val navLevel1 = navLevel1?.route
    // With no navigation event, all four module levels are null.
    val modLevel1 = navigationEvent?.modLevel1
    val modLevel2 = navigationEvent?.getModLevel2()
    val modLevel3 = navigationEvent?.getModLevel3()
    val modLevel4 = navigationEvent?.getModLevel4()

    // Sent as the toString() text, so changing that output changes the tracked value.
    val userSettings = userSettingsInfo.toString()
    val softwareVersion = baseInfo.appMetaData.appVersion
    val hardwareVersion = baseInfo.deviceMetaData.modelVersion
    val systemVersion = baseInfo.appMetaData.buildNumber
    val sdkVersion = baseInfo.deviceMetaData.language.toIetfBcp47LanguageTag()
    val osVersion = baseInfo.deviceMetaData.runtime.value
    val osSubversion = baseInfo.deviceMetaData.osVersion
    val abTesting = baseInfo.abTestGroup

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
            app_type = appType,
            business_unit = businessUnit,
            uid = trackingId,
            event_timestamp = eventTimestamp,
            user_agent = userAgent,
            content_id = pageView.contentId.description,
            content_title = pageView.contentId.description.lowercase(),
            content_title_pretty = pageView.contentId.description,
            content_category_1 = pageView.contentCategory,
            content_category_2 = pageView.contentCategory2 ?: pageView.contentId.description,
            content_category_3 = pageView.contentCategory3,
            content_page_type = "App-Page",
            nav_level_1 = navLevel1,
            mod_level_1 = modLevel1,
            mod_level_2 = modLevel2,
            mod_level_3 = modLevel3,
            mod_level_4 = modLevel4,
            user_settings = userSettings,
            software_version = softwareVersion,
            hardware_version = hardwareVersion,
            system_version = systemVersion,
            sdk_version = sdkVersion,
            operating_system = osVersion,
            os_version = osSubversion,
            ab_test_settings = abTesting,
            login_status = loginStatus,
        )
        is PageView.Web -> UdpPageImpression(
            schemaVersion,
            type,
            product,
            app_type = appType,
            business_unit = businessUnit,
            uid = trackingId,
            email_id = pageView.metaData.page_urn,
            event_timestamp = eventTimestamp,
            user_agent = userAgent,
            content_id = pageView.metaData.content_id ?: "unknown",
            content_title = pageView.metaData.content_title,
            content_title_pretty = pageView.metaData.content_title_pretty,
            content_category_1 = pageView.metaData.content_category_1,
            content_category_2 = pageView.metaData.content_category_2,
            content_category_3 = pageView.metaData.content_category_3,
            content_category_4 = pageView.metaData.content_category_4,
            content_page_type = pageView.metaData.content_page_type,
            content_page_elements = pageView.metaData.content_page_elements,
            content_publication_datetime = pageView.metaData.content_publication_datetime,
            content_modification_datetime = pageView.metaData.content_modification_datetime,
            content_publication_version = pageView.metaData.content_publication_version?.toIntOrNull(),
            nav_level_1 = navLevel1,
            mod_level_1 = modLevel1,
            mod_level_2 = modLevel2,
            mod_level_3 = modLevel3,
            mod_level_4 = modLevel4,
            user_settings = userSettings,
            software_version = softwareVersion,
            hardware_version = hardwareVersion,
            system_version = systemVersion,
            sdk_version = sdkVersion,
            operating_system = osVersion,
            os_version = osSubversion,
            ab_test_settings = abTesting,
            login_status = loginStatus,
        )
    }
}
