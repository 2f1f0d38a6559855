/*
 * Provides a single function object whose behaviour is fixed by the integer id it is built with.
 * On each call, invoke casts the untyped input to the type that id expects. It then either
 * forwards the input to a teaser, semantics or webview callback, or runs a read-only query on the
 * SQLite connection it is given. The id is the only state, and an input of the wrong type for the
 * id throws ClassCastException. Every query branch closes its prepared statement in a finally
 * block, so the statement is released even when reading a row throws.
 */
package ch.srf.android.teaser.ui

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import ch.srf.android.network.UrnResource
import ch.srf.android.teaser.model.Teaser
import ch.srf.android.teaser.ui.media.metaDataItemSemantics
import ch.srf.android.teaser.ui.media.metaDataRowSemantics
import ch.srf.android.teaser.ui.media.metaDataSemantics
import ch.srf.android.webview.drawIndicator
import ch.srf.android.webview.onLoadingChange
import ch.srf.android.webview.onPreviewLoadingChange
import ch.srf.android.webview.onPreviewSwissTxtUrnClick
import ch.srf.android.webview.onPreviewTitleChange
import ch.srf.android.webview.onPreviewUrnsChange
import ch.srf.android.webview.onSwissTxtUrnClick
import ch.srf.android.webview.onTitleChange
import ch.srf.android.webview.onUrnsChange
import ch.srf.meteo.data.source.db.IdFavoredAt
import ch.srf.meteo.data.source.db.WeatherLocationDao_Impl
import converters.InstantConverters
import geo.GeoPoint
import java.time.Instant
import search.LocationEntity

/**
 * Because id is a public JVM field and is never reassigned, one instance always runs the same
 * branch.
 */
class TeaserDispatchFunction(@JvmField val id: Int) : (Any?) -> Any? {

    // The DAO only selects this constructor; it is not kept.
    constructor(dao: WeatherLocationDao_Impl, id: Int) : this(id)

    /**
     * The result is whatever the chosen branch produces: the callee's return value for UI ids,
     * Unit for ids 15 and 16, a list for ids 26 to 28, and an Int count for any other id.
     */
    override fun invoke(input: Any?): Any? {
        return when (id) {
            0 -> `ComposableSingletons$SmallMediaTeaserKt`.onVideoClick(input as Teaser.Video)
            1 -> largeMediaTeaserSemantics(input as SemanticsPropertyReceiver)
            2 -> mediumMediaTeaserSemantics(input as SemanticsPropertyReceiver)
            3 -> onFirstArticlePreviewClick(input as UrnResource.Srf)
            4 -> onSecondArticlePreviewClick(input as UrnResource.Srf)
            5 -> onThirdArticlePreviewClick(input as UrnResource.Srf)
            6 -> onFourthArticlePreviewClick(input as UrnResource.Srf)
            7 -> onFifthArticlePreviewClick(input as UrnResource.Srf)
            8 -> smallArticleTeaserSemantics(input as SemanticsPropertyReceiver)
            9 -> onSixthArticlePreviewClick(input as UrnResource.Srf)
            10 -> onSeventhArticlePreviewClick(input as UrnResource.Srf)
            11 -> smallMediaTeaserSemantics(input as SemanticsPropertyReceiver)
            12 -> metaDataSemantics(input as SemanticsPropertyReceiver)
            13 -> metaDataRowSemantics(input as SemanticsPropertyReceiver)
            14 -> metaDataItemSemantics(input as SemanticsPropertyReceiver)
            // Id 15 marks the semantics node as a heading and returns Unit instead of a value.
            15 -> {
                (input as SemanticsPropertyReceiver).heading()
                Unit
            }
            // Id 16 ignores its input and does nothing.
            16 -> Unit
            17 -> onSwissTxtUrnClick(input as UrnResource.SwissTxt)
            18 -> onLoadingChange(input as Boolean)
            19 -> onTitleChange(input as String)
            20 -> onUrnsChange(input as List<*>)
            21 -> onPreviewLoadingChange(input as Boolean)
            22 -> onPreviewTitleChange(input as String)
            23 -> onPreviewUrnsChange(input as List<*>)
            24 -> onPreviewSwissTxtUrnClick(input as UrnResource.SwissTxt)
            25 -> drawIndicator(input as DrawScope)
            26 -> {
                val connection = input as SQLiteConnection
                // Id 26 collects the ids of locations whose favored_at is set; with no ORDER BY,
                // their order is whatever SQLite returns, and a table with no such rows gives an
                // empty list.
                val statement = connection.prepare("SELECT id FROM location WHERE favored_at IS NOT NULL")
                try {
                    val list = ArrayList<String>()
                    // step() returns true for each row it advances to and false once the rows run
                    // out, which ends the loop.
                    while (statement.step()) {
                        list.add(statement.getText(0))
                    }
                    list
                } finally {
                    statement.close()
                }
            }
            27 -> {
                val connection = input as SQLiteConnection
                // Id 27 joins view records to their location rows and returns at most three
                // locations, newest viewed_at first.
                val statement = connection.prepare("SELECT * FROM last_viewed_search_item INNER JOIN location ON location.id = last_viewed_search_item.location_id ORDER BY last_viewed_search_item.viewed_at DESC LIMIT 3")
                try {
                    // Columns are looked up by name once, before the loop, because SELECT * fixes
                    // no positions; if a column is missing, the lookup throws before any row is
                    // read.
                    val viewedAtIndex = getColumnIndexOrThrow(statement, "viewed_at")
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val alarmRegionIdIndex = getColumnIndexOrThrow(statement, "alarm_region_id")
                    val alarmRegionNameIndex = getColumnIndexOrThrow(statement, "alarm_region_name")
                    val nameIndex = getColumnIndexOrThrow(statement, "name")
                    val descriptionShortIndex = getColumnIndexOrThrow(statement, "description_short")
                    val descriptionLongIndex = getColumnIndexOrThrow(statement, "description_long")
                    val countryNameIndex = getColumnIndexOrThrow(statement, "country_name")
                    val favoredAtIndex = getColumnIndexOrThrow(statement, "favored_at")
                    val latIndex = getColumnIndexOrThrow(statement, "lat")
                    val lonIndex = getColumnIndexOrThrow(statement, "lon")
                    val list = ArrayList<LocationEntity>()
                    while (statement.step()) {
                        // If the converter yields null, IllegalStateException ends the whole read
                        // rather than skipping that one row.
                        val viewedAt: Instant = InstantConverters.toInstant(
                            if (statement.isNull(viewedAtIndex)) null else statement.getLong(viewedAtIndex)
                        ) ?: throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                        val locationId = statement.getText(idIndex)
                        // SQLite integers are 64-bit and toInt() keeps only the low 32 bits, so a
                        // stored 2147483648 would come back as -2147483648.
                        val alarmRegionId: Int? = if (statement.isNull(alarmRegionIdIndex)) {
                            null
                        } else {
                            statement.getLong(alarmRegionIdIndex).toInt()
                        }
                        val alarmRegionName = if (statement.isNull(alarmRegionNameIndex)) null else statement.getText(alarmRegionNameIndex)
                        val name = statement.getText(nameIndex)
                        val descriptionShort = if (statement.isNull(descriptionShortIndex)) null else statement.getText(descriptionShortIndex)
                        val descriptionLong = if (statement.isNull(descriptionLongIndex)) null else statement.getText(descriptionLongIndex)
                        val countryName = if (statement.isNull(countryNameIndex)) null else statement.getText(countryNameIndex)
                        // Unlike viewed_at, a null favored_at is accepted and passed on as null.
                        val favoredAt: Instant? = InstantConverters.toInstant(
                            if (statement.isNull(favoredAtIndex)) null else statement.getLong(favoredAtIndex)
                        )
                        // Latitude and longitude are read as doubles and combined into one
                        // GeoPoint for the entity.
                        val lat = statement.getDouble(latIndex)
                        val lon = statement.getDouble(lonIndex)
                        val coordinates = GeoPoint(lat, lon)
                        // The constructor takes name before the alarm region fields, which is not
                        // the order in which the columns are read above.
                        list.add(
                            LocationEntity(
                                locationId,
                                name,
                                alarmRegionId,
                                alarmRegionName,
                                descriptionShort,
                                descriptionLong,
                                countryName,
                                favoredAt,
                                viewedAt,
                                coordinates
                            )
                        )
                    }
                    list
                } finally {
                    statement.close()
                }
            }
            28 -> {
                val connection = input as SQLiteConnection
                // Id 28 pairs each location that has favored_at set with that timestamp, reading
                // both by position in the order the SELECT lists them.
                val statement = connection.prepare("SELECT id, favored_at AS favoredAt FROM location WHERE favored_at IS NOT NULL")
                try {
                    val list = ArrayList<IdFavoredAt>()
                    while (statement.step()) {
                        val locationId = statement.getText(0)
                        // The WHERE clause already excludes NULL favored_at, so this throw is
                        // reached only if the converter returns null for a stored value.
                        val favoredAt: Instant = InstantConverters.toInstant(
                            if (statement.isNull(1)) null else statement.getLong(1)
                        ) ?: throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                        list.add(IdFavoredAt(locationId, favoredAt))
                    }
                    list
                } finally {
                    statement.close()
                }
            }
            else -> {
                // Any other id, including negative ones, counts the locations that have favored_at
                // set.
                val connection = input as SQLiteConnection
                val statement = connection.prepare("SELECT COUNT(*) FROM location WHERE favored_at IS NOT NULL")
                try {
                    // COUNT(*) always yields exactly one row, so the 0 fallback is used only if
                    // step() finds none.
                    if (statement.step()) statement.getLong(0).toInt() else 0
                } finally {
                    statement.close()
                }
            }
        }
    }
}
