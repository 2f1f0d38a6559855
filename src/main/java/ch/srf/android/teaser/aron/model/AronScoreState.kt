/*
 * Type with no properties, serialized as an empty JSON object.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AronScoreState
