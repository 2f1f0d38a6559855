/*
 * Static helpers fall into three groups: composable layouts, range helpers, and lookups or packing
 * routines. The layouts are an error container, a legend source with an optional link, and a rain
 * chart made of bars. The range helpers clamp values and build ranges, and the rest walk a
 * datetime format tree, read track payloads and pack a float with unit bits. Every composable
 * follows one shape: it tests bits of changed (plus, in b through e, argument checks), runs its
 * body only when K allows and calls N otherwise. It then gives any scope returned by r a restart
 * object holding its arguments. The chart e calls c once per prediction, and d calls b for its
 * link. The clamping helpers throw IllegalArgumentException on an inverted range and otherwise
 * return the nearest bound or the value unchanged.
 */
package coil3.network

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.f0_2
import androidx.compose.foundation.layout.i0_2
import androidx.compose.foundation.layout.s_2
import androidx.compose.foundation.layout.u_2
import androidx.compose.material3.T3_2
import androidx.compose.material3.b4
import androidx.compose.material3.d4_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.m0_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.p_2
import androidx.compose.runtime.s0
import androidx.compose.ui.layout.H_2
import androidx.compose.ui.platform.J0_2
import androidx.compose.ui.platform.e0_2
import androidx.compose.ui.r_2
import androidx.compose.ui.text.O_2

import ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls.ControlsIconLambda

import clicks.LinkClickHandler
import composeutil.ComposeHelpers
import errors.ErrorContainerRestart
import legend.LegendRestart
import app.map.legend.LegendArticleLink
import app.map.legend.LegendSource
import media.TrackSet
import prediction.PredictionChartRestart
import preconditions.Checks
import app.weather.RainfallInfo
import random.RandomSource
import ranges.BoundedRange
import ranges.ComparableBounds
import ranges.FloatBounds
import ranges.IntBounds
import ranges.IntStepRange
import resources.StringResources
import textunits.TextUnitTypes
import theme.AppColors
import theme.ColorLocals
import tracking.TrackMetadata
import workstate.WorkState

import kotlin.collections.builders.ListBuilder

/**
 * The companion methods touch no instance state, so m, n and s are the only members a subclass
 * must supply.
 */
abstract class g_2 {

    companion object {
        @JvmField
        var a: Thread? = null

        /** Full-size box holding a centered column with the given content. */
        @JvmStatic
        fun a(content: androidx.compose.runtime.internal.a_2, composer: k_2, changed: Int) {
            // The cast means any composer that is not an o_2 fails here with ClassCastException
            // before any group is started.
            val composerImpl = composer as o_2
            composerImpl.W(1765425933)
            // Worked check: with changed = 2 the second argument is false and the first is 0. With
            // changed = 0 or 1 the second argument is true.
            if (composerImpl.K(changed and 1, (changed and 3) != 2)) {
                if (p_2.g()) {
                    p_2.k("ch.srf.android.ui.error.ErrorContainer (ErrorContainer.kt:17)")
                }
                val fillModifier: FillElement = i0_2.c
                val boxPolicy: H_2 = androidx.compose.foundation.layout.l_2.d(androidx.compose.ui.d_2.e, false)
                // The hash is read before the node sequence starts so it can be compared against
                // H() once the policy and locals are applied.
                val boxKeyHash = androidx.compose.runtime.c_2.s(composerImpl)
                val boxLocals: m0_2 = composerImpl.m()
                val boxModifier: r_2 = androidx.compose.ui.a_2.c(composerImpl, fillModifier)
                val nodeConstructor = androidx.compose.ui.node.g_2.b
                composerImpl.Y()
                // O picks between l with the node constructor and i0. The column below repeats
                // this branch with the same constructor.
                if (composerImpl.O) {
                    composerImpl.l(nodeConstructor)
                } else {
                    composerImpl.i0()
                }
                val setPolicy = androidx.compose.ui.node.g_2.f
                androidx.compose.runtime.c_2.J(setPolicy, composerImpl, boxPolicy)
                val setLocals = androidx.compose.ui.node.g_2.e
                androidx.compose.runtime.c_2.J(setLocals, composerImpl, boxLocals)
                val setKeyHash = androidx.compose.ui.node.g_2.g
                // The key hash is written only when O is set or H() no longer matches the hash
                // read earlier, so an unchanged hash skips the update.
                if (composerImpl.O || composerImpl.H() != boxKeyHash) {
                    ComposeHelpers.updateCompositeKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                }
                val setModifier = androidx.compose.ui.node.g_2.d
                androidx.compose.runtime.c_2.J(setModifier, composerImpl, boxModifier)
                val columnModifier: r_2 = androidx.compose.foundation.layout.b_2.B(
                    i0_2.q(androidx.compose.ui.o_2.a, 0.0f, 600f, 1), 56f, 32f
                )
                val horizontalAlignment = androidx.compose.ui.d_2.Q
                val columnPolicy: s_2 = androidx.compose.foundation.layout.r_2.a(
                    androidx.compose.foundation.layout.h_2.g(8f), horizontalAlignment, composerImpl, 54
                )
                val columnKeyHash = androidx.compose.runtime.c_2.s(composerImpl)
                val columnLocals: m0_2 = composerImpl.m()
                val materializedColumn: r_2 = androidx.compose.ui.a_2.c(composerImpl, columnModifier)
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.l(nodeConstructor)
                } else {
                    composerImpl.i0()
                }
                androidx.compose.runtime.c_2.J(setPolicy, composerImpl, columnPolicy)
                androidx.compose.runtime.c_2.J(setLocals, composerImpl, columnLocals)
                if (composerImpl.O || composerImpl.H() != columnKeyHash) {
                    ComposeHelpers.updateCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                androidx.compose.runtime.c_2.J(setModifier, composerImpl, materializedColumn)
                // The content runs only after all four setters have been applied to the column. It
                // gets u_2.a and a fixed changed value of 54.
                content.invoke(u_2.a, composerImpl, 54)
                // The two p(true) calls match the two Y calls above, the column's first and the
                // box's second.
                composerImpl.p(true)
                composerImpl.p(true)
                if (p_2.g()) {
                    p_2.j()
                }
            } else {
                // When K returns false, N runs instead of the layout code, but the scope below is
                // still updated.
                composerImpl.N()
            }
            // In both branches, a non-null scope from r gets an ErrorContainerRestart built from
            // content and changed in its d field.
            val scope: s0? = composerImpl.r()
            if (scope != null) {
                scope.d = ErrorContainerRestart(content, changed, 0)
            }
        }

        /** Clickable link text opened through the current URI handler. */
        @JvmStatic
        fun b(link: LegendArticleLink, modifier: r_2?, composer: k_2, changed: Int) {
            val composerImpl = composer as o_2
            composerImpl.W(-1847215153)
            // Worked mask with changed = 0: i(link) false gives 2 or 0x30 = 0x32, and 0x32 and
            // 0x13 = 18, so the check below is false. i(link) true gives 0x34, and 0x34 and 0x13 =
            // 16, so it is true. The 0x30 bits are always set, so the modifier argument never adds
            // to the mask.
            val dirty = (if (composerImpl.i(link)) 4 else 2) or changed or 0x30
            // Assigned in both branches and handed to the restart object: o_2.a when the body ran,
            // the caller's modifier when it was skipped.
            val resultModifier: r_2?
            if (composerImpl.K(dirty and 1, (dirty and 0x13) != 18)) {
                if (p_2.g()) {
                    p_2.k("ch.srf.meteo.feature.rain.legend.HyperLink (RainLegendSource.kt:56)")
                }
                val uriHandler = composerImpl.k(e0_2.r) as J0_2
                // Kotlin's or on Booleans does not short-circuit, so both i calls run even when
                // the first returns true.
                val invalid = composerImpl.i(uriHandler) or composerImpl.i(link)
                var remembered = composerImpl.H()
                // A new LinkClickHandler is built only when the handler or link check reports true
                // or H() returned the j_2.a marker. Otherwise the stored one is reused.
                if (invalid || remembered == androidx.compose.runtime.j_2.a) {
                    remembered = LinkClickHandler(uriHandler, link, 22)
                    composerImpl.f0(remembered)
                }
                // The stored value must be a () -> Unit; any other object read back from H() fails
                // this cast.
                val onClick = remembered as () -> Unit
                val companion = androidx.compose.ui.o_2.a
                val clickableModifier: r_2 = androidx.compose.foundation.g_2.l(companion, false, null, null, onClick, 7)
                if (p_2.g()) {
                    p_2.k("androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:128)")
                }
                // The p_2.k and p_2.j calls bracket only this typography read; the l style of b4
                // is the base of the link style below.
                val typography = composerImpl.k(d4_2.a) as b4
                if (p_2.g()) {
                    p_2.j()
                }
                val linkStyle = O_2.a(typography.l, 0L, 0L, null, null, 0L, 0L, null, null, 16773119)
                // The text color is the secondary text color from the AppColors found under
                // ColorLocals.localAppColors.
                T3_2.b(
                    link.text, clickableModifier,
                    (composerImpl.k(ColorLocals.localAppColors) as AppColors).textColors.secondary,
                    0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, linkStyle,
                    composerImpl, 0, 0, 65528
                )
                if (p_2.g()) {
                    p_2.j()
                }
                resultModifier = companion
            } else {
                composerImpl.N()
                resultModifier = modifier
            }
            val scope: s0? = composerImpl.r()
            if (scope != null) {
                scope.d = LegendRestart(link, resultModifier, changed, 24)
            }
        }

        /** Single bar of the rain chart, twice as high as the given value. */
        @JvmStatic
        fun c(value: Float, modifier: r_2, composer: k_2, changed: Int) {
            val composerImpl = composer as o_2
            composerImpl.W(-1089631827)
            // Worked mask with changed = 0: d(value) and g(modifier) both false give 2 or 16 = 18,
            // so the body is skipped. If either check is true, dirty and 0x13 is no longer 18 and
            // the body runs.
            val dirty = (if (composerImpl.d(value)) 4 else 2) or changed or (if (composerImpl.g(modifier)) 32 else 16)
            if (composerImpl.K(dirty and 1, (dirty and 0x13) != 18)) {
                if (p_2.g()) {
                    p_2.k("ch.srf.meteo.feature.common.rain.RainBar (RainPredictionChart.kt:41)")
                }
                // The modifier chain nests from the inside out: g_2.f with the rainBar color and
                // u_2.a, then i0_2.d with 1.0f, then i0_2.e with 2 * value. A value of 3f reaches
                // i0_2.e as 6f.
                androidx.compose.foundation.layout.l_2.a(
                    i0_2.e(
                        i0_2.d(
                            androidx.compose.foundation.g_2.f(
                                modifier,
                                (composerImpl.k(ColorLocals.localAppColors) as AppColors).rainBar,
                                androidx.compose.ui.graphics.u_2.a
                            ),
                            1.0f
                        ),
                        2 * value
                    ),
                    composerImpl, 0
                )
                if (p_2.g()) {
                    p_2.j()
                }
            } else {
                composerImpl.N()
            }
            val scope: s0? = composerImpl.r()
            if (scope != null) {
                // The restart captures value, modifier and changed exactly as received.
                scope.d = ControlsIconLambda(value, modifier, changed, 2)
            }
        }

        /** Legend source: a title, the source items and an optional link. */
        @JvmStatic
        fun d(source: LegendSource, modifier: r_2, composer: k_2, changed: Int) {
            val composerImpl = composer as o_2
            composerImpl.W(-1029349534)
            // Same mask shape as c: with changed = 0, both checks false give 18 and skip the body.
            val dirty = (if (composerImpl.i(source)) 4 else 2) or changed or (if (composerImpl.g(modifier)) 32 else 16)
            if (composerImpl.K(dirty and 1, (dirty and 0x13) != 18)) {
                if (p_2.g()) {
                    p_2.k("ch.srf.meteo.feature.rain.legend.RainLegendSource (RainLegendSource.kt:25)")
                }
                val columnPolicy: s_2 = androidx.compose.foundation.layout.r_2.a(
                    androidx.compose.foundation.layout.h_2.g(8f),
                    androidx.compose.ui.d_2.P, composerImpl, 6
                )
                val columnKeyHash = androidx.compose.runtime.c_2.s(composerImpl)
                val columnLocals: m0_2 = composerImpl.m()
                val columnModifier: r_2 = androidx.compose.ui.a_2.c(composerImpl, modifier)
                val nodeConstructor = androidx.compose.ui.node.g_2.b
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.l(nodeConstructor)
                } else {
                    composerImpl.i0()
                }
                androidx.compose.runtime.c_2.J(androidx.compose.ui.node.g_2.f, composerImpl, columnPolicy)
                androidx.compose.runtime.c_2.J(androidx.compose.ui.node.g_2.e, composerImpl, columnLocals)
                val setKeyHash = androidx.compose.ui.node.g_2.g
                if (composerImpl.O || composerImpl.H() != columnKeyHash) {
                    ComposeHelpers.updateCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                androidx.compose.runtime.c_2.J(androidx.compose.ui.node.g_2.d, composerImpl, columnModifier)
                // The title text is read from a string resource through StringResources on every
                // run of the body.
                val title = StringResources.stringFor(composerImpl, 2131886891)
                val titleColor = (composerImpl.k(ColorLocals.localAppColors) as AppColors).textColors.secondary
                if (p_2.g()) {
                    p_2.k("androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:128)")
                }
                val typography = composerImpl.k(d4_2.a) as b4
                if (p_2.g()) {
                    p_2.j()
                }
                T3_2.b(title, null, titleColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, typography.l, composerImpl, 0, 0, 65530)
                // Null items take the U branch keyed 1731910566 and draw no item texts. A non-null
                // list takes the branch keyed one higher and draws one text per item in list
                // order. An empty list takes the non-null branch with zero texts.
                val items = source.items
                if (items == null) {
                    composerImpl.U(1731910566)
                } else {
                    composerImpl.U(1731910567)
                    for (item in items) {
                        val name = item.name
                        if (p_2.g()) {
                            p_2.k("androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:128)")
                        }
                        val itemTypography = composerImpl.k(d4_2.a) as b4
                        if (p_2.g()) {
                            p_2.j()
                        }
                        val itemStyle = itemTypography.l
                        T3_2.b(
                            name, null, (composerImpl.k(ColorLocals.localAppColors) as AppColors).textColors.secondary,
                            0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            itemStyle, composerImpl, 0, 0, 65530
                        )
                    }
                }
                // One p(false) follows both U branches, so each branch is closed by the same call.
                composerImpl.p(false)
                val link = source.link
                // A null link draws nothing extra. A non-null link is drawn by b with a null
                // modifier and changed 0, so b computes its own mask from i(link).
                if (link == null) {
                    composerImpl.U(1732161449)
                } else {
                    composerImpl.U(1732161450)
                    b(link, null, composerImpl, 0)
                }
                composerImpl.p(false)
                // This p(true) matches the single Y call of the column.
                composerImpl.p(true)
                if (p_2.g()) {
                    p_2.j()
                }
            } else {
                composerImpl.N()
            }
            val scope: s0? = composerImpl.r()
            if (scope != null) {
                scope.d = LegendRestart(source, modifier, changed, 23)
            }
        }

        /** Row of rain bars, one per prediction, each with the same weight. */
        @JvmStatic
        fun e(changed: Int, composer: k_2, modifier: r_2, rainfallPredictions: List<RainfallInfo>) {
            // Unlike c and d, e takes changed first and the prediction list last, so callers must
            // keep that order.
            val composerImpl = composer as o_2
            composerImpl.W(-1782286542)
            // The i check runs only when bits 2 and 4 of changed are both clear. For example,
            // changed = 4 is used as is without calling i.
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.i(rainfallPredictions)) 4 else 2) or changed
            } else {
                changed
            }
            // Likewise, g(modifier) adds 32 or 16 only when changed has neither bit set.
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.g(modifier)) 32 else 16)
            }
            if (composerImpl.K(dirty and 1, (dirty and 0x13) != 18)) {
                if (p_2.g()) {
                    p_2.k("ch.srf.meteo.feature.common.rain.RainPredictionChart (RainPredictionChart.kt:25)")
                }
                // This spacing value is passed both to h_2.g and as the third float to b_2.E, so
                // changing it affects both.
                val spacing = 1f
                val arrangement = androidx.compose.foundation.layout.h_2.g(spacing)
                val verticalAlignment = androidx.compose.ui.d_2.M
                val rowModifier: r_2 = androidx.compose.foundation.layout.b_2.E(modifier, 0.0f, 0.0f, spacing, 0.0f, 11)
                val rowPolicy: f0_2 = androidx.compose.foundation.layout.e0_2.a(arrangement, verticalAlignment, composerImpl, 54)
                val rowKeyHash = androidx.compose.runtime.c_2.s(composerImpl)
                val rowLocals: m0_2 = composerImpl.m()
                val materializedRow: r_2 = androidx.compose.ui.a_2.c(composerImpl, rowModifier)
                val nodeConstructor = androidx.compose.ui.node.g_2.b
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.l(nodeConstructor)
                } else {
                    composerImpl.i0()
                }
                androidx.compose.runtime.c_2.J(androidx.compose.ui.node.g_2.f, composerImpl, rowPolicy)
                androidx.compose.runtime.c_2.J(androidx.compose.ui.node.g_2.e, composerImpl, rowLocals)
                val setKeyHash = androidx.compose.ui.node.g_2.g
                if (composerImpl.O || composerImpl.H() != rowKeyHash) {
                    ComposeHelpers.updateCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                }
                androidx.compose.runtime.c_2.J(androidx.compose.ui.node.g_2.d, composerImpl, materializedRow)
                composerImpl.U(944334225)
                val size = rainfallPredictions.size
                // An empty list opens the row but adds no bars. Each bar gets a
                // LayoutWeightElement of 1.0f with fill true, so four predictions split the row's
                // remaining width into four equal parts.
                for (index in 0 until size) {
                    val amount = rainfallPredictions[index].amount
                    if (!(1.0f > 0.0)) {
                        Checks.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // Each bar is given changed 0, so c tests its own value and modifier.
                    c(amount, LayoutWeightElement(1.0f, true), composerImpl, 0)
                }
                // p_2.j runs only when endGroupAndNode returns true.
                if (ComposeHelpers.endGroupAndNode(composerImpl, false, true)) {
                    p_2.j()
                }
            } else {
                composerImpl.N()
            }
            val scope: s0? = composerImpl.r()
            if (scope != null) {
                // The restart captures the list, modifier and changed as received.
                scope.d = PredictionChartRestart(rainfallPredictions, modifier, changed)
            }
        }

        /** Collects the leaf elements of a format structure into the builder. */
        @JvmStatic
        fun f(builder: ListBuilder<Any?>, format: kotlinx.datetime.internal.format.k_2) {
            // A c_2 contributes its a field as one leaf and stops there.
            if (format is kotlinx.datetime.internal.format.c_2) {
                builder.add(format.a)
                return
            }
            // Each element of an f_2 is cast to n_2 and walked in order; an element of another
            // type throws ClassCastException.
            if (format is kotlinx.datetime.internal.format.f_2) {
                val iterator = format.a.iterator()
                while (iterator.hasNext()) {
                    f(builder, iterator.next() as kotlinx.datetime.internal.format.n_2)
                }
            } else if (format !is kotlinx.datetime.internal.format.h_2) {
                if (format is kotlinx.datetime.internal.format.s_2) {
                    f(builder, format.a)
                    return
                }
                // A b_2 walks a first, then each alternative in b. For example, a main c_2 holding
                // x and one alternative c_2 holding y yield [x, y]. Duplicates are kept.
                if (format is kotlinx.datetime.internal.format.b_2) {
                    f(builder, format.a)
                    for (alternative in format.b as ArrayList<kotlinx.datetime.internal.format.k_2>) {
                        f(builder, alternative)
                    }
                } else if (format is kotlinx.datetime.internal.format.p_2) {
                    // A p_2 is walked through its b field only.
                    f(builder, format.b)
                }
            }
        }

        /**
         * Clamps a Double: g(5.0, 0.0, 3.0) is 3.0, and g(-1.0, 0.0, 3.0) is 0.0. A NaN value
         * fails both comparisons and is returned unchanged. NaN bounds never throw, because every
         * comparison with them is false. Equal bounds are allowed.
         */
        @JvmStatic
        fun g(value: Double, minimumValue: Double, maximumValue: Double): Double {
            if (minimumValue > maximumValue) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum " + maximumValue +
                        " is less than minimum " + minimumValue + "."
                )
            }
            if (value < minimumValue) {
                return minimumValue
            }
            if (value > maximumValue) {
                return maximumValue
            }
            return value
        }

        /**
         * Float version of the same clamp. h(-0.0f, 0.0f, 1.0f) returns -0.0f, since the two zeros
         * compare equal.
         */
        @JvmStatic
        fun h(value: Float, minimumValue: Float, maximumValue: Float): Float {
            if (minimumValue > maximumValue) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum " + maximumValue +
                        " is less than minimum " + minimumValue + "."
                )
            }
            if (value < minimumValue) {
                return minimumValue
            }
            if (value > maximumValue) {
                return maximumValue
            }
            return value
        }

        /**
         * Int version of the same clamp: i(10, 0, 7) returns 7, and i(3, 5, 4) throws.
         */
        @JvmStatic
        fun i(value: Int, minimumValue: Int, maximumValue: Int): Int {
            if (minimumValue > maximumValue) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum " + maximumValue +
                        " is less than minimum " + minimumValue + "."
                )
            }
            if (value < minimumValue) {
                return minimumValue
            }
            if (value > maximumValue) {
                return maximumValue
            }
            return value
        }

        /**
         * Long version of the same clamp. Its error message is built from l_2.u, then the minimum
         * and a period are appended.
         */
        @JvmStatic
        fun j(value: Long, minimumValue: Long, maximumValue: Long): Long {
            if (minimumValue > maximumValue) {
                throw IllegalArgumentException(
                    androidx.compose.foundation.l_2.u(
                        maximumValue,
                        "Cannot coerce value to an empty range: maximum ", " is less than minimum "
                    ).append(minimumValue).append('.').toString()
                )
            }
            if (value < minimumValue) {
                return minimumValue
            }
            if (value > maximumValue) {
                return maximumValue
            }
            return value
        }

        /**
         * Any BoundedRange that is not a FloatBounds throws ClassCastException here.
         */
        @JvmStatic
        fun k(value: Float?, range: BoundedRange): Comparable<*>? {
            val bounds = range as FloatBounds
            val end = bounds.end
            val start = bounds.start
            // The negated test also throws when start or end is NaN, since NaN <= x is false.
            if (!(start <= end)) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
            }
            // Start is returned only when the value is strictly below it by lessOrEqual. A value
            // equal to start falls through and is returned as is.
            if (bounds.lessOrEqual(value, start) && !bounds.lessOrEqual(start, value)) {
                return start
            }
            // With start 0f, end 1f and value 1.5f, the end test holds and 1f is returned.
            return if (bounds.lessOrEqual(end, value) && !bounds.lessOrEqual(value, end)) end else value
        }

        @JvmStatic
        fun l(value: Int?, minimumValue: Int?, maximumValue: Int?): Comparable<*>? {
            // The bounds are checked for an empty range only when both are non-null.
            if (minimumValue != null && maximumValue != null) {
                if (minimumValue.compareTo(maximumValue) > 0) {
                    throw IllegalArgumentException(
                        "Cannot coerce value to an empty range: maximum " + maximumValue +
                            " is less than minimum " + minimumValue + "."
                    )
                }
                // When both bounds are set, a null value throws NullPointerException here.
                if (value!!.compareTo(minimumValue) < 0) {
                    return minimumValue
                }
                if (value.compareTo(maximumValue) > 0) {
                    return maximumValue
                }
            } else {
                // With one bound, value is dereferenced only against that bound. l(7, null, 5)
                // returns 5, and l(3, 4, null) returns 4. With no bounds the value, even null, is
                // returned unchanged.
                if (minimumValue != null && value!!.compareTo(minimumValue) < 0) {
                    return minimumValue
                }
                if (maximumValue != null && value!!.compareTo(maximumValue) > 0) {
                    return maximumValue
                }
            }
            return value
        }

        /** Payload of the first format in the track group of type 10002, if it is a list. */
        @JvmStatic
        fun o(tracks: TrackSet): List<*>? {
            // The test parses as (type != 10002) == false, which matches type equal to 10002. Only
            // the first matching group is read.
            val group = tracks.groups.firstOrNull { it.trackGroup.type != 10002 == false }
            // The result is null when no group matches or the format or payload is missing. The
            // safe cast below also gives null when the payload is not a List.
            val payload = group?.getFormat(0)?.payload
            return payload as? List<*>
        }

        /** Payload of the first format in the track group of type 10001, if it is tracking metadata. */
        @JvmStatic
        fun p(tracks: TrackSet): TrackMetadata? {
            // Same lookup as o for type 10001. A payload that is not a TrackMetadata gives null.
            val group = tracks.groups.firstOrNull { it.trackGroup.type != 10001 == false }
            val payload = group?.getFormat(0)?.payload
            return payload as? TrackMetadata
        }

        @JvmStatic
        fun q(value: Double): Long {
            // The Double is narrowed to Float first: values beyond the Float range become
            // infinity, and 0.1 becomes the nearest float.
            return t(4294967296L, value.toFloat())
        }

        @JvmStatic
        fun r(value: Int): Long {
            // Ints above 2^24 lose precision in the Float conversion: 16777217 becomes 16777216f.
            return t(4294967296L, value.toFloat())
        }

        /** Packs the unit type bits with the raw bits of the value. */
        @JvmStatic
        fun t(unitType: Long, value: Float): Long {
            // The mask stops the sign extension of toLong from filling the upper 32 bits. Without
            // it, -1.0f (raw 0xBF800000) would overwrite unitType. For 1.0f, raw 0x3F800000 packed
            // with 4294967296L gives 0x13F800000.
            val packed = unitType or (value.toRawBits().toLong() and 0xffffffffL)
            val unitTypes = TextUnitTypes.all
            return packed
        }

        @JvmStatic
        fun u(random: RandomSource, range: IntBounds): Int {
            try {
                return com.urbanairship.g_2.k(random, range)
            } catch (e: IllegalArgumentException) {
                // An IllegalArgumentException from the inner call is rethrown as
                // NoSuchElementException with the same message.
                throw NoSuchElementException(e.message)
            }
        }

        @JvmStatic
        fun v(start: Comparable<*>, endInclusive: Comparable<*>): ComparableBounds {
            return ComparableBounds(start, endInclusive)
        }

        @JvmStatic
        fun w(range: IntBounds, step: Int): IntStepRange {
            val isPositive = step > 0
            if (!isPositive) {
                throw IllegalArgumentException("Step must be positive, was: $step.")
            }
            val first = range.first
            val last = range.last
            // The requested step keeps the sign of the range's own step, while first and last stay
            // unchanged. A range with step -1 and w(range, 3) gives step -3, and w(range, 0)
            // throws.
            val actualStep = if (range.step <= 0) -step else step
            return IntStepRange(first, last, actualStep)
        }

        @JvmStatic
        fun x(from: Int, to: Int): IntBounds {
            // Subtracting 1 from Int.MIN_VALUE would overflow to Int.MAX_VALUE, so that case
            // returns EMPTY instead.
            if (to <= Int.MIN_VALUE) {
                return IntBounds.EMPTY
            }
            // The end is exclusive: x(0, 3) gives IntBounds(0, 2, 1). When from >= to, the bounds
            // have first above last.
            return IntBounds(from, to - 1, 1)
        }
    }

    abstract fun m(local: androidx.compose.ui.modifier.h_2): Boolean

    abstract fun n(local: androidx.compose.ui.modifier.h_2): Any?

    abstract fun s(work: androidx.work.impl.c_2): WorkState
}
