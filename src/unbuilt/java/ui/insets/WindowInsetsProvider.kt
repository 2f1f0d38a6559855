/*
 * Reads the insets from the context's WindowManager current window metrics and wraps them with
 * A0_2.h, passing null first. currentWindowMetrics needs API level 30 or higher.
 */
package ui.insets

import android.content.Context
import android.view.WindowManager
import androidx.core.view.A0_2

object WindowInsetsProvider {
    fun currentWindowInsets(context: Context): A0_2 = 
        (context.getSystemService(WindowManager::class.java)
            .currentWindowMetrics
            .windowInsets
            .let { A0_2.h(null, it) })
}
