/*
 * Works out a Material 3 window size class from the current configuration's screen size in dp and
 * shares it through a composition local. Width checks built on that class decide whether the
 * bottom bar shows.
 */
package app.windowsize

import android.content.res.Configuration
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/**
 * Defaults to null, so readers outside a providing scope must handle a missing class. Because it
 * is static, providing a new value recomposes the whole provided subtree rather than only the
 * readers.
 */
val LocalWindowSizeClass = staticCompositionLocalOf<WindowSizeClass?> { null }

val WindowSizeClass.isCompact: Boolean
    get() = widthSizeClass == WindowWidthSizeClass.Compact
/**
 * Tests Medium and Expanded by name instead of negating isCompact.
 */
val WindowSizeClass.isNotCompact: Boolean
    get() = widthSizeClass == WindowWidthSizeClass.Expanded || widthSizeClass == WindowWidthSizeClass.Medium

@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun rememberWindowSizeClass(): WindowSizeClass {
    val configuration = LocalConfiguration.current
    // Uses the configuration's screen dimensions in dp, so the class tracks each configuration
    // change that Compose delivers through LocalConfiguration.
    val dpSize = DpSize(configuration.screenWidthDp.dp, configuration.screenHeightDp.dp)

    return WindowSizeClass.calculateFromSize(dpSize)
}

@Composable
fun WindowSizeClass.shouldShowBottomBar(): Boolean {
    val isPortrait = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
    // Both conditions must hold. For example, a 411 dp wide phone in portrait is Compact (below
    // 600 dp) and shows the bar, while any landscape orientation hides it.
    return isPortrait && isCompact
}
