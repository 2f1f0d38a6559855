/*
 * Shows a temperature as text in a colored badge, reading the number and the text and background
 * color strings from a Temperature.
 */
package ch.srf.meteo.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import ch.srf.meteo.data.Temperature;
import ch.srf.meteo.util.ExceptionUtil;

public class TemperatureIcon extends AppCompatTextView {
    public TemperatureIcon(Context context) {
        super(context);
    }

    public TemperatureIcon(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public TemperatureIcon(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
    }

    public void setTemperature(Temperature temperature) {

        // Null input leaves the previous number and colors in place.
        if (temperature == null) {
            return;
        }

        try {
            int value = temperature.getTemperature();
            String backGroundColor = temperature.getBackgroundColor();
            String textColor = temperature.getTextColor();
            this.setText(String.valueOf(value));
            // Color.parseColor throws IllegalArgumentException for an unparseable string; the
            // catch logs it, and the number already set stays visible. The background must be a
            // GradientDrawable for the following cast to succeed.
            this.setTextColor(Color.parseColor(textColor));

            ((GradientDrawable) this.getBackground()).setColor(Color.parseColor(backGroundColor));
            this.invalidate();

        } catch (IllegalArgumentException iae) {
            ExceptionUtil.logExceptionToCrashlyticsForRelease(TemperatureIcon.class.getSimpleName(), iae);
        }
    }

}
