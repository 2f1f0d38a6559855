/*
 * Binds one WebView twice through a ViewBindingHelper and reads the last address Robolectric's
 * shadow recorded as loaded.
 */
package ch.srf.android.component.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The binder loads an address into a web view unless that page is already shown. */
@RunWith(RobolectricTestRunner.class)
public class ViewBindingHelperTest {

    @Test
    public void aShorterAddressThanTheShownOneIsLoaded() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        ViewBindingHelper binder = new ViewBindingHelper();

        binder.bindWebView(webView, "https://media.test/video/12345");
        // This address is the first one with its last character cut off, so the test expects it to
        // be loaded, not skipped as the page already shown.
        binder.bindWebView(webView, "https://media.test/video/1234");

        assertEquals("https://media.test/video/1234", shadowOf(webView).getLastLoadedUrl());
    }
}
