/*
 * Robolectric tests of MediaPlayerFacadeFragment. One test records listener calls through a
 * dynamic proxy and checks that the control visibility changes VISIBLE and GONE become
 * onControlsDisplayed and onControlsHidden, in that order. The other test checks that
 * AbstractMediaPlayerFacade.find locates the facade by its UUID after it is bound twice, and no
 * longer finds it after unbind(false).
 */
package ch.srf.android.media.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ch.srg.srgmediaplayer.fragment.SRGLetterbox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The facade tells its listener what the letterbox reports about its controls. */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayerFacadeFragmentTest {

    @Test
    public void controlVisibilityReachesTheListener() {
        List<String> calls = new ArrayList<>();
        MediaPlayerFacadeFragment facade = new MediaPlayerFacadeFragment(RuntimeEnvironment.getApplication(), true);
        // The proxy implements every listener method at once, recording each method name and
        // returning null.
        facade.setListener((MediaPlayerFacade.Listener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MediaPlayerFacade.Listener.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                }));

        facade.onControlVisibilityChanged(View.VISIBLE);
        facade.onControlVisibilityChanged(View.GONE);

        // Comparing the exact list also proves that the two changes called no other listener
        // method.
        assertEquals(Arrays.asList("onControlsDisplayed", "onControlsHidden"), calls);
    }

    /** Rebound to another letterbox, the facade is still found under its id; unbound by its screen, it is let go. */
    @Test
    public void anUnboundFacadeIsNoLongerFound() {
        MediaPlayerFacadeFragment facade = new MediaPlayerFacadeFragment(RuntimeEnvironment.getApplication(), true);
        facade.bind(new SRGLetterbox());
        // The second bind replaces the first letterbox without dropping the facade from the UUID
        // lookup.
        facade.bind(new SRGLetterbox());
        assertNotNull(AbstractMediaPlayerFacade.find(facade.getUUID()));

        facade.unbind(false);

        // The same UUID that was found before unbinding now yields null.
        assertNull(AbstractMediaPlayerFacade.find(facade.getUUID()));
    }
}
