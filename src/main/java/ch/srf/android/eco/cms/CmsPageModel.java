/*
 * Base for CMS pages. The URL is built once from a subclass pattern and the page id, and optional
 * JSON metadata supplies the title and web URL. Two pages are equal when they have the same
 * concrete class and the same URL.
 */
package ch.srf.android.eco.cms;

import ch.srf.android.Srf;
import ch.srf.android.core.util.Environment;
import ch.srf.android.core.util.JsonAccessor;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Objects;

/**
 * A generic base class for a CMS page.
 *
 */
public abstract class CmsPageModel implements Serializable {

    private static final String META_TITLE = "webtrekk/content_title_pretty";
    private static final String META_WEBURL = "weburl";

    private String id;
    private String url;
    private JsonAccessor meta;

    CmsPageModel(final String urlPattern, final String id) {
        this.id = id;
        // MessageFormat puts the host configured for the current environment into {0} and the id
        // into {1}; because id is a String, it is inserted unchanged.
        this.url = MessageFormat.format(urlPattern, Srf.Configuration.getCmsHost().valueOf(Environment.valueOf(Srf.Configuration.getEnvironment())), id);
    }

    public void setMetaData(final JsonObject metaData) {
        // Passing null clears the metadata, so getTitle and getWebUrl then return null.
        this.meta = metaData != null ? new JsonAccessor(metaData) : null;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return meta != null ? meta.getAsString(META_TITLE) : null;
    }

    public String getWebUrl() {
        return meta != null ? meta.getAsString(META_WEBURL) : null;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) return true;
        if (obj == null) return false;
        if (obj.getClass() != getClass()) return false;

        final CmsPageModel model = (CmsPageModel) obj;
        return Objects.equals(url, model.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(url);
    }

    @Override
    public String toString() {
        return url;
    }

}
