/*
 * Carries one record of ids, a canton, two integers named type and priority, a start and end
 * timestamp, three text fields, a push flag and a list of region entries. Every property is
 * nullable and defaults to null.
 */
package ch.srf.meteo.data.meteo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * generateAdapter = true makes Moshi use MeteoPostNewWarningsRequestInnerJsonAdapter for this
 * class.
 */
@JsonClass(generateAdapter = true)
data class MeteoPostNewWarningsRequestInner(

    @Json(name = "id")
    val id: kotlin.String? = null,

    @Json(name = "region_id")
    val regionId: kotlin.String? = null,

    @Json(name = "canton")
    val canton: kotlin.String? = null,

    @Json(name = "type")
    val type: kotlin.Int? = null,

    @Json(name = "priority")
    val priority: kotlin.Int? = null,

    @Json(name = "start")
    val start: OffsetDateTime? = null,

    @Json(name = "end")
    val end: OffsetDateTime? = null,

    @Json(name = "title")
    val title: kotlin.String? = null,

    @Json(name = "paragraph")
    val paragraph: kotlin.String? = null,

    @Json(name = "flashtext")
    val flashtext: kotlin.String? = null,

    @Json(name = "push")
    val push: kotlin.Boolean? = null,

    @Json(name = "region")
    val region: kotlin.collections.List<MeteoPostNewWarningsRequestInnerRegionInner>? = null

)
