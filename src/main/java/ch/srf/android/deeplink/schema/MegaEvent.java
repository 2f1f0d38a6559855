/*
 * Mega event deeplink with a required event name and column and an optional URL, registered under
 * the host "megaevent".
 */
package ch.srf.android.deeplink.schema;

import ch.srf.android.deeplink.schema.annotation.Required;

public interface MegaEvent extends Deeplink {
    String HOST = "megaevent";

    @Required
    String getEventName();
    void setEventName(String eventName);

    @Required
    String getColumn();
    void setColumn(String column);

    String getUrl();
    void setUrl(String url);
}
