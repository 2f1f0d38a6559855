/*
 * Stores five untyped captures and an integer kind. On invoke it casts the captures to the types
 * that kind needs and renders one composable: a dialog, audio or casting controls, an image
 * gallery, search input or lists, home, favorites or teaser items, the maps screen, push-location
 * settings or an info section. Each secondary constructor fixes one kind, or takes it as a
 * parameter, and places its named arguments into capture0 to capture4 in the order the matching
 * branch reads them back, so a constructor and its branch must be edited together. Kinds 4, 6, 12
 * and 14 have no secondary constructor, so callers fill the primary one in the branch's slot
 * order. Kinds 4, 6, 7, 12 and 14 build their content inline on a ComposerImpl. The other branches
 * forward to a single composable.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.animation.x_2
import androidx.compose.foundation.layout.`WindowInsetsPadding_androidKt$systemBarsPadding$$inlined$windowInsetsPadding$1`
import androidx.compose.foundation.layout.i0_2
import androidx.compose.material3.P0_2
import androidx.compose.material3.X_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.O0_2
import androidx.compose.runtime.d0_2
import androidx.compose.runtime.j_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.o0_2
import androidx.lifecycle.S_2
import app.weather.WeatherLocationInfo
import ch.srf.android.audioplayer.compose.AudioPlayerUiState
import ch.srf.android.audioplayer.compose.ContentLambda
import ch.srf.android.audioplayer.compose.MaxiAudioPlayer
import ch.srf.android.data.commonpreferences.CommonPreferencesRepository
import ch.srf.android.location.LocationProvider
import ch.srf.android.player.CastingControls
import ch.srf.android.player.CastingState
import ch.srf.android.player.PlayerState
import ch.srf.android.ui.gallery.GalleryPageContent
import ch.srf.meteo.MainViewModel
import ch.srf.meteo.bottomInset
import ch.srf.meteo.feature.common.scaffold.AppScaffold
import ch.srf.meteo.feature.common.search.FavoriteIconPosition
import ch.srf.meteo.feature.common.search.RecentLocationsList
import ch.srf.meteo.feature.common.search.SearchErrorState
import ch.srf.meteo.feature.common.search.SearchInitialState
import ch.srf.meteo.feature.common.search.SearchInput
import ch.srf.meteo.feature.common.search.SearchLocationItem
import ch.srf.meteo.feature.common.search.SearchResultsList
import ch.srf.meteo.feature.common.search.SearchState
import ch.srf.meteo.feature.common.search.SearchSuccessState
import ch.srf.meteo.feature.favorites.FavoriteLocationItem
import ch.srf.meteo.feature.favorites.FavoriteWeatherLocation
import ch.srf.meteo.feature.home.HomeLocationsState
import ch.srf.meteo.feature.home.HomeMessageCard
import ch.srf.meteo.feature.home.HomeScreen
import ch.srf.meteo.feature.home.HomeViewModel
import ch.srf.meteo.feature.home.locations.HomeLocations
import ch.srf.meteo.feature.maps.MapScreenComposables
import ch.srf.meteo.feature.maps.MapsContentLambda
import ch.srf.meteo.feature.maps.MapsRefreshAction
import ch.srf.meteo.feature.maps.MapsViewModel
import ch.srf.meteo.feature.more.push.location.PushLocationContentState
import ch.srf.meteo.feature.more.push.location.PushLocationLoadingState
import ch.srf.meteo.feature.more.push.location.PushLocationStarter
import ch.srf.meteo.feature.more.push.location.PushLocationUiState
import ch.srf.meteo.feature.more.push.location.PushLocationUnavailableState
import ch.srf.meteo.feature.more.push.location.PushLocationViewModel
import ch.srf.meteo.feature.more.push.location.PushTagUpdateLambda
import ch.srf.meteo.navigation.ScrollToTopHandler
import com.google.android.gms.internal.measurement.B1_2
import section.InfoSection
import status.UpdateStatus
import teaser.TeaserCard

// Several composable lambdas merged into one class; [kind] selects the body that runs.
class ComposeLambda(
    @JvmField val capture0: Any?,
    @JvmField val capture1: Any?,
    @JvmField val capture2: Any?,
    @JvmField val capture3: Any?,
    @JvmField val capture4: Any?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Kind 5 stores onClick in capture0, modifier in capture1, location in capture2,
     * favoriteIconPosition in capture3 and onFavoriteClick in capture4. Branch 5 reads them back
     * in SearchLocationItem's parameter order. flags is accepted but not stored, as in every
     * constructor here that takes it.
     */
    constructor(
        location: WeatherLocationInfo,
        modifier: Modifier,
        favoriteIconPosition: FavoriteIconPosition,
        onClick: Function0<*>,
        onFavoriteClick: Function0<*>,
        flags: Int,
    ) : this(onClick, modifier, location, favoriteIconPosition, onFavoriteClick, 5)

    /**
     * Kind 0 swaps content and icon into capture3 and capture4. Branch 0 swaps them back, so
     * ContentDialog still receives icon before content.
     */
    constructor(
        onDismiss: Function0<*>,
        modifier: Modifier,
        title: androidx.compose.runtime.internal.a_2,
        icon: Function2<*, *, *>,
        content: androidx.compose.runtime.internal.a_2,
        flags: Int,
    ) : this(onDismiss, modifier, title, content, icon, 0)

    /**
     * Kind 9 keeps the argument order unchanged, so capture0 through capture4 match HomeScreen's
     * parameters one to one.
     */
    constructor(
        onBack: Function0<*>,
        mainViewModel: MainViewModel,
        locationId: String,
        owner: S_2,
        homeViewModel: HomeViewModel,
        flags: Int,
    ) : this(onBack, mainViewModel, locationId, owner, homeViewModel, 9)

    /**
     * Kind 1 rotates the four Function2 slots: first goes to capture4, second to capture0, third
     * to capture1 and fourth to capture3, while content stays in capture2. Branch 1 reads
     * capture4, capture0, capture2, capture1 and capture3, which restores first, second, content,
     * third and fourth for P0_2.b.
     */
    constructor(
        first: Function2<*, *, *>,
        second: Function2<*, *, *>,
        content: androidx.compose.runtime.internal.a_2,
        third: Function2<*, *, *>,
        fourth: Function2<*, *, *>,
        flags: Int,
    ) : this(second, third, content, fourth, first, 1)

    /**
     * Kind 15 moves onClose to capture0 and modifier to capture1, with uiState, onAction and
     * preferences in capture2 to capture4. Branch 15 hands them to B1_2.f as uiState, onAction,
     * preferences, modifier and onClose.
     */
    constructor(
        uiState: AudioPlayerUiState,
        onAction: Function1<*, *>,
        preferences: CommonPreferencesRepository,
        modifier: Modifier,
        onClose: Function0<*>,
        flags: Int,
    ) : this(onClose, modifier, uiState, onAction, preferences, 15)

    /**
     * Kind 2 moves onClose to capture0 and shifts the other four arguments up one slot. Branch 2
     * reads capture1 to capture4 and then capture0, restoring MaxiAudioPlayer's order.
     */
    constructor(
        uiState: AudioPlayerUiState,
        preferences: CommonPreferencesRepository,
        options: Set<*>,
        onAction: Function1<*, *>,
        onClose: Function0<*>,
        flags: Int,
    ) : this(onClose, uiState, preferences, options, onAction, 2)

    /**
     * Kind 3 takes no flags argument. first lands in capture4, and second, playerState and third
     * land in capture1 to capture3. Branch 3 reads capture0, capture4, capture1, capture2 and
     * capture3 to restore the declared order.
     */
    constructor(
        castingState: CastingState,
        first: Function2<*, *, *>,
        second: Function2<*, *, *>,
        playerState: PlayerState,
        third: Function2<*, *, *>,
    ) : this(castingState, second, playerState, third, first, 3)

    /**
     * Kind 13 puts onEnable in capture0 and stores the two Function2 arguments reversed: second in
     * capture3 and first in capture4. Branch 13 undoes this when it calls B1_2.g.
     */
    constructor(
        contentState: PushLocationContentState,
        permissionState: com.google.accompanist.permissions.d_2,
        onEnable: Function0<*>,
        first: Function2<*, *, *>,
        second: Function2<*, *, *>,
        flags: Int,
    ) : this(onEnable, contentState, permissionState, second, first, 13)

    /**
     * The caller chooses the kind here. Both branch 8 and branch 11 read this slot layout. Branch
     * 8 casts capture2 to FavoriteWeatherLocation and capture4 to a Function0, while branch 11
     * casts capture2 to HomeLocationsState and capture4 to a Function2. callback is typed
     * Function<*>, so either fits. A mismatched kind fails at the cast inside invoke, not here.
     */
    constructor(
        state: Any?,
        onClick: Function0<*>,
        onAction: Function1<*, *>,
        callback: Function<*>,
        modifier: Modifier,
        flags: Int,
        kind: Int,
    ) : this(onClick, modifier, state, onAction, callback, kind)

    /**
     * Kind 7 puts onClear first. Branch 7 reads query and onQueryChange from capture1 and capture2
     * and onClear from capture0, which is the order SearchInput takes.
     */
    constructor(
        query: String,
        onQueryChange: Function1<*, *>,
        onClear: Function0<*>,
        state: SearchState,
        listState: androidx.compose.foundation.lazy.p_2,
    ) : this(onClear, query, onQueryChange, state, listState, 7)

    /**
     * Kind 10 stores onClick in capture0 ahead of the three strings. HomeMessageCard receives
     * title, text, buttonText, onClick and onDismiss.
     */
    constructor(
        title: String,
        text: String,
        buttonText: String,
        onClick: Function0<*>,
        onDismiss: Function0<*>,
        flags: Int,
    ) : this(onClick, title, text, buttonText, onDismiss, 10)

    /**
     * Kind 16 stores onClick and modifier first and the three strings in capture2 to capture4.
     * Branch 16 passes them to TeaserCard as title, subtitle, label, onClick and modifier.
     */
    constructor(
        title: String,
        subtitle: String,
        label: String,
        onClick: Function0<*>,
        modifier: Modifier,
        flags: Int,
    ) : this(onClick, modifier, title, subtitle, label, 16)

    /**
     * Kind 17 stores title, modifier, content, subtitle and label. The else branch of invoke
     * reorders them to title, subtitle, label, modifier and content for InfoSection.
     */
    constructor(
        title: String,
        subtitle: String,
        label: String,
        modifier: Modifier,
        content: androidx.compose.runtime.internal.a_2,
        flags: Int,
    ) : this(title, modifier, content, subtitle, label, 17)

    /**
     * Picks the branch by kind and casts each capture there. A wrong type in any slot throws
     * ClassCastException. So does a composer that is not a Composer, or not a ComposerImpl for
     * kinds 4, 6, 7, 12 and 14. Most branches ignore changed and pass a fixed value built by
     * c_2.M. Kinds 3, 4, 6, 7, 12 and 14 read changed as an Int.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val res = when (kind) {
            0 -> {
                ContentDialog(
                    capture0 as Function0<*>,
                    capture1 as Modifier,
                    capture2 as androidx.compose.runtime.internal.a_2,
                    capture4 as Function2<*, *, *>,
                    capture3 as androidx.compose.runtime.internal.a_2,
                    composer as Composer,
                    androidx.compose.runtime.c_2.M(24961),
                )
                Unit
            }
            1 -> {
                P0_2.b(
                    capture4 as Function2<*, *, *>,
                    capture0 as Function2<*, *, *>,
                    capture2 as androidx.compose.runtime.internal.a_2,
                    capture1 as Function2<*, *, *>,
                    capture3 as Function2<*, *, *>,
                    composer as Composer,
                    androidx.compose.runtime.c_2.M(385),
                )
                Unit
            }
            2 -> {
                MaxiAudioPlayer(
                    capture1 as AudioPlayerUiState,
                    capture2 as CommonPreferencesRepository,
                    capture3 as Set<*>,
                    capture4 as Function1<*, *>,
                    capture0 as Function0<*>,
                    composer as Composer,
                    androidx.compose.runtime.c_2.M(1),
                )
                Unit
            }
            // Unlike every other branch, this one passes changed through untouched and returns
            // whatever CastingControls returns instead of Unit.
            3 -> CastingControls(
                capture0 as CastingState,
                capture4 as Function2<*, *, *>,
                capture1 as Function2<*, *, *>,
                capture2 as PlayerState,
                capture3 as Function2<*, *, *>,
                composer as Composer,
                changed as Int,
            )
            4 -> {
                // Kind 4 expects pagerState, images, onPageChange, controlsVisible and onClose in
                // capture0 to capture4, in exactly this order.
                val pagerState = capture0 as androidx.compose.foundation.pager.q_2
                val images = capture1 as List<*>
                val onPageChange = capture2 as Function1<*, *>
                val controlsVisible = capture3 as d0_2
                val onClose = capture4 as Function1<*, *>
                val flags = changed as Int
                val composerImpl = composer as ComposerImpl
                // The body runs only when K returns true for two values derived from changed: its
                // lowest bit, and whether its lowest two bits differ from 2. For changed = 2 these
                // are 0 and false; for changed = 3 they are 1 and true. Otherwise N is called and
                // nothing below is emitted. Kinds 6, 7, 12 and 14 use the same gate.
                if (composerImpl.K(flags and 1, (flags and 3) != 2)) {
                    if (androidx.compose.runtime.p_2.g()) {
                        // k receives a label naming a source location. j is called at the end of
                        // the body under the same g() test, so every k has a matching j; the
                        // nested pair around the color scheme in kind 12 follows this pattern.
                        androidx.compose.runtime.p_2.k("ch.srf.android.ui.gallery.ImageGallery.<anonymous> (ImageGallery.kt:92)")
                    }
                    // GalleryPageContent captures images, pagerState, onPageChange and
                    // controlsVisible. b_2.e wraps it under a fixed integer together with
                    // composerImpl before it is handed to the pager.
                    val pageContent = androidx.compose.runtime.internal.b_2.e(
                        1280698235,
                        GalleryPageContent(images, pagerState, onPageChange, controlsVisible),
                        composerImpl,
                    )
                    // The same pagerState instance goes to the pager here, to the page content
                    // above and to the overlay content below, so all three share one state object.
                    androidx.compose.foundation.pager.d_2.a(
                        pagerState, null, null, null, 4, 0.0f, null, null, false, false,
                        null, null, null, null, pageContent, composerImpl, 24576, 24576, 16366,
                    )
                    // Box that overlays the controls on the pager
                    val fillModifier = i0_2.c
                    // This node setup recurs unchanged in kinds 6 and 14. keyHash and localMap are
                    // taken before Y(), and O decides between l(nodeFactory) and i0(). Then the
                    // measure policy, local map, key hash and modifier are written in that order.
                    // Keep the sequence intact and matched by the p(true) after the children.
                    val measurePolicy = androidx.compose.foundation.layout.l_2.d(androidx.compose.ui.d_2.a, false)
                    val keyHash = androidx.compose.runtime.c_2.s(composerImpl)
                    val localMap = composerImpl.m()
                    val boxModifier = androidx.compose.ui.a_2.c(composerImpl, fillModifier)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    composerImpl.Y()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.i0()
                    }
                    androidx.compose.runtime.c_2.J(androidx.compose.ui.node.g_2.f, composerImpl, measurePolicy)
                    androidx.compose.runtime.c_2.J(androidx.compose.ui.node.g_2.e, composerImpl, localMap)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    // The key hash is written only when O is true or H() returns something other
                    // than keyHash.
                    if (composerImpl.O || composerImpl.H() != keyHash) {
                        B.c_2.z(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.J(androidx.compose.ui.node.g_2.d, composerImpl, boxModifier)
                    // The system-bar insets padding and the alignment d_2.b are combined into the
                    // controls' modifier, separate from the pager's own layout.
                    val insetsPadding = `WindowInsetsPadding_androidKt$systemBarsPadding$$inlined$windowInsetsPadding$1`()
                    val insetsModifier = androidx.compose.ui.a_2.a(Modifier, o0_2.a, insetsPadding)
                    val alignment = androidx.compose.ui.d_2.b
                    val controlsModifier = androidx.compose.foundation.layout.o_2.a.a(insetsModifier, alignment)
                    // The first argument is controlsVisible.value cast to Boolean, so
                    // controlsVisible must hold a Boolean. The content is a ContentLambda built
                    // from onClose, images, pagerState and 2.
                    androidx.compose.animation.m_2.d(
                        controlsVisible.value as Boolean, controlsModifier, x_2.c(null, 3), x_2.d(null, 3),
                        null, androidx.compose.runtime.internal.b_2.e(-1555971394, ContentLambda(onClose, images, pagerState, 2), composerImpl), composerImpl,
                        200064, 16,
                    )
                    composerImpl.p(true)
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.j()
                    }
                } else {
                    composerImpl.N()
                }
                Unit
            }
            5 -> {
                SearchLocationItem(
                    capture2 as WeatherLocationInfo,
                    capture1 as Modifier,
                    capture3 as FavoriteIconPosition,
                    capture0 as Function0<*>,
                    capture4 as Function0<*>,
                    composer as Composer,
                    androidx.compose.runtime.c_2.M(1),
                )
                Unit
            }
            6 -> {
                // Kind 6 expects state, favoriteIconPosition, onLocationClick, onFavoriteClick and
                // listState in capture0 to capture4.
                val state = capture0 as SearchState
                val favoriteIconPosition = capture1 as FavoriteIconPosition
                val onLocationClick = capture2 as Function1<*, *>
                val onFavoriteClick = capture3 as Function1<*, *>
                val listState = capture4 as androidx.compose.foundation.lazy.p_2
                val flags = changed as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.K(flags and 1, (flags and 3) != 2)) {
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.common.search.SearchScreen.<anonymous> (SearchScreen.kt:79)")
                    }
                    val alignment = androidx.compose.ui.d_2.b
                    val rootModifier = i0_2.d(Modifier, 1.0f)
                    val measurePolicy = androidx.compose.foundation.layout.l_2.d(alignment, false)
                    val keyHash = androidx.compose.runtime.c_2.s(composerImpl)
                    val localMap = composerImpl.m()
                    val boxModifier = androidx.compose.ui.a_2.c(composerImpl, rootModifier)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    composerImpl.Y()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.i0()
                    }
                    androidx.compose.runtime.c_2.J(androidx.compose.ui.node.g_2.f, composerImpl, measurePolicy)
                    androidx.compose.runtime.c_2.J(androidx.compose.ui.node.g_2.e, composerImpl, localMap)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.H() != keyHash) {
                        B.c_2.z(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.J(androidx.compose.ui.node.g_2.d, composerImpl, boxModifier)
                    // Exactly one child is chosen from the state. Each branch calls U with its own
                    // integer before its content and p(false) after it. The branches that show
                    // nothing all share 1076944992.
                    if (state is SearchInitialState) {
                        val recentLocations = state.recentLocations
                        // recentLocations is checked for null only in SearchInitialState; null and
                        // an empty list both end in the branch that shows nothing.
                        if (recentLocations != null && !recentLocations.isEmpty()) {
                            composerImpl.U(1080264472)
                            // Every list's modifier gets the value from bottomInset(composerImpl),
                            // evaluated again for each list call.
                            RecentLocationsList(
                                state.recentLocations,
                                i0_2.q(Modifier, 0.0f, bottomInset(composerImpl), 1),
                                favoriteIconPosition, onLocationClick, onFavoriteClick, composerImpl, 0, 0,
                            )
                            composerImpl.p(false)
                        } else {
                            composerImpl.U(1076944992)
                            composerImpl.p(false)
                        }
                    } else if (state is SearchSuccessState) {
                        // Non-empty results take precedence over recent locations. With no results
                        // and, say, two recent locations, RecentLocationsList is shown after
                        // U(1081271352). With both lists empty, nothing is shown.
                        if (!state.results.isEmpty()) {
                            composerImpl.U(1080769307)
                            // Only the results list gets listState, the same object kind 7 passes
                            // to SearchInput. The recent-location lists get none.
                            SearchResultsList(
                                state.results,
                                i0_2.q(Modifier, 0.0f, bottomInset(composerImpl), 1),
                                favoriteIconPosition, onLocationClick, onFavoriteClick, listState, null, composerImpl, 0, 64,
                            )
                            composerImpl.p(false)
                        } else {
                            if (!state.recentLocations.isEmpty()) {
                                composerImpl.U(1081271352)
                                RecentLocationsList(
                                    state.recentLocations,
                                    i0_2.q(Modifier, 0.0f, bottomInset(composerImpl), 1),
                                    favoriteIconPosition, onLocationClick, onFavoriteClick, composerImpl, 0, 0,
                                )
                            } else {
                                composerImpl.U(1076944992)
                            }
                            composerImpl.p(false)
                        }
                    } else {
                        // Any SearchState other than these three variants throws
                        // NoWhenBranchMatchedException.
                        if (state !is SearchErrorState) {
                            throw NoWhenBranchMatchedException()
                        }
                        // An error state shows recent locations when there are any, and otherwise
                        // nothing. The error itself is not rendered in this body.
                        if (!state.recentLocations.isEmpty()) {
                            composerImpl.U(1081783224)
                            RecentLocationsList(
                                state.recentLocations,
                                i0_2.q(Modifier, 0.0f, bottomInset(composerImpl), 1),
                                favoriteIconPosition, onLocationClick, onFavoriteClick, composerImpl, 0, 0,
                            )
                        } else {
                            composerImpl.U(1076944992)
                        }
                        composerImpl.p(false)
                    }
                    composerImpl.p(true)
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.j()
                    }
                } else {
                    composerImpl.N()
                }
                Unit
            }
            7 -> {
                // Kind 7 has a secondary constructor, but its slots still have to match these
                // reads: onClear in capture0 and query in capture1.
                val query = capture1 as String
                val onQueryChange = capture2 as Function1<*, *>
                val onClear = capture0 as Function0<*>
                val state = capture3 as SearchState
                val listState = capture4 as androidx.compose.foundation.lazy.p_2
                val flags = changed as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.K(flags and 1, (flags and 3) != 2)) {
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.common.search.SearchScreen.<anonymous>.<anonymous> (SearchScreen.kt:65)")
                    }
                    // isLoading() is read from the captured SearchState, the same kind of state
                    // object that kind 6 branches on.
                    SearchInput(query, onQueryChange, onClear, state.isLoading(), null, listState, composerImpl, 0)
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.j()
                    }
                } else {
                    composerImpl.N()
                }
                Unit
            }
            8 -> {
                FavoriteLocationItem(
                    capture2 as FavoriteWeatherLocation,
                    capture0 as Function0<*>,
                    capture3 as Function1<*, *>,
                    capture4 as Function0<*>,
                    capture1 as Modifier,
                    composer as Composer,
                    androidx.compose.runtime.c_2.M(1),
                )
                Unit
            }
            9 -> {
                HomeScreen(
                    capture0 as Function0<*>,
                    capture1 as MainViewModel,
                    capture2 as String,
                    capture3 as S_2,
                    capture4 as HomeViewModel,
                    composer as Composer,
                    androidx.compose.runtime.c_2.M(1),
                )
                Unit
            }
            10 -> {
                HomeMessageCard(
                    capture1 as String,
                    capture2 as String,
                    capture3 as String,
                    capture0 as Function0<*>,
                    capture4 as Function0<*>,
                    composer as Composer,
                    androidx.compose.runtime.c_2.M(1),
                )
                Unit
            }
            11 -> {
                HomeLocations(
                    capture2 as HomeLocationsState,
                    capture0 as Function0<*>,
                    capture3 as Function1<*, *>,
                    capture4 as Function2<*, *, *>,
                    capture1 as Modifier,
                    composer as Composer,
                    androidx.compose.runtime.c_2.M(1),
                )
                Unit
            }
            12 -> {
                // Kind 12 expects viewModel, scope, mainViewModel, selectedTime and navController
                // in capture0 to capture4.
                val viewModel = capture0 as MapsViewModel
                val scope = capture1 as kotlinx.coroutines.z_2
                val mainViewModel = capture2 as MainViewModel
                val selectedTime = capture3 as O0_2
                val navController = capture4 as androidx.navigation.o_2
                val flags = changed as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.K(flags and 1, (flags and 3) != 2)) {
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.maps.MapsScreen.<anonymous> (MapsScreen.kt:86)")
                    }
                    // Three flows are collected: isRefreshing and uiState through a_2.f, and
                    // isLoading through a_2.d with false as its initial value. The holders
                    // themselves go to MapsContentLambda, while isRefreshing's current value is
                    // also read at once for UpdateStatus.
                    val refreshingState = androidx.lifecycle.compose.a_2.f(viewModel.isRefreshing, composerImpl)
                    val loadingState = androidx.lifecycle.compose.a_2.d(viewModel.isLoading, false, composerImpl, 48)
                    val mapState = androidx.lifecycle.compose.a_2.f(viewModel.uiState, composerImpl)
                    // This one scroll state is shared by the refresh action, ScrollToTopHandler
                    // and the scaffold content.
                    val scrollState = androidx.compose.foundation.g_2.u(composerImpl)
                    // selectedTime must hold a jb.a_2. Its field a becomes UpdateStatus's first
                    // argument.
                    val time = (selectedTime.value as jb.a_2).a
                    val isRefreshing = refreshingState.value as Boolean
                    val clock = viewModel.clock
                    // Kotlin's Boolean `or` evaluates all three checks on every pass, rather than
                    // stopping at the first true one as `||` would.
                    val capturesChanged = composerImpl.i(scope) or composerImpl.g(scrollState) or composerImpl.i(viewModel)
                    // The value from H() is reused unless scope, scrollState or viewModel changed
                    // or H() returned j_2.a. Only then is a new MapsRefreshAction built and passed
                    // to f0.
                    var refreshAction = composerImpl.H()
                    if (capturesChanged || refreshAction == j_2.a) {
                        refreshAction = MapsRefreshAction(scope, scrollState, viewModel)
                        composerImpl.f0(refreshAction)
                    }
                    UpdateStatus(time, isRefreshing, clock, null, refreshAction as Function0<*>, composerImpl, 0)
                    ScrollToTopHandler(mainViewModel, scrollState, composerImpl, 0)
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k("androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:120)")
                    }
                    val colorScheme = composerImpl.k(androidx.compose.material3.Z_2.a) as X_2
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.j()
                    }
                    // The scaffold background is field a of the color scheme read through
                    // k(Z_2.a), which must be an X_2.
                    val backgroundColor = colorScheme.a
                    val content = androidx.compose.runtime.internal.b_2.e(
                        -1802189642,
                        MapsContentLambda(viewModel, refreshingState, mapState, scrollState, navController, loadingState),
                        composerImpl,
                    )
                    // AppScaffold receives MapScreenComposables' top bar and the content built
                    // just above.
                    AppScaffold(MapScreenComposables.topBar, null, backgroundColor, null, content, composerImpl, 24582, 10)
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.j()
                    }
                } else {
                    composerImpl.N()
                }
                Unit
            }
            13 -> {
                // This is the same B1_2.g call that kind 14 makes for a PushLocationContentState,
                // here with captures laid out by the kind 13 constructor.
                B1_2.g(
                    capture1 as PushLocationContentState,
                    capture2 as com.google.accompanist.permissions.d_2,
                    capture0 as Function0<*>,
                    capture4 as Function2<*, *, *>,
                    capture3 as Function2<*, *, *>,
                    composer as Composer,
                    androidx.compose.runtime.c_2.M(1),
                )
                Unit
            }
            14 -> {
                // Kind 14 expects permissionState, context, locationProvider, viewModel and
                // uiState in capture0 to capture4.
                val permissionState = capture0 as com.google.accompanist.permissions.d_2
                val context = capture1 as Context
                val locationProvider = capture2 as LocationProvider
                val viewModel = capture3 as PushLocationViewModel
                val uiState = capture4 as O0_2
                val flags = changed as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.K(flags and 1, (flags and 3) != 2)) {
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.more.push.location.PushLocationSettingsScreen.<anonymous> (PushLocationSettingsScreen.kt:77)")
                    }
                    val alignment = androidx.compose.ui.d_2.b
                    // The root modifier wraps i0_2.d(Modifier, 1.0f) with g_2.v. It passes true
                    // and the value of g_2.u(composerImpl), which is the same call kind 12 uses
                    // for its scroll state.
                    val rootModifier = androidx.compose.foundation.g_2.v(
                        i0_2.d(Modifier, 1.0f),
                        androidx.compose.foundation.g_2.u(composerImpl),
                        true,
                    )
                    val measurePolicy = androidx.compose.foundation.layout.l_2.d(alignment, false)
                    val keyHash = androidx.compose.runtime.c_2.s(composerImpl)
                    val localMap = composerImpl.m()
                    val boxModifier = androidx.compose.ui.a_2.c(composerImpl, rootModifier)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    composerImpl.Y()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.i0()
                    }
                    androidx.compose.runtime.c_2.J(androidx.compose.ui.node.g_2.f, composerImpl, measurePolicy)
                    androidx.compose.runtime.c_2.J(androidx.compose.ui.node.g_2.e, composerImpl, localMap)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.H() != keyHash) {
                        B.c_2.z(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.J(androidx.compose.ui.node.g_2.d, composerImpl, boxModifier)
                    // uiState must hold a PushLocationUiState. The content state is matched by
                    // type, while loading and unavailable are matched by equality. Each branch
                    // sits between U with its own integer and p(false).
                    val value = uiState.value as PushLocationUiState
                    if (value is PushLocationContentState) {
                        composerImpl.U(-529710058)
                        // onEnable is a PushLocationStarter reused across passes. It is rebuilt
                        // only when context or locationProvider changes or H() returns j_2.a.
                        val starterChanged = composerImpl.i(context) or composerImpl.i(locationProvider)
                        var onEnable = composerImpl.H()
                        val empty = j_2.a
                        if (starterChanged || onEnable == empty) {
                            onEnable = PushLocationStarter(context, locationProvider)
                            composerImpl.f0(onEnable)
                        }
                        // Two PushTagUpdateLambda values are built, sharing viewModel and
                        // differing only in their second argument, 0 or 1. Each has its own H()
                        // and f0 pair, and each checks viewModel separately.
                        val firstChanged = composerImpl.i(viewModel)
                        var firstUpdate = composerImpl.H()
                        if (firstChanged || firstUpdate == empty) {
                            firstUpdate = PushTagUpdateLambda(viewModel, 0, 0.toByte())
                            composerImpl.f0(firstUpdate)
                        }
                        val secondChanged = composerImpl.i(viewModel)
                        var secondUpdate = composerImpl.H()
                        if (secondChanged || secondUpdate == empty) {
                            secondUpdate = PushTagUpdateLambda(viewModel, 1, 0.toByte())
                            composerImpl.f0(secondUpdate)
                        }
                        // The lambda built with 0 goes in the fourth argument and the one built
                        // with 1 in the fifth. This is the order the kind 13 branch also restores.
                        B1_2.g(
                            value,
                            permissionState,
                            onEnable as Function0<*>,
                            firstUpdate as Function2<*, *, *>,
                            secondUpdate as Function2<*, *, *>,
                            composerImpl,
                            0,
                        )
                        composerImpl.p(false)
                    } else if (value == PushLocationLoadingState) {
                        composerImpl.U(-528328481)
                        composerImpl.p(false)
                    } else {
                        if (value != PushLocationUnavailableState) {
                            // Any other PushLocationUiState throws the exception returned by
                            // l_2.x.
                            throw androidx.compose.foundation.l_2.x(composerImpl, 1368383445, false)
                        }
                        composerImpl.U(-528214401)
                        composerImpl.p(false)
                    }
                    composerImpl.p(true)
                    if (androidx.compose.runtime.p_2.g()) {
                        androidx.compose.runtime.p_2.j()
                    }
                } else {
                    composerImpl.N()
                }
                Unit
            }
            15 -> {
                B1_2.f(
                    capture2 as AudioPlayerUiState,
                    capture3 as Function1<*, *>,
                    capture4 as CommonPreferencesRepository,
                    capture1 as Modifier,
                    capture0 as Function0<*>,
                    composer as Composer,
                    androidx.compose.runtime.c_2.M(1),
                )
                Unit
            }
            16 -> {
                TeaserCard(
                    capture2 as String,
                    capture3 as String,
                    capture4 as String,
                    capture0 as Function0<*>,
                    capture1 as Modifier,
                    composer as Composer,
                    androidx.compose.runtime.c_2.M(1),
                )
                Unit
            }
            else -> {
                // Reached for kind 17 and for every kind outside 0 to 16. If the captures were
                // laid out for a different kind, the String cast on capture0 fails.
                InfoSection(
                    capture0 as String,
                    capture3 as String,
                    capture4 as String,
                    capture1 as Modifier,
                    capture2 as androidx.compose.runtime.internal.a_2,
                    composer as Composer,
                    androidx.compose.runtime.c_2.M(24577),
                )
                Unit
            }
        }

        return res
    }
}
