/*
 * Holds one static androidx.compose.runtime.internal.a_2, created once at class load around
 * y_2(23).
 */
package ch.srf.meteo.widget.forecast.dailyforecast.ui;

import androidx.compose.material3.y_2;

public abstract class ForecastUiComposables {
    public static final androidx.compose.runtime.internal.a_2 contentBlock = new androidx.compose.runtime.internal.a_2(746982967, new y_2(23), false);
}
