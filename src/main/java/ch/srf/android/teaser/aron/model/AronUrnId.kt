/*
 * Has no properties, so each instance carries no data.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AronUrnId
