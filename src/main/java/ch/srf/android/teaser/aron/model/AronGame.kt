/*
 * Describes one game as received in JSON, which Moshi parses into an immutable data class whose
 * properties map one-to-one to the JSON keys. The time fields use OffsetDateTime, so the Moshi
 * instance that reads this class needs an adapter registered for that type.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * The generated adapter fails if any property that is neither nullable nor defaulted is missing or
 * null. The trailing nullable properties use their defaults only when the key is absent, so an
 * explicit JSON null stays null, and winnerIndex is -1 when no key is sent.
 */
@JsonClass(generateAdapter = true)
data class AronGame(
    @Json(name = "type") val type: AronGameType,
    @Json(name = "state") val state: AronGameState,
    @Json(name = "startTime") val startTime: OffsetDateTime,
    @Json(name = "endTime") val endTime: OffsetDateTime,
    @Json(name = "todayStartTime") val todayStartTime: String,
    @Json(name = "sport") val sport: AronSport,
    @Json(name = "competitionInfo") val competitionInfo: AronCompetitionInfo,
    @Json(name = "hasLivestream") val hasLivestream: Boolean,
    @Json(name = "stateDetail") val stateDetail: String,
    @Json(name = "sportDisplayName") val sportDisplayName: String,
    @Json(name = "competitionDisplayName") val competitionDisplayName: String,
    @Json(name = "category") val category: String,
    @Json(name = "tableHeading") val tableHeading: String,
    @Json(name = "columnHeadings") val columnHeadings: List<String>,
    @Json(name = "title") val title: String? = null,
    @Json(name = "lead") val lead: String? = null,
    @Json(name = "competitors") val competitors: List<AronCompetitor>? = mutableListOf(),
    @Json(name = "scoreSets") val scoreSets: List<AronScoreSet>? = mutableListOf(),
    @Json(name = "winnerIndex") val winnerIndex: Int? = -1,
    @Json(name = "times") val times: List<AronTime>? = mutableListOf(),
    @Json(name = "isCancelled") val isCancelled: Boolean? = false,
    @Json(name = "isPostponed") val isPostponed: Boolean? = false,
    @Json(name = "isAfterOvertime") val isAfterOvertime: Boolean? = false,
    @Json(name = "isAfterPenalty") val isAfterPenalty: Boolean? = false,
    @Json(name = "isQualifying") val isQualifying: Boolean? = false,
)
