/*
 * Builds the home screen's top bar and the warnings sheet it leads to. The bar and the sheet share
 * no state here: the warning button only sets the caller's isExpanded to true, and the sheet
 * reports closing through onDismiss, so resetting that flag and showing the sheet are up to the
 * caller. The warning button's colours come from the highest warning alone.
 */
package ch.srf.meteo.feature.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.weather.WeatherWarning
import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences
import ch.srf.meteo.MeteoModalBottomSheet
import ch.srf.meteo.R
import ch.srf.meteo.feature.common.scaffold.TopBar
import ch.srf.meteo.feature.common.scaffold.TopBarTitle
import ch.srf.meteo.widget.forecast.warningBackgroundColor
import ch.srf.meteo.widget.forecast.warningTint

/**
 * The home top bar: the app's name (with the environment when it is not production), the highest
 * warning of the shown places, which opens the warnings sheet through [isExpanded], and the search.
 */
@Composable
internal fun HomeTopAppBar(
    srfEnvironment: CommonPreferences.SrfEnvironment,
    warningsInfo: WarningsInfo?,
    onSearchClick: () -> Unit,
    isExpanded: MutableState<Boolean>,
) {
    // The bare app name is shown only for PROD; any other environment adds its enum constant's
    // name after a space.
    val appName = stringResource(R.string.app_name)
    TopBar(
        title = {
            TopBarTitle(if (srfEnvironment == CommonPreferences.SrfEnvironment.PROD) appName else "$appName ${srfEnvironment.name}")
        },
        actions = {
            warningsInfo?.let { info ->
                val highest = listOf(info.highestWarning)
                // The button exists only when warningsInfo is non-null. The colour helpers take a
                // list, so the single highest warning is wrapped in a one-element list.
                IconButton(
                    onClick = { isExpanded.value = true },
                    modifier = Modifier.testTag("home_warnings"),
                    colors = IconButtonDefaults.iconButtonColors(
                        containerColor = Color(warningBackgroundColor(highest)),
                        contentColor = Color(warningTint(highest)),
                    ),
                ) {
                    Icon(Icons.Filled.Warning, contentDescription = stringResource(R.string.home_warnings))
                }
            }
            IconButton(onClick = onSearchClick) {
                // The search button is shown whether or not there are warnings.
                Icon(Icons.Filled.Search, contentDescription = stringResource(R.string.home_search))
            }
        },
    )
}

/** The warnings sheet: each warning with the place it is for, its title and its text. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun WeatherWarningsSheet(
    warnings: Map<String, WeatherWarning>,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Both the sheet's dismissal and its action call onDismiss, so either one closes it the same
    // way.
    MeteoModalBottomSheet(
        sheetState = sheetState,
        modifier = modifier,
        label = stringResource(R.string.home_warnings),
        onDismiss = onDismiss,
        onAction = onDismiss,
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            // One block per map entry, in the map's iteration order, with the key shown as the
            // place's name; an empty map gives an empty sheet.
            warnings.forEach { (place, warning) ->
                Text(place, fontWeight = FontWeight.Bold)
                Text(warning.title.value)
                // The bottom padding separates one warning from the next.
                Text(warning.paragraph.value, modifier = Modifier.padding(bottom = 12.dp))
            }
        }
    }
}
