/*
 * Renders two settings sections, the days preview count and the initial home page, in the same
 * layout: a title, a description and, once a current value is passed, one checkable entry per enum
 * constant with dividers between them. Neither composable holds state. The check mark follows only
 * the `setting` argument, and a tap just reports the chosen constant through `onOptionSelected`.
 * The caller must store the choice and pass it back for the mark to move. While `setting` is null,
 * only the title and description show.
 */
package ch.srf.meteo.feature.more.homepage

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ch.srf.meteo.R
import ch.srf.meteo.data.preferences.DaysPreviewSetting
import ch.srf.meteo.data.preferences.InitialHomePageSetting
import ch.srf.meteo.feature.more.SettingsCheckEntry
import ch.srf.meteo.feature.more.SettingsDescription
import ch.srf.meteo.feature.more.SettingsDivider
import ch.srf.meteo.feature.more.SettingsTitle
import ch.srf.meteo.feature.more.isNotLastIndex
import ch.srf.meteo.maxContentWidth

@Composable
fun DaysPreviewSettings(
    setting: DaysPreviewSetting?,
    onOptionSelected: (DaysPreviewSetting) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes on the full-width Box, while the inner Column is capped at
    // `maxContentWidth().dp`, so on wide screens the content keeps a bounded width.
    Box(modifier = modifier.fillMaxWidth()) {
        Column(
            modifier =
                Modifier
                    .widthIn(max = maxContentWidth().dp)
                    .padding(top = 32.dp, bottom = 8.dp),
        ) {
            SettingsTitle(stringResource(R.string.settings_preview_days_title))
            Spacer(modifier = Modifier.height(8.dp))
            SettingsDescription(stringResource(R.string.settings_preview_days_description))
            // A null setting hides the whole option list, so no entry is shown as checked before
            // the stored value is known.
            if (setting != null) {
                Spacer(modifier = Modifier.height(8.dp))
                // Entries are matched by their `days` value, not by enum identity, so every
                // constant with the same day count as `setting` appears checked.
                DaysPreviewSetting.entries.forEachIndexed { index, pref ->
                    SettingsCheckEntry(
                        text = stringResource(R.string.unit_days, pref.days),
                        isChecked = pref.days == setting.days,
                    ) {
                        onOptionSelected(pref)
                    }

                    // Dividers are drawn only between entries, judged by the index against the
                    // full `entries` list, so removing or adding constants needs no change here.
                    if (index.isNotLastIndex(DaysPreviewSetting.entries)) {
                        SettingsDivider()
                    }
                }
            }
        }
    }
}

@Composable
fun InitialHomePageSettings(
    setting: InitialHomePageSetting?,
    onOptionSelected: (InitialHomePageSetting) -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier.fillMaxWidth()) {
        Column(
            modifier =
                Modifier
                    .widthIn(max = maxContentWidth().dp)
                    .padding(top = 32.dp, bottom = 8.dp),
        ) {
            SettingsTitle(stringResource(R.string.settings_initial_home_page_title))
            Spacer(modifier = Modifier.height(8.dp))
            SettingsDescription(stringResource(R.string.settings_initial_home_page_description))
            if (setting != null) {
                Spacer(modifier = Modifier.height(8.dp))
                InitialHomePageSetting.entries.forEachIndexed { index, pref ->
                    val titleRes =
                        when (pref) {
                            InitialHomePageSetting.LOCATION -> stringResource(R.string.home_toggle_near_me)
                            InitialHomePageSetting.FAVORITE -> stringResource(R.string.home_toggle_favorite)
                        }

                    // Unlike the days list, the check here compares enum identity, so exactly the
                    // matching constant is marked.
                    SettingsCheckEntry(
                        text = titleRes,
                        isChecked = pref == setting,
                    ) {
                        // This only forwards the choice, and the entry stays unchecked until the
                        // new value comes back in `setting`.
                        onOptionSelected(pref)
                    }

                    if (index.isNotLastIndex(InitialHomePageSetting.entries)) {
                        SettingsDivider()
                    }
                }
            }
        }
    }
}
