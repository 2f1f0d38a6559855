package ch.srf.meteo.feature.more

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.srf.meteo.R
import ch.srf.meteo.feature.common.scaffold.TopBar
import ch.srf.meteo.feature.common.scaffold.TopBarTitle

/** The More tab's top bar, a title only. */
@Composable
fun MoreTopBar() {
    TopBar(title = { TopBarTitle(stringResource(R.string.more_title)) })
}
