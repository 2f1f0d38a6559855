package ch.srf.android.player

import android.annotation.SuppressLint
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * LocalPlayerColors is needed as identifier to find PlayerColors by traversing the composition tree upwards
 */
@SuppressLint("ComposeCompositionLocalUsage")
val LocalPlayerColors: ProvidableCompositionLocal<PlayerColors> = compositionLocalOf { error("LocalPlayerControlsColors not present") }
