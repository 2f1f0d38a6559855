/*
 * Web view deeplink whose URL is required. The router's webview route opens this URL through a
 * ViewCommand.
 */
package ch.srf.android.deeplink.schema;

import ch.srf.android.deeplink.schema.annotation.Required;

import java.net.URL;

public interface Webview extends Deeplink {
    String HOST = "webview";

    @Required
    URL getUrl();
    void setUrl(URL url);
}
