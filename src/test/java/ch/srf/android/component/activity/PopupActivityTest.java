package ch.srf.android.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import ch.srf.android.Srf;
import ch.srf.android.core.activity.command.TextShare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The popup activity shows the fragment its intent names and runs the commands given to it. */
@RunWith(RobolectricTestRunner.class)
public class PopupActivityTest {

    @Test
    public void popupActivityRunsAShareCommand() {
        Application app = RuntimeEnvironment.getApplication();
        Srf.setup(app).build();
        Intent intent = new Intent(app, PopupActivity.class)
                .putExtra("param.core.contentFragment", Fragment.class.getName())
                .putExtra("param.core.title", "Popup");
        PopupActivity activity = Robolectric.buildActivity(PopupActivity.class, intent).setup().get();

        assertTrue(new TextShare().withText("Forecast for %s", "Bern").withTitle("Share").launch(activity));

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Forecast for Bern", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
