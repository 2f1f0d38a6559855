/*
 * Image view whose size can follow an aspect ratio and a minimum height, and which can tint its
 * content with an overlay colour, all read from XML attributes. The attribute constructors read
 * the values once in onConstruct. onMeasure rewrites the measure specs from them. onDraw paints
 * the overlay over the drawn image. Listeners added through addPropertyChangeListener are told of
 * new bitmaps and of each measure pass.
 */
package ch.srf.android.component.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import ch.srf.android.R;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.Functions;
import ch.srf.android.core.util.XmlAttribute;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class ImageView extends AppCompatImageView {

  private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

  private int overlayColor;
  private float aspectRatioWidth;
  private float aspectRatioHeight;
  private int minHeight;

  /**
   * Skips onConstruct, so ratios, minimum height and overlay stay 0 and the view behaves like a
   * plain image view.
   */
  public ImageView(Context context) {
    super(context);
  }

  public ImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    onConstruct(context, attrs);
  }

  public ImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    onConstruct(context, attrs);
  }

  protected void onConstruct(Context context, AttributeSet attrs) {
    TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.View, 0, 0);
    Functions.uncheckedException(() -> {
      Drawable drawable = (Drawable) XmlAttribute.SRC_REF.from(attrs).in(context).get();
      if (drawable != null) {
        setImageDrawable(drawable);
      }
    }, "failed to get attribute: srcRef", LogHelper.WARN);
    // Each attribute read goes through Functions.uncheckedException with a message, LogHelper.WARN
    // and the expected type. A missing attribute defaults to 0, which disables that feature.
    aspectRatioWidth = (Float) Functions.uncheckedException(() -> a.getFloat(R.styleable.View_aspectRatioWidth, 0), "failed to get attribute: aspectRatioWidth", LogHelper.WARN, Float.class);
    aspectRatioHeight = (Float) Functions.uncheckedException(()-> a.getFloat(R.styleable.View_aspectRatioHeight, 0),"failed to get attribute: aspectRatioHeight", LogHelper.WARN, Float.class);
    overlayColor = (Integer) Functions.uncheckedException(() -> a.getColor(R.styleable.View_overlayColor, 0),"failed to get attribute: overlayColor", LogHelper.WARN, Integer.class);
    minHeight = (Integer) Functions.uncheckedException(() -> (int) a.getDimension(R.styleable.View_minHeight, 0),"failed to get attribute: minHeight", LogHelper.WARN, Integer.class);
    // The TypedArray is recycled only after all reads, since the lambdas above use it.
    a.recycle();
  }


  @Override
  public void setImageBitmap(Bitmap bm) {
    super.setImageBitmap(bm);
    // The old value is null, so an event fires even when the same bitmap is set again.
    propertyChangeSupport.firePropertyChange("imageBitmap", null, bm);
  }

  public void addPropertyChangeListener(PropertyChangeListener listener) {
    propertyChangeSupport.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener) {
    propertyChangeSupport.removePropertyChangeListener(listener);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);
    int measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
    // Width ratio wins over height ratio. For example, height 200 with aspectRatioWidth 1.5 gives
    // an exact width of 300. Otherwise, width 400 with aspectRatioHeight 0.5 gives an exact height
    // of 200.
    if (aspectRatioWidth > 0) {
      widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) ((float) measuredHeight * aspectRatioWidth), View.MeasureSpec.EXACTLY);
    } else if (aspectRatioHeight > 0) {
      measuredHeight = (int) ((float) measuredWidth * aspectRatioHeight);
      heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY);
    }
    // Applied after the ratio: a computed height of 200 with minHeight 250 becomes exactly 250.
    // With a width ratio, the check uses the incoming spec height.
    if (minHeight > 0 && measuredHeight < minHeight) {
      heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(minHeight, View.MeasureSpec.EXACTLY);
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Sent after super.onMeasure so the array holds the final measured size. The null old value
    // means listeners hear every pass.
    propertyChangeSupport.firePropertyChange("measuredDimension", null, new int[]{getMeasuredWidth(), getMeasuredHeight()});
  }

  @Override
  public void setImageDrawable(Drawable drawable) {
    super.setImageDrawable(drawable);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // A colour of 0 is fully transparent and is skipped. Any other value covers the whole view, so
    // a translucent colour tints the image.
    if (overlayColor != 0) {
      Paint paint = new Paint();
      paint.setColor(overlayColor);
      canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
  }

}
