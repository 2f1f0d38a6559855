/*
 * Renders the "more" tab as one scrolling column: configuration entries, then about entries, then
 * an app info row, all read from the view model's uiState. Every click, from either list or the
 * app info row, goes through handleEntryClick. That method maps each SettingsEntry to a settings
 * route, a web view for a URN from AppConfig, the consent banner's second layer or the system app
 * settings. MoreScreen also reports tracking for the MORE content id and links its scroll state to
 * bottom-navigation reselection. While uiState.isChangingEnv is true it adds a blocking progress
 * indicator.
 */
package ch.srf.meteo.feature.more

import android.app.Activity
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.ui.compose.ListItem
import app.ui.compose.ListItemClickable
import app.ui.compose.ListItemDivider
import ch.srf.android.data.commonpreferences.DevAutoReloadTimeout
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences
import ch.srf.android.tracking.service.LocalTrackingService
import ch.srf.android.tracking.service.TrackingDataProvider
import ch.srf.meteo.BuildConfig
import ch.srf.meteo.MainViewModel
import ch.srf.meteo.R
import ch.srf.meteo.data.source.config.AppConfig
import ch.srf.meteo.feature.common.scaffold.MeteoScaffold
import ch.srf.meteo.navigation.AboutUsDestination
import ch.srf.meteo.navigation.AnimationSettingsDestination
import ch.srf.meteo.navigation.DarkModeSettingsRoute
import ch.srf.meteo.navigation.FavoritesSettingsRoute
import ch.srf.meteo.navigation.HomePageSettingsRoute
import ch.srf.meteo.navigation.LocalNavController
import ch.srf.meteo.navigation.PushSettingsRoute
import ch.srf.meteo.navigation.BottomNavigationScrollReselection
import ch.srf.meteo.navigation.navLevel
import ch.srf.meteo.navigation.navigateToWebView
import ch.srf.meteo.navigation.openAppSettings
import ch.srf.meteo.tracking.CollectTracking
import ch.srf.meteo.tracking.MeteoContentId
import com.usercentrics.sdk.BannerSettings
import com.usercentrics.sdk.SecondLayerStyleSettings
import com.usercentrics.sdk.UsercentricsBanner
import ch.srf.android.webview.WebViewVariant
import kotlinx.coroutines.launch

const val DEFAULT_INDEX = 0

private val srfEnvironments =
    CommonPreferences.SrfEnvironment.entries.filter { it != CommonPreferences.SrfEnvironment.UNRECOGNIZED }

private val autoReloadDurations = DevAutoReloadTimeout.entries.map { it.duration }

@Composable
fun MoreScreen(
    mainViewModel: MainViewModel,
    activity: Activity,
    viewModel: MoreViewModel = hiltViewModel()
) {
    // The nav controller and tracking service come from composition locals. The scope is tied to
    // this composition, so tracking coroutines launched from it are cancelled when the screen
    // leaves composition.
    val navController = LocalNavController.current
    val trackingService = LocalTrackingService.current
    val scope = rememberCoroutineScope()

    // The nav level is null when there is no current destination. Each callback launches its own
    // coroutine, so sending a page view or event never blocks the caller.
    CollectTracking(
        MeteoContentId.MORE,
        navController.currentDestination?.navLevel(),
        { scope.launch { trackingService.sendPageView(it) } },
        { scope.launch { trackingService.sendEvent(it) } },
    )

    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so the
    // list stops updating in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val scrollState = rememberScrollState()
    // The same scroll state drives the column below, so reselecting the bottom tab acts on this
    // list.
    BottomNavigationScrollReselection(mainViewModel, scrollState)

    // The indicator is added on top of the scaffold rather than in place of it, so the list stays
    // composed while the environment changes.
    if (uiState.isChangingEnv) {
        BlockingProgressIndicator()
    }

    MeteoScaffold(
        topBarContent = { MoreTopBar() },
        containerColor = MaterialTheme.colorScheme.surface,
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .verticalScroll(scrollState)
        ) {
            // Both lists share one click handler, which gets its URNs from
            // viewModel.configDataSource as the AppConfig.
            ConfigurationItems(
                entries = uiState.configurationEntries,
                onEntryClick = { navController.handleEntryClick(it, activity, viewModel.configDataSource) },
            )
            // The row's label and icon come from appInfoEntry, but its tap always reports
            // SettingsEntry.AppInfo.
            AboutItems(
                trackingService = viewModel.trackingDataProvider,
                entries = uiState.aboutEntries,
                appInfoEntry = SettingsEntry.AppInfo,
                onEntryClick = { navController.handleEntryClick(it, activity, viewModel.configDataSource) },
            )
        }
    }
}

@Composable
private fun AboutItems(
    trackingService: TrackingDataProvider,
    entries: List<SettingsEntry>,
    appInfoEntry: SettingsEntry,
    onEntryClick: (SettingsEntry) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        for (entry in entries) {
            ListItemClickable(
                { onEntryClick(entry) },
                Modifier,
                { Text(text = stringResource(entry.labelRes())) },
                {},
                entryIcon(entry),
            )
            // Unlike ConfigurationItems, a divider follows every entry, including the last one, so
            // the app info row is also separated from the list above it.
            ListItemDivider()
        }
        // Remembering the interaction source keeps press and release on the same ripple across
        // recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        val scope = rememberCoroutineScope()
        // The text is built during composition because stringResource is composable; the
        // long-press lambda captures the finished string.
        val appInfo = appInfoString()
        val clipboardManager = LocalClipboardManager.current
        val rippleColor = MaterialTheme.colorScheme.onSurface
        // ListItem is not clickable here, so taps, long presses and the ripple are all wired by
        // hand through the modifier.
        ListItem(
            Modifier
                .indication(interactionSource, ripple(color = rippleColor))
                .pointerInput(Unit) {
                    // onPress emits a Press at the touch point. tryAwaitRelease then suspends
                    // until the pointer lifts or the gesture ends, and a Release for that same
                    // press ends the ripple. emit is a suspend call, so it runs in launched
                    // coroutines.
                    detectTapGestures(
                        onPress = { offset ->
                            val press = PressInteraction.Press(offset)
                            scope.launch { interactionSource.emit(press) }
                            tryAwaitRelease()
                            scope.launch { interactionSource.emit(PressInteraction.Release(press)) }
                        },
                        // A long press copies the app info to the clipboard
                        onLongPress = {
                            scope.launch { copyAppInfo(trackingService, clipboardManager, appInfo) }
                        },
                        onTap = { onEntryClick(SettingsEntry.AppInfo) },
                    )
                },
            { Text(text = stringResource(appInfoEntry.labelRes())) },
            { entryIcon(appInfoEntry)() },
        )
    }
}

@Composable
private fun appInfoString(): String = buildString {
    // Each line ends with a newline, so the copied text has these five lines, then the ids.
    appendLine(stringResource(R.string.app_full_label))
    // The version name and version code from BuildConfig fill the format arguments of their string
    // resources.
    appendLine(stringResource(R.string.app_version, BuildConfig.VERSION_NAME))
    appendLine(stringResource(R.string.app_build_number, BuildConfig.VERSION_CODE))
    appendLine(stringResource(R.string.app_build_app_type))
    appendLine(stringResource(R.string.app_built_by))
}

@Composable
private fun ConfigurationItems(
    entries: List<SettingsEntry>,
    onEntryClick: (SettingsEntry) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        // withIndex supplies each entry's position, which decides whether a divider follows that
        // entry.
        for (entry in entries.withIndex()) {
            ListItemClickable(
                { onEntryClick(entry.value) },
                Modifier,
                { Text(text = stringResource(entry.value.labelRes())) },
                {},
                entryIcon(entry.value),
            )
            // The divider is skipped at the last index, so the configuration list has no trailing
            // divider before the about list begins.
            if (entry.index.isNotLastIndex(entries)) {
                ListItemDivider()
            }
        }
    }
}

/**
 * Called from both lists and from the app info row. Each branch either navigates to a route object
 * or opens a web view for a URN taken from appConfig. The web view title is resolved through
 * activity.getString from the entry's label.
 */
private fun NavController.handleEntryClick(
    entry: SettingsEntry,
    activity: Activity,
    appConfig: AppConfig
) {
    when (entry) {
        SettingsEntry.Push -> navigate(PushSettingsRoute.INSTANCE)
        SettingsEntry.DarkMode -> navigate(DarkModeSettingsRoute.INSTANCE)
        SettingsEntry.Animations -> navigate(AnimationSettingsDestination.INSTANCE)
        SettingsEntry.Favorites -> navigate(FavoritesSettingsRoute.INSTANCE)
        SettingsEntry.HomePage -> navigate(HomePageSettingsRoute.INSTANCE)
        // Upload, Faq, Feedback and Imprint use the same web view call and differ only in which
        // AppConfig URN they pass. All of them use the Light variant with openPdfInApp set to
        // false.
        SettingsEntry.Upload -> navigateToWebView(
            navController = this,
            urn = appConfig.imageUploadFormUrn,
            titleId = activity.getString(entry.labelRes()),
            variant = WebViewVariant.Light,
            openPdfInApp = false,
        )

        SettingsEntry.Editorial -> navigate(AboutUsDestination.INSTANCE)
        SettingsEntry.Faq -> navigateToWebView(
            navController = this,
            urn = appConfig.faqUrn,
            titleId = activity.getString(entry.labelRes()),
            variant = WebViewVariant.Light,
            openPdfInApp = false,
        )

        SettingsEntry.Feedback -> navigateToWebView(
            navController = this,
            urn = appConfig.meteoFeedbackFormUrn,
            titleId = activity.getString(entry.labelRes()),
            variant = WebViewVariant.Light,
            openPdfInApp = false,
        )

        SettingsEntry.Imprint -> navigateToWebView(
            navController = this,
            urn = appConfig.impressumUrn,
            titleId = activity.getString(entry.labelRes()),
            variant = WebViewVariant.Light,
            openPdfInApp = false,
        )

        // Privacy builds a new consent banner on the activity and opens its second layer with
        // default style settings.
        SettingsEntry.Privacy -> {
            // Any exception from creating or showing the banner is caught here, so a tap on
            // Privacy does not let it escape from the click handler.
            try {
                UsercentricsBanner(
                    activity,
                    BannerSettings(secondLayerStyleSettings = SecondLayerStyleSettings())
                ).showSecondLayer { }
            } catch (e: Exception) {
                println("Privacy is inaccessible due to consent management CMP availability ... Did it initialize correctly with com.usercentrics.sdk.Usercentrics.isReady()?")
            }
        }

        // Reached from the app info row's tap, not from its long press.
        SettingsEntry.AppInfo -> {
            activity.openAppSettings()
        }
    }
}
