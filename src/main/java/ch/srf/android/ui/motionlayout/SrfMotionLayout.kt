/*
 * Loads a motion scene from a raw resource and draws a constraint-layout MotionLayout with it at
 * the given progress, filling the available space.
 */
package ch.srf.android.ui.motionlayout

import androidx.annotation.RawRes
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.compose.MotionLayout
import androidx.constraintlayout.compose.MotionLayoutScope
import androidx.constraintlayout.compose.MotionScene

@Composable
fun SrfMotionLayout(
    progress: Float,
    @RawRes resource: Int,
    modifier: Modifier,
    content: @Composable MotionLayoutScope.() -> Unit
) {
    val context = LocalContext.current

    // Keyed on the resource id, so the file is read once per id. Kotlin's String(ByteArray)
    // decodes the bytes as UTF-8.
    val motionScene = remember(resource) {
        String(context.resources.openRawResource(resource).use { it.readBytes() })
    }

    // The MotionScene is built again on each recomposition, from the cached text.
    val motionSceneContent = MotionScene(content = motionScene)

    // This shadows the parameter, and fillMaxSize is applied after the caller's modifiers.
    val modifier = modifier.fillMaxSize()
    MotionLayout(
        motionScene = motionSceneContent,
        progress = progress,
        modifier = modifier,
        content = content
    )
}
