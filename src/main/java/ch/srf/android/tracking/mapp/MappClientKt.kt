/*
 * Helpers that assemble the lowercased Mapp page info string from fixed client constants, the app
 * name, the content channel path and a timestamp, and that map each app type to its Mapp-specific
 * name.
 */
@file:JvmName("MappClientKt")

package ch.srf.android.tracking.mapp

import ch.srf.android.tracking.metadata.AppType
import ch.srf.android.tracking.metadata.BaseInfo
import java.time.Instant

private const val BU = "SRF"
private const val JAVA_SCRIPT = "1"
private const val PRODUCT = "app"
private const val PAGE_ID = "438"
private const val COLOR_DEPTH = "32"
private const val JAVA = "0"
private const val REFERRER = "0"
private const val COOKIES = "1"

// Builds the page info string: page id, dotted channel path, fixed client values, timestamp
internal fun toPageInfoData(
    baseInfo: BaseInfo,
    instant: Instant,
    contentCat1: String?,
    contentCat2: String?,
    contentCat3: String?,
    contentCat4: String?,
    contentTitle: String?
): String {
    // Null entries are skipped rather than leaving empty gaps, so ("news", null, "sport", null,
    // null) joins to "news.sport".
    val channels = listOfNotNull(
        contentCat1,
        contentCat2,
        contentCat3,
        contentCat4,
        contentTitle
    ).joinToString(".")
    // The timestamp is written as epoch milliseconds.
    return "$PAGE_ID,$BU.$PRODUCT.${baseInfo.webtrekkAppMetaData.appName}.$channels,$JAVA_SCRIPT,$JAVA,${COLOR_DEPTH},$COOKIES,${instant.toEpochMilli()},0,0,0".lowercase()
}

/**
 * This when has no else branch, so adding an AppType case will not compile until it is given a
 * name here.
 */
internal fun toMappSpecificName(appType: AppType) = when(appType) {
    AppType.NEWS -> "SRF_News"
    AppType.SPORT -> "SRF_Sport"
    AppType.METEO -> "SRF_Meteo"
}
