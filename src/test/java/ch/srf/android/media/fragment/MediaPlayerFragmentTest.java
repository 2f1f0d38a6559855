/*
 * Robolectric tests that host MediaPlayerFragment in a PopupActivity and check that it takes on
 * the URN it is created with. The popup helper sets up the library, then launches the activity
 * through its full lifecycle with a plain Fragment class named as initial content, and each test
 * swaps in a player fragment. Given a view delegate class, the facade's component is a
 * LetterboxFragment whose Media3 player holds the URN as its current media id and is set to play
 * when ready. Without a delegate class, the fragment still gets a view and the facade still
 * reports the URN.
 */
package ch.srf.android.media.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import ch.srf.android.Srf;
import androidx.fragment.app.Fragment;

import ch.srf.android.component.activity.PopupActivity;
import ch.srf.android.media.fragment.delegate.ViewDelegateDefault;
import ch.srf.android.media.util.Urn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The old player screen plays the URN it is made for through the letterbox (Media3). */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayerFragmentTest {

    /** The popup activity the player screen is shown in, with the library set up. */
    private static PopupActivity popup() {
        Application app = RuntimeEnvironment.getApplication();
        // Setup has to come before the activity is built, because setup() on the last line creates
        // the activity right away.
        Srf.setup(app).build();
        Intent intent = new Intent(app, PopupActivity.class)
                .putExtra("param.core.contentFragment", Fragment.class.getName());
        // Robolectric's setup() moves the activity through create, start, postCreate, resume and
        // visible, so it is resumed when returned.
        return Robolectric.buildActivity(PopupActivity.class, intent).setup().get();
    }

    @Test
    public void playerScreenPlaysItsUrn() {
        String urn = "urn:srf:video:4d3c2b1a";
        PopupActivity activity = popup();

        MediaPlayerFragment fragment = MediaPlayerFragment.newInstance(activity, Urn.parse(urn), "Clip", ViewDelegateDefault.class, true);
        activity.setContentFragment(fragment);
        // The URN string comes back unchanged through Urn.parse and toString.
        assertEquals(urn, fragment.getMediaPlayerFacade().getMediaUrn().toString());
        // The cast fails with ClassCastException if the facade's component is not a
        // LetterboxFragment.
        LetterboxFragment letterbox = (LetterboxFragment) fragment.getMediaPlayerFacade().getComponent();
        // The Media3 item's mediaId is compared with the same URN string the fragment was made
        // with.
        assertEquals(urn, letterbox.getLetterboxController().getPlayer().getCurrentMediaItem().mediaId);
        assertTrue(letterbox.getLetterboxController().getPlayer().getPlayWhenReady());
    }

    @Test
    public void playerScreenWithoutViewDelegateClassShowsItsUrn() {
        String urn = "urn:srf:video:4d3c2b1a";
        PopupActivity activity = popup();

        MediaPlayerFragment fragment = MediaPlayerFragment.newInstance(activity, Urn.parse(urn), "Clip");
        activity.setContentFragment(fragment);
        // The fragment has created its view even without a delegate class.
        assertTrue(fragment.getView() != null);
        assertEquals(urn, fragment.getMediaPlayerFacade().getMediaUrn().toString());
    }
}
