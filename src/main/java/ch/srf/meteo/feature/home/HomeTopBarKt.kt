/*
 * Shows the home top app bar and, while a saveable expanded flag is true, a weather warnings
 * bottom sheet. The flag starts from initiallyExpanded and is the same state object handed to the
 * top app bar; closing the sheet hides it first and only then resets the flag.
 */
@file:JvmName("HomeTopBarKt")

package ch.srf.meteo.feature.home

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences
import ch.srf.meteo.feature.common.scaffold.TopBarWithStatusBar
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeTopBar(
    srfEnvironment: CommonPreferences.SrfEnvironment,
    warningsInfo: WarningsInfo?,
    onSearchClick: () -> Unit,
    modifier: Modifier = Modifier,
    initiallyExpanded: Boolean = false
) {
    val isExpanded = rememberSaveable { mutableStateOf(initiallyExpanded) }
    val scope = rememberCoroutineScope()

    TopBarWithStatusBar(
        modifier = modifier,
        topAppBar = {
            HomeTopAppBar(srfEnvironment, warningsInfo, onSearchClick, isExpanded)
        }
    )
    // Skipping the partial state makes the sheet open and hide fully in one step.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // warnings bottom sheet while expanded
    if (isExpanded.value) {
        // With no warnings info the sheet gets an empty map.
        val sheetTitle = warningsInfo?.warnings ?: emptyMap()
        // The flag clears in invokeOnCompletion, after the hide animation ends or is cancelled, so
        // the sheet leaves composition only once hidden.
        WeatherWarningsSheet(
            sheetTitle,
            sheetState,
            { scope.launch { sheetState.hide() }.invokeOnCompletion { isExpanded.value = false } }
        )
    }
}
