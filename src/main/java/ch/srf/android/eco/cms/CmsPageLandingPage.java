/*
 * Landing page whose URL is built from the landingpage webview pattern; valueOf does the same as
 * calling the constructor with the id.
 */
package ch.srf.android.eco.cms;

/**
 * Represents a landingpage page.
 *
 */
public class CmsPageLandingPage extends CmsPageModel {

    private static final String PATTERN = "https://{0}/landingpage/{1}/webview";

    public CmsPageLandingPage(final String id) {
        super(PATTERN, id);
    }

    public static CmsPageLandingPage valueOf(final String id) {
        return new CmsPageLandingPage(id);
    }
}
