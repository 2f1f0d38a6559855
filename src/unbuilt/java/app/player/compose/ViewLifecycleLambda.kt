/*
 * A one-argument callback whose kind picks the action. Kinds 0 and 1 assign the player to a
 * surface or texture view, and 2 calls player.h(null). Kind 3 calls player.w(null) before onPause,
 * and any other kind calls player.w with the view before onResume.
 */
package app.player.compose

import J1.l_2
import i1.T_2

class ViewLifecycleLambda(
    val player: T_2,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> (p1 as PlayerSurfaceView).player = player
            1 -> (p1 as PlayerTextureView).player = player
            2 -> {
                p1 as l_2
                player.h(null)
            }
            3 -> {
                val lifecycleView = p1 as l_2
                player.w(null)
                lifecycleView.onPause()
            }
            else -> {
                val lifecycleView = p1 as l_2
                player.w(lifecycleView)
                lifecycleView.onResume()
            }
        }
        return Unit
    }
}
