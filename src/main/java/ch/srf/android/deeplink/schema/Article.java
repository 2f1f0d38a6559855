// Missing from the first commit; written from its callers (only the members they use).
package ch.srf.android.deeplink.schema;

/** The "article" link. */
public interface Article extends CmsContent {
    String HOST = "article";
}
