/*
 * Places the landing-page widget through the app-widget manager shadow, after setting the library
 * up, and checks the inflated view: the header heading must show the application's label and the
 * article list must be visible.
 */
package ch.srf.android.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.view.View;
import android.widget.TextView;

import ch.srf.android.R;
import ch.srf.android.Srf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The landing-page widget, placed on the home screen, shows its header and article list. */
@RunWith(RobolectricTestRunner.class)
public class WidgetLandingpageProviderTest {

    @Test
    public void placedWidgetShowsTheAppAsHeading() {
        Application app = RuntimeEnvironment.getApplication();
        // The library is set up before the widget is created, since creating it runs the provider.
        Srf.setup(app).build();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

        int widgetId = widgets.createWidget(WidgetLandingpageProvider.class, R.layout.srflib_widget_landingpage);

        View view = widgets.getViewFor(widgetId);
        // Read from the application info, so the expected heading follows the manifest label.
        String label = String.valueOf(app.getApplicationInfo().loadLabel(app.getPackageManager()));
        assertEquals(label, ((TextView) view.findViewById(R.id.widget_landingpage_header_heading)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.widget_landingpage_listview).getVisibility());
    }
}
