package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * ARON Visual Radio Slideshow
 */
@JsonClass(generateAdapter = true)
data class AronVisualRadioSlideshow(
    @Json(name = "slides")
    val slides: List<AronVisualRadioSlide>? = mutableListOf()
)
