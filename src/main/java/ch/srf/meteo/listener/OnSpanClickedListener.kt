package ch.srf.meteo.listener

import android.widget.TextView

/**
 * clickedView may be null, so implementations must handle that case.
 */
interface OnSpanClickedListener {
    /**
     * Called when a spannable (text span) is clicked
     *
     * @param spanText the text within the span
     * @param clickedView the view which has been clicked
     */
    fun onSpanClicked(spanText: String, clickedView: TextView?)
}
