/*
 * Robolectric tests that build the default router for the scheme pair "meteolink"/"meteolink2" and
 * hand it URIs. A link with a percent-encoded url value is parsed into a Webview deep link, and
 * routing it starts an ACTION_VIEW activity on the decoded URL. A link without that value gives a
 * failed result and starts no activity. Each test first sets up the library on the Robolectric
 * application, then creates a fresh router.
 */
package ch.srf.android.deeplink.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;

import ch.srf.android.Srf;
import ch.srf.android.deeplink.schema.Webview;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Deep links through the library's default router: parsed into their schema and routed. */
@RunWith(RobolectricTestRunner.class)
public class RouterFactoryDefaultTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Router router;

    @Before
    public void setUp() {
        // Library setup runs before the router is made, and again for each test because
        // Robolectric gives each test a new application.
        Srf.setup(app).build();
        router = new RouterFactoryDefault().create(app, new Pair<>("meteolink", "meteolink2"));
    }

    @Test
    public void webviewLinkOpensItsUrl() {
        Router.Result<?> result = router.doRoute(Uri.parse("meteolink://browser?url=https%3A%2F%2Fexample.org%2Fpage&module=Teaser")).getResult();

        assertTrue(result.isSuccess());
        assertEquals("https://example.org/page", ((Webview) result.getRouteMatch().getDeeplink()).getUrl().toString());
        // The shadow application records started intents, and getNextStartedActivity takes the
        // oldest one, here the browser intent the router started.
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/page", view.getDataString());
    }

    @Test
    public void linkWithoutItsRequiredValueIsNotRouted() {
        Router.Result<?> result = router.doRoute(Uri.parse("meteolink://webview?module=Teaser")).getResult();

        assertFalse(result.isSuccess());
        // Null means routing started no activity at all.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
