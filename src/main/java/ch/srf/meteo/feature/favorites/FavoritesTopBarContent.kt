/*
 * Shows the edit toggle in the top bar only when the state is Content with at least one favourite
 * location. It writes the edit status straight into the caller's MutableState, which decides
 * whether Confirm or Edit is shown.
 */
package ch.srf.meteo.feature.favorites

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

@Composable
fun RowScope.FavoritesTopBarContent(editStatus: MutableState<EditStatus>, uiState: State<FavoritesUiState>) {
    // A non-Content state yields null through as?, so the comparison is false and no button is
    // drawn.
    if (uiState.value.let { it as? Content }?.favoriteLocations?.isNotEmpty() == true) {
        // Off and Location show the Edit button; every other status shows Confirm. Confirm resets
        // the status to Off, and Edit sets it to OnClicked.
        if (editStatus.value != EditStatus.Off && editStatus.value !is EditStatus.Location) {
            ConfirmFavoritesButton(
                onClick = { editStatus.value = EditStatus.Off }
            )
        } else {
            EditFavoritesButton(
                onClick = { editStatus.value = EditStatus.OnClicked }
            )
        }
    }
}
