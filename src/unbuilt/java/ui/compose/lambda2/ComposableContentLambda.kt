/*
 * A two-argument composable function object that dispatches on `$kind` to one of twelve branches,
 * passing p1 as the composer. number serves either as changed flags or as a count. Kinds 0, 8 and
 * 9 pass it through c_2.M with the low bit set, and kinds 1 to 7 pass it on together with p2. Kind
 * 10 uses it as the number of legend slots, and kind 11 passes it to getDisplayableForecasts.
 * Kinds 10 and 11 lay out their content inline and read p2 as changed flags. invoke returns the
 * callee's result for kinds 1 to 7 and Unit otherwise.
 */
package ui.compose.lambda2

import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.h_2
import androidx.compose.foundation.layout.i0_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.d_2
import ch.srf.android.player.ChapterSettings
import ch.srf.android.player.PlayerState
import ch.srf.android.player.chaptersPreviewIndexed
import ch.srf.android.player.countdown.countDownPreviewContent
import ch.srf.android.player.countdown.invokeSlotContent
import ch.srf.android.player.playPauseSkipPreview
import ch.srf.android.teaser.ui.renderArticleTeaserPreview
import ch.srf.android.util.keyboardVisibilityObserverContent
import ch.srf.android.webview.WebViewError
import ch.srf.android.webview.WebViewErrorContent
import ch.srf.meteo.MainViewModel
import ch.srf.meteo.feature.more.SettingsComponents
import ch.srf.meteo.navigation.BottomNavigationTabReselection
import com.urbanairship.g_2
import composeutil.ComposeOutlines
import hourlyforecast.HourlyForecastContent
import hourlywidget.HourlyForecasts
import hourlywidget.getDisplayableForecasts
import i1.T_2
import legenditem.LegendItem
import rainlegend.LegendContent
import app.map.legend.LegendSection
import java.time.ZonedDateTime

class ComposableContentLambda(
    val number: Int,
    val `$kind`: Int,
    val target: Any?
) : (Any?, Any?) -> Any? {
    /**
     * This constructor always sets kind 11, so size reaches getDisplayableForecasts as number.
     */
    constructor(size: Int, forecastContent: HourlyForecastContent) : this(size, 11, forecastContent)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (`$kind`) {
            0 -> {
                // Or-ing with 1 only sets the lowest bit: number = 6 gives c_2.M(7), and number =
                // 7 stays 7.
                g_2.j(target as T_2, p1 as k_2, androidx.compose.runtime.c_2.M(number or 1))
                Unit
            }
            1 -> chaptersPreviewIndexed(target as ChapterSettings, number, p1 as k_2, p2 as Int)
            2 -> playPauseSkipPreview(target as PlayerState, number, p1 as k_2, p2 as Int)
            3 -> countDownPreviewContent(target as ZonedDateTime, number, p1 as k_2, p2 as Int)
            4 -> invokeSlotContent(target as (Any?, Any?, Any?) -> Any?, number, p1 as k_2, p2 as Int)
            5 -> renderArticleTeaserPreview(target as Pair<*, *>, number, p1 as k_2, p2 as Int)
            6 -> keyboardVisibilityObserverContent(target as (Any?) -> Any?, number, p1 as k_2, p2 as Int)
            7 -> WebViewErrorContent(target as WebViewError, number, p1 as k_2, p2 as Int)
            8 -> {
                SettingsComponents.SettingsText(
                    target as String,
                    p1 as k_2,
                    androidx.compose.runtime.c_2.M(number or 1)
                )
                Unit
            }
            9 -> {
                BottomNavigationTabReselection(
                    target as MainViewModel,
                    p1 as k_2,
                    androidx.compose.runtime.c_2.M(number or 1)
                )
                Unit
            }
            // Kind 10 lays out one row holding a LegendItem for each section, followed by blank
            // items until number items exist.
            10 -> {
                val sections = (target as LegendContent).sections
                val changed = p2 as Int
                val composer = p1 as o_2
                // When composer.K returns false, only composer.N() runs and no legend items are
                // emitted.
                if (composer.K(changed and 1, (changed and 3) != 2)) {
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.rain.legend.RainLegend.<anonymous>.<anonymous>.<anonymous> (RainLegend.kt:40)")
                    }
                    val rowModifier = i0_2.d(androidx.compose.ui.o_2.a, 1.0f)
                    // e0_2.a gets h_2.g, d_2.H and flags 6. The node is then created when
                    // composer.O is true or handled through i0() otherwise, and the setters follow
                    // in the order policy, locals, hash, modifier.
                    val measurePolicy = e0_2.a(h_2.g, d_2.H, composer, 6)
                    val compositeKeyHash = androidx.compose.runtime.c_2.s(composer)
                    val localMap = composer.m()
                    val materializedModifier = androidx.compose.ui.a_2.c(composer, rowModifier)
                    val createNode = androidx.compose.ui.node.g_2.b
                    composer.Y()
                    if (composer.O) {
                        composer.l(createNode)
                    } else {
                        composer.i0()
                    }
                    androidx.compose.runtime.c_2.J(androidx.compose.ui.node.g_2.f, composer, measurePolicy)
                    androidx.compose.runtime.c_2.J(androidx.compose.ui.node.g_2.e, composer, localMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
                    // The hash is written on every pass where composer.O is true, and otherwise
                    // only when composer.H() differs from it.
                    if (composer.O || composer.H() != compositeKeyHash) {
                        ComposeOutlines.updateCompositeKeyHash(
                            compositeKeyHash,
                            composer,
                            compositeKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    androidx.compose.runtime.c_2.J(androidx.compose.ui.node.g_2.d, composer, materializedModifier)
                    composer.U(-1708864380)
                    // sections must be an ArrayList at runtime for this cast. Each section passes
                    // its legend and accentColor, with 0 and 1 as the last two arguments.
                    for (section in sections as ArrayList<LegendSection>) {
                        LegendItem(null, section.legend, section.accentColor, composer, 0, 1)
                    }
                    composer.p(false)
                    composer.U(-1708857372)
                    // Fill the remaining slots with empty entries
                    val blankCount = number - sections.size
                    var count = 0
                    while (count < blankCount) {
                        // Blank items pass null for all three values and 7 as the last argument,
                        // where section items pass 1.
                        LegendItem(null, null, null, composer, 0, 7)
                        count++
                    }
                    if (ComposeOutlines.endGroups(composer, false, true)) {
                        androidx.compose.runtime.p_2.j()
                    }
                } else {
                    composer.N()
                }
                Unit
            }
            else -> {
                // Kind 11 passes the content's hourly forecasts and number through
                // getDisplayableForecasts, then hands the result to HourlyForecasts with the
                // content's layoutSettings.
                val forecastContent = target as HourlyForecastContent
                val changed = p2 as Int
                val composer = p1 as o_2
                if (composer.K(changed and 1, (changed and 3) != 2)) {
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k("ch.srf.meteo.widget.forecast.hourlyforecast.ui.FullWidthWidgetContent.<anonymous>.<anonymous> (HourlyForecastWidgetContent.kt:136)")
                    }
                    val hourlyForecasts = forecastContent.hourlyForecasts
                    HourlyForecasts(
                        getDisplayableForecasts(number, hourlyForecasts, composer),
                        forecastContent.layoutSettings,
                        composer,
                        0
                    )
                    // Unlike kind 10, this branch ends by calling p_2.j() only when p_2.g() is
                    // true, with no endGroups call.
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.j()
                    }
                } else {
                    composer.N()
                }
                Unit
            }
        }
    }
}
