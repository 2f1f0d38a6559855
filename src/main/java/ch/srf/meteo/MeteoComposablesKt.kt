/*
 * Shared Compose helpers for the app's screens. They consume a one-shot favorite-location id from
 * a SavedStateHandle, wrap the modal bottom sheet with a status-bar inset and rounded top corners,
 * and derive widths and paddings from the window size class. They also map auth credentials to
 * web-bridge items. The size helpers read LocalWindowSizeClass and treat a missing class the same
 * as a compact one.
 */
@file:JvmName("MeteoComposablesKt")

package ch.srf.meteo

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import bottomsheet.ModalBottomSheet
import ch.srf.android.audioplayer.compose.AudioPlayerUiState
import ch.srf.android.authentication.model.AuthCredential
import ch.srf.android.webview.bridge.AuthenticationItem
import kotlin.math.roundToInt
import app.windowsize.LocalWindowSizeClass
import app.windowsize.isNotCompact
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass

/**
 * Treats the id stored under "addedFavoriteLocationId" as a one-shot event.
 */
@Composable
fun SavedStateHandle.HandleSavedStateWithFavoriteAdded(
    onAddedFavoriteLocationIdChanged: (String) -> Unit,
) {
    val addedFavoriteLocationId by getStateFlow<String?>("addedFavoriteLocationId", null).collectAsStateWithLifecycle()

    // When a non-null id arrives, the callback gets it and the key is set back to null. The effect
    // then relaunches with null and does nothing, so recomposition does not deliver the same id
    // twice. Storing the same id again later fires it again, because null sits in between.
    LaunchedEffect(addedFavoriteLocationId) {
        addedFavoriteLocationId?.let {
            onAddedFavoriteLocationIdChanged(it)
            this@HandleSavedStateWithFavoriteAdded["addedFavoriteLocationId"] = null
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MeteoModalBottomSheet(
    sheetState: SheetState,
    modifier: Modifier = Modifier,
    label: String? = null,
    enabled: Boolean = false,
    onDismiss: () -> Unit = {},
    onAction: () -> Unit = {},
    topContent: @Composable () -> Unit = {
        BottomSheetHeader(
            label = label,
            onAction = onAction,
            enabled = enabled
        )
    },
    content: @Composable () -> Unit,
) {
    // The top padding equals the status bar height, which keeps the sheet's top edge below the
    // status bar. wrapContentHeight lets the sheet take the height of its content instead of the
    // full screen.
    ModalBottomSheet(
        sheetState = sheetState,
        modifier = modifier
            .padding(
                top = WindowInsets.statusBars
                    .asPaddingValues()
                    .calculateTopPadding()
            )
            .fillMaxWidth()
            .wrapContentHeight(),
        onDismissRequest = onDismiss,
        shape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp),
        topContent = topContent,
        content = { content() },
    )
}

/** The audio players' state, from the main view model's network status (the main scaffold's players read it). */
@Composable
internal fun collectAudioPlayerUiState(mainViewModel: MainViewModel) =
    AudioPlayerUiState(mainViewModel.networkStatus.collectAsStateWithLifecycle().value)

/**
 * True only when a size class is provided and it is not compact, so a null class counts as a small
 * screen.
 */
@ReadOnlyComposable
@Composable
fun isLargeScreen() = LocalWindowSizeClass.current?.isNotCompact == true

@ReadOnlyComposable
@Composable
fun maxContentWidth(): Float {
    val sizeClass = LocalWindowSizeClass.current

    val screenWidthDp = LocalConfiguration.current.screenWidthDp

    // A 1000dp-wide screen gives 700f when expanded and 850f when medium. A compact or null class
    // keeps the full 1000f.
    val maxWidth = when (sizeClass?.widthSizeClass) {
        WindowWidthSizeClass.Expanded -> screenWidthDp * 0.7f // Narrowest share for expanded
        WindowWidthSizeClass.Medium -> screenWidthDp * 0.85f // Slightly narrower for medium
        else -> screenWidthDp * 1f // Full screen width otherwise
    }

    // Rounds to a whole dp before converting back to Float, so 411dp times 0.85, which is 349.35,
    // becomes 349f.
    return maxWidth.roundToInt().toFloat()
}

/**
 * Horizontal padding is 0dp on non-compact windows and 8dp on compact or unknown ones. Vertical
 * padding is always 16dp.
 */
@ReadOnlyComposable
@Composable
fun teaserPadding() = PaddingValues(
    horizontal = if (LocalWindowSizeClass.current?.isNotCompact == true) 0.dp else 8.dp,
    vertical = 16.dp
)

/**
 * Produces one AuthenticationItem per credential, in the same order, carrying only the access
 * token and client id. An empty list yields an empty list.
 */
internal fun List<AuthCredential>.toAuthenticationItems() = map {
    AuthenticationItem(
        accessToken = it.accessToken,
        clientId = it.clientId,
    )
}
