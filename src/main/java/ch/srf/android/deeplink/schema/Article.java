package ch.srf.android.deeplink.schema;

/** The "article" link. */
public interface Article extends CmsContent {
    String HOST = "article";
}
