package ch.srf.meteo.controllers

import android.content.Context
import android.widget.MediaController

import ch.srf.meteo.listener.VisibilityListener

/**
 * extended MediaController to add Callback when hide or show is called
 */
class EchoMediaController(context: Context) : MediaController(context) {

    var visibilityListener: VisibilityListener? = null

    /**
     * The listener runs after the base call, so it sees the new state.
     */
    override fun show() {
        super.show()
        visibilityListener?.onVisibilityChanged(true)
    }

    override fun hide() {
        super.hide()
        visibilityListener?.onVisibilityChanged(false)
    }
}
