/*
 * Packs five unrelated composable bodies into one two-argument function object. Each constructor
 * stores its arguments in the shared fields and fixes kind, and invoke later casts those fields
 * back and runs the matching body, with p0 as the composer and p1 as the changed flags. Kind 0
 * forwards straight to PlayerWithChaptersAndCastSupport and kind 2 forwards to LocationList. Kinds
 * 1, 3 and 4 first test the low bits of the flags through composer.K, and if that fails they call
 * composer.N; otherwise kind 1 builds a column with a header and a SettingToggle, kind 3 builds a
 * push settings screen driven by a PushSettingsState, and kind 4 builds a PushSettingsCard.
 * Because the fields are untyped, a value of the wrong type only shows up as a ClassCastException
 * when invoke runs.
 */
package ch.srf.android.player

import android.content.Context
import androidx.compose.foundation.g_2
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.i0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.O0_2
import androidx.compose.runtime.c_2
import androidx.compose.ui.layout.H_2
import ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls.PlaylistControlsLambda
import ch.srf.android.push.PushPermissionsState
import ch.srf.android.push.ui.PushNotActiveBannerKt
import ch.srf.android.ui.nointernet.NoInternetBannerKt
import ch.srf.meteo.DimensionsKt
import ch.srf.meteo.feature.cmswebcontent.CmsWebContentScreen
import ch.srf.meteo.feature.common.SettingToggleKt
import ch.srf.meteo.feature.home.HomeWeatherLocation
import ch.srf.meteo.feature.home.locations.LocationsKt
import ch.srf.meteo.feature.more.push.PushSettingsActionLambda
import ch.srf.meteo.feature.more.push.PushSettingsComponentsKt
import ch.srf.meteo.feature.more.push.PushSettingsData
import ch.srf.meteo.feature.more.push.PushSettingsLoading
import ch.srf.meteo.feature.more.push.PushSettingsState
import ch.srf.meteo.feature.more.push.location.PushLocationToggleAction

// One class for several composable bodies; kind selects which one invoke runs.
class PlayerComposeLambda : Function2<Any?, Any?, Any?> {

    /**
     * Each constructor sets a distinct value from 0 to 4. invoke has explicit branches for 0 to 3,
     * and 4 reaches its else branch.
     */
    @JvmField
    val kind: Int

    /**
     * first to fourth hold different types per kind, and every constructor assigns all four plus
     * flag. flag carries the single Boolean of each form, and invoke casts the others back to the
     * types its constructor took: first is a ControlsMode for kind 0 but a HomeWeatherLocation for
     * kind 2.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val flag: Boolean

    /**
     * fourth holds ChapterSettings for kind 0, locationId for kind 1, nestedScrollModifier for
     * kind 2, navController for kind 3 and content for kind 4.
     */
    @JvmField
    val fourth: Any?

    constructor(
        onClick: () -> Unit,
        content: androidx.compose.runtime.internal.a_2,
        title: String,
        description: String,
        enabled: Boolean,
    ) {
        // The content lambda goes into fourth, not into second where its parameter position would
        // put it; the else branch of invoke reads it back from fourth.
        kind = 4
        first = onClick
        second = title
        third = description
        flag = enabled
        fourth = content
    }

    /**
     * Only this form stores navController, and invoke uses it only to build the
     * PlaylistControlsLambda passed as the section content.
     */
    constructor(
        pushScreenState: androidx.compose.runtime.d0_2<*>,
        pushActive: Boolean,
        context: Context,
        pushPermissionsState: PushPermissionsState,
        navController: androidx.navigation.o_2,
    ) {
        kind = 3
        first = pushScreenState
        flag = pushActive
        second = context
        third = pushPermissionsState
        fourth = navController
    }

    /**
     * onToggle, locationId and checked end up in a PushLocationToggleAction built inside invoke,
     * while modifier is wrapped twice before it reaches the column.
     */
    constructor(
        modifier: androidx.compose.ui.r_2,
        header: androidx.compose.runtime.internal.a_2,
        onToggle: (Any?, Any?) -> Any?,
        locationId: String,
        checked: Boolean,
    ) {
        kind = 1
        first = modifier
        second = header
        third = onToggle
        fourth = locationId
        flag = checked
    }

    /**
     * The trailing Int is never stored, so two instances that differ only in that argument behave
     * the same.
     */
    constructor(
        locations: HomeWeatherLocation,
        isFlatListStyle: Boolean,
        selectLocation: () -> Unit,
        confirmItemClick: (Any?) -> Any?,
        nestedScrollModifier: androidx.compose.ui.r_2,
        @Suppress("UNUSED_PARAMETER") unused: Int,
    ) {
        kind = 2
        first = locations
        flag = isFlatListStyle
        second = selectLocation
        third = confirmItemClick
        fourth = nestedScrollModifier
    }

    constructor(
        enabled: Boolean,
        controlsMode: ControlsMode,
        bottomControlsTitleProperties: BottomControlsTitleProperties,
        fullscreenState: FullscreenState,
        chapterSettings: ChapterSettings,
    ) {
        kind = 0
        flag = enabled
        first = controlsMode
        second = bottomControlsTitleProperties
        third = fullscreenState
        fourth = chapterSettings
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?): Any? {
        // Every branch casts all its stored fields before calling any composable, so a field of
        // the wrong type throws ClassCastException before anything is emitted.
        when (kind) {
            0 -> {
                val controlsMode = first as ControlsMode
                val bottomControlsTitleProperties = second as BottomControlsTitleProperties
                val fullscreenState = third as FullscreenState
                val chapterSettings = fourth as ChapterSettings
                // p0 must be a Composer and p1 an Int; a null or a value of another type in either
                // one throws here, and kind 0 makes no flag test of its own.
                val composer = p0 as Composer
                val changed = p1 as Int
                return PlayerWithChaptersAndCastSupportKt.PlayerWithChaptersAndCastSupport(
                    flag,
                    controlsMode,
                    bottomControlsTitleProperties,
                    fullscreenState,
                    chapterSettings,
                    composer,
                    changed,
                )
            }

            1 -> {
                val modifier = first as androidx.compose.ui.r_2
                val header = second as androidx.compose.runtime.internal.a_2
                val onToggle = third as (Any?, Any?) -> Any?
                val locationId = fourth as String
                val composer = p0 as androidx.compose.runtime.o_2
                val changed = p1 as Int
                // With changed = 2, (2 and 3) == 2, so shouldRun is false and skipFlag is 0. With
                // changed = 3, shouldRun is true and skipFlag is 1. With changed = 0, shouldRun is
                // true and skipFlag is 0.
                val shouldRun = (changed and 3) != 2
                val skipFlag = changed and 1

                // The body runs only when composer.K returns true for these two values; otherwise
                // the else branch calls composer.N and nothing else happens.
                if (composer.K(skipFlag, shouldRun)) {
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.common.location.FavoriteSettingsBottomSheet.<anonymous> (FavoriteSettingsBottomSheet.kt:48)")
                    }

                    // The passed modifier is wrapped by g_2.v with g_2.u(composer) and true, then
                    // by b_2.E, where 32 is the only non-zero float.
                    val scrollModifier = androidx.compose.foundation.layout.b_2.E(
                        g_2.v(modifier, g_2.u(composer), true),
                        0.0f, 0.0f, 0.0f, 32.0f, 7,
                    )
                    val columnPolicy = androidx.compose.foundation.layout.r_2.a(
                        androidx.compose.foundation.layout.h_2.c,
                        androidx.compose.ui.d_2.P, composer, 0,
                    )
                    // keyHash and localMap are read before composer.Y. Then l(nodeFactory) or i0
                    // runs, depending on composer.O. Only after that are the measure policy, local
                    // map, key hash and modifier applied, in that order.
                    val keyHash = c_2.s(composer)
                    val localMap = composer.m()
                    val materializedModifier = androidx.compose.ui.a_2.c(composer, scrollModifier)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    composer.Y()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    c_2.J(androidx.compose.ui.node.g_2.f, composer, columnPolicy)
                    c_2.J(androidx.compose.ui.node.g_2.e, composer, localMap)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    // The key hash is written through B.c_2.z when composer.O is true or when the
                    // value read by composer.H differs from keyHash; an equal hash skips the
                    // write.
                    if (composer.O || composer.H() != keyHash) {
                        B.c_2.z(keyHash, composer, keyHash, setKeyHash)
                    }
                    c_2.J(androidx.compose.ui.node.g_2.d, composer, materializedModifier)

                    // The header slot receives u_2.a, the composer and 6 as its flags, and the
                    // ab.a_2.d calls before and after the toggle both pass null and 0.
                    header.invoke(androidx.compose.foundation.layout.u_2.a, composer, 6)
                    ab.a_2.d(null, composer, 0)
                    // Title and description come from two fixed resource ids read through
                    // L5.a_2.w.
                    val title = L5.a_2.w(composer, 2131886483)
                    val description = L5.a_2.w(composer, 2131886482)
                    // The cached click action is rebuilt when composer.g reports a change for
                    // onToggle or locationId, when composer.h reports one for checked, or when
                    // composer.H returns j_2.a. The new action is stored with composer.f0, and
                    // otherwise the stored one is reused. Using or instead of || makes all three
                    // checks run on every pass.
                    val callbackChanged = composer.g(onToggle) or composer.g(locationId)
                    val checked = flag
                    val invalid = composer.h(checked) or callbackChanged
                    var onClick = composer.H()
                    if (invalid || onClick == androidx.compose.runtime.j_2.a) {
                        onClick = PushLocationToggleAction(onToggle, locationId, checked, 2)
                        composer.f0(onClick)
                    }
                    // SettingToggle shows flag as its checked state and takes the cached action as
                    // its click handler; its first argument is null and its last two flags are 0
                    // and 1.
                    SettingToggleKt.SettingToggle(
                        null,
                        title,
                        description,
                        onClick as () -> Unit,
                        checked,
                        composer,
                        0,
                        1,
                    )
                    ab.a_2.d(null, composer, 0)
                    composer.p(true)

                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.j()
                    }
                } else {
                    composer.N()
                }

                return Unit
            }

            2 -> {
                val locations = first as HomeWeatherLocation
                val selectLocation = second as () -> Unit
                val confirmItemClick = third as (Any?) -> Any?
                val nestedScrollModifier = fourth as androidx.compose.ui.r_2
                val composer = p0 as Composer
                // p1 is never read in this branch; the flags handed to LocationList come from
                // c_2.M(49), and no composer.K test happens here.
                val changed = c_2.M(49)
                LocationsKt.LocationList(
                    locations,
                    flag,
                    selectLocation,
                    confirmItemClick,
                    nestedScrollModifier,
                    composer,
                    changed,
                )
                return Unit
            }

            3 -> {
                // pushScreenState must hold a PushSettingsState, because both reads of value below
                // cast it; any other value throws ClassCastException.
                val pushScreenState: O0_2<*> = first as androidx.compose.runtime.d0_2<*>
                val context = second as Context
                val pushPermissionsState = third as PushPermissionsState
                val navController = fourth as androidx.navigation.o_2
                val composer = p0 as androidx.compose.runtime.o_2
                val changed = p1 as Int
                val shouldRun = (changed and 3) != 2
                val skipFlag = changed and 1

                if (composer.K(skipFlag, shouldRun)) {
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.more.push.PushSettingsScreen.<anonymous> (PushSettingsScreen.kt:107)")
                    }

                    // Up to three nested nodes are opened in turn. First comes an outer column
                    // over i0_2.c. Next is a box over baseModifier wrapped by i0_2.d with 1.0f and
                    // by g_2.v. Last, only for PushSettingsData, comes an inner column whose
                    // second float is DimensionsKt.screenContentHeight.
                    val fillMaxSize: FillElement = i0_2.c
                    val topArrangement: androidx.compose.foundation.layout.c_2 = androidx.compose.foundation.layout.h_2.c
                    val startAlignment: androidx.compose.ui.j_2 = androidx.compose.ui.d_2.P
                    val columnPolicy = androidx.compose.foundation.layout.r_2.a(
                        topArrangement, startAlignment, composer, 0,
                    )
                    val keyHash = c_2.s(composer)
                    val localMap = composer.m()
                    val materializedModifier = androidx.compose.ui.a_2.c(composer, fillMaxSize)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    composer.Y()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                    c_2.J(setMeasurePolicy, composer, columnPolicy)
                    val setLocalMap = androidx.compose.ui.node.g_2.e
                    c_2.J(setLocalMap, composer, localMap)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    if (composer.O || composer.H() != keyHash) {
                        B.c_2.z(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.g_2.d
                    c_2.J(setModifier, composer, materializedModifier)

                    // The banner's first argument is true exactly when hasInternet() returns
                    // false. It is emitted before the box, whatever kind of state is held.
                    NoInternetBannerKt.NoInternetBanner(
                        !(pushScreenState.value as PushSettingsState).hasInternet(),
                        null,
                        composer,
                        0,
                    )

                    val centerAlignment: androidx.compose.ui.l_2 = androidx.compose.ui.d_2.b
                    val baseModifier = androidx.compose.ui.o_2.a
                    val boxModifier = g_2.v(i0_2.d(baseModifier, 1.0f), g_2.u(composer), true)
                    // The box uses centerAlignment with false and reuses nodeFactory and the
                    // setters fetched for the outer column.
                    val boxPolicy: H_2 = androidx.compose.foundation.layout.l_2.d(centerAlignment, false)
                    val boxKeyHash = c_2.s(composer)
                    val boxLocalMap = composer.m()
                    val boxMaterializedModifier = androidx.compose.ui.a_2.c(composer, boxModifier)
                    composer.Y()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    c_2.J(setMeasurePolicy, composer, boxPolicy)
                    c_2.J(setLocalMap, composer, boxLocalMap)
                    if (composer.O || composer.H() != boxKeyHash) {
                        B.c_2.z(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    c_2.J(setModifier, composer, boxMaterializedModifier)

                    val state = pushScreenState.value as PushSettingsState
                    // There are three outcomes. PushSettingsData builds the cards column.
                    // PushSettingsLoading only calls U and p(false), so the box stays empty. Any
                    // other state throws the value returned by l_2.x.
                    if (state is PushSettingsData) {
                        composer.U(2124357932)
                        val cardsModifier = i0_2.q(baseModifier, 0.0f, DimensionsKt.screenContentHeight(composer), 1)
                        val cardsPolicy = androidx.compose.foundation.layout.r_2.a(
                            topArrangement, startAlignment, composer, 0,
                        )
                        val cardsKeyHash = c_2.s(composer)
                        val cardsLocalMap = composer.m()
                        val cardsMaterializedModifier = androidx.compose.ui.a_2.c(composer, cardsModifier)
                        composer.Y()
                        if (composer.O) {
                            composer.l(nodeFactory)
                        } else {
                            composer.i0()
                        }
                        c_2.J(setMeasurePolicy, composer, cardsPolicy)
                        c_2.J(setLocalMap, composer, cardsLocalMap)
                        if (composer.O || composer.H() != cardsKeyHash) {
                            B.c_2.z(cardsKeyHash, composer, cardsKeyHash, setKeyHash)
                        }
                        c_2.J(setModifier, composer, cardsMaterializedModifier)

                        val pushActive = flag
                        // The not-active banner appears only when flag is false. Both branches
                        // make exactly one U call, so the p(false) after them follows a U call
                        // either way.
                        if (!pushActive) {
                            composer.U(387737141)
                            val bannerModifier = androidx.compose.foundation.layout.b_2.C(baseModifier, 16.0f, 0.0f, 2)
                            // As in kind 1, the PushSettingsActionLambda is rebuilt only when
                            // composer.i flags context or pushPermissionsState or when H returns
                            // j_2.a; otherwise the cached one is passed on.
                            val invalid = composer.i(context) or composer.i(pushPermissionsState)
                            var onClick = composer.H()
                            if (invalid || onClick == androidx.compose.runtime.j_2.a) {
                                onClick = PushSettingsActionLambda(context, pushPermissionsState, 2)
                                composer.f0(onClick)
                            }
                            PushNotActiveBannerKt.PushNotActiveBanner(
                                bannerModifier,
                                onClick as () -> Unit,
                                composer,
                                6,
                                0,
                            )
                        } else {
                            composer.U(382661170)
                        }
                        composer.p(false)
                        // The section's first argument is the negation of flag, so it is true
                        // exactly when the not-active banner was shown. Its content is
                        // PlaylistControlsLambda(4, state, navController, pushActive) wrapped
                        // through b_2.e.
                        PushSettingsComponentsKt.PushSettingsSection(
                            !pushActive,
                            null,
                            androidx.compose.runtime.internal.b_2.e(
                                1342289105,
                                PlaylistControlsLambda(4, state, navController, pushActive),
                                composer,
                            ),
                            composer,
                            384,
                            2,
                        )
                        // composer.p(true) then composer.p(false) close the data branch, whereas
                        // the loading branch calls only composer.p(false).
                        composer.p(true)
                        composer.p(false)
                    } else {
                        if (state !is PushSettingsLoading) {
                            throw androidx.compose.foundation.l_2.x(composer, -1178400747, false)
                        }
                        composer.U(2125880094)
                        composer.p(false)
                    }

                    // B.c_2.D is always called with true, true, and p_2.j runs only when it
                    // returns true.
                    if (B.c_2.D(composer, true, true)) {
                        androidx.compose.runtime.p_2.j()
                    }
                } else {
                    composer.N()
                }

                return Unit
            }

            else -> {
                // This branch is reached for kind 4, the only value above 3 that any constructor
                // sets.
                val onClick = first as () -> Unit
                val title = second as String
                val description = third as String
                val content = fourth as androidx.compose.runtime.internal.a_2
                val composer = p0 as androidx.compose.runtime.o_2
                val changed = p1 as Int
                // The same low-bit test as in kind 1: changed = 2 skips the body, and changed = 3
                // runs it with skipFlag 1.
                val shouldRun = (changed and 3) != 2
                val skipFlag = changed and 1

                if (composer.K(skipFlag, shouldRun)) {
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.common.push.PushLocationSetting.<anonymous> (PushLocationSetting.kt:86)")
                    }

                    // PushSettingsCard gets onClick directly and again inside its content, which
                    // b_2.e builds from a CmsWebContentScreen holding all five stored values; the
                    // remaining arguments are null, 0.0f, 3072 and 6.
                    PushSettingsComponentsKt.PushSettingsCard(
                        onClick,
                        null,
                        0.0f,
                        androidx.compose.runtime.internal.b_2.e(
                            -384676409,
                            CmsWebContentScreen(onClick, content, title, description, flag),
                            composer,
                        ),
                        composer,
                        3072,
                        6,
                    )

                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.j()
                    }
                } else {
                    composer.N()
                }

                return Unit
            }
        }
    }
}
