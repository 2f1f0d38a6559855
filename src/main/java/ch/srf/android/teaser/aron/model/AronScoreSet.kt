package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An absent "winnerIndex" decodes as -1, while an explicit null stays null.
 */
@JsonClass(generateAdapter = true)
data class AronScoreSet(
    @Json(name="state") val state: AronScoreSetState,
    @Json(name="scores") val scores: List<Int>,
    @Json(name="title") val title: String,
    @Json(name="winnerIndex") val winnerIndex: Int? = -1,

    )
