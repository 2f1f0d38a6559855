/*
 * Adds a required CMS id to the web view deeplink, which still needs its URL.
 */
package ch.srf.android.deeplink.schema;

import ch.srf.android.deeplink.schema.annotation.Required;

public interface CmsContent extends Webview {
    @Required
    String getId();
    void setId(String id);
}
