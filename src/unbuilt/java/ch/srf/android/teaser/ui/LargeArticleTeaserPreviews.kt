/*
 * Declares a preview that composes only an empty ScreenScaffold, with no teaser inside.
 */
package ch.srf.android.teaser.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import ch.srf.android.network.UrnResource
import ch.srf.android.teaser.model.Teaser
import ui.screens.ScreenScaffold

@Preview(showBackground = true)
@Composable
private fun LargeArticleTeaserPreview() {
    ScreenScaffold {
    }
}

