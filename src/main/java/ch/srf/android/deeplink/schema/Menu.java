/*
 * Menu deeplink with a required type and breadcrumb. The router's resolver supplies type "na" when
 * the query lacks it.
 */
package ch.srf.android.deeplink.schema;

import ch.srf.android.deeplink.schema.annotation.Required;

public interface Menu extends Deeplink {
    String HOST = "menu";

    @Required
    String getType();
    void setType(String type);

    @Required
    String[] getBreadcrumb();
    void setBreadcrumb(String[] breadcrumb);
}
