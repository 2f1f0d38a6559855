/*
 * Parses colon-separated namespace-specific strings into typed Nss values and maps parsed
 * resources to their content types. parseNss splits the input on colons and decides the result
 * from the first segment and then the second, both compared in upper case. SRF CMS, meteo and
 * SwissTxt live, results and special values are built straight from segment positions. Audio,
 * video and scheduled livestream strings go to regex helpers that take the whole string and build
 * their patterns from enum names. Any exception raised inside parseNss's try block is rethrown as
 * IllegalArgumentException, with the original as its cause.
 */
package ch.srf.android.network

import java.util.Locale

// A null namespace identifier is left out of the result
fun formatUrn(nid: String?, nss: Nss) = listOfNotNull("", nid, nss.toString()).joinToString(":")

/**
 * throws IllegalArgumentException
 */
fun parseNss(namespaceSpecificStr: String): Nss {
    // An empty input throws before the try block, so this exception has no message and is not
    // wrapped.
    if (namespaceSpecificStr.isEmpty()) throw IllegalArgumentException()

    return try {
        val parts = namespaceSpecificStr.split(":")

        // The input has no leading "urn:", so for "srf:article:42" the parts are ["srf",
        // "article", "42"] and this selects on "SRF".
        when (parts.first().uppercase(Locale.ROOT)) {
            "SRF" -> {
                // 4: urn:speci:sub:type:id => PlayAudioNss / PlayVideoNss
                // 3: urn:speci:type:id => SrfNss.Cms
                // 4 urn:speci:type:category:id => SrfNss.Meteo
                when (parts[1].uppercase(Locale.ROOT)) {
                    "AUDIO" -> {
                        val speci = parts.first().uppercase(Locale.ROOT)
                        // The cast narrows the returned PlayNss; a ClassCastException would be
                        // caught below and rethrown as IllegalArgumentException.
                        parseNssAudioVideo(namespaceSpecificStr, NID.valueOf(speci)) as PlayNss.PlayAudioNss
                    }
                    "VIDEO" -> {
                        val speci = parts.first().uppercase(Locale.ROOT)
                        parseNssAudioVideo(namespaceSpecificStr, NID.valueOf(speci)) as PlayNss.PlayVideoNss
                    }
                    "ARTICLE", "LANDINGPAGE", "COLLECTION" -> {
                        // For "srf:article:42", valueOf gets "ARTICLE" and the id is "42"; any
                        // segments after the id are ignored.
                        val contentType = CmsContentType.valueOf(parts[1].uppercase(Locale.ROOT))
                        val id = parts[2]
                        SrfNss.Cms(contentType, id)
                    }
                    "meteo".uppercase(Locale.ROOT) -> {
                        // The third segment selects the meteo type, so "srf:meteo:map:7" yields
                        // Meteo(MAP, "7").
                        when (parts[2].uppercase(Locale.ROOT)) {
                            "MAPGROUP", "MAP" -> {
                                val type = MeteoContentType.valueOf(parts[2].uppercase(Locale.ROOT))
                                val id = parts[3]
                                SrfNss.Meteo(type, id)
                            }
                            else -> throw IllegalArgumentException("Unknown content type: ${parts[1]}")
                        }
                    }
                    "SCHEDULED_LIVESTREAM" -> {
                        val speci = parts.first().uppercase(Locale.ROOT)
                        parseNssScheduledLivestream(namespaceSpecificStr, NID.valueOf(speci))
                    }
                    else -> {
                        throw IllegalArgumentException("Unknown content type: ${parts[1]}")
                    }
                }
            }
            "RTS", "RTR", "RSI", "SWI" -> {
                // 4: urn:speci:sub:type:id => PlayAudioNss / PlayVideoNss
                when (parts[1].uppercase(Locale.ROOT)) {
                    "VIDEO" -> {
                        val speci = parts.first().uppercase(Locale.ROOT)
                        parseNssAudioVideo(namespaceSpecificStr, NID.valueOf(speci)) as PlayNss.PlayVideoNss
                    }
                    "AUDIO" -> {
                        val speci = parts.first().uppercase(Locale.ROOT)
                        parseNssAudioVideo(namespaceSpecificStr, NID.valueOf(speci)) as PlayNss.PlayAudioNss
                    }
                    else -> {
                        throw IllegalArgumentException("Unknown content type: ${parts[1]}")
                    }
                }
            }
            "SWISSTXT" -> {
                // 4: urn:swisstxt:contentType:bu:id => SwissTxtPlayAudioNss / SwissTxtPlayVideoNss
                // 3: urn:swisstxt:special:id => SwissTxtNss.Special
                // 4: urn:swisstxt:live:sport:contestKey[:subSport] => Live Ticker
                // 5: urn:swisstxt:results:contestKey:sport:[:discipline] => Results
                when (parts[1].uppercase(Locale.ROOT)) {
                    "LIVE" -> {
                        // For "swisstxt:live:soccer:123:Lineup", eventId is 123, sportKey is
                        // "soccer" and liveViewType is "lineup". A non-numeric event id makes
                        // toLong fail, which is reported as IllegalArgumentException.
                        SwissTxtNss.Live(
                            eventId = parts[3].toLong(),
                            sportKey = parts[2],
                            liveViewType = parts.getOrNull(4)?.lowercase(Locale.ROOT),
                        )
                    }
                    "RESULTS" -> {
                        // Results read the contest key before the sport key, and the optional
                        // fifth segment becomes the path.
                        SwissTxtNss.Results(
                            contestKey = parts[2],
                            sportKey = parts[3],
                            path = parts.getOrNull(4),
                        )
                    }
                    "SPECIAL" -> {
                        SwissTxtNss.Special(
                            path = parts[2],
                        )
                    }
                    "AUDIO" -> {
                        // The SwissTxt helper receives the whole string, including the "swisstxt"
                        // prefix that its pattern expects.
                        parseSwissTxtPlayAudioVideo(namespaceSpecificStr) as PlayNss.SwissTxtPlayAudioNss
                    }
                    "VIDEO" -> {
                        parseSwissTxtPlayAudioVideo(namespaceSpecificStr) as PlayNss.SwissTxtPlayVideoNss
                    }
                    else -> {
                        throw IllegalArgumentException("Unknown content type: ${parts[1]}")
                    }
                }
            }
            else -> {
                // This exception is also caught below and wrapped in one whose message says
                // "Invalid".
                throw IllegalArgumentException("Unknown namespace specific: $namespaceSpecificStr")
            }
        }
    } catch (e: Exception) {
        // Index-out-of-range errors on short inputs, failed enum lookups and failed casts all end
        // up here.
        throw IllegalArgumentException("Invalid namespace specific: $namespaceSpecificStr", e)
    }
}

/**
 * Meteo resources have no CMS type, so this throws a plain Exception rather than
 * IllegalArgumentException.
 */
fun UrnResource.Srf.getCmsContentType(): CmsContentType =
    when (val srfNss = nss) {
        is SrfNss.Meteo -> throw Exception("Meteo has no CmsContentType")
        is SrfNss.Cms -> srfNss.type
    }

/**
 * Livestreams keep their parsed type, while the other play values map to AUDIO or VIDEO by their
 * class.
 */
fun UrnResource.Play.getPlayContentType(): PlayContentType =
    when (val playNss = nss) {
        is PlayNss.PlayLivestreamNss -> playNss.type
        is PlayNss.PlayAudioNss, is PlayNss.SwissTxtPlayAudioNss -> PlayContentType.AUDIO
        is PlayNss.PlayVideoNss, is PlayNss.SwissTxtPlayVideoNss -> PlayContentType.VIDEO
    }

// urn:srf:video:scheduled_livestream:srf12
fun parseNssScheduledLivestream(namespaceSpecificStr: String, nid: NID): PlayNss.PlayLivestreamNss {
    // Enum names are joined into an alternation such as "A|B" so that the pattern accepts any of
    // them.
    val nids = NID.entries.joinToString("|") { it.name }
    val scheduledLivestream = "SCHEDULED_LIVESTREAM".lowercase(Locale.ROOT)
    val playContentType = PlayContentType.entries.joinToString("|") { it.name }
    val playSubContentType = PlaySubContentType.entries.joinToString("|") { it.name }
    // "(?i)" makes the whole match case-insensitive. The namespace, content type and sub type are
    // each optional, and the id takes whatever text remains.
    val regExp = "(?i)($nids)?:?$scheduledLivestream:(?<contentType>$playContentType)?:?(?<subContentType>$playSubContentType)?:?(?<id>.+)"

    val matchResult = Regex(regExp).find(namespaceSpecificStr) ?: throw IllegalArgumentException("Cannot parse PlayLivestream: $namespaceSpecificStr")
    // The destructured values skip the namespace group. An absent content type gives "", which
    // makes valueOf throw, while an absent sub type gives "", which runCatching turns into null.
    val (_, parsedType, parsedSubType, parsedId) = matchResult.destructured

    return PlayNss.PlayLivestreamNss(
        nid = nid,
        type = PlayContentType.valueOf(parsedType.uppercase(Locale.ROOT)),
        subType = runCatching { PlaySubContentType.valueOf(parsedSubType.uppercase(Locale.ROOT)) }.getOrNull(),
        id = parsedId,
    )
}

// urn:srf:audio:livestream:rts1
fun parseNssAudioVideo(namespaceSpecificStr: String, nid: NID): PlayNss {
    // The pattern here has the same shape as the livestream pattern, without the literal
    // livestream segment.
    val nids = NID.entries.joinToString("|") { it.name }
    val playContentType = PlayContentType.entries.joinToString("|") { it.name }
    val playSubContentType = PlaySubContentType.entries.joinToString("|") { it.name }

    // For "rts:video:12345", the groups are "rts", "video", an empty sub type and the id "12345".
    // No enum name can start with a digit, so the sub type group stays empty.
    val regExp = "(?i)($nids)?:?(?<contentType>${playContentType})?:?(?<subContentType>$playSubContentType)?:?(?<id>.+)"

    val matchResult = Regex(regExp).find(namespaceSpecificStr) ?: throw IllegalArgumentException("Cannot parse PlayVideo: $namespaceSpecificStr")
    val (_, parsedType, parsedSubType, parsedId) = matchResult.destructured

    // Only VIDEO and AUDIO produce a result; any other PlayContentType entry throws.
    return when (PlayContentType.valueOf(parsedType.uppercase(Locale.ROOT))) {
        PlayContentType.VIDEO -> {
            PlayNss.PlayVideoNss(
                nid = nid,
                subType = runCatching { PlaySubContentType.valueOf(parsedSubType.uppercase(Locale.ROOT)) }.getOrNull(),
                id = parsedId,
            )
        }
        PlayContentType.AUDIO -> {
            PlayNss.PlayAudioNss(nid, runCatching { PlaySubContentType.valueOf(parsedSubType.uppercase(Locale.ROOT)) }.getOrNull(), parsedId)
        }
        else -> throw NoWhenBranchMatchedException()
    }
}

// urn:swisstxt:video:BU:ID
fun parseSwissTxtPlayAudioVideo(namespaceSpecificStr: String): PlayNss {
    val playContentType = PlayContentType.entries.joinToString("|") { it.name }
    // The pattern starts at the literal "swisstxt:" and has no namespace group, so destructuring
    // yields three values.
    val regExp = "(?i)${"SWISSTXT".lowercase(Locale.ROOT)}:(?<contentType>$playContentType)?:?(?<swissTxtBu>${SwissTxtBu.entries.joinToString("|") { it.name }})?:?(?<id>.+)"
    val matchResult = Regex(regExp).find(namespaceSpecificStr) ?: throw IllegalArgumentException("Cannot parse PlayVideo: $namespaceSpecificStr")
    val (parsedPlayContentType, parsedBuStr, parsedId) = matchResult.destructured

    return when (PlayContentType.valueOf(parsedPlayContentType.uppercase(Locale.ROOT))) {
        // Video needs a business unit, because valueOf("") throws.
        PlayContentType.VIDEO -> PlayNss.SwissTxtPlayVideoNss(SwissTxtBu.valueOf(parsedBuStr.uppercase(Locale.ROOT)), parsedId)
        // Audio accepts a missing business unit: "swisstxt:audio:99" gives a null unit and the id
        // "99".
        PlayContentType.AUDIO -> PlayNss.SwissTxtPlayAudioNss(runCatching { SwissTxtBu.valueOf(parsedBuStr.uppercase(Locale.ROOT)) }.getOrNull(), parsedId)
        else -> throw NoWhenBranchMatchedException()
    }
}
