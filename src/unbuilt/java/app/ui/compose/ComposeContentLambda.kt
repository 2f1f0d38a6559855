/*
 * Runs one of several composable bodies, picked by the integer event stored at construction, each
 * time it is invoked with a composer and an int i. The three untyped arguments are cast only
 * inside invoke, to the types the chosen branch reads, so a wrong type or a null in a non-null
 * slot fails during composition rather than at construction. Secondary constructors reorder their
 * parameters into args, args2 and args3 and discard any changed value. Most branches forward to
 * one composable. Events 4, 9 and 10 build nested layout nodes inline, opening and closing each
 * one in a fixed order on the same composer.
 */
package app.ui.compose

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import ch.srf.android.player.playbackSettingsModalSheetContent
import ch.srf.android.ui.nointernet.NoInternetBanner
import ch.srf.meteo.AppState
import ch.srf.meteo.data.headline.Headline
import ch.srf.meteo.data.preferences.DarkModeSetting
import ch.srf.meteo.data.preferences.DaysPreviewSetting
import ch.srf.meteo.data.preferences.InitialHomePageSetting
import ch.srf.meteo.data.rain.model.MapFrameGranularity
import ch.srf.meteo.feature.background.BackgroundSettingsScreen
import ch.srf.meteo.feature.background.BackgroundViewModel
import ch.srf.meteo.feature.common.SettingsSwitchRow
import ch.srf.meteo.feature.common.scaffold.BackButton
import ch.srf.meteo.feature.home.article.HeadlineArticle
import ch.srf.meteo.feature.home.locations.DayOfWeekLabel
import ch.srf.meteo.feature.home.locations.LocationRow
import ch.srf.meteo.feature.more.SettingsDivider
import ch.srf.meteo.feature.more.SettingsRadioItem
import ch.srf.meteo.feature.more.SettingsTitle
import ch.srf.meteo.feature.more.about.AboutScreen
import ch.srf.meteo.feature.more.about.AboutViewModel
import ch.srf.meteo.feature.more.darkmode.DarkModeSettingsViewModel
import ch.srf.meteo.feature.more.darkmode.darkModeSettingOptions
import ch.srf.meteo.feature.more.favorites.FavoritesSettingsViewModel
import ch.srf.meteo.feature.more.homepage.DaysPreviewSettingSelector
import ch.srf.meteo.feature.more.homepage.InitialHomePageSettingSelector
import ch.srf.meteo.feature.more.isNotLastIndex
import ch.srf.meteo.feature.rain.timeline.TimelineTimeRange
import ch.srf.meteo.maxContentWidth
import ch.srf.meteo.widget.forecast.ForecastWidgetContent
import ch.alririo.androidx.mediarouter.compose.MediaRouteItem
import composeutils.setCompositeKeyHash
import location.LocationData
import playback.PlaybackSettings
import resources.stringResource
import routes.CastRoute
import java.time.DayOfWeek
import java.time.OffsetDateTime

/**
 * Composable content lambdas and recomposition callbacks, selected by [event].
 */
class ComposeContentLambda(
    private val args: Any?,
    private val args2: Any?,
    private val args3: Any?,
    private val event: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The changed value is dropped. No branch reads a stored changed value; each uses i or a fixed
     * constant instead, so whatever a caller passes here has no effect.
     */
    constructor(changed: Int, event: Int, args: Any?, args2: Any?, args3: Any?) : this(args, args2, args3, event)

    /**
     * Puts onBack in args, title in args2 and content in args3, and fixes event 4. These are the
     * exact slots the event 4 branch casts back, so swapping any two parameters here would make
     * those casts fail.
     */
    constructor(
        content: androidx.compose.runtime.internal.a_2,
        onBack: () -> Unit,
        title: androidx.compose.runtime.internal.a_2
    ) : this(onBack, title, content, 4)

    /**
     * Stores the modifier in args and the function in args3, and ignores changed. The event passed
     * in picks the branch, so it must be one whose casts accept a Modifier in args and a callback
     * in args3, such as 15 or 16.
     */
    constructor(args2: Any?, modifier: Modifier, function: Function<*>, changed: Int, event: Int) :
        this(modifier, args2, function, event)

    /**
     * Same slot layout as the constructor above: the modifier goes in args, the other two values
     * go in args2 and args3, and changed is ignored.
     */
    constructor(args2: Any?, args3: Any?, modifier: Modifier, changed: Int, event: Int) :
        this(modifier, args2, args3, event)

    /**
     * Fixes event 7 and stores modifier, label and dayOfWeek in args, args2 and args3. The
     * DayOfWeekLabel branch reads them back in that order.
     */
    constructor(dayOfWeek: DayOfWeek, label: String, modifier: Modifier, changed: Int) :
        this(modifier, label, dayOfWeek, 7)

    /**
     * Only events 2, 4, 9 and 10 use i directly. Every other branch passes c_2.M of a fixed
     * constant, such as 1, 49 or 385, in place of i.
     */
    override fun invoke(composer: Composer, i: Int) {
        // Any event outside 0 to 16 falls to the else branch, including negative values.
        when (this.event) {
            // args2 is cast to String?, so null is accepted there. args and args3 use non-null
            // casts and fail if they hold null.
            0 -> ListParagraph(
                this.args as Modifier,
                this.args2 as String?,
                this.args3 as androidx.compose.runtime.internal.a_2,
                composer,
                androidx.compose.runtime.c_2.M(385)
            )

            // args must hold a w_2, args2 a one-argument callback and args3 a no-argument
            // callback. These are the same callback slots that event 14 uses.
            1 -> androidx.compose.material3.internal.f_2.a(
                this.args as androidx.lifecycle.w_2,
                this.args2 as (Any?) -> Unit,
                this.args3 as () -> Unit,
                composer,
                androidx.compose.runtime.c_2.M(1)
            )

            // Among the single-call branches, this is the only one that passes on the caller's i
            // rather than a fixed constant.
            2 -> playbackSettingsModalSheetContent(
                this.args as PlaybackSettings,
                this.args2 as (Any?) -> Unit,
                this.args3 as List<*>,
                composer,
                i
            )

            // Events 3 and 8 use the same argument shape: app state in args, a one-argument
            // callback in args2 and a view model in args3.
            3 -> BackgroundSettingsScreen(
                this.args as AppState,
                this.args2 as (Any?) -> Unit,
                this.args3 as BackgroundViewModel,
                composer,
                androidx.compose.runtime.c_2.M(1)
            )

            // Builds a column placed below the status bar. The column holds a row with the back
            // button and the title, and then content follows under that row. The trace label names
            // this block as part of the search top bar.
            4 -> {
                val content = this.args3 as androidx.compose.runtime.internal.a_2
                val onBack = this.args as () -> Unit
                val title = this.args2 as androidx.compose.runtime.internal.a_2
                val composerImpl = composer as androidx.compose.runtime.o_2
                // The body runs only when K returns true for bit 0 of i combined with whether the
                // low two bits of i differ from 2. For example, i = 6 gives 6 and 3 = 2, so the
                // second argument is false, while i = 1 gives true. Otherwise N() is called and
                // nothing is emitted.
                if (composerImpl.K(i and 1, (i and 3) != 2)) {
                    if (androidx.compose.runtime.p_2.g()) {
                        // This trace start is paired with the j() call at the end of the branch,
                        // and both sit under the same g() check.
                        androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.common.search.SearchTopBar.<anonymous> (SearchTopBar.kt:48)")
                    }
                    // Column below the status bar
                    val statusBarsModifier = Modifier.statusBarsPadding()
                    // The column's policy is built from h_2.c and d_2.Q with the constant 48. The
                    // row further down passes 54 together with its own arrangement and alignment.
                    val columnPolicy = androidx.compose.foundation.layout.r_2.a(
                        androidx.compose.foundation.layout.h_2.c,
                        androidx.compose.ui.d_2.Q,
                        composerImpl,
                        48
                    )
                    // Every layout node follows the same order. First its key hash, locals and
                    // modifier are computed. Then Y() is called, followed by l(nodeFactory) when O
                    // is true or i0() otherwise. Finally the policy, locals, key hash and modifier
                    // are applied through the g_2 setters.
                    val columnKeyHash = androidx.compose.runtime.c_2.s(composerImpl)
                    val columnLocals = composerImpl.m()
                    val columnModifier = androidx.compose.ui.a_2.c(composerImpl, statusBarsModifier)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    composerImpl.Y()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.i0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                    androidx.compose.runtime.c_2.J(setMeasurePolicy, composerImpl, columnPolicy)
                    val setLocals = androidx.compose.ui.node.g_2.e
                    androidx.compose.runtime.c_2.J(setLocals, composerImpl, columnLocals)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    // The key hash is written when O is true or when H() returns a different
                    // value; otherwise the write is skipped.
                    if (composerImpl.O || composerImpl.H() != columnKeyHash) {
                        setCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.g_2.d
                    androidx.compose.runtime.c_2.J(setModifier, composerImpl, columnModifier)
                    // Row holding the back button and the title
                    val rowArrangement = androidx.compose.foundation.layout.h_2.g(20f)
                    // The row gets the arrangement h_2.g(20f) and the alignment d_2.L.
                    val rowAlignment = androidx.compose.ui.d_2.L
                    val padding = 16f
                    // D receives 4 for its first value and 16 for the other three; this becomes
                    // the row's modifier.
                    val rowPadding = androidx.compose.foundation.layout.b_2.D(Modifier, 4f, padding, padding, padding)
                    val rowPolicy = androidx.compose.foundation.layout.e0_2.a(rowArrangement, rowAlignment, composerImpl, 54)
                    val rowKeyHash = androidx.compose.runtime.c_2.s(composerImpl)
                    val rowLocals = composerImpl.m()
                    val rowModifier = androidx.compose.ui.a_2.c(composerImpl, rowPadding)
                    composerImpl.Y()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.i0()
                    }
                    androidx.compose.runtime.c_2.J(setMeasurePolicy, composerImpl, rowPolicy)
                    androidx.compose.runtime.c_2.J(setLocals, composerImpl, rowLocals)
                    if (composerImpl.O || composerImpl.H() != rowKeyHash) {
                        setCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.J(setModifier, composerImpl, rowModifier)
                    // The back button is emitted before the title, so inside the row it comes
                    // first.
                    BackButton(0, onBack, composerImpl, null)
                    title.invoke(composerImpl, 0)
                    // This ends the row. The content call that follows therefore lands in the
                    // column, after the row instead of inside it.
                    composerImpl.p(true)
                    // Content receives u_2.a as its receiver, so it can use the column's scope,
                    // along with the constant 6.
                    content.invoke(androidx.compose.foundation.layout.u_2.a, composerImpl, 6)
                    // This ends the column. The branch opens two nodes with Y() and closes them
                    // with two p(true) calls, innermost first, and the two counts stay equal.
                    composerImpl.p(true)
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.j()
                    }
                } else {
                    // N() is reached only when K returned false, so no layout node is opened and
                    // no p(true) call is needed.
                    composerImpl.N()
                }
            }

            // Note the slot swap: the headline comes from args2 and the modifier from args, which
            // is the order the modifier-first constructors store them in.
            5 -> HeadlineArticle(
                this.args2 as Headline,
                this.args as Modifier,
                this.args3 as () -> Unit,
                composer,
                androidx.compose.runtime.c_2.M(1)
            )

            // The location comes from args2, the click callback from args3 and the modifier from
            // args.
            6 -> LocationRow(
                this.args2 as LocationData,
                this.args3 as () -> Unit,
                this.args as Modifier,
                composer,
                androidx.compose.runtime.c_2.M(1)
            )

            // Both the day and the label accept null. The modifier in args does not.
            7 -> DayOfWeekLabel(
                this.args3 as DayOfWeek?,
                this.args2 as String?,
                this.args as Modifier,
                composer,
                androidx.compose.runtime.c_2.M(385)
            )

            8 -> AboutScreen(
                this.args as AppState,
                this.args2 as (Any?) -> Unit,
                this.args3 as AboutViewModel,
                composer,
                androidx.compose.runtime.c_2.M(1)
            )

            // Builds the dark-mode settings screen: a banner, then a scrollable box, then a titled
            // list of radio items. Both args and args3 are read through value each time this runs,
            // so the banner and the selection reflect their values at that moment.
            9 -> {
                val isOnline = this.args as androidx.compose.runtime.O0_2<*>
                val viewModel = this.args2 as DarkModeSettingsViewModel
                val selectedSetting = this.args3 as androidx.compose.runtime.O0_2<*>
                val composerImpl = composer as androidx.compose.runtime.o_2
                // This uses the same K gate as event 4; when K returns false, N() is called
                // instead.
                if (composerImpl.K(i and 1, (i and 3) != 2)) {
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.more.darkmode.DarkModeSettingsScreen.<anonymous> (DarkModeSettingsScreen.kt:76)")
                    }
                    val topArrangement = androidx.compose.foundation.layout.h_2.c
                    val startAlignment = androidx.compose.ui.d_2.P
                    val outerPolicy = androidx.compose.foundation.layout.r_2.a(topArrangement, startAlignment, composerImpl, 0)
                    val outerKeyHash = androidx.compose.runtime.c_2.s(composerImpl)
                    val outerLocals = composerImpl.m()
                    val outerModifier = androidx.compose.ui.a_2.c(composerImpl, Modifier)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    composerImpl.Y()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.i0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                    androidx.compose.runtime.c_2.J(setMeasurePolicy, composerImpl, outerPolicy)
                    val setLocals = androidx.compose.ui.node.g_2.e
                    androidx.compose.runtime.c_2.J(setLocals, composerImpl, outerLocals)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.H() != outerKeyHash) {
                        setCompositeKeyHash(outerKeyHash, composerImpl, outerKeyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.g_2.d
                    androidx.compose.runtime.c_2.J(setModifier, composerImpl, outerModifier)
                    // The banner argument is the negation of isOnline. For example, isOnline true
                    // gives false, and false gives true. The cast fails if value is not a Boolean.
                    NoInternetBanner(!(isOnline.value as Boolean), null, composerImpl, 0)
                    // Scrollable box
                    val boxAlignment = androidx.compose.ui.d_2.b
                    // The box modifier chains i0_2.d with 1.0f and g_2.v with u(composerImpl) and
                    // true. The box policy uses d_2.b and false.
                    val scrollModifier = androidx.compose.foundation.g_2.v(
                        androidx.compose.foundation.layout.i0_2.d(Modifier, 1.0f),
                        androidx.compose.foundation.g_2.u(composerImpl),
                        true
                    )
                    val boxPolicy = androidx.compose.foundation.layout.l_2.d(boxAlignment, false)
                    val boxKeyHash = androidx.compose.runtime.c_2.s(composerImpl)
                    val boxLocals = composerImpl.m()
                    val boxModifier = androidx.compose.ui.a_2.c(composerImpl, scrollModifier)
                    composerImpl.Y()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.i0()
                    }
                    androidx.compose.runtime.c_2.J(setMeasurePolicy, composerImpl, boxPolicy)
                    androidx.compose.runtime.c_2.J(setLocals, composerImpl, boxLocals)
                    if (composerImpl.O || composerImpl.H() != boxKeyHash) {
                        setCompositeKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.J(setModifier, composerImpl, boxModifier)
                    // Settings column
                    val contentPadding = androidx.compose.foundation.layout.b_2.E(
                        androidx.compose.foundation.layout.i0_2.q(Modifier, 0.0f, maxContentWidth(composerImpl), 1),
                        0.0f, 32f, 0.0f, 8f, 5
                    )
                    // The content column reuses the outer column's arrangement and alignment. Its
                    // modifier passes maxContentWidth through i0_2.q and then passes 32 and 8 as
                    // the second and fourth values of E, with the mask 5.
                    val contentPolicy = androidx.compose.foundation.layout.r_2.a(topArrangement, startAlignment, composerImpl, 0)
                    val contentKeyHash = androidx.compose.runtime.c_2.s(composerImpl)
                    val contentLocals = composerImpl.m()
                    val contentModifier = androidx.compose.ui.a_2.c(composerImpl, contentPadding)
                    composerImpl.Y()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.i0()
                    }
                    androidx.compose.runtime.c_2.J(setMeasurePolicy, composerImpl, contentPolicy)
                    androidx.compose.runtime.c_2.J(setLocals, composerImpl, contentLocals)
                    if (composerImpl.O || composerImpl.H() != contentKeyHash) {
                        setCompositeKeyHash(contentKeyHash, composerImpl, contentKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.J(setModifier, composerImpl, contentModifier)
                    // The title text and each option label come from fixed resource ids. Below the
                    // title, b_2.g inserts a node using e(Modifier, 16f).
                    SettingsTitle(stringResource(composerImpl, 2131886700), null, composerImpl, 0)
                    androidx.compose.foundation.layout.b_2.g(
                        composerImpl,
                        androidx.compose.foundation.layout.i0_2.e(Modifier, 16f)
                    )
                    // The group opened here wraps the whole loop and is closed by the p(false)
                    // call after it.
                    composerImpl.U(803746122)
                    // For each option, the loop resolves a label, a selected flag and a click
                    // callback, then emits one radio item.
                    darkModeSettingOptions.forEachIndexed { index, darkModeEntry ->
                        val labelRes = when (darkModeEntry) {
                            // This when covers ON, OFF and SYSTEM with no else branch. Because it
                            // is used as an expression, adding a new DarkModeSetting entry
                            // requires a label id here before the code compiles.
                            DarkModeSetting.ON -> 2131886698
                            DarkModeSetting.OFF -> 2131886697
                            DarkModeSetting.SYSTEM -> 2131886699
                        }
                        val label = stringResource(composerImpl, labelRes)
                        // The value of selectedSetting is cast to DarkModeSetting, and selected is
                        // true for the option equal to it.
                        val selected = darkModeEntry == selectedSetting.value as DarkModeSetting
                        // Non-short-circuit or is used, so both i(viewModel) and e(ordinal) run on
                        // every pass.
                        val invalid = composerImpl.i(viewModel) or composerImpl.e(darkModeEntry.ordinal)
                        var onClick = composerImpl.H()
                        // A new callback is created and handed to f0 only when invalid is true or
                        // H() returned j_2.a; otherwise the value from H() is used. The callback
                        // captures darkModeEntry, so each row sets its own option.
                        if (invalid || onClick === androidx.compose.runtime.j_2.a) {
                            onClick = { viewModel.setDarkModeSetting(darkModeEntry) }
                            composerImpl.f0(onClick)
                        }
                        // The 0 and null arguments are fixed. The click callback is cast back to a
                        // no-argument function before it is passed.
                        SettingsRadioItem(0, onClick as () -> Unit, composerImpl, null, label, selected)
                        // A divider follows a row only when isNotLastIndex holds for index against
                        // DarkModeSetting.entries. The two branches open groups with different U
                        // constants.
                        if (isNotLastIndex(index, DarkModeSetting.entries)) {
                            composerImpl.U(-1116571748)
                            SettingsDivider(null, composerImpl, 0)
                        } else {
                            composerImpl.U(-1120882267)
                        }
                        // This closes whichever of the two U groups was opened in this iteration,
                        // so each pass leaves the groups balanced.
                        composerImpl.p(false)
                    }
                    // This closes the loop group. The three p(true) calls that follow close the
                    // content column, the box and the outer column, in that order, matching the
                    // three Y() calls.
                    composerImpl.p(false)
                    composerImpl.p(true)
                    composerImpl.p(true)
                    composerImpl.p(true)
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.j()
                    }
                } else {
                    composerImpl.N()
                }
            }

            // Builds the favorites settings screen. It has the same outer column, banner,
            // scrollable box and width-limited content column as event 9, but a single switch row
            // replaces the radio list.
            10 -> {
                val isOnline = this.args as androidx.compose.runtime.O0_2<*>
                val viewModel = this.args2 as FavoritesSettingsViewModel
                val showFavorites = this.args3 as androidx.compose.runtime.O0_2<*>
                val composerImpl = composer as androidx.compose.runtime.o_2
                if (composerImpl.K(i and 1, (i and 3) != 2)) {
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.more.favorites.FavoritesSettingsScreen.<anonymous> (FavoritesSettingsScreen.kt:64)")
                    }
                    val topArrangement = androidx.compose.foundation.layout.h_2.c
                    val startAlignment = androidx.compose.ui.d_2.P
                    val outerPolicy = androidx.compose.foundation.layout.r_2.a(topArrangement, startAlignment, composerImpl, 0)
                    val outerKeyHash = androidx.compose.runtime.c_2.s(composerImpl)
                    val outerLocals = composerImpl.m()
                    val outerModifier = androidx.compose.ui.a_2.c(composerImpl, Modifier)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    composerImpl.Y()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.i0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                    androidx.compose.runtime.c_2.J(setMeasurePolicy, composerImpl, outerPolicy)
                    val setLocals = androidx.compose.ui.node.g_2.e
                    androidx.compose.runtime.c_2.J(setLocals, composerImpl, outerLocals)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.H() != outerKeyHash) {
                        setCompositeKeyHash(outerKeyHash, composerImpl, outerKeyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.g_2.d
                    androidx.compose.runtime.c_2.J(setModifier, composerImpl, outerModifier)
                    // The banner flag comes from isOnline in the same negated form as in event 9.
                    NoInternetBanner(!(isOnline.value as Boolean), null, composerImpl, 0)
                    // Scrollable box
                    val boxAlignment = androidx.compose.ui.d_2.b
                    val scrollModifier = androidx.compose.foundation.g_2.v(
                        androidx.compose.foundation.layout.i0_2.d(Modifier, 1.0f),
                        androidx.compose.foundation.g_2.u(composerImpl),
                        true
                    )
                    val boxPolicy = androidx.compose.foundation.layout.l_2.d(boxAlignment, false)
                    val boxKeyHash = androidx.compose.runtime.c_2.s(composerImpl)
                    val boxLocals = composerImpl.m()
                    val boxModifier = androidx.compose.ui.a_2.c(composerImpl, scrollModifier)
                    composerImpl.Y()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.i0()
                    }
                    androidx.compose.runtime.c_2.J(setMeasurePolicy, composerImpl, boxPolicy)
                    androidx.compose.runtime.c_2.J(setLocals, composerImpl, boxLocals)
                    if (composerImpl.O || composerImpl.H() != boxKeyHash) {
                        setCompositeKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.J(setModifier, composerImpl, boxModifier)
                    // Settings column
                    val contentPadding = androidx.compose.foundation.layout.b_2.E(
                        androidx.compose.foundation.layout.i0_2.q(Modifier, 0.0f, maxContentWidth(composerImpl), 1),
                        0.0f, 32f, 0.0f, 8f, 5
                    )
                    val contentPolicy = androidx.compose.foundation.layout.r_2.a(topArrangement, startAlignment, composerImpl, 0)
                    val contentKeyHash = androidx.compose.runtime.c_2.s(composerImpl)
                    val contentLocals = composerImpl.m()
                    val contentModifier = androidx.compose.ui.a_2.c(composerImpl, contentPadding)
                    composerImpl.Y()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.i0()
                    }
                    androidx.compose.runtime.c_2.J(setMeasurePolicy, composerImpl, contentPolicy)
                    androidx.compose.runtime.c_2.J(setLocals, composerImpl, contentLocals)
                    if (composerImpl.O || composerImpl.H() != contentKeyHash) {
                        setCompositeKeyHash(contentKeyHash, composerImpl, contentKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.J(setModifier, composerImpl, contentModifier)
                    // The title, the switch title and the switch description each come from their
                    // own fixed resource id.
                    SettingsTitle(stringResource(composerImpl, 2131886720), null, composerImpl, 0)
                    val switchTitle = stringResource(composerImpl, 2131886718)
                    val switchDescription = stringResource(composerImpl, 2131886719)
                    // checked reads the value while this runs, and the toggle reads it again at
                    // click time.
                    val checked = showFavorites.value as Boolean
                    val horizontalPadding = 4f
                    // E receives 4 as its first and third values, 0 for the other two, and the
                    // mask 10.
                    val switchModifier = androidx.compose.foundation.layout.b_2.E(
                        Modifier,
                        horizontalPadding,
                        0.0f,
                        horizontalPadding,
                        0.0f,
                        10
                    )
                    // Here the conditions are i(viewModel) and g(showFavorites), again combined
                    // with a non-short-circuit or.
                    val invalid = composerImpl.i(viewModel) or composerImpl.g(showFavorites)
                    var onToggle = composerImpl.H()
                    if (invalid || onToggle === androidx.compose.runtime.j_2.a) {
                        // The toggle sends the opposite of the value at the moment of the click.
                        // For example, true sends false, so each click flips the setting.
                        onToggle = { viewModel.showFavoritesOnMaps(!(showFavorites.value as Boolean)) }
                        composerImpl.f0(onToggle)
                    }
                    // The constants 6 and 0 are fixed; only the modifier, the texts, the callback
                    // and checked vary.
                    SettingsSwitchRow(
                        switchModifier,
                        switchTitle,
                        switchDescription,
                        onToggle as () -> Unit,
                        checked,
                        composerImpl,
                        6,
                        0
                    )
                    // A single divider follows the switch. The three p(true) calls after it close
                    // the content column, the box and the outer column.
                    SettingsDivider(null, composerImpl, 0)
                    composerImpl.p(true)
                    composerImpl.p(true)
                    composerImpl.p(true)
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.j()
                    }
                } else {
                    composerImpl.N()
                }
            }

            // The selected value in args2 may be null. In event 12 the same slot is non-null.
            11 -> DaysPreviewSettingSelector(
                this.args2 as DaysPreviewSetting?,
                this.args3 as (Any?) -> Unit,
                this.args as Modifier,
                composer,
                androidx.compose.runtime.c_2.M(1)
            )

            // The setting comes from args2, the change callback from args3 and the modifier from
            // args.
            12 -> InitialHomePageSettingSelector(
                this.args2 as InitialHomePageSetting,
                this.args3 as (Any?) -> Unit,
                this.args as Modifier,
                composer,
                androidx.compose.runtime.c_2.M(1)
            )

            // Both times may be null; the granularity in args3 may not.
            13 -> TimelineTimeRange(
                this.args as OffsetDateTime?,
                this.args2 as OffsetDateTime?,
                this.args3 as MapFrameGranularity,
                composer,
                androidx.compose.runtime.c_2.M(1)
            )

            // args holds the list, args2 a one-argument callback and args3 a no-argument callback.
            14 -> ForecastWidgetContent(
                this.args as List<*>,
                this.args2 as (Any?) -> Unit,
                this.args3 as () -> Unit,
                composer,
                androidx.compose.runtime.c_2.M(1)
            )

            // The route comes from args2 and the modifier from args. The one-argument callback in
            // args3 is passed last.
            15 -> MediaRouteItem(
                this.args2 as CastRoute,
                this.args as Modifier,
                this.args3 as (Any?) -> Unit,
                composer,
                androidx.compose.runtime.c_2.M(1)
            )

            // This is the only branch that uses 49 as its constant. Any event above 16 or below 0
            // instead reaches the else call, which casts args to a nullable Modifier.
            16 -> com.google.android.gms.internal.measurement.t1_2.a(
                this.args2 as Map<*, *>,
                this.args3 as (Any?) -> Unit,
                this.args as Modifier,
                composer,
                androidx.compose.runtime.c_2.M(49)
            )

            else -> com.google.android.gms.internal.measurement.v1_2.a(
                this.args2 as String?,
                this.args3 as List<*>,
                this.args as Modifier?,
                composer,
                androidx.compose.runtime.c_2.M(1)
            )
        }
    }
}
