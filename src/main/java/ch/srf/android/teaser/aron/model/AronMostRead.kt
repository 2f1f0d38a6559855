/*
 * Holds the most-read article teasers; the list defaults to empty but may be null.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AronMostRead(@Json(name = "mostReadArticles") val mostReadArticles: List<AronMobileArticleTeaser>? = ArrayList())
