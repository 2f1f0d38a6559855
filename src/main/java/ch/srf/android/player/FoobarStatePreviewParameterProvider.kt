/*
 * Supplies Compose previews with two Boolean parameters, true then false.
 */
package ch.srf.android.player

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class FoobarStatePreviewParameterProvider : PreviewParameterProvider<Boolean> {
  override val values: Sequence<Boolean> = sequenceOf(true, false)
}
