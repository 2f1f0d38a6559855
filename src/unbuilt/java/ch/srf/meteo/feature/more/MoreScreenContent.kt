/*
 * Lays out the more screen from the current MoreUiState. An offline banner sits on top, and below
 * it a scrollable, width-capped column holds a configuration section and an about section built
 * from the state's entries. Reading state.value during composition makes the screen recompose
 * whenever a new state value is set. The provider, navigation controller and activity are passed
 * on into the item handlers.
 */
package ch.srf.meteo.feature.more

import android.app.Activity
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import ch.srf.android.ui.nointernet.AnimatedNoInternetBanner
import ch.srf.meteo.maxContentWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

/**
 * The content of the more screen
 * This is called from the [MoreScreen] composable with the ViewModel provided
 */
@Composable
internal fun MoreScreenContent(
    scrollState: ScrollState,
    provider: MoreViewModelContract,
    navController: NavController,
    activity: Activity,
    state: MutableState<MoreUiState>,
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // The banner sits outside the scroll container, so it stays visible while the lists
        // scroll; it shows whenever isOnline is false.
        AnimatedNoInternetBanner(isOffline = !state.value.isOnline, null)
        // This full-width box owns the vertical scroll and centers its child at the top, so on
        // screens wider than maxContentWidth the content stays centered.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState),
            contentAlignment = Alignment.TopCenter,
        ) {
            // widthIn only caps the width; on narrow screens the column takes whatever width the
            // box gives it, and spacedBy puts 32dp between the two sections.
            Column(
                modifier = Modifier
                    .widthIn(max = maxContentWidth())
                    .padding(vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(32.dp),
            ) {
                ListParagraph(null, stringResource(id = R.string.component_more_configuration)) {
                    ConfigurationItems(
                        state.value.configurationEntries,
                        handler = remember(navController, activity, provider) {
                            // remember, keyed on these three inputs, keeps the same handler across
                            // recompositions and builds a new one only when one of them changes;
                            // this section's handler gets 0, the about section's gets 1.
                            AboutItemHandler(navController, activity, provider, 0)
                        },
                        null,
                    )
                }
                ListParagraph(null, stringResource(id = R.string.component_more_about)) {
                    // Besides the about entries, this section also gets the separate app info
                    // entry and the provider's tracking data provider.
                    AboutItems(
                        trackingDataProvider = provider.trackingDataProvider,
                        aboutEntries = state.value.aboutEntries,
                        appInfoEntry = state.value.appInfoEntry,
                        handler = remember(navController, activity, provider) {
                            AboutItemHandler(navController, activity, provider, 1)
                        },
                        null,
                    )
                }
            }
        }
    }
}
