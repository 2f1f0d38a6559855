/*
 * Provides one function object whose behaviour is fixed by an index chosen at construction. Each
 * call runs one of about thirty small bodies for the search, favorites, home, forecast, maps and
 * settings screens. Most branches read param1 as a Composer and param2 as an Int of flags, then
 * hand a body to composableContent. That helper decides whether to run the body and, when tracing
 * is on, brackets it with trace events. Branches 11 and 23 do not draw anything: they compute a
 * key from a list item. Branch 26 calls its composable directly. Bodies that need theme colours
 * share currentColorScheme.
 */
package ch.srf.meteo.feature.common.search

import androidx.compose.foundation.layout.size
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.H0_2
import androidx.compose.material3.Z_2
import androidx.compose.material3.s2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.o_2
import androidx.compose.runtime.p_2
import androidx.compose.runtime.traceEventEnd
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import drawables.painterResource
import strings.stringResource
import meteo.theme.AppTextStyles
import meteo.theme.LocalAppTextStyles
import app.weather.HourlyForecast
import app.weather.TemperaturePrediction
import ch.srf.meteo.feature.favorites.FavoriteWeatherLocation
import ch.srf.meteo.feature.common.scaffold.TopBar
import ch.srf.meteo.feature.common.scaffold.TopBarTitle
import ch.srf.meteo.feature.home.locations.MinMaxTemperature
import ch.srf.meteo.feature.home.locations.ElementIcon
import ch.srf.meteo.feature.localforecast.hours.LegendIcon
import ch.srf.meteo.feature.maps.MapScreenComposables
import ch.srf.meteo.feature.more.SettingsComponents

/**
 * The two-argument constructor takes any index as given. The one-argument constructor discards its
 * argument, so only the primary constructor can reach branches other than 26.
 */
class ComposableSingletonLambda(
    val lambdaIndex: Int,
    @Suppress("UNUSED_PARAMETER") overloadMarker: Byte
) : (Any?, Any?) -> Any? {

    // The argument is ignored; this overload always builds lambda 26.
    constructor(@Suppress("UNUSED_PARAMETER") ignoredIndex: Int) : this(26, 0)

    /**
     * Dispatches on lambdaIndex. Indices 0 to 28 have their own branch, and every other value,
     * such as 29 or -1, falls to the else branch, which draws the settings top bar. Drawing
     * branches return Unit, branch 11 returns a String and branch 23 returns whatever
     * toEpochSecond yields, so callers must know which index they built before using the result.
     */
    override fun invoke(param1: Any?, param2: Any?): Any? =
        when (lambdaIndex) {
            // Unlike branches 12, 13, 18 and 19, which pass a colour from the colour scheme in the
            // fourth slot of H0_2.b, this branch passes the textLink style read from
            // LocalAppTextStyles.
            0 -> composableContent(
                param1, param2,
                "ch.srf.meteo.feature.common.search.ComposableSingletons\$SearchInputKt.lambda\$793263823.<anonymous> (SearchInput.kt:99)"
            ) { composer ->
                H0_2.b(
                    painterResource(2131231669, composer, 0),
                    stringResource(composer, 2131886281),
                    null,
                    (composer.k(LocalAppTextStyles) as AppTextStyles).textLink,
                    composer, 0, 4
                )
            }

            1 -> composableContent(
                param1, param2,
                "ch.srf.meteo.feature.common.search.ComposableSingletons\$SearchItemsKt.lambda\$-1327457137.<anonymous> (SearchItems.kt:71)"
            ) { composer ->
                LastViewedTitle(null, composer, 0)
            }

            // Branches 2 to 9 pair an icon with a message. Even indices draw an icon and odd
            // indices draw MessageText with a different string resource each time, so their order
            // follows the order of the screen's message blocks.
            2 -> composableContent(
                param1, param2,
                "ch.srf.meteo.feature.common.search.ComposableSingletons\$SearchScreenKt.lambda\$-139470293.<anonymous> (SearchScreen.kt:133)"
            ) { composer ->
                MessageIcon(stringResource(composer, 2131886287), null, 2131231559, 0, composer, 4)
            }

            3 -> composableContent(
                param1, param2,
                "ch.srf.meteo.feature.common.search.ComposableSingletons\$SearchScreenKt.lambda\$223996205.<anonymous> (SearchScreen.kt:139)"
            ) { composer ->
                MessageText(stringResource(composer, 2131886922), null, composer, 0)
            }

            4 -> composableContent(
                param1, param2,
                "ch.srf.meteo.feature.common.search.ComposableSingletons\$SearchScreenKt.lambda\$1605450895.<anonymous> (SearchScreen.kt:146)"
            ) { composer ->
                InfoMessageIcon(null, composer, 0)
            }

            5 -> composableContent(
                param1, param2,
                "ch.srf.meteo.feature.common.search.ComposableSingletons\$SearchScreenKt.lambda\$200259217.<anonymous> (SearchScreen.kt:148)"
            ) { composer ->
                MessageText(stringResource(composer, 2131886921), null, composer, 0)
            }

            6 -> composableContent(
                param1, param2,
                "ch.srf.meteo.feature.common.search.ComposableSingletons\$SearchScreenKt.lambda\$864423686.<anonymous> (SearchScreen.kt:156)"
            ) { composer ->
                WarningMessageIcon(null, composer, 0)
            }

            7 -> composableContent(
                param1, param2,
                "ch.srf.meteo.feature.common.search.ComposableSingletons\$SearchScreenKt.lambda\$-905047928.<anonymous> (SearchScreen.kt:159)"
            ) { composer ->
                MessageText(stringResource(composer, 2131886923), null, composer, 0)
            }

            8 -> composableContent(
                param1, param2,
                "ch.srf.meteo.feature.common.search.ComposableSingletons\$SearchScreenKt.lambda\$875295746.<anonymous> (SearchScreen.kt:168)"
            ) { composer ->
                WarningMessageIcon(null, composer, 0)
            }

            9 -> composableContent(
                param1, param2,
                "ch.srf.meteo.feature.common.search.ComposableSingletons\$SearchScreenKt.lambda\$-1522692092.<anonymous> (SearchScreen.kt:170)"
            ) { composer ->
                MessageText(stringResource(composer, 2131886924), null, composer, 0)
            }

            // The test tag string is matched by UI tests, so renaming it breaks any lookup by that
            // tag.
            10 -> composableContent(
                param1, param2,
                "ch.srf.meteo.feature.favorites.ComposableSingletons\$FavoritesTopBarKt.lambda\$327943771.<anonymous> (FavoritesTopBar.kt:28)"
            ) { composer ->
                TopBarTitle(
                    stringResource(composer, 2131886490),
                    Modifier.testTag("favorites_top_bar_text"),
                    composer, 48, 0
                )
            }

            // param1 must be an Int, and the cast throws otherwise; its value is not otherwise
            // used. A null location yields the fixed "dummy placeholder" key, so every null item
            // maps to the same key.
            11 -> {
                param1 as Int
                (param2 as FavoriteWeatherLocation?)?.id ?: "dummy placeholder"
            }

            // Branches 12, 13, 18 and 19 share one pattern: painter, content description, then a
            // colour taken from currentColorScheme. Only branch 12 uses field b of the scheme; the
            // other three use g.
            12 -> composableContent(
                param1, param2,
                "ch.srf.meteo.feature.home.ComposableSingletons\$HomeTopBarKt.lambda\$-319242875.<anonymous> (HomeTopBar.kt:83)"
            ) { composer ->
                val painter = painterResource(2131231101, composer, 0)
                val contentDescription = stringResource(composer, 2131886288)
                val colorScheme = currentColorScheme(composer)
                H0_2.b(painter, contentDescription, null, colorScheme.b, composer, 0, 4)
            }

            // Branches 13 and 19 use the same painter and string resources, so changing one
            // resource id here without the other makes the two screens diverge.
            13 -> composableContent(
                param1, param2,
                "ch.srf.meteo.feature.home.article.ComposableSingletons\$WeatherForecastScreenKt.lambda\$-831713026.<anonymous> (WeatherForecastScreen.kt:88)"
            ) { composer ->
                val painter = painterResource(2131231338, composer, 0)
                val contentDescription = stringResource(composer, 2131886946)
                val colorScheme = currentColorScheme(composer)
                H0_2.b(painter, contentDescription, null, colorScheme.g, composer, 0, 4)
            }

            // Passes a fixed TemperaturePrediction with both values at -99 rather than data from
            // any forecast.
            14 -> composableContent(
                param1, param2,
                "ch.srf.meteo.feature.home.locations.ComposableSingletons\$OneDayKt.lambda\$1495201096.<anonymous> (OneDay.kt:86)"
            ) { composer ->
                MinMaxTemperature(TemperaturePrediction(-99, -99), null, composer, 0)
            }

            // Branches 15 to 17 differ only in the drawable id. The composer comes before the id
            // here, which is the reverse of the order used with painterResource.
            15 -> composableContent(
                param1, param2,
                "ch.srf.meteo.feature.home.locations.DayWeatherValues.<anonymous>.<anonymous> (Today.kt:193)"
            ) { composer ->
                ElementIcon(null, composer, 2131231700, 0)
            }

            16 -> composableContent(
                param1, param2,
                "ch.srf.meteo.feature.home.locations.DayWeatherValues.<anonymous>.<anonymous> (Today.kt:201)"
            ) { composer ->
                ElementIcon(null, composer, 2131231701, 0)
            }

            17 -> composableContent(
                param1, param2,
                "ch.srf.meteo.feature.home.locations.DayWeatherValues.<anonymous>.<anonymous> (Today.kt:209)"
            ) { composer ->
                ElementIcon(null, composer, 2131231708, 0)
            }

            18 -> composableContent(
                param1, param2,
                "ch.srf.meteo.feature.localforecast.ComposableSingletons\$LocalForecastToolbarKt.lambda\$368819056.<anonymous> (LocalForecastToolbar.kt:38)"
            ) { composer ->
                val painter = painterResource(2131231102, composer, 0)
                val contentDescription = stringResource(composer, 2131886296)
                val colorScheme = currentColorScheme(composer)
                H0_2.b(painter, contentDescription, null, colorScheme.g, composer, 0, 4)
            }

            19 -> composableContent(
                param1, param2,
                "ch.srf.meteo.feature.localforecast.ComposableSingletons\$LocalForecastToolbarKt.lambda\$133585684.<anonymous> (LocalForecastToolbar.kt:51)"
            ) { composer ->
                val painter = painterResource(2131231338, composer, 0)
                val contentDescription = stringResource(composer, 2131886946)
                val colorScheme = currentColorScheme(composer)
                H0_2.b(painter, contentDescription, null, colorScheme.g, composer, 0, 4)
            }

            // Branches 20 and 21 pass no modifier, with trailing arguments 0 and 2. Branch 22
            // passes a rotation modifier and switches to 48 and 0.
            20 -> composableContent(
                param1, param2,
                "ch.srf.meteo.feature.localforecast.hours.ComposableSingletons\$HoursKt.lambda\$985427041.<anonymous> (Hours.kt:192)"
            ) { composer ->
                LegendIcon(painterResource(2131231701, composer, 0), null, composer, 0, 2)
            }

            21 -> composableContent(
                param1, param2,
                "ch.srf.meteo.feature.localforecast.hours.ComposableSingletons\$HoursKt.lambda\$1071200216.<anonymous> (Hours.kt:199)"
            ) { composer ->
                LegendIcon(painterResource(2131231699, composer, 0), null, composer, 0, 2)
            }

            // Rotates the legend icon by 180 degrees, so the same drawable can serve a second
            // orientation without a separate resource.
            22 -> composableContent(
                param1, param2,
                "ch.srf.meteo.feature.localforecast.hours.ComposableSingletons\$HoursKt.lambda\$-49508556.<anonymous> (Hours.kt:207)"
            ) { composer ->
                LegendIcon(
                    painterResource(2131231705, composer, 0),
                    Modifier.rotate(180f),
                    composer, 48, 0
                )
            }

            // param2 is cast to a non-null HourlyForecast, so a null item throws instead of
            // producing a key. The key is the value of dateTime.toEpochSecond(), so two items with
            // the same dateTime produce the same key.
            23 -> {
                param1 as Int
                (param2 as HourlyForecast).dateTime.toEpochSecond()
            }

            24 -> composableContent(
                param1, param2,
                "ch.srf.meteo.feature.maps.ComposableSingletons\$MapsScreenKt.lambda\$-1514124547.<anonymous> (MapsScreen.kt:107)"
            ) { composer ->
                TopBarTitle(stringResource(composer, 2131886647), null, composer, 0, 2)
            }

            // Has the same shape as the else branch, but hands TopBar the maps icon lambda instead
            // of the settings title lambda.
            25 -> composableContent(
                param1, param2,
                "ch.srf.meteo.feature.maps.ComposableSingletons\$MapsScreenKt.lambda\$-1841271886.<anonymous> (MapsScreen.kt:107)"
            ) { composer ->
                TopBar(MapScreenComposables.mapIconLambda, null, null, null, composer, 6, 14)
            }

            // The one-argument constructor always builds this branch. It skips composableContent,
            // so it has no trace events and no N path. The cast of param2 only checks its type,
            // and c_2.M(1) is passed in place of the caller's flags.
            26 -> {
                val composer = param1 as Composer
                param2 as Int
                SettingsComponents.BlockingProgressIndicator(composer, c_2.M(1))
                // The explicit Unit gives this branch the same result as the drawing branches.
                Unit
            }

            // The indicator is given a fixed 64 dp size and a width argument of 2f. Its colour is
            // field a of the current colour scheme, so it follows the theme.
            27 -> composableContent(
                param1, param2,
                "ch.srf.meteo.feature.more.ComposableSingletons\$BlockingProgressIndicatorKt.lambda\$1641238716.<anonymous> (BlockingProgressIndicator.kt:14)"
            ) { composer ->
                val color = currentColorScheme(composer).a
                s2.a(Modifier.size(64.dp), color, 2f, 0L, 0, 0.0f, composer, 390, 56)
            }

            28 -> composableContent(
                param1, param2,
                "ch.srf.meteo.feature.more.ComposableSingletons\$MoreScreenKt.lambda\$2132920516.<anonymous> (MoreScreen.kt:106)"
            ) { composer ->
                TopBarTitle(stringResource(composer, 2131886745), null, composer, 0, 2)
            }

            else -> composableContent(
                param1, param2,
                "ch.srf.meteo.feature.more.ComposableSingletons\$MoreScreenKt.lambda\$-615882897.<anonymous> (MoreScreen.kt:106)"
            ) { composer ->
                TopBar(SettingsComponents.topBarTitleLambda, null, null, null, composer, 6, 14)
            }
        }

    // Runs a composable body with the usual skip check and trace events.
    private inline fun composableContent(
        param1: Any?,
        param2: Any?,
        traceInfo: String,
        content: (o_2) -> Unit
    ) {
        val composer = param1 as Composer
        val changed = param2 as Int
        val composerImpl = composer as o_2
        // The first argument is bit 0 of changed, and the second is whether bits 0 and 1 together
        // differ from 2. Worked cases: changed 2 gives 0 and false, changed 3 gives 1 and true,
        // and changed 0 gives 0 and true. The body runs only when K returns true.
        if (composerImpl.K(changed and 1, (changed and 3) != 2)) {
            if (isTraceInProgress()) {
                p_2.k(traceInfo)
            }
            content(composerImpl)
            // The end event is emitted only if tracing is still on. It pairs with the start event
            // above only when tracing stays in the same state across content.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // When K returns false, N is called and content is not run at all, so a body's effects
            // happen only on the true path.
            composerImpl.N()
        }
    }

    // Reads the current Material color scheme, traced like MaterialTheme.colorScheme.
    private fun currentColorScheme(composer: o_2): ColorScheme {
        // Used by branches 12, 13, 18, 19 and 27. The start and end events are emitted only while
        // tracing is in progress.
        if (isTraceInProgress()) {
            p_2.k("androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:120)")
        }
        // The value read for Z_2.a is cast to ColorScheme, so anything else provided there makes
        // this cast throw.
        val colorScheme = composer.k(Z_2.a) as ColorScheme
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        return colorScheme
    }
}
