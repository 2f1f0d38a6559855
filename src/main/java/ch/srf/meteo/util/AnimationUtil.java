/*
 * Fades and hides a pair of neighbouring text views as they collide horizontally.
 * animateTextViewCollision measures both views in window coordinates, turns the overlap into an
 * alpha through the int overload of transformToAlpha, and recolours the left view. It then
 * switches the right view between visible and invisible, telling an optional listener about each
 * switch.
 */
package ch.srf.meteo.util;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import ch.srf.meteo.R;

public class AnimationUtil {

  /**
   * Returns 1 minus the part's share of the total, clamped to 0..1, so total 200 and part 50 give
   * 0.75. When part is at least total, the method returns 0.
   */
  public static float transformToAlpha(int _total, float _part) {
    float alpha = 0f;
    if (_total - _part > 0) {
      alpha = 1 - ((1f * (_part * 100 / _total) * 1f / 100f) * 1f);
      if (alpha > 1) {
        alpha = 1f;
      }

      if (alpha < 0) {
        alpha = 0f;
      }
    }
    return alpha;
  }

  /**
   * Returns 255 scaled down by the overlap's share of the total, so total 100 and overlap 25 give
   * 255 - 0.25 * 255 = 191.25, truncated to 191. When the overlap is at least the total, the alpha
   * stays 255.
   */
  public static int transformToAlpha(int _total, int _overlap) {
    int alpha = 255;
    if ((_total - _overlap) * 100 > 0) {
      alpha = (int) (255 - ((1f * (_overlap * 100f / _total) * 1f / 100f) * 255f));
    }
    return alpha;
  }

  public interface OnLeftVisibileChangedListener {
    void onLeftVisibilityChanged(boolean _isVisible);
  }

  public static void animateTextViewCollision(TextView mTemperatureDay, TextView mTemperatureDay2,
                                              OnLeftVisibileChangedListener _listener) {
    int[] loc = new int[2];
    int[] mLoc = new int[2];
    mTemperatureDay.getLocationInWindow(loc);
    int startX = loc[0];
    int endWithNext = startX + mTemperatureDay.getWidth();
    mTemperatureDay2.getLocationInWindow(mLoc);
    int startXOfNext = mLoc[0];
    // A positive diff is how many pixels the first view's right edge runs past the second view's
    // left edge.
    int diff = endWithNext - startXOfNext;
    if (diff > 0) {
      int defaultColor = mTemperatureDay.getTextColors().getDefaultColor();
      // Because diff is an int, the int overload is chosen here and already returns 0..255.
      int alpha = (int) transformToAlpha(mTemperatureDay.getWidth(),
                                         diff);
      mTemperatureDay.setTextColor(
          Color.argb(alpha, Color.red(defaultColor), Color.green(defaultColor),
                     Color.blue(defaultColor)));
    } else {
      int defaultColor = mTemperatureDay.getTextColors().getDefaultColor();
      // Alpha is reset only when it is not already opaque, which avoids setting the text colour on
      // every call.
      if (Color.alpha(defaultColor) != 255) {
        defaultColor = Color.argb(255, Color.red(defaultColor), Color.green(defaultColor),
                                  Color.blue(defaultColor));
        mTemperatureDay.setTextColor(defaultColor);
      }
    }
    // The second view counts as collided once its left edge is at or left of the first view's left
    // edge.
    if (startXOfNext <= startX) {
      if (mTemperatureDay2.getVisibility() == View.VISIBLE) {
        if (_listener != null)
          _listener.onLeftVisibilityChanged(false);
        mTemperatureDay2.setVisibility(View.INVISIBLE);
      }
    } else {
      if (mTemperatureDay2.getVisibility() == View.INVISIBLE) {
        if (_listener != null)
          _listener.onLeftVisibilityChanged(true);
        // The tag must hold a Boolean before this runs, because it is unboxed here. A true tag
        // keeps the view hidden even though the listener has already been told it became visible.
        if (!((Boolean) mTemperatureDay2.getTag(R.id.tag_keep_invisible))) {
          mTemperatureDay2.setVisibility(View.VISIBLE);
        }
      }
    }
  }

}
