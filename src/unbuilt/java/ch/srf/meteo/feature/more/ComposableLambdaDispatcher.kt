/*
 * Runs one of many small Compose bodies, chosen by the integer index, so that a single class
 * serves the more screen, the rain map top bar, the location rationale and the forecast and
 * rainfall widgets. Most branches go through skippable. It casts p1 to the composer and p2 to the
 * change flags, then either skips the body or runs it inside a trace section named after the
 * lambda's source position. Indices 21, 24, 26 and 28 call widget content directly, and index 22
 * returns an A_2 instead of s_2.a. moreIconBox is shared by indices 0 and 2.
 */
package ch.srf.meteo.feature.more

import La.s_2
import androidx.compose.foundation.layout.A_2
import androidx.compose.foundation.layout.i0_2
import androidx.compose.material3.H0_2
import androidx.compose.material3.T3_2
import androidx.compose.material3.X_2
import androidx.compose.material3.Z_2
import androidx.compose.material3.b4
import androidx.compose.material3.d4_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.o_2
import androidx.compose.runtime.p_2
import ch.srf.meteo.feature.common.scaffold.TopBarKt
import ch.srf.meteo.widget.forecast.ForecastWidgetUi
import ch.srf.meteo.widget.forecast.dailyforecast.DailyForecastWidgetKt
import ch.srf.meteo.widget.forecast.flatdailyforecast.FlatDailyForecastWidgetKt
import ch.srf.meteo.widget.forecast.hourlyforecast.HourlyForecastWidgetKt

/**
 * Composable lambdas of the settings screens, the rain map top bar and the widgets, selected by [index].
 */
class ComposableLambdaDispatcher(
    @JvmField val index: Int
) : Ya.p_2<Any?, Any?, Any?> {

    /**
     * The arity argument is discarded. Only index decides which branch invoke runs, so two
     * instances with the same index behave the same.
     */
    constructor(arity: Int, index: Int) : this(index)

    /**
     * The when is evaluated again on every call, and any index without its own branch, negatives
     * included, takes the final else branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (index) {
            0 -> skippable(p1, p2, "ch.srf.meteo.feature.more.ComposableSingletons\$MoreScreenKt.lambda\$2059973578.<anonymous> (MoreScreen.kt:240)") { composer ->
                moreIconBox(composer)
            }
            // The text is looked up through L5.a_2.w on each composition and styled with
            // typography.n, read just before the call.
            1 -> skippable(p1, p2, "ch.srf.meteo.feature.more.ComposableSingletons\$MoreScreenKt.lambda\$412610636.<anonymous> (MoreScreen.kt:251)") { composer ->
                val text = L5.a_2.w(composer, 2131886163)
                // The section opened by p_2.k is closed by p_2.j under the same p_2.g() check, so
                // the label wraps only the typography read.
                if (p_2.g()) {
                    p_2.k("androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:128)")
                }
                // The value stored under d4_2.a is cast to b4. Anything else stored there throws
                // ClassCastException.
                val typography = composer.k(d4_2.a) as b4
                if (p_2.g()) {
                    p_2.j()
                }
                T3_2.b(text, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, typography.n, composer, 0, 0, 65534)
            }
            2 -> skippable(p1, p2, "ch.srf.meteo.feature.more.ComposableSingletons\$MoreScreenKt.lambda\$1038495660.<anonymous> (MoreScreen.kt:303)") { composer ->
                moreIconBox(composer)
            }
            // This branch passes the shared leadingContent and trailingContent properties from
            // MoreScreenSingletons and builds no lambdas of its own.
            3 -> skippable(p1, p2, "ch.srf.meteo.feature.more.ComposableSingletons\$MoreScreenKt.lambda\$-538055317.<anonymous> (MoreScreen.kt:301)") { composer ->
                K3.b_2.b(null, MoreScreenSingletons.leadingContent, MoreScreenSingletons.trailingContent, composer, 432, 1)
            }
            4 -> skippable(p1, p2, "ch.srf.meteo.feature.more.ComposableSingletons\$MoreScreenKt.lambda\$181322148.<anonymous> (MoreScreen.kt:300)") { composer ->
                J3.c_2.a(3072, 0L, composer, null)
            }
            // This label is a literal, not a resource lookup, so it shows the same text whatever
            // the device language. Index 6 works the same way.
            5 -> skippable(p1, p2, "ch.srf.meteo.feature.more.ComposableSingletons\$MoreScreenKt.lambda\$1903015540.<anonymous> (MoreScreen.kt:321)") { composer ->
                T3_2.b("Acme Umgebung", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                    6, 0, 131070)
            }
            6 -> skippable(p1, p2, "ch.srf.meteo.feature.more.ComposableSingletons\$MoreScreenKt.lambda\$-123544803.<anonymous> (MoreScreen.kt:330)") { composer ->
                T3_2.b("Zeit bis zum automatischen Laden von Inhalten", null, 0L, 0L, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            }
            // Branches 7 to 14 (the animations, dark mode, favourites and home page top bars) were
            // moved into their holders (AnimationsScreenComposables, DarkModeScreenComposables,
            // FavoritesComposables, HomePageComposables).
            // Branch 15 (the push settings title) was moved into PushSettingsTitle.
            16 -> skippable(p1, p2, "ch.srf.meteo.feature.rain.ComposableSingletons\$RainMapTopBarKt.lambda\$1615299788.<anonymous> (RainMapTopBar.kt:33)") { composer ->
                val text = L5.a_2.w(composer, 2131886905)
                // This mirrors branch 1, but the colour scheme is also read, in its own separately
                // opened and closed section, so the title gets colorScheme.g as its colour.
                if (p_2.g()) {
                    p_2.k("androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:128)")
                }
                val typography = composer.k(d4_2.a) as b4
                if (p_2.g()) {
                    p_2.j()
                }
                val style = typography.g
                if (p_2.g()) {
                    p_2.k("androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:120)")
                }
                // The value under Z_2.a is cast to X_2 in the same way as the b4 read above.
                val colorScheme = composer.k(Z_2.a) as X_2
                if (p_2.g()) {
                    p_2.j()
                }
                T3_2.b(text, null, colorScheme.g, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 65530)
            }
            // The painter and its description both come from resources on every composition.
            17 -> skippable(p1, p2, "ch.srf.meteo.feature.rain.ComposableSingletons\$RainMapTopBarKt.lambda\$-2800809.<anonymous> (RainMapTopBar.kt:25)") { composer ->
                val painter = I5.j_2.o(2131231097, composer, 0)
                val description = L5.a_2.w(composer, 2131886286)
                if (p_2.g()) {
                    p_2.k("androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:120)")
                }
                val colorScheme = composer.k(Z_2.a) as X_2
                if (p_2.g()) {
                    p_2.j()
                }
                // colorScheme.g is the same colour the title in branch 16 uses, so the icon and
                // the title match.
                H0_2.b(painter, description, null, colorScheme.g, composer, 0, 4)
            }
            // Indices 18 and 19 differ only in the resource string they show.
            18 -> skippable(p1, p2, "ch.srf.meteo.widget.ComposableSingletons\$BackgroundLocationPermissionRationaleKt.lambda\$1401271974.<anonymous> (BackgroundLocationPermissionRationale.kt:24)") { composer ->
                T3_2.b(L5.a_2.w(composer, 2131886172), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, composer, 0, 0, 131070)
            }
            19 -> skippable(p1, p2, "ch.srf.meteo.widget.ComposableSingletons\$BackgroundLocationPermissionRationaleKt.lambda\$516536167.<anonymous> (BackgroundLocationPermissionRationale.kt:27)") { composer ->
                T3_2.b(L5.a_2.w(composer, 2131886170), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, composer, 0, 0, 131070)
            }
            // Index 20 runs this content through the skip check, while index 21 calls the same
            // content directly.
            20 -> skippable(p1, p2, "ch.srf.meteo.widget.forecast.ComposableSingletons\$ForecastWidgetConfigBottomSheetKt.lambda\$-1709277834.<anonymous> (ForecastWidgetConfigBottomSheet.kt:60)") { composer ->
                ForecastWidgetUi.ConfigSheetContent(composer, 0)
            }
            21 -> {
                // p2 is ignored here, and the flags come from c_2.M(1). So the content is called
                // on every invocation, with no skip decision made in this class.
                ForecastWidgetUi.ConfigSheetContent(p1 as Composer, androidx.compose.runtime.c_2.M(1))
                s_2.a
            }
            22 -> {
                // Only p1 is read. p2 plays no part in this branch.
                val composer = p1 as o_2
                // The call with the fixed key 1885249525 is paired with composer.p(false) at the
                // end, and both run on every call.
                composer.U(1885249525)
                if (p_2.g()) {
                    p_2.k("ch.srf.meteo.widget.forecast.ForecastWidgetConfigBottomSheet.<anonymous>.<anonymous> (ForecastWidgetConfigBottomSheet.kt:57)")
                }
                val padding = 0f
                // All four arguments are the same 0f.
                val paddingValues = A_2(padding, padding, padding, padding)
                if (p_2.g()) {
                    p_2.j()
                }
                composer.p(false)
                // This is the only branch that returns something other than s_2.a, so a caller of
                // index 22 gets the A_2 itself.
                paddingValues
            }
            23 -> skippable(p1, p2, "ch.srf.meteo.widget.forecast.dailyforecast.ComposableSingletons\$DailyForecastWidgetKt.lambda\$-1217057045.<anonymous> (DailyForecastWidget.kt:16)") { composer ->
                DailyForecastWidgetKt.DailyForecastContent(composer, 0)
            }
            24 -> {
                // Indices 24, 26 and 28 follow the same direct pattern as 21 for their own widget
                // content.
                DailyForecastWidgetKt.DailyForecastContent(p1 as Composer, androidx.compose.runtime.c_2.M(1))
                s_2.a
            }
            25 -> skippable(p1, p2, "ch.srf.meteo.widget.forecast.flatdailyforecast.ComposableSingletons\$FlatDailyForecastWidgetKt.lambda\$92488516.<anonymous> (FlatDailyForecastWidget.kt:16)") { composer ->
                FlatDailyForecastWidgetKt.FlatDailyForecastContent(composer, 0)
            }
            26 -> {
                FlatDailyForecastWidgetKt.FlatDailyForecastContent(p1 as Composer, androidx.compose.runtime.c_2.M(1))
                s_2.a
            }
            27 -> skippable(p1, p2, "ch.srf.meteo.widget.forecast.hourlyforecast.ComposableSingletons\$HourlyForecastWidgetKt.lambda\$-1650384103.<anonymous> (HourlyForecastWidget.kt:16)") { composer ->
                HourlyForecastWidgetKt.HourlyForecastContent(composer, 0)
            }
            28 -> {
                HourlyForecastWidgetKt.HourlyForecastContent(p1 as Composer, androidx.compose.runtime.c_2.M(1))
                s_2.a
            }
            else -> skippable(p1, p2, "ch.srf.meteo.widget.rainfall.ComposableSingletons\$RainfallWidgetKt.lambda\$-273387802.<anonymous> (RainfallWidget.kt:156)") { composer ->
                val color = androidx.compose.ui.graphics.o_2.d
                // The colour androidx.compose.ui.graphics.o_2.d is wrapped by S0.h_2 before it
                // reaches the glance call.
                androidx.glance.appwidget.m_2.a(null, S0.h_2(color), composer, 0, 1)
            }
        }
    }

    /** Runs [body] unless the composer may skip it, inside a composition trace section. */
    private inline fun skippable(p1: Any?, p2: Any?, traceInfo: String, body: (o_2) -> Unit): Any? {
        // These casts throw ClassCastException if p1 is not an o_2 or p2 is not an Int, and a null
        // p2 also fails.
        val composer = p1 as o_2
        val changed = p2 as Int
        // composer.K gets bit 0 of changed and whether the low two bits differ from 2. For
        // example, changed = 2 gives K(0, false), changed = 1 gives K(1, true) and changed = 0
        // gives K(0, true).
        if (composer.K(changed and 1, (changed and 3) != 2)) {
            if (p_2.g()) {
                p_2.k(traceInfo)
            }
            body(composer)
            if (p_2.g()) {
                p_2.j()
            }
        } else {
            // This is reached only when K returns false, so neither the body nor its trace label
            // runs.
            composer.N()
        }
        // Both paths return s_2.a, so the caller sees the same result whether or not the body ran.
        return s_2.a
    }

    /** A 48dp box holding the more-screen icon. */
    private fun moreIconBox(composer: o_2) {
        val modifier = i0_2.p(androidx.compose.ui.o_2.a, 48f)
        val measurePolicy = androidx.compose.foundation.layout.l_2.d(androidx.compose.ui.d_2.a, false)
        // compositeKeyHash, localMap and materialized are computed before composer.Y and written
        // into the node after it.
        val compositeKeyHash = androidx.compose.runtime.c_2.s(composer)
        val localMap = composer.m()
        val materialized = androidx.compose.ui.a_2.c(composer, modifier)
        val factory = androidx.compose.ui.node.g_2.b
        composer.Y()
        // composer.O chooses between passing factory to composer.l and calling composer.i0. The J
        // writes below run on both paths.
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.i0()
        }
        androidx.compose.runtime.c_2.J(androidx.compose.ui.node.g_2.f, composer, measurePolicy)
        androidx.compose.runtime.c_2.J(androidx.compose.ui.node.g_2.e, composer, localMap)
        val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
        // The key hash is written when composer.O is true or when composer.H() differs from it, so
        // an unchanged hash is not written again.
        if (composer.O || composer.H() != compositeKeyHash) {
            B.c_2.z(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        androidx.compose.runtime.c_2.J(androidx.compose.ui.node.g_2.d, composer, materialized)
        // The icon has a null description and is emitted after every node write and before the
        // final composer.p(true).
        H0_2.b(I5.j_2.o(2131231672, composer, 0), null, null, 0L, composer, 48, 12)
        composer.p(true)
    }

}
