package ch.srf.android.component.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import ch.srf.android.R;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.Functions;

/**
 * A relative layout that can have an aspect ratio.
 *
 */
public class RelativeLayout extends android.widget.RelativeLayout {

  private float aspectRatioWidth;
  private float aspectRatioHeight;
  private int minHeight;

  /**
   * Calls {@link #onConstruct(Context, AttributeSet)} method with {@code null} attributes.
   */
  public RelativeLayout(Context context) {
    super(context);
    onConstruct(context, null);
  }

  /**
   * Calls {@link #onConstruct(Context, AttributeSet)} method with attributes.
   */
  public RelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    onConstruct(context, attrs);
  }

  /**
   * Calls {@link #onConstruct(Context, AttributeSet)} method with attributes.
   */
  public RelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    onConstruct(context, attrs);
  }

  public RelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    onConstruct(context, attrs);
  }

  /**
   * Initialises the {@link #aspectRatioWidth} and {@link #aspectRatioHeight}.
   *
   * @param context The context to obtain the theme styled attributes.
   * @param attrs   The attributes to set.
   */
  protected void onConstruct(Context context, AttributeSet attrs) {
    // attrs is null from the single-argument constructor. The styled attributes then hold only
    // their defaults, so both ratios are 0.
    TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.View, 0, 0);
    aspectRatioWidth = (Float) Functions.uncheckedException(() -> a.getFloat(R.styleable.View_aspectRatioWidth, 0), "failed to get attribute: aspectRatioWidth", LogHelper.WARN, Float.class);
    aspectRatioHeight = (Float) Functions.uncheckedException(() -> a.getFloat(R.styleable.View_aspectRatioHeight, 0), "failed to get attribute: aspectRatioHeight", LogHelper.WARN);
    a.recycle();
  }

  /**
   * Calculates the width and height based on
   * obtained attributes in {@link #onConstruct(Context, AttributeSet) onConstruct}
   * method.
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);
    int measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
    // The width ratio wins over the height ratio. Example: height 300 with ratio 2 gives an exact
    // width of 600.
    if (aspectRatioWidth > 0) {
      widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) ((float) measuredHeight * aspectRatioWidth), View.MeasureSpec.EXACTLY);
    } else if (aspectRatioHeight > 0) {
      measuredHeight = (int) ((float) measuredWidth * aspectRatioHeight);
      heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY);
    }
    // When the width ratio applies, measuredHeight is the incoming spec size, and its mode is
    // ignored.
    if (minHeight > 0 && measuredHeight < minHeight) {
      heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(minHeight, View.MeasureSpec.EXACTLY);
    }
    // Children are laid out against the adjusted specs.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

}
