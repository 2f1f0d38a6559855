/*
 * Supplies false, then true, so a parameterized preview renders once per value.
 */
package ch.srf.android.teaser.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

private class BooleanPreviewParameterProvider : PreviewParameterProvider<Boolean> {
    override val values = sequenceOf(false, true)
}
