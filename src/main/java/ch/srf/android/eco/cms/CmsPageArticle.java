/*
 * Article page whose URL puts the CMS host and the id into the article webview pattern, e.g. id 42
 * gives .../article/42/webview.
 */
package ch.srf.android.eco.cms;

/**
 * Represents an article page.
 *
 */
public class CmsPageArticle extends CmsPageModel {

    private static final String PATTERN = "https://{0}/article/{1}/webview";

    public CmsPageArticle(final String id) {
        super(PATTERN, id);
    }

    public static CmsPageArticle valueOf(final String id) {
        return new CmsPageArticle(id);
    }
}
