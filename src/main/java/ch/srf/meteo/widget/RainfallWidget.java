package ch.srf.meteo.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;

import ch.srf.meteo.R;

public class RainfallWidget extends View
{
	public RainfallWidget(Context context) 
	{
		super(context);
	}
	
	public RainfallWidget(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}
	
	public RainfallWidget(Context context, AttributeSet attrs, int defStyleAttr) 
	{
		super(context, attrs, defStyleAttr);
	}
	
	/**
	 * Sets the rainfall value that should be displayed in this widget, scaled to its maximum value
	 * @param rainfall the amount of rainfall
	 * @param rainfallMax the max amount of rainfall to be expected
	 * @throws IllegalArgumentException if the widget's background does not contain a layer with id 'rainfall_volume'
	 */
	public void setRainfall(double rainfall, int rainfallMax) 
	{
		// If rainfallMax is 0, float division gives Infinity or NaN rather than throwing. The int
		// cast then yields Integer.MAX_VALUE or 0.
		float rainfallScaled = (float) rainfall / (float) rainfallMax;
		
		// The background must be a LayerDrawable, otherwise this cast throws ClassCastException
		// before the null check.
		Drawable drawable = ((LayerDrawable) getBackground()).findDrawableByLayerId(R.id.rainfall_volume);
		if (drawable == null)
		{
			throw new IllegalArgumentException(RainfallWidget.class.getSimpleName() + "must have a background including a layer with the id 'rainfall_volume' to be able to display the rainfall volume correctly.");
		}
		// Levels run from 0 to 10000. For example, 5 of 20 gives 0.25, so level 2500. Values above
		// the maximum exceed 10000.
		drawable.setLevel((int)(10000 * rainfallScaled));
	}
}
