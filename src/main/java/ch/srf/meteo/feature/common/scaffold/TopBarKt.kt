/*
 * Provides Compose building blocks for screen chrome: a full-size scaffold, two top bars in the
 * theme's secondary colours, a title text, a back arrow button and a top bar with an up button.
 * MeteoScaffold reads the picture-in-picture state once per composition and passes it into the
 * caller's top bar lambda. UpTopBar places UpIconButton into the first TopBar overload. When no
 * handler is given, it uses the navigation controller and tracking service from composition
 * locals.
 */
@file:JvmName("TopBarKt")

package ch.srf.meteo.feature.common.scaffold

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import ch.srf.android.player.pip.rememberIsInPipMode
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.android.tracking.service.NavigationEvent
import ch.srf.meteo.navigation.LocalNavController
import kotlinx.coroutines.launch

@Composable
@JvmName("MeteoScaffold") // unmangled (despite the Color parameter) for the Java screens
fun MeteoScaffold(
    topBarContent: @Composable (isInPipMode: Boolean) -> Unit,
    modifier: Modifier = Modifier,
    containerColor: Color,
    snackbarHost: @Composable (() -> Unit) = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    // This is passed to topBarContent on every recomposition, so the caller decides what the top
    // bar shows in picture-in-picture mode.
    val isInPipMode = rememberIsInPipMode()

    // The caller's modifier comes first and these are chained after it. Test tags in the whole
    // scaffold subtree are then exposed as resource ids, and the scaffold fills its parent.
    val insetModifier = modifier
        .semantics { testTagsAsResourceId = true }
        .fillMaxSize()
    // With content insets set to zero, the PaddingValues handed to content come only from the
    // scaffold's top bar and snackbar layout.
    Scaffold(
        modifier = insetModifier,
        topBar = { topBarContent(isInPipMode) },
        snackbarHost = snackbarHost,
        containerColor = containerColor,
        // the content handles all insets itself
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        content = { content(it) }
    )
}



/** Top bar with a title, a navigation icon and actions. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
) = TopAppBar(
    modifier = modifier,
    title = title,
    navigationIcon = navigationIcon,
    actions = actions,
    colors = TopAppBarDefaults.topAppBarColors(
        containerColor = MaterialTheme.colorScheme.secondary,
        titleContentColor = MaterialTheme.colorScheme.onSecondary,
    )
)

/** Top bar with a title that is laid out below the status bar. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit,
) = TopAppBar(
    modifier = modifier,
    title = title,
    windowInsets = WindowInsets.statusBars,
    colors = TopAppBarDefaults.topAppBarColors(
        containerColor = MaterialTheme.colorScheme.secondary,
    )
)

/**
 * The onSecondary colour matches the secondary container of both TopBar overloads, which matters
 * for the status-bar variant because it sets no titleContentColor.
 */
@Composable
fun TopBarTitle(
    text: String,
    modifier: Modifier = Modifier,
) = Text(
    modifier = modifier,
    text = text,
    style = MaterialTheme.typography.titleLarge,
    color = MaterialTheme.colorScheme.onSecondary,
)
/**
 * The auto-mirrored arrow flips in right-to-left layouts.
 */
@Composable
fun UpIconButton(onClick: () -> Unit, modifier: Modifier = Modifier) = IconButton(
    modifier = modifier,
    onClick = onClick,
    content = { Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
)
/**
 * A null clickHandler selects the default back behaviour built below, while a non-null one
 * replaces it entirely.
 */
@Composable
fun UpTopBar(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    clickHandler: (()->Unit)? =null ,
) {
    // Both values come from composition locals, so a default handler only works under providers of
    // these locals.
    val navController = LocalNavController.current
    val trackingService = LocalTrackingService.current
    val scope = rememberCoroutineScope()

    /** Without a given handler, a back navigation is tracked and the app navigates up. */
    val clickHandler: () -> Unit = clickHandler ?: remember(scope, trackingService, navController){
        {
            // Tracking runs in the composition's coroutine scope, so navigateUp is called
            // immediately without waiting for the event to be sent.
            scope.launch { trackingService.sendNavigationEvent(NavigationEvent.Back) }
            navController.navigateUp()
        }
    }

    // Naming navigationIcon and actions picks the first TopBar overload, which sets onSecondary as
    // the title colour.
    TopBar(
        modifier = modifier,
        title = title,
        navigationIcon = { UpIconButton(clickHandler) },
        actions = actions
    )
}
