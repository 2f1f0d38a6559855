// Stand-in for the Pillarbox player SDK (not served): the integration layer's media composition,
// only the fields the player needs.
package ch.alririo.pillarbox.core.business.integrationlayer.data

import org.json.JSONObject

/** A media URN: urn:<business unit>:<audio|video>:<id>, or a livestream/scheduled livestream. */
private val MEDIA_URN = Regex("^urn:[a-z]+:(?:[a-z]+:)?(audio|video)(?::livestream|:scheduled_livestream)?:[^:\\s]+$")

fun String.isValidMediaUrn(): Boolean = MEDIA_URN.matches(this)

class Resource(val url: String, val mimeType: String?)

/** A subtitle file of a chapter: its [locale] ("de"), [language] name, [format] ("VTT") and [url]. */
class Subtitle(val locale: String?, val language: String?, val format: String, val url: String)

class Chapter(
    val urn: String,
    val title: String?,
    val imageUrl: String?,
    val blockReason: String?,
    val validFrom: String?,
    val resourceList: List<Resource>,
    val subtitleList: List<Subtitle> = emptyList(),
)

class MediaComposition(val chapterUrn: String, val listChapter: List<Chapter>) {
    /** The chapter of [chapterUrn], else the first one. */
    val mainChapter: Chapter? get() = listChapter.firstOrNull { it.urn == chapterUrn } ?: listChapter.firstOrNull()

    companion object {
        fun fromJson(json: String): MediaComposition {
            val root = JSONObject(json)
            val chapters = root.optJSONArray("chapterList")
            val list = (0 until (chapters?.length() ?: 0)).map { i ->
                val c = chapters!!.getJSONObject(i)
                val resources = c.optJSONArray("resourceList")
                val subtitles = c.optJSONArray("subtitleList")
                Chapter(
                    urn = c.optString("urn"),
                    title = c.optString("title").ifEmpty { null },
                    imageUrl = c.optString("imageUrl").ifEmpty { null },
                    blockReason = c.optString("blockReason").ifEmpty { null },
                    validFrom = c.optString("validFrom").ifEmpty { null },
                    resourceList = (0 until (resources?.length() ?: 0)).map { r ->
                        val o = resources!!.getJSONObject(r)
                        Resource(o.getString("url"), o.optString("mimeType").ifEmpty { null })
                    },
                    subtitleList = (0 until (subtitles?.length() ?: 0)).map { t ->
                        val o = subtitles!!.getJSONObject(t)
                        Subtitle(
                            o.optString("locale").ifEmpty { null },
                            o.optString("language").ifEmpty { null },
                            o.getString("format"),
                            o.getString("url"),
                        )
                    },
                )
            }
            return MediaComposition(root.optString("chapterUrn"), list)
        }
    }
}
