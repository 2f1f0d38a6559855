/*
 * Collects standalone helpers in one object, plus one piece of shared state. It holds a Compose
 * effect that calls back on each resume with whether a maximum age has passed since the last
 * pause, and tables from integer weather codes to drawable and string resources. Two functions
 * clamp four size bounds and pass them to ConstraintsPacker.pack; others convert dp to pixels and
 * check index ranges, throwing on bad input. A small multimap in a MutableScatterMap keeps one
 * bare value per key and switches to a MutableScatterSet once a second distinct value arrives, so
 * its add and remove functions must all be used on the same map to keep that shape. checkUiThread
 * reads isUiThreadCheckEnabled, which has to be assigned before the first call, and
 * invokeObjectFunction dispatches a named call on a script object with a built-in fallback for the
 * name hasOwnProperty.
 */
package app.util3

import android.content.Context
import android.os.Looper
import androidx.collection.MutableScatterMap
import androidx.collection.MutableScatterSet
import androidx.collection.mutableScatterMapOf
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.LifecycleResumeEffect
import ch.srf.meteo.MeteoModalBottomSheet
import ch.srf.meteo.R
import ch.srf.meteo.feature.common.favorites.AddedFavoriteBottomSheetContent
import com.google.android.gms.internal.measurement.h_2
import com.google.android.gms.internal.measurement.j_2
import com.google.android.gms.internal.measurement.n_2
import com.google.android.gms.internal.measurement.q_2
import com.google.android.gms.internal.measurement.t_2
import kotlinx.coroutines.launch
import layout.ConstraintsPacker
import org.maplibre.android.exceptions.CalledFromWorkerThreadException
import playback.TimedItem
import script.JsContext
import validation.ArgumentChecks
import java.time.Clock
import java.util.ArrayList
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

object AppUtils {
        @JvmField
        var isUiThreadCheckEnabled: Boolean? = null

        /**
         * Calls onExpired on a resume when at least maxAge has passed since the last recorded
         * pause, and onNotExpired otherwise, including the first resume when no pause has been
         * recorded yet. Example: paused at clock 1_000_000 ms and resumed at 1_300_000 ms with a
         * maxAge of 5 minutes gives 300_000 ms, which equals maxAge, so onExpired runs.
         */
        @JvmStatic
        @Composable
        fun ContentExpiration(
            maxAge: Duration,
            enabled: Boolean,
            clock: Clock,
            onNotExpired: () -> Unit = {},
            onExpired: () -> Unit
        ) {
            // rememberSaveable keeps the pause time in saved instance state, so it survives
            // configuration changes and restoration. With plain remember it would reset to null,
            // and every resume after recreation would count as not expired.
            val pausedAtMillis = rememberSaveable { mutableStateOf<Long?>(null) }
            // The block runs on each ON_RESUME and again when maxAge, enabled or clock change
            // while resumed. That rerun compares against the same pause time, so a callback can
            // fire again without a new pause.
            LifecycleResumeEffect(maxAge, enabled, clock) {
                // The stored time is not cleared after a check; it stays until the next ON_PAUSE
                // overwrites it.
                val pausedAt = pausedAtMillis.value
                // The millisecond difference is turned into a Duration so it compares with maxAge
                // directly. A clock that moved backwards yields a negative difference, which
                // counts as not expired for any non-negative maxAge.
                if (pausedAt != null && (clock.millis() - pausedAt).milliseconds >= maxAge) {
                    onExpired()
                } else {
                    onNotExpired()
                }
                // LifecycleResumeEffect requires the block to end with onPauseOrDispose. Nothing
                // needs undoing here, since the separate effect below records the pause time.
                onPauseOrDispose { }
            }
            // Records the pause with the same clock used for the comparison, so a test clock
            // drives both ends of the measurement.
            LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) {
                pausedAtMillis.value = clock.millis()
            }
        }

        /**
         * Maps an icon code to a drawable, and interactive selects the resources whose names end
         * in _interactive. Codes not listed, such as 8, 17 or 50, fall through to
         * ic_weather_unknown. Both tables list the same codes; keeping them aligned keeps a code
         * from showing the unknown icon in only one mode.
         */
        @JvmStatic
        fun weatherIconRes(iconCode: Int, interactive: Boolean): Int =
            if (interactive) {
                // Example: code 21 returns ic_weather_69_rain_sun_interactive here and
                // ic_weather_69_rain_sun in the table below.
                when (iconCode) {
                    0 -> R.drawable.ic_weather_50_sun_interactive
                    1 -> R.drawable.ic_weather_51_sunny_interactive
                    2 -> R.drawable.ic_weather_52_partly_cloudy_interactive
                    3 -> R.drawable.ic_weather_53_cloudy_interactive
                    4 -> R.drawable.ic_weather_54_very_cloudy_interactive
                    5 -> R.drawable.ic_weather_55_overcast_interactive
                    6 -> R.drawable.ic_weather_56_fog_interactive
                    7 -> R.drawable.ic_weather_57_haze_interactive
                    10 -> R.drawable.ic_weather_60_mostly_sunny_interactive
                    11 -> R.drawable.ic_weather_61_sun_clouds_interactive
                    12 -> R.drawable.ic_weather_62_dark_clouds_interactive
                    13 -> R.drawable.ic_weather_63_heavy_clouds_interactive
                    14 -> R.drawable.ic_weather_64_mixed_lightning_interactive
                    15 -> R.drawable.ic_weather_65_hail_interactive
                    16 -> R.drawable.ic_weather_66_heavy_hail_interactive
                    20 -> R.drawable.ic_weather_68_rain_interactive
                    21 -> R.drawable.ic_weather_69_rain_sun_interactive
                    22 -> R.drawable.ic_weather_70_rain_lightning_interactive
                    23 -> R.drawable.ic_weather_71_very_heavy_rain_interactive
                    24 -> R.drawable.ic_weather_72_rain_sleet_interactive
                    25 -> R.drawable.ic_weather_73_sleet_hail_interactive
                    26 -> R.drawable.ic_weather_74_very_heavy_rain_hail_interactive
                    30 -> R.drawable.ic_weather_76_heavy_rain_interactive
                    40 -> R.drawable.ic_weather_78_fog_clouds_interactive
                    41 -> R.drawable.ic_weather_79_freezing_fog_interactive
                    42 -> R.drawable.ic_weather_80_night_mostly_sunny_interactive
                    43 -> R.drawable.ic_weather_81_moon_clouds_interactive
                    44 -> R.drawable.ic_weather_82_night_dark_clouds_interactive
                    45 -> R.drawable.ic_weather_83_moon_heavy_clouds_interactive
                    46 -> R.drawable.ic_weather_84_night_mixed_lightning_interactive
                    47 -> R.drawable.ic_weather_85_night_hail_interactive
                    48 -> R.drawable.ic_weather_86_night_heavy_hail_interactive
                    49 -> R.drawable.ic_weather_87_night_very_heavy_clouds_interactive
                    51 -> R.drawable.ic_weather_91_night_rain_interactive
                    52 -> R.drawable.ic_weather_92_night_rain_sun_interactive
                    53 -> R.drawable.ic_weather_93_night_rain_lightning_interactive
                    54 -> R.drawable.ic_weather_94_night_very_heavy_rain_interactive
                    55 -> R.drawable.ic_weather_95_night_rain_sleet_interactive
                    60 -> R.drawable.ic_weather_96_night_sleet_hail_interactive
                    61 -> R.drawable.ic_weather_97_night_very_heavy_rain_hail_interactive
                    80 -> R.drawable.ic_weather_100_sun_interactive
                    81 -> R.drawable.ic_weather_101_sun_clouds_interactive
                    100 -> R.drawable.ic_weather_110_sun_raindrops_interactive
                    101 -> R.drawable.ic_weather_111_sun_clouds_raindrops_interactive
                    102 -> R.drawable.ic_weather_112_clouds_raindrops_interactive
                    103 -> R.drawable.ic_weather_113_clouds_raindrops_heavy_interactive
                    104 -> R.drawable.ic_weather_114_clouds_raindrops_heavy_lightning_interactive
                    105 -> R.drawable.ic_weather_115_hail_interactive
                    106 -> R.drawable.ic_weather_116_heavy_hail_interactive
                    107 -> R.drawable.ic_weather_117_rain_sleet_interactive
                    110 -> R.drawable.ic_weather_120_sun_snowflake_interactive
                    111 -> R.drawable.ic_weather_121_sun_clouds_snowflake_interactive
                    112 -> R.drawable.ic_weather_122_clouds_snowflake_interactive
                    113 -> R.drawable.ic_weather_123_snowfall_interactive
                    114 -> R.drawable.ic_weather_124_snowstorm_interactive
                    115 -> R.drawable.ic_weather_125_sleet_hail_interactive
                    116 -> R.drawable.ic_weather_126_rain_snowflake_interactive
                    120 -> R.drawable.ic_weather_code_120_interactive
                    121 -> R.drawable.ic_weather_code_121_interactive
                    122 -> R.drawable.ic_weather_code_122_interactive
                    123 -> R.drawable.ic_weather_code_123_interactive
                    124 -> R.drawable.ic_weather_code_124_interactive
                    125 -> R.drawable.ic_weather_code_125_interactive
                    126 -> R.drawable.ic_weather_code_126_interactive
                    130 -> R.drawable.ic_weather_140_thunder_interactive
                    140 -> R.drawable.ic_weather_150_storm_sun_interactive
                    141 -> R.drawable.ic_weather_151_storm_clouds_interactive
                    142 -> R.drawable.ic_weather_152_storm_hail_interactive
                    143 -> R.drawable.ic_weather_153_storm_sun_hail_interactive
                    144 -> R.drawable.ic_weather_154_storm_clouds_hail_interactive
                    145 -> R.drawable.ic_weather_155_storm_clouds_heavy_hail_interactive
                    146 -> R.drawable.ic_weather_156_storm_clouds_hail_lightning_interactive
                    147 -> R.drawable.ic_weather_157_storm_very_heavy_hail_interactive
                    148 -> R.drawable.ic_weather_158_storm_heavy_hail_lightning_interactive
                    149 -> R.drawable.ic_weather_159_storm_very_heavy_hail_lightning_interactive
                    151 -> R.drawable.ic_weather_161_storm_sun_clouds_interactive
                    152 -> R.drawable.ic_weather_162_storm_dark_clouds_interactive
                    153 -> R.drawable.ic_weather_163_storm_heavy_clouds_interactive
                    154 -> R.drawable.ic_weather_164_storm_night_lightning_interactive
                    155 -> R.drawable.ic_weather_165_storm_night_very_heavy_clouds_interactive
                    160 -> R.drawable.ic_weather_170_snowstorm_sun_interactive
                    161 -> R.drawable.ic_weather_171_snowstorm_sun_clouds_interactive
                    180 -> R.drawable.ic_weather_180_snowstorm_night_interactive
                    181 -> R.drawable.ic_weather_181_snowstorm_night_clouds_interactive
                    else -> R.drawable.ic_weather_unknown
                }
            } else {
                when (iconCode) {
                    0 -> R.drawable.ic_weather_50_sun
                    1 -> R.drawable.ic_weather_51_sunny
                    2 -> R.drawable.ic_weather_52_partly_cloudy
                    3 -> R.drawable.ic_weather_53_cloudy
                    4 -> R.drawable.ic_weather_54_very_cloudy
                    5 -> R.drawable.ic_weather_55_overcast
                    6 -> R.drawable.ic_weather_56_fog
                    7 -> R.drawable.ic_weather_57_haze
                    10 -> R.drawable.ic_weather_60_mostly_sunny
                    11 -> R.drawable.ic_weather_61_sun_clouds
                    12 -> R.drawable.ic_weather_62_dark_clouds
                    13 -> R.drawable.ic_weather_63_heavy_clouds
                    14 -> R.drawable.ic_weather_64_mixed_lightning
                    15 -> R.drawable.ic_weather_65_hail
                    16 -> R.drawable.ic_weather_66_heavy_hail
                    20 -> R.drawable.ic_weather_68_rain
                    21 -> R.drawable.ic_weather_69_rain_sun
                    22 -> R.drawable.ic_weather_70_rain_lightning
                    23 -> R.drawable.ic_weather_71_very_heavy_rain
                    24 -> R.drawable.ic_weather_72_rain_sleet
                    25 -> R.drawable.ic_weather_73_sleet_hail
                    26 -> R.drawable.ic_weather_74_very_heavy_rain_hail
                    30 -> R.drawable.ic_weather_76_heavy_rain
                    40 -> R.drawable.ic_weather_78_fog_clouds
                    41 -> R.drawable.ic_weather_79_freezing_fog
                    42 -> R.drawable.ic_weather_80_night_mostly_sunny
                    43 -> R.drawable.ic_weather_81_moon_clouds
                    44 -> R.drawable.ic_weather_82_night_dark_clouds
                    45 -> R.drawable.ic_weather_83_moon_heavy_clouds
                    46 -> R.drawable.ic_weather_84_night_mixed_lightning
                    47 -> R.drawable.ic_weather_85_night_hail
                    48 -> R.drawable.ic_weather_86_night_heavy_hail
                    49 -> R.drawable.ic_weather_87_night_very_heavy_clouds
                    51 -> R.drawable.ic_weather_91_night_rain
                    52 -> R.drawable.ic_weather_92_night_rain_sun
                    53 -> R.drawable.ic_weather_93_night_rain_lightning
                    54 -> R.drawable.ic_weather_94_night_very_heavy_rain
                    55 -> R.drawable.ic_weather_95_night_rain_sleet
                    60 -> R.drawable.ic_weather_96_night_sleet_hail
                    61 -> R.drawable.ic_weather_97_night_very_heavy_rain_hail
                    80 -> R.drawable.ic_weather_100_sun
                    81 -> R.drawable.ic_weather_101_sun_clouds
                    100 -> R.drawable.ic_weather_110_sun_raindrops
                    101 -> R.drawable.ic_weather_111_sun_clouds_raindrops
                    102 -> R.drawable.ic_weather_112_clouds_raindrops
                    103 -> R.drawable.ic_weather_113_clouds_raindrops_heavy
                    104 -> R.drawable.ic_weather_114_clouds_raindrops_heavy_lightning
                    105 -> R.drawable.ic_weather_115_hail
                    106 -> R.drawable.ic_weather_116_heavy_hail
                    107 -> R.drawable.ic_weather_117_rain_sleet
                    110 -> R.drawable.ic_weather_120_sun_snowflake
                    111 -> R.drawable.ic_weather_121_sun_clouds_snowflake
                    112 -> R.drawable.ic_weather_122_clouds_snowflake
                    113 -> R.drawable.ic_weather_123_snowfall
                    114 -> R.drawable.ic_weather_124_snowstorm
                    115 -> R.drawable.ic_weather_125_sleet_hail
                    116 -> R.drawable.ic_weather_126_rain_snowflake
                    120 -> R.drawable.ic_weather_code_120
                    121 -> R.drawable.ic_weather_code_121
                    122 -> R.drawable.ic_weather_code_122
                    123 -> R.drawable.ic_weather_code_123
                    124 -> R.drawable.ic_weather_code_124
                    125 -> R.drawable.ic_weather_code_125
                    126 -> R.drawable.ic_weather_code_126
                    130 -> R.drawable.ic_weather_140_thunder
                    140 -> R.drawable.ic_weather_150_storm_sun
                    141 -> R.drawable.ic_weather_151_storm_clouds
                    142 -> R.drawable.ic_weather_152_storm_hail
                    143 -> R.drawable.ic_weather_153_storm_sun_hail
                    144 -> R.drawable.ic_weather_154_storm_clouds_hail
                    145 -> R.drawable.ic_weather_155_storm_clouds_heavy_hail
                    146 -> R.drawable.ic_weather_156_storm_clouds_hail_lightning
                    147 -> R.drawable.ic_weather_157_storm_very_heavy_hail
                    148 -> R.drawable.ic_weather_158_storm_heavy_hail_lightning
                    149 -> R.drawable.ic_weather_159_storm_very_heavy_hail_lightning
                    151 -> R.drawable.ic_weather_161_storm_sun_clouds
                    152 -> R.drawable.ic_weather_162_storm_dark_clouds
                    153 -> R.drawable.ic_weather_163_storm_heavy_clouds
                    154 -> R.drawable.ic_weather_164_storm_night_lightning
                    155 -> R.drawable.ic_weather_165_storm_night_very_heavy_clouds
                    160 -> R.drawable.ic_weather_170_snowstorm_sun
                    161 -> R.drawable.ic_weather_171_snowstorm_sun_clouds
                    180 -> R.drawable.ic_weather_180_snowstorm_night
                    181 -> R.drawable.ic_weather_181_snowstorm_night_clouds
                    else -> R.drawable.ic_weather_unknown
                }
            }

        /**
         * Gives the string resource for the same codes as weatherIconRes. Any code not listed
         * returns R.string.app_name instead of a description, so unknown codes still yield a valid
         * string id.
         */
        @JvmStatic
        fun weatherIconDescriptionRes(iconCode: Int): Int =
            when (iconCode) {
                0 -> R.string.weatherIconSun
                1 -> R.string.weatherIconSunny
                2 -> R.string.weatherIconPartlyCloudy
                3 -> R.string.weatherIconCloudy
                4 -> R.string.weatherIconVeryCloudy
                5 -> R.string.weatherIconOvercast
                6 -> R.string.weatherIconFog
                7 -> R.string.weatherIconHaze
                10 -> R.string.weatherIconMostlySunny
                11 -> R.string.weatherIconSunClouds
                12 -> R.string.weatherIconDarkClouds
                13 -> R.string.weatherIconHeavyClouds
                14 -> R.string.weatherIconMixedLightning
                15 -> R.string.weatherIconHail
                16 -> R.string.weatherIconHeavyHail
                20 -> R.string.weatherIconRain
                21 -> R.string.weatherIconRainSun
                22 -> R.string.weatherIconRainLightning
                23 -> R.string.weatherIconVeryHeavyRain
                24 -> R.string.weatherIconRainSleet
                25 -> R.string.weatherIconSleetHail
                26 -> R.string.weatherIconVeryHeavyRainHail
                30 -> R.string.weatherIconHeavyRain
                40 -> R.string.weatherIconFogClouds
                41 -> R.string.weatherIconFreezingFog
                42 -> R.string.weatherIconNightMostlySunny
                43 -> R.string.weatherIconMoonClouds
                44 -> R.string.weatherIconNightDarkClouds
                45 -> R.string.weatherIconMoonHeavyClouds
                46 -> R.string.weatherIconNightMixedLightning
                47 -> R.string.weatherIconNightHail
                48 -> R.string.weatherIconNightHeavyHail
                49 -> R.string.weatherIconNightVeryHeavyClouds
                51 -> R.string.weatherIconNightRain
                52 -> R.string.weatherIconNightRainSun
                53 -> R.string.weatherIconNightRainLightning
                54 -> R.string.weatherIconNightVeryHeavyRain
                55 -> R.string.weatherIconNightRainSleet
                60 -> R.string.weatherIconNightSleetHail
                61 -> R.string.weatherIconNightVeryHeavyRainHail
                80 -> R.string.weatherIconCode80
                81 -> R.string.weatherIconCode81
                100 -> R.string.weatherIconSunRaindrops
                101 -> R.string.weatherIconSunCloudsRaindrops
                102 -> R.string.weatherIconCloudsRaindrops
                103 -> R.string.weatherIconCloudsRaindropsHeavy
                104 -> R.string.weatherIconCloudsRaindropsHeavyLightning
                105 -> R.string.weatherIconCode105
                106 -> R.string.weatherIconCode106
                107 -> R.string.weatherIconCode107
                110 -> R.string.weatherIconSunSnowflake
                111 -> R.string.weatherIconSunCloudsSnowflake
                112 -> R.string.weatherIconCloudsSnowflake
                113 -> R.string.weatherIconSnowfall
                114 -> R.string.weatherIconSnowstorm
                115 -> R.string.weatherIconCode115
                116 -> R.string.weatherIconRainSnowflake
                120 -> R.string.weatherIconCode120
                121 -> R.string.weatherIconCode121
                122 -> R.string.weatherIconCode122
                123 -> R.string.weatherIconCode123
                124 -> R.string.weatherIconCode124
                125 -> R.string.weatherIconCode125
                126 -> R.string.weatherIconCode126
                130 -> R.string.weatherIconThunder
                140 -> R.string.weatherIconStormSun
                141 -> R.string.weatherIconStormClouds
                142 -> R.string.weatherIconStormHail
                143 -> R.string.weatherIconStormSunHail
                144 -> R.string.weatherIconStormCloudsHail
                145 -> R.string.weatherIconStormCloudsHeavyHail
                146 -> R.string.weatherIconStormCloudsHailLightning
                147 -> R.string.weatherIconStormVeryHeavyHail
                148 -> R.string.weatherIconStormHeavyHailLightning
                149 -> R.string.weatherIconStormVeryHeavyHailLightning
                151 -> R.string.weatherIconStormSunClouds
                152 -> R.string.weatherIconStormDarkClouds
                153 -> R.string.weatherIconStormHeavyClouds
                154 -> R.string.weatherIconStormNightLightning
                155 -> R.string.weatherIconStormNightVeryHeavyClouds
                160 -> R.string.weatherIconSnowstormSun
                161 -> R.string.weatherIconSnowstormSunClouds
                180 -> R.string.weatherIconSnowstormNight
                181 -> R.string.weatherIconSnowstormNightClouds
                else -> R.string.app_name
            }

        /**
         * Clamps the width bounds first, then picks a ceiling for the height bounds from the width
         * that was kept, and passes all four to ConstraintsPacker.pack. Int.MAX_VALUE for either
         * maximum passes through unchanged as an unbounded value. Example: minWidth 0 and maxWidth
         * 500 give consumed 500 and a ceiling of 262142, so heights up to 262142 keep their value.
         */
        @JvmStatic
        fun packedConstraintsWidthFirst(
            minWidth: Int,
            maxWidth: Int,
            minHeight: Int,
            maxHeight: Int
        ): Long {
            // Widths above 262142 are cut down to 262142, which also keeps the consumed value
            // below the 262143 threshold further down.
            val minW = minOf(minWidth, 262142)
            // Int.MAX_VALUE is kept as is rather than clamped, so an unbounded maximum stays
            // unbounded after packing.
            val maxW = if (maxWidth == Int.MAX_VALUE) Int.MAX_VALUE else minOf(maxWidth, 262142)

            // the height gets whatever bits the width leaves free
            val consumed = if (maxW == Int.MAX_VALUE) minW else maxW
            // The larger the width, the lower the height ceiling: below 8191 gives 262142, below
            // 32767 gives 65534, below 65535 gives 32766, and up to 262142 gives 8190. Example:
            // maxWidth 50000 gives 32766, so minHeight 40000 is reduced to 32766.
            val scale = when {
                consumed < 8191 -> 262142
                consumed < 32767 -> 65534
                consumed < 65535 -> 32766
                consumed < 262143 -> 8190
                else -> ConstraintsPacker.throwInvalidSize(consumed)
            }

            // An unbounded maximum height stays Int.MAX_VALUE, and any other value is lowered to
            // the ceiling. The minimum is lowered the same way in the call below, so neither
            // height bound exceeds the ceiling.
            val maxH = if (maxHeight != Int.MAX_VALUE) minOf(scale, maxHeight) else Int.MAX_VALUE

            return ConstraintsPacker.pack(
                minW,
                maxW,
                minOf(scale, minHeight),
                maxH
            )
        }

        /**
         * Mirrors packedConstraintsWidthFirst with the roles swapped: height is clamped to 262142
         * and sets the ceiling, and width is lowered to that ceiling. Example: maxHeight 10000
         * gives consumed 10000 and a ceiling of 65534, so maxWidth 70000 becomes 65534 while the
         * heights pass unchanged.
         */
        @JvmStatic
        fun packedConstraintsHeightFirst(
            minWidth: Int,
            maxWidth: Int,
            minHeight: Int,
            maxHeight: Int
        ): Long {
            val minH = minOf(minHeight, 262142)
            val maxH = if (maxHeight == Int.MAX_VALUE) Int.MAX_VALUE else minOf(maxHeight, 262142)

            // the width gets whatever bits the height leaves free
            val consumed = if (maxH == Int.MAX_VALUE) minH else maxH
            // Uses the same thresholds and ceilings as the width-first version; changing one table
            // without the other makes the two packings disagree for the same sizes.
            val scale = when {
                consumed < 8191 -> 262142
                consumed < 32767 -> 65534
                consumed < 65535 -> 32766
                consumed < 262143 -> 8190
                else -> ConstraintsPacker.throwInvalidSize(consumed)
            }

            val scaledMaxW = if (maxWidth != Int.MAX_VALUE) minOf(scale, maxWidth) else Int.MAX_VALUE

            // Both functions pass arguments to pack in the order minWidth, maxWidth, minHeight,
            // maxHeight; only which pair is lowered differs.
            return ConstraintsPacker.pack(
                minOf(scale, minWidth),
                scaledMaxW,
                minH,
                maxH
            )
        }

        /**
         * Multiplies by the display density of the given context. Example: 16 dp at density 2.75
         * gives 44.0 px.
         */
        @JvmStatic
        fun dpToPixels(context: Context, dp: Float) = dp * context.resources.displayMetrics.density

        /**
         * toInt truncates toward zero instead of rounding: 10 dp at density 2.75 gives 27.5, which
         * becomes 27.
         */
        @JvmStatic
        fun dpToPixelsInt(context: Context, dp: Int) = dpToPixels(context, dp.toFloat()).toInt()

        /**
         * Adds |t| to the list (created if null) unless it is already contained.
         */
        @JvmStatic
        fun <T> addToList(t: T, list: ArrayList<T>?): ArrayList<T> {
            // A null list is replaced by a new empty one, so callers must keep the returned list
            // rather than rely on the argument.
            val invariantList = list ?: ArrayList<T>()
            // contains uses equals, so an element equal to one already present is not added a
            // second time.
            if (!invariantList.contains(t)) {
                invariantList.add(t)
            }
            // When the list passed in was non-null, this is that same instance.
            return invariantList
        }

        /**
         * Removes |t| from the list; returns null once the list is empty.
         */
        @JvmStatic
        fun <T> removeFromList(t: T, list: ArrayList<T>?): ArrayList<T>? {
            // The list passed in is changed in place even when the call returns null. A null list
            // gives null without any work.
            return list?.apply {
                // remove deletes only the first element equal to t; if addToList is the only
                // writer, there is at most one such element.
                remove(t)
            }?.takeIf { it.isNotEmpty() }
        }

        /**
         * Returns the first element in list order whose containsTime accepts the time, or null
         * when none does. Where items overlap, the earlier one in the list wins.
         */
        @JvmStatic
        fun <T : TimedItem> findItemAtTime(
            timeEpochSec: Long,
            list: List<T>
        ): T? =
            // -9223372036854775807 marks an unset time
            if (timeEpochSec != -9223372036854775807L) {
                list.find { it.containsTime(timeEpochSec) }
            } else {
                null
            }

        /**
         * Starts an empty map in the shape the three functions below expect, where each key maps
         * to either one bare value or a MutableScatterSet of values.
         */
        @JvmStatic
        fun newScatterMultiMap(): MutableScatterMap<Any, Any> = mutableScatterMapOf()

        /**
         * compute updates the entry in a single lookup, and the branch taken depends on what is
         * currently stored under the key.
         */
        @JvmStatic
        fun addToScatterMultiMap(
            map: MutableScatterMap<Any, Any>,
            key: Any,
            value: Any
        ) {
            map.compute(key) { _, possiblyPreviousValue ->
                when (possiblyPreviousValue) {
                    // The first value for a key is stored bare, with no set allocated.
                    null -> value
                    is MutableScatterSet<*> -> {
                        // A key that already holds a set just adds to it, and the set ignores a
                        // value equal to one it already holds.
                        @Suppress("UNCHECKED_CAST")
                        (possiblyPreviousValue as MutableScatterSet<Any>).add(value)
                        possiblyPreviousValue
                    }
                    else ->
                        if (possiblyPreviousValue !== value) {
                            // A second value that is not the same object promotes the entry to a
                            // set holding both. If the two are equal but distinct objects, the set
                            // ends up with a single element and the entry stays a set.
                            MutableScatterSet<Any>().also {
                                it.add(possiblyPreviousValue)
                                it.add(value)
                            }
                        } else {
                            // Adding the very same object twice leaves the entry as it was.
                            possiblyPreviousValue
                        }
                }
            }
        }

        /**
         * Returns whether at least one value was removed, if value set was changed as a result this
         * functions also perform set removal from map for inner structures
         */
        @JvmStatic
        fun removeFromScatterMultiMap(
            map: MutableScatterMap<Any, Any>,
            key: Any,
            value: Any
        ): Boolean {
            // A missing key returns false straight away, without touching the map.
            val possiblyPreviousValue = map[key] ?: return false

            return when (possiblyPreviousValue) {
                is MutableScatterSet<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    possiblyPreviousValue as MutableScatterSet<Any>
                    val removed = possiblyPreviousValue.remove(value)
                    // The key is removed only when this removal emptied the set. A set left with
                    // one element stays a set and is not turned back into a bare value; for
                    // example, removing a from {a, b} leaves {b} under the key, and then removing
                    // b removes the key.
                    if (removed && possiblyPreviousValue.isEmpty()) {
                        map.remove(key)
                    }
                    removed
                }
                // This branch compares with equals, while removeValueFromScatterMap compares bare
                // values by identity. So an equal but different object removes the entry here but
                // not there.
                value -> {
                    map.remove(key)
                    true
                }
                else -> false
            }
        }

        /**
         * Removes value from every entry in one pass. Sets drop it, and their key goes once they
         * are empty; a bare entry goes only when it is the very same object.
         */
        @JvmStatic
        fun removeValueFromScatterMap(map: MutableScatterMap<Any, Any>, value: Any) {
            map.removeIf { _, entryValue ->
                when (entryValue) {
                    is MutableScatterSet<*> -> {
                        @Suppress("UNCHECKED_CAST")
                        val set = entryValue as MutableScatterSet<Any>
                        // Called for its side effect; the isEmpty result on the next line decides
                        // whether removeIf drops the key.
                        set.remove(value)
                        set.isEmpty()
                    }
                    else -> entryValue === value
                }
            }
        }

        /**
         * Accepts 0 to size - 1; with size 3, index 3 throws. Because the function is inline, the
         * check is copied into Kotlin callers.
         */
        @JvmStatic
        inline fun checkIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * Accepts 0 to size inclusive, one more than checkIndex, so a position just past the end,
         * such as index 3 with size 3, passes.
         */
        @JvmStatic
        inline fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * Checks a half-open range from fromIndex up to toIndex, testing bounds before order. With
         * size 5, from 3 to 7 gives IndexOutOfBoundsException, from 4 to 2 gives
         * IllegalArgumentException, and from 2 to 2 passes as an empty range.
         */
        @JvmStatic
        inline fun checkFromToIndex(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        /**
         * Throws IllegalStateException on any thread until isUiThreadCheckEnabled has been
         * assigned. When the check is enabled, the calling thread's Looper must be the main
         * Looper, so a thread with no Looper at all also fails. functionName is used only in the
         * exception message.
         */
        @JvmStatic
        fun checkUiThread(functionName: String) {
            // The field is read once into a local, so the value tested is the one used below even
            // if another thread assigns the field in between.
            val isUiThreadCheckEnabled =
                this.isUiThreadCheckEnabled
                    ?: throw IllegalStateException("ThreadUtils isn't correctly initialised")
            if (isUiThreadCheckEnabled && Looper.myLooper() != Looper.getMainLooper()) {
                throw CalledFromWorkerThreadException(
                    "$functionName interactions should happen on the UI thread."
                )
            }
        }

        /**
         * Checks only the upper bound: a negative toIndex passes, and toIndex equal to size is
         * allowed as an exclusive end.
         */
        @JvmStatic
        inline fun checkToIndex(toIndex: Int, size: Int) {
            if (toIndex > size) {
                throw IndexOutOfBoundsException(
                    "toIndex ($toIndex) is greater than size ($size)."
                )
            }
        }

        /**
         * When target.d accepts the call's name, the value from target.l must be an h_2, and its b
         * is called with context and args; otherwise IllegalArgumentException is thrown. The
         * built-in path runs only when the name is absent and equals "hasOwnProperty", so an
         * object's own member of that name takes precedence.
         */
        @JvmStatic
        fun invokeObjectFunction(
            target: j_2,
            call: q_2,
            context: JsContext,
            args: ArrayList<n_2>
        ): n_2 {
            val functionName = call.a
            if (target.d(functionName)) {
                val property = target.l(functionName)
                if (property !is h_2) {
                    throw IllegalArgumentException("$functionName is not a function")
                }
                return property.b(context, args)
            }
            if ("hasOwnProperty" != functionName) {
                throw IllegalArgumentException("Object has no function $functionName")
            }
            // requireArgCount runs before args[0] is read.
            ArgumentChecks.requireArgCount(1, "hasOwnProperty", args)
            val argument = args[0]
            // The argument is first evaluated through context.evaluator, which must be a t_2 or
            // the cast throws ClassCastException. The result of c() is the name passed to
            // target.d.
            if (target.d((context.evaluator as t_2).a(context, argument).c())) {
                // n_2.D is returned when target.d accepts that name, and n_2.E otherwise.
                return n_2.D
            }
            return n_2.E
        }
    }
