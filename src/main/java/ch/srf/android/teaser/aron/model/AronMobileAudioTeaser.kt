/*
 * Holds one audio teaser decoded from JSON by Moshi, with each constructor parameter bound to the
 * JSON key of the same name.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Every property is non-null, so the generated adapter rejects a missing or null key; the
 * OffsetDateTime fields also need an adapter registered on the Moshi instance.
 */
@JsonClass(generateAdapter = true)
data class AronMobileAudioTeaser(
  @param:Json(name = "urn")
  val urn: String,
  @param:Json(name = "title")
  val title: String,
  @param:Json(name = "showTitle")
  val showTitle: String,
  @param:Json(name = "kicker")
  val kicker: String,
  @param:Json(name = "shortLead")
  val shortLead: String,
  @param:Json(name = "publishedAt")
  val publishedAt: OffsetDateTime,
  @param:Json(name = "modifiedAt")
  val modifiedAt: OffsetDateTime,
  @param:Json(name = "duration")
  val duration: Float,
  @param:Json(name = "image")
  val image: AronMobileImage,
)
