package ch.srf.android.tracking.mapp

import ch.srf.android.tracking.LoginState
import ch.srf.android.tracking.UserSettingsInfo
import ch.srf.android.tracking.metadata.BaseInfo
import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.NavigationEvent
import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.getModLevel2
import ch.srf.android.tracking.service.getModLevel3
import ch.srf.android.tracking.service.getModLevel4
import java.time.Clock
import java.time.Instant

/**
 * Timestamps in the page info come from the injected clock rather than the system time, so a fixed
 * clock gives repeatable values.
 */
internal class MappClient(
    private val service: MappService,
    private val config: MappConfig,
    private val clock: Clock,
) {
    /**
     * Missing event type, source or name are sent as "unknown", but the event value is passed on
     * even when null. Without event metadata every channel part is null, so the page info path
     * ends right after the app name. Both xtcrm1 and xtcrm3 carry the login state value, here and
     * in page impressions.
     */
    suspend fun trackEvent(event: TrackingEvent.Mapp, baseInfo: BaseInfo, loginState: LoginState) {
        val n1Param = event.data.event_type ?: "unknown"
        val n2Param = event.data.event_source ?: "unknown"
        val n3Param = event.data.event_name ?: "unknown"
        service.trackHiddenEvent(
            poolId = config.envId,
            data = toPageInfoData(
                baseInfo,
                Instant.now(clock),
                event.metaData?.content_category_1,
                event.metaData?.content_category_2,
                event.metaData?.content_category_3,
                event.metaData?.content_category_4,
                event.metaData?.content_title,
            ),
            id = baseInfo.trackingId.toString(),
            appVersion = baseInfo.webtrekkAppMetaData.userAgent,
            n1Param = n1Param,
            n2Param = n2Param,
            n3Param = n3Param,
            n5Param = event.data.event_value,
            site = config.siteName,
            cbId = loginState.userId,
            xtcrm1 = loginState.value,
            xtcrm3 = loginState.value
        )
    }

    /**
     * Native and Web pages share n1 "SRF", n2 "app", n3 app name and the device, app and login
     * fields. n19 to n22 are null whenever no navigation event is given.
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
                // This lowercased description is sent as n40 and as the page info title, not as
                // n2, which stays "app".
                val n2Param = pageView.contentId.description.lowercase()
                // The second category falls back to the content id description both in the page
                // info path and in n6, so the two always agree.
                service.trackPageImpression(
                    poolId = config.envId,
                    data = toPageInfoData(baseInfo, Instant.now(clock), pageView.contentCategory, pageView.contentCategory2 ?: pageView.contentId.description, null, null, contentTitle = n2Param),
                    id = baseInfo.trackingId.toString(),
                    appVersion = baseInfo.webtrekkAppMetaData.userAgent,
                    n1Param = "SRF",
                    n2Param = "app",
                    n3Param = baseInfo.webtrekkAppMetaData.appName,
                    n4Param = pageView.contentId.description,
                    n5Param = pageView.contentCategory,
                    n6Param = pageView.contentCategory2 ?: pageView.contentId.description,
                    n7Param = pageView.contentCategory3,
                    n9Param = pageView.contentId.description,
                    n10Param = toMappSpecificName(baseInfo.appMetaData.appType),
                    n11Param = baseInfo.deviceMetaData.runtime.value,
                    n12Param = "App-Page",
                    n16Param = pageView.navLevel1?.route,
                    n17Param = pageView.navLevel2,
                    n19Param = navigationEvent?.modLevel1,
                    n20Param = navigationEvent?.let { getModLevel2(it) },
                    n21Param = navigationEvent?.let { getModLevel3(it) },
                    n22Param = navigationEvent?.let { getModLevel4(it) },
                    n40Param = n2Param,
                    n41Param = baseInfo.deviceMetaData.modelVersion,
                    n42Param = baseInfo.appMetaData.appVersion,
                    n44Param = baseInfo.appMetaData.buildNumber.toString(),
                    n45Param = userSettingsInfo.toString(),
                    cbId = loginState.userId,
                    xtcrm1 = loginState.value,
                    xtcrm3 = loginState.value
                )
            }
            is PageView.Web -> {
                // Every content value comes from the page metadata. Only n9 falls back, to
                // "unknown", and n12 falls back to "App-Page", matching the fixed value used for
                // native pages.
                service.trackPageImpression(
                    poolId = config.envId,
                    data = toPageInfoData(
                        baseInfo,
                        Instant.now(clock),
                        pageView.metaData.content_category_1,
                        pageView.metaData.content_category_2,
                        pageView.metaData.content_category_3,
                        pageView.metaData.content_category_4,
                        pageView.metaData.content_title
                    ),
                    id = baseInfo.trackingId.toString(),
                    appVersion = baseInfo.webtrekkAppMetaData.userAgent,
                    n1Param = "SRF",
                    n2Param = "app",
                    n3Param = baseInfo.webtrekkAppMetaData.appName,
                    n4Param = pageView.metaData.content_title_pretty,
                    n5Param = pageView.metaData.content_category_1,
                    n6Param = pageView.metaData.content_category_2,
                    n7Param = pageView.metaData.content_category_3,
                    n8Param = pageView.metaData.content_category_4,
                    n9Param = pageView.metaData.content_id ?: "unknown",
                    n10Param = toMappSpecificName(baseInfo.appMetaData.appType),
                    n11Param = baseInfo.deviceMetaData.runtime.value,
                    n12Param = pageView.metaData.content_page_type ?: "App-Page",
                    n13Param = pageView.metaData.content_page_elements,
                    n14Param = pageView.metaData.content_tags_subject,
                    n16Param = pageView.navLevel1?.route,
                    n17Param = pageView.navLevel2,
                    n19Param = navigationEvent?.modLevel1,
                    n20Param = navigationEvent?.let { getModLevel2(it) },
                    n21Param = navigationEvent?.let { getModLevel3(it) },
                    n22Param = navigationEvent?.let { getModLevel4(it) },
                    n23Param = pageView.metaData.content_elapsed_since_publication,
                    n24Param = pageView.metaData.content_publication_date,
                    n25Param = pageView.metaData.content_publication_date_concatenated,
                    n26Param = pageView.metaData.content_publication_time,
                    n27Param = pageView.metaData.content_publication_time_concatenated,
                    n28Param = pageView.metaData.content_publication_datetime_concatenated,
                    n37Param = pageView.metaData.content_publication_version,
                    n40Param = pageView.metaData.content_title,
                    n41Param = baseInfo.deviceMetaData.modelVersion,
                    n42Param = baseInfo.appMetaData.appVersion,
                    n44Param = baseInfo.appMetaData.buildNumber.toString(),
                    n45Param = userSettingsInfo.toString(),
                    cbId = loginState.userId,
                    xtcrm1 = loginState.value,
                    xtcrm3 = loginState.value
                )
            }
        }
    }
}
