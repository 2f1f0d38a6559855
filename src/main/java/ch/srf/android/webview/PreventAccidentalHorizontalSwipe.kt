/*
 * Touch listener that stops a WebView's parent from intercepting mostly vertical drags.
 * ACTION_DOWN records the start point, and each ACTION_MOVE compares the offset from it against a
 * 10-pixel slop. UP or CANCEL lets the parent intercept again. The listener returns false for
 * every event, so the WebView still receives each one.
 */
package ch.srf.android.webview

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import kotlin.math.abs

@SuppressLint("ClickableViewAccessibility")
class PreventAccidentalHorizontalSwipe : View.OnTouchListener {
    private var startX = 0f
    private var startY = 0f

    private val touchSlop = 10f

    override fun onTouch(webView: View, event: MotionEvent): Boolean {
        when (webView) {
            is WebView -> {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = event.x
                        startY = event.y
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val diffX = event.x - startX
                        val diffY = event.y - startY
                        // Example: a move from (100,100) to (104,130) gives diffY 30, which is
                        // past the slop and larger than diffX 4, so the parent is barred from
                        // intercepting. A move within 10 px on both axes changes nothing.
                        if (abs(diffY) > touchSlop && abs(diffY) > abs(diffX)) {
                            webView.parent.requestDisallowInterceptTouchEvent(true)
                        } else if (abs(diffX) > touchSlop && abs(diffX) > abs(diffY)) {
                            webView.parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }

                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> webView.parent.requestDisallowInterceptTouchEvent(
                        false
                    )
                }
            }

            else -> return false
        }

        return false
    }

}
