/*
 * Analytics event for a CMS article, built from a Dto that holds a title, a URL and an optional
 * JSON payload. When prepared for a target, it copies raw labels from a section of that JSON, with
 * the section name chosen per target. Events that came from a push get the home/push levels.
 * isOfCmsContent parses the stored URL as a deeplink and checks which content type it is.
 */
package ch.srf.android.analytics.event.cms;

import android.net.Uri;

import ch.srf.android.analytics.AnalyticsContext;
import ch.srf.android.analytics.AnalyticsEvent;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.deeplink.schema.CmsContent;
import ch.srf.android.deeplink.schema.exception.SchemaParserException;
import ch.srf.android.deeplink.util.Deeplink;

import com.google.gson.JsonObject;

public abstract class ArticleEvent extends AnalyticsEvent<ArticleEvent.Dto> {

    /**
     * The Dto title becomes the event title, so model must not be null.
     */
    public ArticleEvent (Dto model) {
        super(model.title, model);
    }

    @Override
    protected void onPrepare(AnalyticsContext context) {
        Dto model = getModel();
        if (model.json != null) {
            // Targets other than these two take no labels from the JSON.
            switch (getTarget()) {
                case "zentaTix":
                    setRawLabelsFromJson(model.json, "webtrekk", false);
                    break;

                case "comscore":
                    setRawLabelsFromJson(model.json, "tracking", false);
                    break;
            }
        }

        // The push levels are set whether or not JSON was present.
        if (isPush()) {
            setLevels("home", "push");
        }
    }

    /**
     * Returns false both when the URL is of another type and when parsing throws; a parse failure
     * is only logged as a warning.
     */
    public <T extends CmsContent> boolean isOfCmsContent(Class<T> cmsContentType) {
        try {
            Uri uri = Uri.parse(getModel().getUrl());
            if (Deeplink.isOfType(uri, cmsContentType)) {
                return true;
            }

        } catch (SchemaParserException e) {
            LogHelper.log(this, LogHelper.WARN, e.getMessage());
        }
        return false;
    }

    /**
     * Plain holder whose package-private fields are set only by the constructor; json may be null,
     * and then onPrepare skips the label step.
     */
    public static class Dto {
        String title;
        String url;
        JsonObject json;

        public Dto (String title, String url, JsonObject json) {
            this.title = title;
            this.json = json;
            this.url = url;
        }

        public String getTitle () {
            return title;
        }

        public JsonObject getJson () {
            return json;
        }

        public String getUrl () {
            return url;
        }
    }

}
