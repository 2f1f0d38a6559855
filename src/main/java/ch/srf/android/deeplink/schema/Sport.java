/*
 * Shared base for sport deeplinks, with an optional id and URL and a required sport key read from
 * legacy spellings.
 */
package ch.srf.android.deeplink.schema;

import ch.srf.android.deeplink.schema.annotation.Required;

import java.net.URL;

public interface Sport extends Deeplink {
    String getId();
    void setId(String id);

    @Required
    String getSportKey();
    void setSportKey(String key);

    URL getUrl();
    void setUrl(String url);
}
