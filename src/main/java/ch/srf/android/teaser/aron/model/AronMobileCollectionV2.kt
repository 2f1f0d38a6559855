/*
 * Moshi-mapped collection like AronMobileCollection, except its teasers are
 * AronMobileTeaserContainer entries; title stays optional, defaulting to null.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AronMobileCollectionV2(
    @Json(name = "type") val type: AronCollectionType,
    @Json(name = "teasers") val teasers: List<AronMobileTeaserContainer>,
    @Json(name = "title") val title: String? = null
)
