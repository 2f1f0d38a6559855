/*
 * Adapts the bodies of several screens to one two-argument function type. Each instance stores
 * four captured values and a variant number. invoke casts those values back to the types that
 * variant expects and calls the matching composable with the Composer passed in. Three
 * constructors fix the variant (1, 2 and 5); the others take it from the caller, who must pair the
 * right values with the right variant. Variants 0, 4, 8, 9 and 10 read the changed flags and may
 * skip their body, while the rest forward at once with a constant final argument.
 */
package ch.srf.android.onboarding.ui

import android.content.Context
import androidx.compose.animation.core.a0_2
import androidx.compose.animation.x_2
import androidx.compose.foundation.layout.i0_2
import androidx.compose.material3.P2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.O0_2
import androidx.compose.runtime.V_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.m0_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.layout.H_2
import androidx.compose.ui.r_2
import androidx.lifecycle.S_2
import ch.srf.android.audioplayer.compose.AudioPlayerComposeLambda
import ch.srf.android.audioplayer.compose.AudioPlayerState
import ch.srf.android.push.PushPermissionsState
import ch.srf.android.tracking.service.TrackingService
import ch.srf.android.ui.nointernet.NoInternetComposables
import ch.srf.meteo.MeteoAppState
import ch.srf.meteo.MeteoDimensions
import ch.srf.meteo.data.rain.model.MapFrameGranularity
import ch.srf.meteo.feature.cmswebcontent.CmsWebContentLambda
import ch.srf.meteo.feature.common.CommonComposables
import ch.srf.meteo.feature.common.CommonLambda
import ch.srf.meteo.feature.common.scaffold.ScaffoldComposables
import ch.srf.meteo.feature.common.search.SearchComposables
import ch.srf.meteo.feature.favorites.FavoritesComposables
import ch.srf.meteo.feature.favorites.FavoritesUiModel
import ch.srf.meteo.feature.home.locations.LocationsComposables
import ch.srf.meteo.feature.more.MoreComposables
import ch.srf.meteo.feature.more.animations.AnimationsSettingsViewModel
import ch.srf.meteo.feature.more.animations.AnimationsToggleAction
import ch.srf.meteo.feature.more.push.location.PushLocationClickAction
import ch.srf.meteo.feature.more.push.location.PushLocationComposables
import ch.srf.meteo.feature.more.push.location.PushLocationContentState
import ch.srf.meteo.feature.more.push.location.PushLocationUiState
import ch.srf.meteo.navigation.MeteoNavLevel1
import ch.srf.meteo.tracking.MeteoContentId
import ch.srf.meteo.tracking.TrackingComposables
import com.google.android.gms.internal.measurement.R1
import helpers.ComposeNodeHelpers
import java.time.OffsetDateTime
import kotlinx.coroutines.z_2
import locations.LocationItemData
import locations.LocationItemState
import locations.LocationItemStyle
import player.PlayerComposables
import resources.ResourceHelpers

/**
 * Composable content lambda shared by several screens; [variant] selects which
 * screen content is emitted and how the captured values are interpreted.
 */
class ScreenContentLambda : (Any?, Any?) -> Any? {
    /**
     * Chooses the branch in invoke: 0 to 12 each have their own case, and any other value,
     * negative ones included, falls to the final else branch.
     */
    @JvmField
    val variant: Int

    /**
     * All four captured values are typed Any? and cast only in invoke, so a value of the wrong
     * type for the variant throws ClassCastException during composition, not at construction. The
     * names carry no fixed meaning: variant 7 reads its click handler from second, while variant
     * 12 reads a modifier there.
     */
    @JvmField
    val third: Any?

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val fourth: Any?

    constructor(
        third: Function0<*>,
        first: androidx.compose.runtime.internal.a_2,
        second: r_2,
        fourth: androidx.compose.runtime.internal.a_2,
        marker: Int,
    ) {
        // Search-bar form: fixes variant 1 and keeps the back callback in third, which branch 1
        // passes as the first argument.
        variant = 1
        this.third = third
        this.first = first
        this.second = second
        this.fourth = fourth
    }

    constructor(
        second: r_2,
        first: androidx.compose.runtime.internal.a_2,
        third: String,
        fourth: androidx.compose.runtime.internal.a_2,
        marker: Int,
    ) {
        // Search-header form: fixes variant 2, and the String lands in third, which branch 2
        // passes between the title and actions lambdas.
        variant = 2
        this.second = second
        this.first = first
        this.third = third
        this.fourth = fourth
    }

    /**
     * The caller chooses the variant here, and the one-argument callback goes into second, which
     * branches 0, 7 and 11 cast to Function1.
     */
    constructor(first: Any?, third: Any?, second: Function1<*, *>, fourth: Any?, marker: Int, variant: Int) {
        this.variant = variant
        this.first = first
        this.third = third
        this.second = second
        this.fourth = fourth
    }

    /**
     * Stores the values in parameter order and takes the variant from the caller.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, variant: Int) {
        this.variant = variant
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Stores the values exactly as the previous constructor does; only the extra Int before the
     * variant differs.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, marker: Int, variant: Int) {
        this.variant = variant
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Location-header form: fixes variant 5, with the content lambda in first, which branch 5
     * passes last, after title, subtitle and modifier.
     */
    constructor(second: String, third: String, fourth: r_2, first: androidx.compose.runtime.internal.a_2, marker: Int) {
        variant = 5
        this.second = second
        this.third = third
        this.fourth = fourth
        this.first = first
    }

    /**
     * p1 must be the Composer and p2 an Int, though only the skipping branches read p2. Every path
     * returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                val content = first as androidx.compose.runtime.internal.a_2
                val onEvent = second as Function1<*, *>
                val onCtaClick = third as Function0<*>
                val onDismissClick = fourth as Function0<*>
                val composer = p1 as Composer
                val changed = p2 as Int
                // Worked example: changed 2 gives parametersChanged false, while 0, 1 or 3 give
                // true. skipFlag is bit 0 alone, so changed 3 gives skipFlag 1.
                val parametersChanged = (changed and 3) != 2
                val skipFlag = changed and 1
                val composerImpl = composer as o_2
                // The body runs only when K returns true for these two values; otherwise N is
                // called instead. Variants 4, 8, 9 and 10 repeat this shape.
                if (composerImpl.K(skipFlag, parametersChanged)) {
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k("ch.srf.android.onboarding.ui.OnboardingSheet.<anonymous> (OnboardingSheet.kt:46)")
                    }
                    // The callback from H is reused unless g reports a change in onEvent or
                    // onCtaClick, or H returned j_2.a. Only then is a new OnboardingSheetCallback
                    // built and handed to f0. Both g calls run because or does not short-circuit.
                    val ctaChanged = composerImpl.g(onEvent) or composerImpl.g(onCtaClick)
                    var onCta = composerImpl.H()
                    val empty: V_2 = j_2.a
                    if (ctaChanged || onCta === empty) {
                        // Tag 0 here and tag 1 for dismiss are, with the wrapped click lambda, the
                        // only differences between the two callbacks.
                        onCta = OnboardingSheetCallback(onEvent, onCtaClick, 0)
                        composerImpl.f0(onCta)
                    }
                    val ctaCallback = onCta as Function0<*>
                    val dismissChanged = composerImpl.g(onEvent) or composerImpl.g(onDismissClick)
                    var onDismiss = composerImpl.H()
                    if (dismissChanged || onDismiss === empty) {
                        onDismiss = OnboardingSheetCallback(onEvent, onDismissClick, 1)
                        composerImpl.f0(onDismiss)
                    }
                    // content receives the CTA callback, then the dismiss callback, the composer
                    // and 0, the argument order WelcomeScreenLambda.invoke reads.
                    content.invoke(ctaCallback, onDismiss as Function0<*>, composerImpl, 0)
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.j()
                    }
                } else {
                    composerImpl.N()
                }
                return Unit
            }
            // Forwards to searchBar with a fixed M(3121) value and makes no skip check, since p2
            // is never read.
            1 -> {
                val onBack = third as Function0<*>
                val title = first as androidx.compose.runtime.internal.a_2
                val modifier = second as r_2
                val actions = fourth as androidx.compose.runtime.internal.a_2
                val composer = p1 as Composer
                SearchComposables.searchBar(onBack, title, modifier, actions, composer, androidx.compose.runtime.c_2.M(3121))
            }
            // Same forwarding as variant 1, but to searchHeader, with the modifier first and a
            // String third.
            2 -> {
                val modifier = second as r_2
                val title = first as androidx.compose.runtime.internal.a_2
                val text = third as String
                val actions = fourth as androidx.compose.runtime.internal.a_2
                val composer = p1 as Composer
                SearchComposables.searchHeader(modifier, title, text, actions, composer, androidx.compose.runtime.c_2.M(3121))
            }
            // Passes the app state, lifecycle owner, permissions state and favorites model to
            // favoritesScreen in field order.
            3 -> {
                val appState = first as MeteoAppState
                val lifecycleOwner = second as S_2
                val permissionsState = third as PushPermissionsState
                val uiModel = fourth as FavoritesUiModel
                val composer = p1 as Composer
                FavoritesComposables.favoritesScreen(appState, lifecycleOwner, permissionsState, uiModel, composer, androidx.compose.runtime.c_2.M(1))
            }
            // Wraps a CmsWebContentLambda over scope, context, tracking service and ui state in
            // b_2.e with a fixed key. That wrapper goes in meteoScaffold's third slot, and the
            // other content slots get null.
            4 -> {
                val scope = first as z_2
                val context = second as Context
                val trackingService = third as TrackingService
                val uiState = fourth as O0_2<*>
                val composer = p1 as Composer
                val changed = p2 as Int
                val parametersChanged = (changed and 3) != 2
                val skipFlag = changed and 1
                val composerImpl = composer as o_2
                if (composerImpl.K(skipFlag, parametersChanged)) {
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.home.article.WeatherForecastScreen.<anonymous> (WeatherForecastScreen.kt:75)")
                    }
                    ScaffoldComposables.meteoScaffold(
                        null, null,
                        androidx.compose.runtime.internal.b_2.e(
                            1762403164,
                            CmsWebContentLambda(scope, context, trackingService, uiState), composerImpl
                        ), null, composerImpl, 384, 11
                    )
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.j()
                    }
                } else {
                    composerImpl.N()
                }
                return Unit
            }
            // The content lambda comes from first but goes last, after the two strings and the
            // modifier.
            5 -> {
                val title = second as String
                val subtitle = third as String
                val modifier = fourth as r_2
                val content = first as androidx.compose.runtime.internal.a_2
                val composer = p1 as Composer
                LocationsComposables.locationHeader(title, subtitle, modifier, content, composer, androidx.compose.runtime.c_2.M(3073))
            }
            6 -> {
                val itemState = first as LocationItemState
                val itemStyle = second as LocationItemStyle
                val itemData = third as LocationItemData
                val modifier = fourth as r_2
                val composer = p1 as Composer
                LocationsComposables.locationItem(itemState, itemStyle, itemData, modifier, composer, androidx.compose.runtime.c_2.M(1))
            }
            // Field order and argument order differ here: title comes from first, value from third
            // and the click handler from second.
            7 -> {
                val title = first as String
                val value = third as String
                val onClick = second as Function1<*, *>
                val modifier = fourth as r_2
                val composer = p1 as Composer
                MoreComposables.settingsItem(title, value, onClick, modifier, composer, androidx.compose.runtime.c_2.M(3079))
            }
            // Builds three nested nodes by hand. The outer column holds the no-internet banner and
            // a scrollable box, and the box holds a width-bounded inner column with two switch
            // rows, each followed by a divider. Each node repeats one sequence: read the policy,
            // key hash, locals and modifier, call Y, then apply the four values.
            8 -> {
                val isOnlineState = first as O0_2<*>
                val viewModel = second as AnimationsSettingsViewModel
                val mainToggle = third as O0_2<*>
                val secondaryToggle = fourth as O0_2<*>
                val composer = p1 as Composer
                val changed = p2 as Int
                val parametersChanged = (changed and 3) != 2
                val skipFlag = changed and 1
                val composerImpl = composer as o_2
                if (composerImpl.K(skipFlag, parametersChanged)) {
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.more.animations.AnimationsSettingsScreen.<anonymous> (AnimationsSettingsScreen.kt:65)")
                    }
                    // Outer column
                    val arrangement = androidx.compose.foundation.layout.h_2.c
                    val alignment = androidx.compose.ui.d_2.P
                    // The same arrangement and alignment are reused for the inner column at its
                    // own policy call.
                    val columnPolicy = androidx.compose.foundation.layout.r_2.a(arrangement, alignment, composerImpl, 0)
                    val columnKeyHash = androidx.compose.runtime.c_2.s(composerImpl)
                    val columnLocals: m0_2 = composerImpl.m()
                    val modifier = androidx.compose.ui.o_2.a
                    val columnModifier: r_2 = androidx.compose.ui.a_2.c(composerImpl, modifier)
                    val nodeConstructor = androidx.compose.ui.node.g_2.b
                    composerImpl.Y()
                    // When O is true, l receives nodeConstructor; otherwise i0 is called. The box
                    // and the inner column repeat this test.
                    if (composerImpl.O) {
                        composerImpl.l(nodeConstructor)
                    } else {
                        composerImpl.i0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                    androidx.compose.runtime.c_2.J(setMeasurePolicy, composerImpl, columnPolicy)
                    val setLocals = androidx.compose.ui.node.g_2.e
                    androidx.compose.runtime.c_2.J(setLocals, composerImpl, columnLocals)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    // The key hash helper runs only when O is true or H returns something other
                    // than the hash read above.
                    if (composerImpl.O || composerImpl.H() != columnKeyHash) {
                        ComposeNodeHelpers.updateCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.g_2.d
                    androidx.compose.runtime.c_2.J(setModifier, composerImpl, columnModifier)
                    // The banner flag is the negation of isOnlineState, so it is true only while
                    // that state holds false. A null or non-Boolean value makes the cast throw.
                    NoInternetComposables.noInternetBanner(!(isOnlineState.value as Boolean), null, composerImpl, 0)
                    // Scrollable box
                    val boxAlignment = androidx.compose.ui.d_2.b
                    // The box modifier starts from i0_2.d with 1.0f and adds g_2.v, built from
                    // g_2.u(composerImpl) and true.
                    val scrollModifier: r_2 = androidx.compose.foundation.g_2.v(
                        i0_2.d(modifier, 1.0f),
                        androidx.compose.foundation.g_2.u(composerImpl), true
                    )
                    val boxPolicy: H_2 = androidx.compose.foundation.layout.l_2.d(boxAlignment, false)
                    val boxKeyHash = androidx.compose.runtime.c_2.s(composerImpl)
                    val boxLocals: m0_2 = composerImpl.m()
                    val boxModifier: r_2 = androidx.compose.ui.a_2.c(composerImpl, scrollModifier)
                    composerImpl.Y()
                    if (composerImpl.O) {
                        composerImpl.l(nodeConstructor)
                    } else {
                        composerImpl.i0()
                    }
                    androidx.compose.runtime.c_2.J(setMeasurePolicy, composerImpl, boxPolicy)
                    androidx.compose.runtime.c_2.J(setLocals, composerImpl, boxLocals)
                    if (composerImpl.O || composerImpl.H() != boxKeyHash) {
                        ComposeNodeHelpers.updateCompositeKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.J(setModifier, composerImpl, boxModifier)
                    // Inner column with the settings
                    val contentPadding: r_2 = androidx.compose.foundation.layout.b_2.E(
                        i0_2.q(modifier, 0.0f, MeteoDimensions.maxContentWidth(composerImpl), 1),
                        0.0f, 32f, 0.0f, 8f, 5
                    )
                    val innerPolicy = androidx.compose.foundation.layout.r_2.a(arrangement, alignment, composerImpl, 0)
                    val innerKeyHash = androidx.compose.runtime.c_2.s(composerImpl)
                    val innerLocals: m0_2 = composerImpl.m()
                    // The inner column takes the modifier built just above, which carries
                    // MeteoDimensions.maxContentWidth and the 32f and 8f values.
                    val innerModifier: r_2 = androidx.compose.ui.a_2.c(composerImpl, contentPadding)
                    composerImpl.Y()
                    if (composerImpl.O) {
                        composerImpl.l(nodeConstructor)
                    } else {
                        composerImpl.i0()
                    }
                    androidx.compose.runtime.c_2.J(setMeasurePolicy, composerImpl, innerPolicy)
                    androidx.compose.runtime.c_2.J(setLocals, composerImpl, innerLocals)
                    if (composerImpl.O || composerImpl.H() != innerKeyHash) {
                        ComposeNodeHelpers.updateCompositeKeyHash(innerKeyHash, composerImpl, innerKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.J(setModifier, composerImpl, innerModifier)
                    // The section title and both toggle labels come from fixed resource ids
                    // through ResourceHelpers.stringResource.
                    MoreComposables.sectionTitle(ResourceHelpers.stringResource(composerImpl, 2131886684), null, composerImpl, 0)
                    val mainToggleTitle = ResourceHelpers.stringResource(composerImpl, 2131886683)
                    val mainToggleChecked = mainToggle.value as Boolean
                    val horizontalPadding = 4f
                    val mainToggleModifier: r_2 = androidx.compose.foundation.layout.b_2.E(modifier, horizontalPadding, 0.0f, horizontalPadding, 0.0f, 10)
                    // The main toggle action is rebuilt only when i reports a change in the view
                    // model, g reports one in the toggle state, or H returned j_2.a.
                    val mainToggleChanged = composerImpl.i(viewModel) or composerImpl.g(mainToggle)
                    var onMainToggle = composerImpl.H()
                    val empty: V_2 = j_2.a
                    if (mainToggleChanged || onMainToggle === empty) {
                        onMainToggle = AnimationsToggleAction(viewModel, mainToggle, 0)
                        composerImpl.f0(onMainToggle)
                    }
                    // The main row passes null as its subtitle and 4 as its last Int, while the
                    // secondary row passes a string and 0.
                    CommonComposables.switchRow(mainToggleModifier, mainToggleTitle, null, onMainToggle as Function0<*>, mainToggleChecked, composerImpl, 6, 4)
                    MoreComposables.divider(null, composerImpl, 0)
                    val secondaryToggleTitle = ResourceHelpers.stringResource(composerImpl, 2131886681)
                    val secondaryToggleSubtitle = ResourceHelpers.stringResource(composerImpl, 2131886682)
                    val secondaryToggleChecked = secondaryToggle.value as Boolean
                    val secondaryToggleModifier: r_2 = androidx.compose.foundation.layout.b_2.E(modifier, horizontalPadding, 0.0f, horizontalPadding, 0.0f, 10)
                    val secondaryToggleChanged = composerImpl.i(viewModel) or composerImpl.g(secondaryToggle)
                    var onSecondaryToggle = composerImpl.H()
                    if (secondaryToggleChanged || onSecondaryToggle === empty) {
                        // Index 1 distinguishes this action from the main toggle's index 0, and
                        // both wrap the same view model.
                        onSecondaryToggle = AnimationsToggleAction(viewModel, secondaryToggle, 1)
                        composerImpl.f0(onSecondaryToggle)
                    }
                    CommonComposables.switchRow(secondaryToggleModifier, secondaryToggleTitle, secondaryToggleSubtitle, onSecondaryToggle as Function0<*>, secondaryToggleChecked, composerImpl, 6, 0)
                    MoreComposables.divider(null, composerImpl, 0)
                    // There is one p(true) for each of the three Y calls above, matched in
                    // reverse: inner column, box, outer column.
                    composerImpl.p(true)
                    composerImpl.p(true)
                    composerImpl.p(true)
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.j()
                    }
                } else {
                    composerImpl.N()
                }
                return Unit
            }
            // The click action captures the nav controller, tracking service and scope, and the
            // content gets the push location's name or null.
            9 -> {
                val scope = first as z_2
                val trackingService = second as TrackingService
                val navController = third as androidx.navigation.o_2
                val uiState = fourth as O0_2<*>
                val composer = p1 as Composer
                val changed = p2 as Int
                val parametersChanged = (changed and 3) != 2
                val skipFlag = changed and 1
                val composerImpl = composer as o_2
                if (composerImpl.K(skipFlag, parametersChanged)) {
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.more.push.location.PushLocationSettingsScreen.<anonymous> (PushLocationSettingsScreen.kt:65)")
                    }
                    val value = uiState.value as PushLocationUiState
                    // Any PushLocationUiState that is not a PushLocationContentState makes
                    // locationName null, and so does a content state whose pushLocation is null.
                    val contentState: PushLocationContentState? = if (value is PushLocationContentState) value else null
                    val locationName: String? = contentState?.pushLocation?.name
                    // The action is rebuilt when i reports a change in any of the three captured
                    // objects, or when H returned j_2.a.
                    val callbackChanged = composerImpl.i(scope) or composerImpl.i(trackingService) or composerImpl.i(navController)
                    var onClick = composerImpl.H()
                    if (callbackChanged || onClick === j_2.a) {
                        onClick = PushLocationClickAction(navController, trackingService, scope)
                        composerImpl.f0(onClick)
                    }
                    PushLocationComposables.pushLocationContent(locationName, onClick as Function0<*>, null, composerImpl, 0)
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.j()
                    }
                } else {
                    composerImpl.N()
                }
                return Unit
            }
            // m_2.b receives the transition, a visibility predicate, enter and exit specs, and a
            // content lambda over start, end and granularity.
            10 -> {
                val transition = first as a0_2<Any?>
                val start = second as OffsetDateTime
                val end = third as OffsetDateTime
                val granularity = fourth as MapFrameGranularity
                val composer = p1 as Composer
                val changed = p2 as Int
                val parametersChanged = (changed and 3) != 2
                val skipFlag = changed and 1
                val composerImpl = composer as o_2
                if (composerImpl.K(skipFlag, parametersChanged)) {
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.rain.timeline.TimelineTooltip.<anonymous> (Timeline.kt:139)")
                    }
                    // The predicate has no dependency check, so CommonLambda(25) is built only
                    // when H returns j_2.a and is then kept.
                    var visible = composerImpl.H()
                    if (visible === j_2.a) {
                        visible = CommonLambda(25)
                        composerImpl.f0(visible)
                    }
                    // The fourth argument joins x_2.c with x_2.e at 0.9f through a, and the fifth
                    // joins x_2.f with x_2.d. AudioPlayerComposeLambda, tagged 3, receives both
                    // date-times and the granularity.
                    androidx.compose.animation.m_2.b(
                        transition, visible as Function1<Any?, Boolean>, null,
                        x_2.c(null, 3).a(x_2.e(null, 0.9f, 5)),
                        x_2.f(5).a(x_2.d(null, 3)),
                        androidx.compose.runtime.internal.b_2.e(
                            2124278790,
                            AudioPlayerComposeLambda(start, end, granularity, 3), composerImpl
                        ), composerImpl, 224304, 2
                    )
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.j()
                    }
                } else {
                    composerImpl.N()
                }
                return Unit
            }
            // second and fourth each hold a one-argument callback, and third holds the nav level.
            11 -> {
                val contentId = first as MeteoContentId
                val navLevel = third as MeteoNavLevel1
                val onFirstEvent = second as Function1<*, *>
                val onSecondEvent = fourth as Function1<*, *>
                val composer = p1 as Composer
                TrackingComposables.trackScreen(contentId, navLevel, onFirstEvent, onSecondEvent, composer, androidx.compose.runtime.c_2.M(7))
            }
            // Passes the player state, modifier and two zero-argument callbacks to playerControls
            // in field order.
            12 -> {
                val playerState = first as AudioPlayerState
                val modifier = second as r_2
                val onPrimaryAction = third as Function0<*>
                val onSecondaryAction = fourth as Function0<*>
                val composer = p1 as Composer
                PlayerComposables.playerControls(playerState, modifier, onPrimaryAction, onSecondaryAction, composer, androidx.compose.runtime.c_2.M(1))
            }
            else -> {
                // Catches every variant outside 0 to 12 and forwards the map, sheet state, close
                // callback and modifier to R1.b.
                val entries = first as Map<*, *>
                val sheetState = second as P2_2
                val onClose = third as Function0<*>
                val modifier = fourth as r_2
                val composer = p1 as Composer
                R1.b(entries, sheetState, onClose, modifier, composer, androidx.compose.runtime.c_2.M(1))
            }
        }
        // The forwarding branches reach this return because they have no early return of their
        // own.
        return Unit
    }
}
