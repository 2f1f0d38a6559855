/*
 * A TextureView whose player setter calls H on the old T_2 and x on the new one, only when the
 * instance changes.
 */
package app.player.compose

import android.content.Context
import android.view.TextureView
import i1.T_2

class PlayerTextureView(context: Context) : TextureView(context) {

    var player: T_2? = null
        set(value) {
            if (value != field) {
                field?.H(this)
                value?.x(this)
            }
            field = value
        }
}
