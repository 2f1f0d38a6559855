/*
 * Converts between JSON objects and AronGame instances using Moshi. Every field is read or written
 * through a delegate adapter that is looked up once from the Moshi instance passed to the
 * constructor. fromJson first collects each known key into a local variable. It then builds
 * AronGame in one of two ways: the plain constructor when every optional key was present, or a
 * cached reflective constructor with a bitmask when any optional key was absent, so Kotlin fills
 * in that field's default. toJson writes every property back under the same key names, in the same
 * order as the read options.
 */
package ch.srf.android.teaser.aron.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

/**
 * All delegate adapters are resolved from moshi during construction, so a missing adapter for any
 * field type fails here rather than on the first read.
 */
class AronGameJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AronGame>() {
    /**
     * The position of each name is the index that selectName returns, and the when branches in
     * fromJson depend on it: "type" is 0 and "isQualifying" is 24. Reordering this list without
     * renumbering those branches would store values in the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "state", "startTime",
        "endTime", "todayStartTime", "sport", "competitionInfo", "hasLivestream", "stateDetail",
        "sportDisplayName", "competitionDisplayName", "category", "tableHeading", "columnHeadings",
        "title", "lead", "competitors", "scoreSets", "winnerIndex", "times", "isCancelled",
        "isPostponed", "isAfterOvertime", "isAfterPenalty", "isQualifying")

    /**
     * Each adapter is shared by every key of its type. The trailing name only labels this lookup,
     * so offsetDateTimeAdapter also reads "endTime" although it is labelled "startTime".
     */
    private val aronGameTypeAdapter: JsonAdapter<AronGameType> =
            moshi.adapter<AronGameType>(AronGameType::class.java, setOf(), "type")
    private val aronGameStateAdapter: JsonAdapter<AronGameState> =
            moshi.adapter<AronGameState>(AronGameState::class.java, setOf(), "state")
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
            moshi.adapter<OffsetDateTime>(OffsetDateTime::class.java, setOf(), "startTime")
    /**
     * This is the non-null String adapter, reused for todayStartTime, stateDetail,
     * sportDisplayName, competitionDisplayName, category and tableHeading. Each of those branches
     * turns a null result into an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, setOf(), "todayStartTime")
    private val aronSportAdapter: JsonAdapter<AronSport> =
            moshi.adapter<AronSport>(AronSport::class.java, setOf(), "sport")
    private val aronCompetitionInfoAdapter: JsonAdapter<AronCompetitionInfo> =
            moshi.adapter<AronCompetitionInfo>(AronCompetitionInfo::class.java, setOf(),
            "competitionInfo")
    /**
     * The primitive boolean type gives the non-null adapter for hasLivestream. The branch below
     * still turns a null result into an error.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, setOf(), "hasLivestream")
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
            setOf(), "columnHeadings")
    /**
     * This uses the same String class as stringAdapter, but the nullable Kotlin type lets a JSON
     * null through to be stored. No error is raised for it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, setOf(), "title")
    private val nullableListOfAronCompetitorAdapter: JsonAdapter<List<AronCompetitor>?> =
            moshi.adapter<List<AronCompetitor>?>(Types.newParameterizedType(List::class.java,
            AronCompetitor::class.java), setOf(), "competitors")
    private val nullableListOfAronScoreSetAdapter: JsonAdapter<List<AronScoreSet>?> =
            moshi.adapter<List<AronScoreSet>?>(Types.newParameterizedType(List::class.java,
            AronScoreSet::class.java), setOf(), "scoreSets")
    /**
     * The boxed Integer type lets winnerIndex be null, unlike a primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter<Int?>(Int::class.javaObjectType, setOf(), "winnerIndex")
    private val nullableListOfAronTimeAdapter: JsonAdapter<List<AronTime>?> =
            moshi.adapter<List<AronTime>?>(Types.newParameterizedType(List::class.java,
            AronTime::class.java), setOf(), "times")
    /**
     * One boxed Boolean adapter serves all five optional flags, from isCancelled to isQualifying.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter<Boolean?>(Boolean::class.javaObjectType, setOf(), "isCancelled")

    @Volatile
    private var constructorRef: Constructor<AronGame>? = null

    /**
     * Reading happens in two phases: a loop stores each recognised key in its local variable, then
     * the required fields are checked and the object is built. If a key repeats, the later value
     * overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): AronGame {
        var type: AronGameType? = null
        var state: AronGameState? = null
        var startTime: OffsetDateTime? = null
        var endTime: OffsetDateTime? = null
        var todayStartTime: String? = null
        var sport: AronSport? = null
        var competitionInfo: AronCompetitionInfo? = null
        var hasLivestream: Boolean? = null
        var stateDetail: String? = null
        var sportDisplayName: String? = null
        var competitionDisplayName: String? = null
        var category: String? = null
        var tableHeading: String? = null
        var columnHeadings: List<String>? = null
        var title: String? = null
        var lead: String? = null
        var competitors: List<AronCompetitor>? = null
        var scoreSets: List<AronScoreSet>? = null
        var winnerIndex: Int? = null
        var times: List<AronTime>? = null
        var isCancelled: Boolean? = null
        var isPostponed: Boolean? = null
        var isAfterOvertime: Boolean? = null
        var isAfterPenalty: Boolean? = null
        var isQualifying: Boolean? = null
        // Bit i of mask0 stands for constructor parameter i. It starts with every bit set, meaning
        // not provided, and a branch clears the bit when its optional key is read. Only bits 14 to
        // 24, for title through isQualifying, are ever cleared. For example, reading "title"
        // (index 14) clears 0x4000, which is 1 shl 14.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the current name against options and returns its index, or -1 for
            // a name that is not in the list.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well as the name, otherwise the next hasNext
                    // and selectName would land on that value instead of the following key.
                    reader.skipValue()
                }
                0 -> {
                    // For a required field, an explicit JSON null fails at once with
                    // unexpectedNull. A key that is missing entirely is only detected after the
                    // loop, through missingProperty.
                    type = aronGameTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "type", reader)
                }
                1 -> {
                    state = aronGameStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
                            "state", reader)
                }
                2 -> {
                    startTime = offsetDateTimeAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("startTime", "startTime", reader)
                }
                3 -> {
                    endTime = offsetDateTimeAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("endTime", "endTime", reader)
                }
                4 -> {
                    todayStartTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("todayStartTime",
                            "todayStartTime", reader)
                }
                5 -> {
                    sport = aronSportAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sport",
                            "sport", reader)
                }
                6 -> {
                    competitionInfo = aronCompetitionInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("competitionInfo",
                            "competitionInfo", reader)
                }
                7 -> {
                    hasLivestream = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("hasLivestream", "hasLivestream", reader)
                }
                8 -> {
                    stateDetail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stateDetail",
                            "stateDetail", reader)
                }
                9 -> {
                    sportDisplayName = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("sportDisplayName", "sportDisplayName", reader)
                }
                10 -> {
                    competitionDisplayName = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("competitionDisplayName", "competitionDisplayName", reader)
                }
                11 -> {
                    category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
                            "category", reader)
                }
                12 -> {
                    tableHeading = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tableHeading",
                            "tableHeading", reader)
                }
                13 -> {
                    // columnHeadings is required and non-null, while the other list fields further
                    // down are optional and nullable.
                    columnHeadings = listOfStringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("columnHeadings", "columnHeadings", reader)
                }
                14 -> {
                    // An explicit JSON null is stored, and the bit is still cleared. The
                    // constructor then receives null as a provided value instead of falling back
                    // to title's default.
                    title = nullableStringAdapter.fromJson(reader)
                    // inv() turns 0x4000 into a mask with only bit 14 clear, so the and clears
                    // just that bit and leaves the others unchanged. Reading the same key twice
                    // clears it again with no further effect.
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    lead = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    competitors = nullableListOfAronCompetitorAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    scoreSets = nullableListOfAronScoreSetAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    // A null winnerIndex is accepted here and kept as null. Nothing in this
                    // adapter checks it against the size of competitors.
                    winnerIndex = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    times = nullableListOfAronTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80000.inv()
                }
                20 -> {
                    isCancelled = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100000.inv()
                }
                21 -> {
                    isPostponed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200000.inv()
                }
                22 -> {
                    isAfterOvertime = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400000.inv()
                }
                23 -> {
                    isAfterPenalty = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800000.inv()
                }
                24 -> {
                    isQualifying = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000000.inv()
                }
            }
        }
        reader.endObject()
        // 0x1ffc000 has bits 14 to 24 set, so its inverse equals mask0 only when all eleven
        // optional keys were read. For example, JSON lacking only "lead" leaves bit 15 (0x8000)
        // set, the test fails, and the reflective path runs. Required keys never touch the mask;
        // they are checked by the missingProperty calls in both branches, and because arguments
        // are evaluated in parameter order, the first missing one in that order is reported.
        if (mask0 == 0x1ffc000.inv()) {
            // All parameters with defaults are set, invoke the constructor directly.
            return AronGame(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                state = state ?: throw Util.missingProperty("state", "state", reader),
                startTime = startTime ?: throw Util.missingProperty("startTime", "startTime",
                        reader),
                endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
                todayStartTime = todayStartTime ?: throw Util.missingProperty("todayStartTime",
                        "todayStartTime", reader),
                sport = sport ?: throw Util.missingProperty("sport", "sport", reader),
                competitionInfo = competitionInfo ?: throw Util.missingProperty("competitionInfo",
                        "competitionInfo", reader),
                hasLivestream = hasLivestream ?: throw Util.missingProperty("hasLivestream",
                        "hasLivestream", reader),
                stateDetail = stateDetail ?: throw Util.missingProperty("stateDetail", "stateDetail",
                        reader),
                sportDisplayName = sportDisplayName ?: throw Util.missingProperty("sportDisplayName",
                        "sportDisplayName", reader),
                competitionDisplayName = competitionDisplayName ?: throw
                        Util.missingProperty("competitionDisplayName", "competitionDisplayName", reader),
                category = category ?: throw Util.missingProperty("category", "category", reader),
                tableHeading = tableHeading ?: throw Util.missingProperty("tableHeading",
                        "tableHeading", reader),
                columnHeadings = columnHeadings ?: throw Util.missingProperty("columnHeadings",
                        "columnHeadings", reader),
                title = title,
                lead = lead,
                competitors = competitors,
                scoreSets = scoreSets,
                winnerIndex = winnerIndex,
                times = times,
                isCancelled = isCancelled,
                isPostponed = isPostponed,
                isAfterOvertime = isAfterOvertime,
                isAfterPenalty = isAfterPenalty,
                isQualifying = isQualifying
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AronGame>? = this.constructorRef ?:
                    AronGame::class.java.getDeclaredConstructor(AronGameType::class.java,
                        AronGameState::class.java, OffsetDateTime::class.java, OffsetDateTime::class.java,
                            String::class.java, AronSport::class.java, AronCompetitionInfo::class.java,
                            Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            MutableList::class.java, String::class.java, String::class.java, 
                            MutableList::class.java, MutableList::class.java, Int::class.javaObjectType,
                            MutableList::class.java, Boolean::class.javaObjectType,
                            Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                            Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The lookup above must list AronGame's parameter types in declaration order, with
            // lists as MutableList, followed by an Int mask and the marker class. newInstance
            // receives mask0 so that every optional parameter whose bit is still set gets its
            // Kotlin default, while cleared bits keep the value read, even a null. The final null
            // fills the marker slot.
            return localConstructor!!.newInstance(
                type ?: throw Util.missingProperty("type", "type", reader),
                state ?: throw Util.missingProperty("state", "state", reader),
                startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
                endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
                todayStartTime ?: throw Util.missingProperty("todayStartTime", "todayStartTime",
                        reader),
                sport ?: throw Util.missingProperty("sport", "sport", reader),
                competitionInfo ?: throw Util.missingProperty("competitionInfo", "competitionInfo",
                        reader),
                hasLivestream ?: throw Util.missingProperty("hasLivestream", "hasLivestream",
                        reader),
                stateDetail ?: throw Util.missingProperty("stateDetail", "stateDetail", reader),
                sportDisplayName ?: throw Util.missingProperty("sportDisplayName",
                        "sportDisplayName", reader),
                competitionDisplayName ?: throw Util.missingProperty("competitionDisplayName",
                        "competitionDisplayName", reader),
                category ?: throw Util.missingProperty("category", "category", reader),
                tableHeading ?: throw Util.missingProperty("tableHeading", "tableHeading", reader),
                columnHeadings ?: throw Util.missingProperty("columnHeadings", "columnHeadings",
                        reader),
                title,
                lead,
                competitors,
                scoreSets,
                winnerIndex,
                times,
                isCancelled,
                isPostponed,
                isAfterOvertime,
                isAfterPenalty,
                isQualifying,
                mask0,
                null
            )
        }
    }

    /**
     * The non-null contract is strict: a null value throws. Callers needing nullable support wrap
     * this adapter with nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: AronGame?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, so output from this method can be read
        // back by fromJson.
        writer.beginObject()
        writer.name("type")
        aronGameTypeAdapter.toJson(writer, value_.type)
        writer.name("state")
        aronGameStateAdapter.toJson(writer, value_.state)
        writer.name("startTime")
        offsetDateTimeAdapter.toJson(writer, value_.startTime)
        writer.name("endTime")
        offsetDateTimeAdapter.toJson(writer, value_.endTime)
        writer.name("todayStartTime")
        stringAdapter.toJson(writer, value_.todayStartTime)
        writer.name("sport")
        aronSportAdapter.toJson(writer, value_.sport)
        writer.name("competitionInfo")
        aronCompetitionInfoAdapter.toJson(writer, value_.competitionInfo)
        writer.name("hasLivestream")
        booleanAdapter.toJson(writer, value_.hasLivestream)
        writer.name("stateDetail")
        stringAdapter.toJson(writer, value_.stateDetail)
        writer.name("sportDisplayName")
        stringAdapter.toJson(writer, value_.sportDisplayName)
        writer.name("competitionDisplayName")
        stringAdapter.toJson(writer, value_.competitionDisplayName)
        writer.name("category")
        stringAdapter.toJson(writer, value_.category)
        writer.name("tableHeading")
        stringAdapter.toJson(writer, value_.tableHeading)
        writer.name("columnHeadings")
        listOfStringAdapter.toJson(writer, value_.columnHeadings)
        // Optional properties are always named here, but whether a null value appears as JSON null
        // or is dropped depends on the writer's serializeNulls setting. If it is dropped, reading
        // the output back gives that field its constructor default, which matches the original
        // only if the default is null.
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("lead")
        nullableStringAdapter.toJson(writer, value_.lead)
        writer.name("competitors")
        nullableListOfAronCompetitorAdapter.toJson(writer, value_.competitors)
        writer.name("scoreSets")
        nullableListOfAronScoreSetAdapter.toJson(writer, value_.scoreSets)
        writer.name("winnerIndex")
        // A null winnerIndex goes through the boxed Int adapter, which the primitive adapter would
        // not allow.
        nullableIntAdapter.toJson(writer, value_.winnerIndex)
        writer.name("times")
        nullableListOfAronTimeAdapter.toJson(writer, value_.times)
        writer.name("isCancelled")
        nullableBooleanAdapter.toJson(writer, value_.isCancelled)
        writer.name("isPostponed")
        nullableBooleanAdapter.toJson(writer, value_.isPostponed)
        writer.name("isAfterOvertime")
        nullableBooleanAdapter.toJson(writer, value_.isAfterOvertime)
        writer.name("isAfterPenalty")
        nullableBooleanAdapter.toJson(writer, value_.isAfterPenalty)
        writer.name("isQualifying")
        nullableBooleanAdapter.toJson(writer, value_.isQualifying)
        writer.endObject()
    }

    /**
     * Produces a fixed label for logs and error messages. The 30 passed to buildString is only the
     * initial capacity of the builder.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("AronGame").append(')')
    }
}
