/*
 * Converts an IlMediaTeaser into a VideoTeaser by copying the title, label and show title and by
 * parsing the date string, URN string and image URL into typed values. The URN needs the most
 * work: its scheme is checked, its first segment becomes an NID, and the remaining segments are
 * matched against a regex built from the Play enum patterns to fill a PlayUrnSpecific. Malformed
 * input ends the conversion with an exception.
 */
package ch.srf.android.teaser.il

import ch.srf.android.network.CmsContentType
import ch.srf.android.network.CmsUrnSpecific
import ch.srf.android.network.MeteoContentType
import ch.srf.android.network.MeteoUrnSpecific
import ch.srf.android.network.NID
import ch.srf.android.network.PlayContentType
import ch.srf.android.network.PlaySpecialType
import ch.srf.android.network.PlaySubContentType
import ch.srf.android.network.PlayUrnSpecific
import ch.srf.android.network.SwissTxtBu
import ch.srf.android.network.UrnResource
import ch.srf.android.teaser.model.IlMediaTeaser
import ch.srf.android.teaser.model.TeaserImageSource
import ch.srf.android.teaser.model.TeaserKicker
import ch.srf.android.teaser.model.TeaserPublicationDate
import ch.srf.android.teaser.model.TeaserTitle
import ch.srf.android.teaser.model.VideoTeaser
import urn.toContentType
import urn.toSpecialType
import urn.toSubContentType
import urn.toSwissTextBu
import java.net.URI
import java.net.URISyntaxException
import java.time.OffsetDateTime

/**
 * Callers must handle URISyntaxException from the URN or image URL, DateTimeParseException from
 * the date, and IllegalArgumentException from the URN checks and enum lookups.
 */
@Throws(URISyntaxException::class)
fun IlMediaTeaser.toVideoTeaser(): VideoTeaser {
    // build title and kicker
    val title = TeaserTitle(title)
    // A missing label becomes an empty kicker instead of null.
    val kicker = TeaserKicker(label = label.orEmpty())

    // build publication date
    val publicationDate = TeaserPublicationDate(OffsetDateTime.parse(date))

    // build urn resource
    val urnUri: URI = URI(urn) // throws
    // The check is case-sensitive, so a URN written as URN:a:b is rejected.
    if (urnUri.scheme != "urn") {
        throw IllegalArgumentException()
    }
    // For urn:a:b:c the scheme-specific part is a:b:c, NID.valueOf receives A, and [b, c] remains;
    // urn:a alone leaves nothing and is rejected below.
    val nidAndUrnSpecific = urnUri.schemeSpecificPart.split(":")
    val nid = NID.valueOf(nidAndUrnSpecific.first().uppercase())
    val urnSpecificPart = nidAndUrnSpecific.drop(1)
    if (urnSpecificPart.isEmpty()) {
        throw IllegalArgumentException()
    }
    val urnSpecific: PlayUrnSpecific
    when (PlayUrnSpecific::class) {
        CmsUrnSpecific::class -> {
            val urnSpecificPattern =
                """(?<contentType>${CmsContentType.entries.joinToString("|") { it.pattern() }}):(?<id>.*)"""
            val regex = Regex(urnSpecificPattern) // compiles and finds
            val match = regex.find(urnSpecificPart.joinToString(":")) ?: throw IllegalArgumentException()
            val (contentType, id) = match.destructured
            urnSpecific = CmsUrnSpecific(CmsContentType.valueOf(contentType.uppercase()), id) as PlayUrnSpecific
        }

        MeteoUrnSpecific::class -> {
            val urnSpecificPattern =
                """(?<contentType>${MeteoContentType.entries.joinToString("|") { it.pattern() }}):(?<id>.*)"""
            val regex = Regex(urnSpecificPattern)
            val match = regex.find(urnSpecificPart.joinToString(":")) ?: throw IllegalArgumentException()
            val (contentType, id) = match.destructured
            urnSpecific = MeteoUrnSpecific(MeteoContentType.valueOf(contentType.uppercase()), id.toLong()) as PlayUrnSpecific
        }

        PlayUrnSpecific::class -> {
            val specialTypePattern = PlaySpecialType.entries.joinToString("|") { it.pattern()}
            val contentTypePattern = PlayContentType.entries.joinToString("|") { it.pattern()}
            val subContentTypePattern = PlaySubContentType.entries.joinToString("|") { it.pattern()}
            val swissTxtBuPattern = SwissTxtBu.entries.joinToString("|") { it.pattern()}
            // Every group and every colon is optional, and id takes the rest, so find always
            // matches at the start. Each group takes the first enum alternative that matches at
            // its position, and an unmatched group destructures as an empty string.
            val urnSpecificPattern = "(?<specialType>$specialTypePattern)?:?" +
                    "(?<contentType>$contentTypePattern)?:?" +
                    "(?<subContentType>$subContentTypePattern)?:?" +
                    "(?<swissTxtBu>$swissTxtBuPattern)?:?" +
                    "(?<id>.*)"
            val regex = Regex(urnSpecificPattern)
            val match = regex.find(urnSpecificPart.joinToString(":")) ?: throw IllegalArgumentException()
            val (specialType, contentType, subContentType, swissTxtBu, id) = match.destructured
            urnSpecific = PlayUrnSpecific(
                specialType = specialType.toSpecialType(),
                contentType = contentType.toContentType() ?: throw IllegalArgumentException(),
                subContentType = subContentType.toSubContentType(),
                swissTxtBu = swissTxtBu.toSwissTextBu(),
                id = id
            )
        }
        else -> {
            throw IllegalArgumentException("Urn specific type is unknown: $urnSpecificPart")
        }
    }
    val urn = UrnResource(nid, urnSpecific)

    // The same imageUrl is parsed three times, so the seed and both density variants point to one
    // address.
    val imageSource = TeaserImageSource(
        seed = URI(imageUrl),
        imageUri2x = URI(imageUrl),
        imageUri3x = URI(imageUrl)
    )
    return VideoTeaser(
        urn = urn,
        title = title,
        kicker = kicker,
        image = imageSource,
        publicationDate = publicationDate,
        showTitle = show?.title,
        duration = duration,
        metadata = null
    )
}
