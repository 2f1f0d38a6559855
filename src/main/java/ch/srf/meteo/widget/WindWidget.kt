/*
 * Custom view that draws one wind icon centred in its measured area and rotated by a wind
 * direction. init reads the starting direction and the two icon resources from the SRFWidget XML
 * attributes. setDirection changes the direction later and triggers a redraw. Integer.MAX_VALUE
 * marks any of the three values as unset.
 */
package ch.srf.meteo.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import ch.srf.meteo.R
import ch.srf.meteo.util.getBitmapFromVectorDrawable
import timber.log.Timber

class WindWidget : View {

    private var viewWidth: Int = 0
    private var viewHeight: Int = 0

    /**
     * While this is MAX_VALUE, onDraw draws resNoWind and does not rotate.
     */
    private var windDirection: Int = Integer.MAX_VALUE
    private var resWind: Int = Integer.MAX_VALUE
    private var resNoWind: Int = Integer.MAX_VALUE

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        init(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defaultStyle: Int) : super(context, attributeSet, defaultStyle) {
        init(context, attributeSet)
    }

    /**
     * Takes both spec sizes as given, whatever the mode; onDraw centres the icon with these
     * values.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        viewHeight = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(viewWidth, viewHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val res = if (windDirection == Integer.MAX_VALUE) resNoWind else resWind
        // A new bitmap is made on every draw; if the chosen resource is unset, the question-mark
        // drawable is used instead.
        val myBitmap = context.getBitmapFromVectorDrawable(if (res == Integer.MAX_VALUE) R.drawable.ic_error_questionmark_dark_small else res)
        if (myBitmap != null) {
            // Centres the bitmap: a view 100 wide and a bitmap 40 wide give x = 30.
            val x = (viewWidth - myBitmap.width) / 2
            val y = (viewHeight - myBitmap.height) / 2

            if (windDirection != Integer.MAX_VALUE) {
                // Rotates about the view centre, so a direction of 0 turns the icon by 90 degrees.
                canvas.rotate(windDirection + WIND_ICON_DEGREE_OFFSET, viewWidth / 2f, viewHeight / 2f)
            }

            canvas.drawBitmap(myBitmap, x.toFloat(), y.toFloat(), null)

            myBitmap.recycle()
        } else {
            Timber.w("WindWidget doesn't work because direction and res for image haven't been set.")
        }

    }

    private fun init(ctx: Context, attributeSet: AttributeSet?) {
        // In the layout editor the attributes are not read, so all three fields stay at MAX_VALUE.
        if (isInEditMode) {
            return
        }
        val array = ctx
                .obtainStyledAttributes(attributeSet, R.styleable.SRFWidget, -1, 0)
        this.windDirection = array.getInt(R.styleable.SRFWidget_windDirection, Integer.MAX_VALUE)
        this.resWind = array.getResourceId(R.styleable.SRFWidget_windWindRes, Integer.MAX_VALUE)
        this.resNoWind = array.getResourceId(R.styleable.SRFWidget_windNoWindRes, Integer.MAX_VALUE)
        array.recycle()
    }

    fun setDirection(direction: Int) {
        this.windDirection = direction
        invalidate()
    }

    companion object {
        private const val WIND_ICON_DEGREE_OFFSET = 90f
    }

}
