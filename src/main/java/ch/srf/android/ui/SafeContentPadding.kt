package ch.srf.android.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContent
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Keeps the content clear of system bars and cutouts (the safe content insets), then adds [padding].
 */
@Composable
fun Modifier.safeContentPadding(padding: Dp): Modifier =
    windowInsetsPadding(WindowInsets.safeContent).padding(padding)
