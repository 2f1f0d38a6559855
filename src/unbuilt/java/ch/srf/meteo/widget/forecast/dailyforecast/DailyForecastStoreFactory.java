/*
 * Returns the result of androidx.datastore.a_2.b for the context and a .proto file name chosen by
 * switchId. 0 gives the daily name, 1 the flat daily name and any other value the hourly name.
 */
package ch.srf.meteo.widget.forecast.dailyforecast;

import android.content.Context;

public final class DailyForecastStoreFactory implements Ya.a_2 {
    public final int switchId;
    public final Context context;
    public final String storeId;

    public DailyForecastStoreFactory(Context context, int i, String str) {
        this.switchId = i;
        this.context = context;
        this.storeId = str;
    }

    @Override
    public final Object invoke() {
        switch (this.switchId) {
            case 0:
                // Example: storeId "42" with switchId 0 gives dailyForecastWidgetStore__42.proto,
                // so each id maps to its own file.
                return androidx.datastore.a_2.b(this.context, "dailyForecastWidgetStore__" + this.storeId + ".proto");
            case 1:
                return androidx.datastore.a_2.b(this.context, "flatDailyForecastWidgetStore__" + this.storeId + ".proto");
            default:
                return androidx.datastore.a_2.b(this.context, "hourlyForecastWidgetStore__" + this.storeId + ".proto");
        }
    }
}
