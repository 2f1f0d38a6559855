/*
 * Builds a PopupActivity through Robolectric from an intent naming a plain Fragment as content and
 * a title, then checks it after recreation and as the activity two commands launch from.
 * Activities the commands start are not really opened; the activity's shadow records them and the
 * test reads them back.
 */
package ch.srf.android.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import ch.srf.android.Srf;
import ch.srf.android.core.activity.command.SendMail;
import ch.srf.android.core.activity.command.TextShare;
import ch.srf.android.core.util.StringResource;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The popup activity shows the fragment its intent names and runs the commands given to it. */
@RunWith(RobolectricTestRunner.class)
public class PopupActivityTest {

    private ActivityController<PopupActivity> popupController() {
        Application app = RuntimeEnvironment.getApplication();
        // Sets up the Srf library on the test application before each activity is built.
        Srf.setup(app).build();
        Intent intent = new Intent(app, PopupActivity.class)
                .putExtra("param.core.contentFragment", Fragment.class.getName())
                .putExtra("param.core.title", "Popup");
        // setup() drives the activity through create, start, resume and visible, so its content
        // fragment is attached when it is returned.
        return Robolectric.buildActivity(PopupActivity.class, intent).setup();
    }

    private PopupActivity popup() {
        return popupController().get();
    }

    @Test
    public void recreatedPopupShowsItsContentFragmentOnce() {
        // recreate() destroys the activity and rebuilds it from saved state; a single fragment
        // afterwards shows the restored one was not added a second time.
        PopupActivity activity = popupController().recreate().get();

        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertEquals("Popup", String.valueOf(activity.getTitle()));
    }

    @Test
    public void popupActivityRunsAShareCommand() {
        PopupActivity activity = popup();

        // launch returns true once the intent is started; the %s in the text is formatted with
        // "Bern", giving "Forecast for Bern".
        assertTrue(new TextShare().withText("Forecast for %s", "Bern").withTitle("Share").launch(activity));

        // The share goes out wrapped in a chooser, whose EXTRA_INTENT holds the SEND intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Forecast for Bern", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void mailWithAnAttachmentGoesToThePlainAddressAsSendMultiple() {
        PopupActivity activity = popup();
        Uri log = Uri.parse("content://logs/1");

        // choosable(true) wraps the mail in a chooser, so the mail intent is read from its
        // EXTRA_INTENT below.
        assertTrue(new SendMail().address(Uri.parse("mailto:meteo@example.org")).subject(new StringResource("Feedback"))
                .attachments(Collections.singletonList(log)).choosable(true).launch(activity));

        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // With an attachment list the mail becomes SEND_MULTIPLE; EXTRA_EMAIL holds the address
        // without its mailto: scheme, and EXTRA_STREAM the attachment.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertEquals("meteo@example.org", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(log, mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0));
    }
}
