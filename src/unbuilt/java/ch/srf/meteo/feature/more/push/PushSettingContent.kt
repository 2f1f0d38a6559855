/*
 * Draws one push-setting entry inside a column as a title and description, followed by the warning
 * categories. For kind 0 the text comes from the location's name and alarm region. For any other
 * kind it comes from string resources. Both branches build the categories from the location's push
 * setting, so a location must be passed whatever the kind.
 */
package ch.srf.meteo.feature.more.push

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.srf.meteo.R
import meteo.theme.LocalAppTextStyles

class PushSettingContent(
    private val location: PushWeatherLocation,
    private val kind: Int,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Kind 0 describes the given location; any other kind uses fixed string resources.
        when (kind) {
            0 -> {
                TitleAndDescription(
                    title = location.name,
                    description = location.alarmRegion.description,
                    textStyleSecond = LocalAppTextStyles.current.caption.regular,
                )
                // The category block is the same call in both branches; only the text above it
                // differs.
                WarningCategories(location.warningsPush, null)
            }

            else -> {
                TitleAndDescription(
                    title = stringResource(R.string.my_location),
                    description = stringResource(2131886735),
                    textStyleSecond = LocalAppTextStyles.current.caption.regular,
                )
                WarningCategories(location.warningsPush, null)
            }
        }
    }
}
