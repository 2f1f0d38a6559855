/*
 * Sends Mapp tracking hits through MappService: trackEvent sends hidden events, and
 * trackPageImpression sends page impressions. Both calls build a page info string via
 * toPageInfoData, stamped with the current instant from the injected clock. Both also pass the
 * environment id from MappConfig, the tracking id as ceid, the webtrekk user agent and the login
 * state. Page impressions branch on the page view kind. Native views derive their content fields
 * from the content id, and web views take them from the page's metadata.
 */
package ch.srf.android.tracking.mapp

import ch.srf.android.tracking.LoginState
import ch.srf.android.tracking.UserSettingsInfo
import ch.srf.android.tracking.metadata.BaseInfo
import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.NavigationEvent
import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.modLevel2
import ch.srf.android.tracking.service.modLevel3
import ch.srf.android.tracking.service.modLevel4
import java.time.Clock
import java.time.Instant

/**
 * Holds no mutable state of its own. Every call reads the clock once and hands the request to the
 * service; nothing here catches what the service throws, so failures reach the caller.
 */
class MappClient(
    private val service: MappService,
    private val config: MappConfig,
    private val clock: Clock,
) {
    /**
     * Categories and title come from the optional event metadata. When it is null, all five are
     * null and toPageInfoData drops them, leaving an empty channel segment after the app name.
     */
    suspend fun trackEvent(event: TrackingEvent.Mapp, baseInfo: BaseInfo, loginState: LoginState) {
        // A missing event type, source or name is sent as the literal "unknown"; the event value
        // is passed through unchanged.
        val n1Param = event.data.event_type ?: "unknown"
        val n2Param = event.data.event_source ?: "unknown"
        val n3Param = event.data.event_name ?: "unknown"
        // The login state value is sent twice, under both the cs16 and cp49 parameters. The site
        // name here comes from the config, not from app metadata.
        service.trackHiddenEvent(
            mappEnvId = config.envId,
            pageInfo = toPageInfoData(
                baseInfo,
                Instant.now(clock),
                event.metaData?.content_category_1,
                event.metaData?.content_category_2,
                event.metaData?.content_category_3,
                event.metaData?.content_category_4,
                event.metaData?.content_title,
            ),
            ceid = baseInfo.trackingId.toString(),
            userAgent = baseInfo.webtrekkAppMetaData.userAgent,
            eventType = n1Param,
            eventSource = n2Param,
            eventName = n3Param,
            eventValue = event.data.event_value,
            navigationAppSiteName = config.siteName,
            userId = loginState.userId,
            loginStateCs16 = loginState.value,
            loginStateCp49 = loginState.value
        )
    }

    /**
     * navigationEvent may be null, in which case all four srgMod parameters are sent as null.
     */
    suspend fun trackPageImpression(
        pageView: PageView,
        navigationEvent: NavigationEvent?,
        baseInfo: BaseInfo,
        userSettingsInfo: UserSettingsInfo,
        loginState: LoginState
    ) {
        when (pageView) {
            is PageView.Native -> {
                // The lowercased content id description acts as the title, both in the page info
                // path and as contentTitle. For example, "Home" becomes "home", while
                // contentTitlePretty and contentId keep "Home".
                val n2Param = pageView.contentId.description.lowercase()
                // When contentCategory2 is null, category 2 falls back to the content id
                // description, and the page info path uses the same fallback. Categories 3 and 4
                // are left out of the page info path, and only contentCat3 is sent as its own
                // parameter. The page type is fixed to "App-Page".
                service.trackPageImpression(
                    mappEnvId = config.envId,
                    pageInfo = toPageInfoData(baseInfo, Instant.now(clock), pageView.contentCategory, pageView.contentCategory2 ?: pageView.contentId.description, null, null, contentTitle = n2Param),
                    ceid = baseInfo.trackingId.toString(),
                    userAgent = baseInfo.webtrekkAppMetaData.userAgent,
                    bu = "SRF",
                    product = "app",
                    appSiteName = baseInfo.webtrekkAppMetaData.appName,
                    contentTitlePretty = pageView.contentId.description,
                    contentCat1 = pageView.contentCategory,
                    contentCat2 = pageView.contentCategory2 ?: pageView.contentId.description,
                    contentCat3 = pageView.contentCategory3,
                    contentId = pageView.contentId.description,
                    appTypeName = toMappSpecificName(baseInfo.appMetaData.appType),
                    runtime = baseInfo.deviceMetaData.runtime.value,
                    contentPageType = "App-Page",
                    navigationLevel1 = pageView.navLevel1?.route,
                    navigationLevel2 = pageView.navLevel2,
                    srgMod1 = navigationEvent?.modLevel1,
                    srgMod2 = navigationEvent?.modLevel2,
                    srgMod3 = navigationEvent?.modLevel3,
                    srgMod4 = navigationEvent?.modLevel4,
                    contentTitle = n2Param,
                    deviceModelVersion = baseInfo.deviceMetaData.modelVersion,
                    appVersion = baseInfo.appMetaData.appVersion,
                    appBuildId = baseInfo.appMetaData.buildNumber.toString(),
                    userSettings = userSettingsInfo.toString(),
                    userId = loginState.userId,
                    loginStateCs16 = loginState.value,
                    loginStateCp49 = loginState.value
                )
            }
            is PageView.Web -> {
                // Web pages take nearly every field from their metadata, including the publication
                // date and time variants, page elements and subject tags. The content id falls
                // back to "unknown" and the page type to "App-Page". The title is passed raw here,
                // but toPageInfoData lowercases the whole page info string anyway.
                service.trackPageImpression(
                    mappEnvId = config.envId,
                    pageInfo = toPageInfoData(
                        baseInfo,
                        Instant.now(clock),
                        pageView.metaData.content_category_1,
                        pageView.metaData.content_category_2,
                        pageView.metaData.content_category_3,
                        pageView.metaData.content_category_4,
                        pageView.metaData.content_title
                    ),
                    ceid = baseInfo.trackingId.toString(),
                    userAgent = baseInfo.webtrekkAppMetaData.userAgent,
                    bu = "SRF",
                    product = "app",
                    appSiteName = baseInfo.webtrekkAppMetaData.appName,
                    contentTitlePretty = pageView.metaData.content_title_pretty,
                    contentCat1 = pageView.metaData.content_category_1,
                    contentCat2 = pageView.metaData.content_category_2,
                    contentCat3 = pageView.metaData.content_category_3,
                    contentCat4 = pageView.metaData.content_category_4,
                    contentId = pageView.metaData.content_id ?: "unknown",
                    appTypeName = toMappSpecificName(baseInfo.appMetaData.appType),
                    runtime = baseInfo.deviceMetaData.runtime.value,
                    contentPageType = pageView.metaData.content_page_type ?: "App-Page",
                    contentPageElements = pageView.metaData.content_page_elements,
                    contentTagsSubject = pageView.metaData.content_tags_subject,
                    navigationLevel1 = pageView.navLevel1?.route,
                    navigationLevel2 = pageView.navLevel2,
                    srgMod1 = navigationEvent?.modLevel1,
                    srgMod2 = navigationEvent?.modLevel2,
                    srgMod3 = navigationEvent?.modLevel3,
                    srgMod4 = navigationEvent?.modLevel4,
                    contentElapsedSincePublication = pageView.metaData.content_elapsed_since_publication,
                    contentPublicationDate = pageView.metaData.content_publication_date,
                    contentPublicationDateConcatenated = pageView.metaData.content_publication_date_concatenated,
                    contentPublicationTime = pageView.metaData.content_publication_time,
                    contentPublicationTimeConcatenated = pageView.metaData.content_publication_time_concatenated,
                    contentPublicationDatetimeConcatenated = pageView.metaData.content_publication_datetime_concatenated,
                    contentPublicationVersion = pageView.metaData.content_publication_version,
                    contentTitle = pageView.metaData.content_title,
                    deviceModelVersion = baseInfo.deviceMetaData.modelVersion,
                    appVersion = baseInfo.appMetaData.appVersion,
                    appBuildId = baseInfo.appMetaData.buildNumber.toString(),
                    userSettings = userSettingsInfo.toString(),
                    userId = loginState.userId,
                    loginStateCs16 = loginState.value,
                    loginStateCp49 = loginState.value
                )
            }
        }
    }
}
