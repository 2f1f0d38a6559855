/*
 * SwipeRefreshLayout that owns one full-size WebView, added in init and reachable as an internal
 * property. ACTION_DOWN stores the x position that each later ACTION_MOVE measures from. A move
 * runs the layout's own interception only while that offset stays within 10 pixels.
 */
package ch.srf.android.webview

import android.content.Context
import android.view.MotionEvent
import android.view.ViewGroup
import android.webkit.WebView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

// Horizontal moves beyond the touch slop are left to the web view instead of the refresh layout.
class RefreshableWebView(context: Context) : SwipeRefreshLayout(context) {
    internal val webView = WebView(context)
    private val mTouchSlop: Int = 10
    private var mPrevX: Float = 0F

    init {
        webView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        addView(webView)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mPrevX = event.x
            }

            MotionEvent.ACTION_MOVE -> {
                val eventX = event.x
                val xDiff = abs(eventX - mPrevX)

                if (xDiff > mTouchSlop) {
                    return false
                }
            }
        }

        // Down events also reach this call, so the refresh layout still sees the start of each
        // gesture.
        return super.onInterceptTouchEvent(event)
    }
}
