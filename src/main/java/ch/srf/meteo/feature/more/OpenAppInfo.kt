/*
 * Reports a click on the AppInfo settings entry through the given callback.
 */
package ch.srf.meteo.feature.more

private suspend fun openAppInfo(
    onSettingsEntryClick: (SettingsEntry) -> Unit,
) {
    onSettingsEntryClick(SettingsEntry.AppInfo)
}
