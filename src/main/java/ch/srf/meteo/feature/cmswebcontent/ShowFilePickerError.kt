/*
 * Shows the given file-picker error in the snackbar host, suspending until that snackbar is
 * dismissed.
 */
package ch.srf.meteo.feature.cmswebcontent

import androidx.compose.material3.SnackbarHostState

suspend fun showFilePickerError(snackbarHostState: SnackbarHostState, filePickerErrorMessage: String) {
    snackbarHostState.showSnackbar(filePickerErrorMessage)
}
