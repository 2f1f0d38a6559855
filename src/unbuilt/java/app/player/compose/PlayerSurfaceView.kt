/*
 * A SurfaceView that a T_2 player can be attached to. On API level 34 outside edit mode it also
 * drives a u_2 helper from its draw and size callbacks.
 */
package app.player.compose

import android.content.Context
import android.graphics.Canvas
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.u_2
import android.view.SurfaceView
import i1.Q_2
import i1.T_2

@Suppress("ViewConstructor")
class PlayerSurfaceView(context: Context) : SurfaceView(context), Q_2 {

    /**
     * The no-op helper is used in edit mode and on every API level other than exactly 34, higher
     * ones included.
     */
    val surfaceHelper: SurfaceSyncGroup =
        if (isInEditMode || Build.VERSION.SDK_INT != Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            SurfaceSyncGroup.NoOpSurfaceSyncGroup
        } else {
            val handler = Handler(Looper.getMainLooper())
            u_2().also {
                it.a = this
                it.b = handler
            }
        }

    var player: T_2? = null
        set(value) {
            if (value != field) {
                field?.K(this)
                field?.y(this)
                value?.w(this)
                value?.I(this)
                field = value
            }
        }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        surfaceHelper.start()
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
        // stop is called only when both dimensions are positive, so a zero-size surface never
        // triggers it.
        if (width > 0 && height > 0) {
            surfaceHelper.stop()
        }
    }
}
