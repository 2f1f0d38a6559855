/*
 * Implements one three-argument function type whose behaviour is chosen by lambdaIndex, which is
 * fixed by the secondary constructor that built the object. The first constructor stores the
 * content state, UI state and two flags. The second stores the current destination, navigate
 * function, coroutine scope and tracking service. Both keep the nav controller. Branch 0 reads the
 * UI state and flags and passes them, with a click action, to MapsScreenContent. The other branch
 * makes one U1_2.a call per navItems entry, supplying its selected state, click action, icon,
 * label and colors. Each call expects the composer as the second argument and an Int as the third,
 * and returns Unit.
 */
package ch.srf.meteo.feature.maps

import androidx.compose.foundation.Z_2
import androidx.compose.foundation.layout.g0_2
import androidx.compose.material3.K1_2
import androidx.compose.material3.U1_2
import androidx.compose.material3.X_2
import androidx.compose.runtime.O0_2
import androidx.compose.runtime.d0_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.p_2
import ch.srf.android.tracking.service.TrackingService
import ch.srf.meteo.navigation.HomeRoute
import ch.srf.meteo.navigation.NavigationItemContentComposable
import ch.srf.meteo.navigation.NavigationTrackingAction
import ch.srf.meteo.navigation.navItems

/**
 * Composable content of the maps screen (index 0) and of the meteo bottom bar items (index 1).
 */
internal class MapsScreenLambda2 private constructor(
    private val lambdaIndex: Int,
    private val stateOrDestination: Any?,
    private val navController: androidx.navigation.o_2,
    private val uiStateOrNavigate: Any?,
    private val flagOrTracking: Any?,
    private val flagOrScope: Any?,
) : (Any?, Any?, Any?) -> Any? {

    constructor(
        contentState: Z_2,
        navController: androidx.navigation.o_2,
        uiState: O0_2,
        firstFlag: d0_2,
        secondFlag: O0_2,
    ) : this(0, contentState, navController, uiState, firstFlag, secondFlag)

    /**
     * Puts navigate, service and scope into uiStateOrNavigate, flagOrTracking and flagOrScope, in
     * that order; invoke reads them back from the same slots in its second branch.
     */
    constructor(
        currentDestination: androidx.navigation.x_2?,
        navigate: Function1<*, *>,
        scope: kotlinx.coroutines.z_2,
        service: TrackingService,
        navController: androidx.navigation.o_2,
    ) : this(1, currentDestination, navController, navigate, service, scope)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        // When H returns this same object, a new action is built below instead of reusing what H
        // returned.
        val empty = androidx.compose.runtime.j_2.a
        // Any index other than 0 takes the second branch; the constructors only ever set 0 or 1.
        when (lambdaIndex) {
            0 -> {
                val contentState = stateOrDestination as Z_2
                val uiState = uiStateOrNavigate as O0_2
                val firstFlag: O0_2 = flagOrTracking as d0_2
                val secondFlag = flagOrScope as O0_2
                val composer = arg2 as k_2
                val changed = arg3 as Int
                // Worked numbers: changed = 0x10 gives (0x10 and 0x11) = 16, so shouldRun is
                // false; changed = 0x01 gives 1 and changed = 0x11 gives 17, so shouldRun is true.
                val shouldRun = (changed and 0x11) != 16
                val composerImpl = composer as o_2
                if (composerImpl.K(changed and 1, shouldRun)) {
                    if (p_2.g()) {
                        p_2.k("ch.srf.meteo.feature.maps.MapsScreen.<anonymous>.<anonymous>.<anonymous> (MapsScreen.kt:115)")
                    }
                    // These casts throw ClassCastException unless the states hold a MapsUiState
                    // and two Booleans.
                    val mapsUiState = uiState.value as MapsUiState
                    val booleanValue = firstFlag.value as Boolean
                    val booleanValue2 = secondFlag.value as Boolean
                    val navControllerChanged = composerImpl.i(navController)
                    var onAction = composerImpl.H()
                    // A new MapsStateAccessor is built and passed to f0 only when i(navController)
                    // is true or H returned the empty sentinel; otherwise the object H returned is
                    // used as the action.
                    if (navControllerChanged || onAction === empty) {
                        onAction = MapsStateAccessor(navController, 3)
                        composerImpl.f0(onAction)
                    }
                    // The fifth argument is null and the last is 0. The cast to () -> Unit
                    // requires the stored action to be a no-argument function.
                    MapsScreenContent(
                        mapsUiState,
                        booleanValue,
                        contentState,
                        booleanValue2,
                        null,
                        onAction as () -> Unit,
                        composerImpl,
                        0,
                    )
                    if (p_2.g()) {
                        p_2.j()
                    }
                } else {
                    composerImpl.N()
                }
                return Unit
            }
            else -> {
                val currentDestination = stateOrDestination as androidx.navigation.x_2?
                val navigate = uiStateOrNavigate as Function1<*, *>
                val scope = flagOrScope as kotlinx.coroutines.z_2
                val service = flagOrTracking as TrackingService
                val rowScope = arg1 as g0_2
                val composer = arg2 as k_2
                var changed = arg3 as Int
                // When both bits of mask 6 are clear, 4 or 2 is added depending on g(rowScope).
                // Example: changed = 0 with g true becomes 4, and (4 and 0x13) = 0, so shouldRun
                // is true. changed = 0x12 already has bit 2 set, stays 18 and makes shouldRun
                // false.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as o_2).g(rowScope)) 4 else 2
                }
                val shouldRun = (changed and 0x13) != 18
                val composerImpl = composer as o_2
                if (composerImpl.K(changed and 1, shouldRun)) {
                    if (p_2.g()) {
                        p_2.k("ch.srf.meteo.navigation.MeteoBottomBar.<anonymous>.<anonymous> (MeteoBottomBar.kt:56)")
                    }
                    // One item per navItems entry, in list order.
                    for (navigationItem in navItems) {
                        // Without a current destination only the home item counts as selected.
                        val selected = currentDestination?.let { destination ->
                            androidx.navigation.v_2.b(destination).any { entry ->
                                androidx.navigation.v_2.e(entry, navigationItem::class)
                            }
                        } ?: (navigationItem is HomeRoute)
                        // The non-short-circuit or makes every h, g and i call run on each pass,
                        // whatever the earlier ones return. A new NavigationTrackingAction is
                        // built and given to f0 when any of them is true or when H returned the
                        // empty sentinel.
                        val inputsChanged = composerImpl.h(selected) or composerImpl.g(navigate) or
                            composerImpl.i(navigationItem) or composerImpl.i(scope) or composerImpl.i(service)
                        val invalid = inputsChanged or composerImpl.i(navController)
                        var onClick = composerImpl.H()
                        if (invalid || onClick === empty) {
                            onClick = NavigationTrackingAction(
                                selected,
                                navigate,
                                navigationItem,
                                scope,
                                navController,
                                service,
                                0,
                            )
                            composerImpl.f0(onClick)
                        }
                        val onClickAction = onClick as () -> Unit
                        // Icon and label receive the same item and selected flag through different
                        // NavigationItemContentComposable constructors, each under its own fixed
                        // integer key.
                        val icon = androidx.compose.runtime.internal.b_2.e(
                            -69016641,
                            NavigationItemContentComposable(selected, navigationItem, 0),
                            composerImpl,
                        )
                        val label = androidx.compose.runtime.internal.b_2.e(
                            -1780983332,
                            NavigationItemContentComposable(navigationItem, selected),
                            composerImpl,
                        )
                        if (p_2.g()) {
                            p_2.k("androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:120)")
                        }
                        // The same colorSchemeLocal is read three times; the first two reads both
                        // supply field a, as the selected icon color and the selected text color.
                        val colorSchemeLocal = androidx.compose.material3.Z_2.a
                        val colorScheme = composerImpl.k(colorSchemeLocal) as X_2
                        if (p_2.g()) {
                            p_2.j()
                        }
                        var selectedIconColor = colorScheme.a
                        if (p_2.g()) {
                            p_2.k("androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:120)")
                        }
                        val secondColorScheme = composerImpl.k(colorSchemeLocal) as X_2
                        if (p_2.g()) {
                            p_2.j()
                        }
                        var selectedTextColor = secondColorScheme.a
                        // Two fixed overrides: indicatorColorOverride feeds only the indicator
                        // slot, and colorOverride feeds the four unselected and disabled slots.
                        val indicatorColorOverride = androidx.compose.ui.graphics.o_2.i
                        val colorOverride = androidx.compose.ui.graphics.o_2.j
                        if (p_2.g()) {
                            p_2.k("androidx.compose.material3.NavigationBarItemDefaults.colors (NavigationBar.kt:371)")
                        }
                        if (p_2.g()) {
                            p_2.k("androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:120)")
                        }
                        val thirdColorScheme = composerImpl.k(colorSchemeLocal) as X_2
                        if (p_2.g()) {
                            p_2.j()
                        }
                        val defaultItemColors = androidx.compose.material3.B_2.q(thirdColorScheme)
                        // A value of 16L in any slot means the matching field of defaultItemColors
                        // is used instead. Example: if colorOverride is 16L, the unselected icon,
                        // unselected text, disabled icon and disabled text colors take d, e, f and
                        // g of the defaults; otherwise all four share colorOverride.
                        if (selectedIconColor == 16L) {
                            selectedIconColor = defaultItemColors.a
                        }
                        if (selectedTextColor == 16L) {
                            selectedTextColor = defaultItemColors.b
                        }
                        val indicatorColor = if (indicatorColorOverride != 16L) indicatorColorOverride else defaultItemColors.c
                        val unselectedIconColor = if (colorOverride != 16L) colorOverride else defaultItemColors.d
                        val unselectedTextColor = if (colorOverride != 16L) colorOverride else defaultItemColors.e
                        val disabledIconColor = if (colorOverride != 16L) colorOverride else defaultItemColors.f
                        val disabledTextColor = if (colorOverride != 16L) colorOverride else defaultItemColors.g
                        val itemColors = K1_2(
                            selectedIconColor,
                            selectedTextColor,
                            indicatorColor,
                            unselectedIconColor,
                            unselectedTextColor,
                            disabledIconColor,
                            disabledTextColor,
                        )
                        if (p_2.g()) {
                            p_2.j()
                        }
                        // The last argument keeps only mask 0xe of changed and adds 0x180c00, so
                        // changed = 4 gives 0x180c04. The fifth, sixth and eighth slots are fixed
                        // at null, false and false.
                        U1_2.a(
                            rowScope,
                            selected,
                            onClickAction,
                            icon,
                            null,
                            false,
                            label,
                            false,
                            itemColors,
                            composerImpl,
                            (changed and 0xe) or 0x180c00,
                        )
                    }
                    if (p_2.g()) {
                        p_2.j()
                    }
                } else {
                    composerImpl.N()
                }
                return Unit
            }
        }
    }
}
