/*
 * Turns analytics events into shortcut measurements. For each event it records a leave for the
 * analytics tag, then an ENTER measurement described by the injected factory; an
 * IllegalArgumentException from that step is only logged at INFO level. Visible article events
 * whose CMS content is an Article are measured again with a rubric-based description factory,
 * built on an async task.
 */
package ch.srf.android.shortcut.tracker;

import ch.srf.android.analytics.AnalyticsEvent;
import ch.srf.android.analytics.content.ContentDescriptionFactory;
import ch.srf.android.analytics.event.cms.ArticleEvent;
import ch.srf.android.analytics.tracker.Tracker;
import ch.srf.android.core.defer.DeferFactory;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.deeplink.schema.Article;
import ch.srf.android.shortcut.ShortcutMeasurer;
import ch.srf.android.shortcut.entity.Measurement;
import ch.srf.android.shortcut.event.ArticleRubricContentDescriptionFactory;
import ch.srf.android.shortcut.event.MeasureEvent;

public class ShortcutTracker implements Tracker {

    private static final String MEASUREMENT_TAG_ANALYTICS = ".measurements-analytics";
    private final ShortcutMeasurer shortcutMeasurer;
    private final ContentDescriptionFactory contentDescriptionFactory;

    public ShortcutTracker(ShortcutMeasurer shortcutMeasurer, ContentDescriptionFactory contentDescriptionFactory) {
        this.shortcutMeasurer = shortcutMeasurer;
        this.contentDescriptionFactory = contentDescriptionFactory;
    }

    @Override
    public void sendEvent(AnalyticsEvent<?> event) {
        try {
            // The leave is recorded before the event is built, so it still happens when the
            // factory rejects the event.
            this.shortcutMeasurer.measureOnLeave(MEASUREMENT_TAG_ANALYTICS);
            MeasureEvent measureEvent = new MeasureEvent(event, Measurement.Type.ENTER, this.contentDescriptionFactory);
            this.shortcutMeasurer.measure(measureEvent, MEASUREMENT_TAG_ANALYTICS);
        } catch (IllegalArgumentException e) {
            final String message = event.toString() +
                    " not supported by factory. It is probably just not implemented yet in the factory" +
                    e.getMessage();
            LogHelper.log(this, LogHelper.INFO, message);
        }

        // Reached whether or not the factory accepted the event in the try block.
        if (event instanceof ArticleEvent) {
            ArticleEvent articleEvent = (ArticleEvent) event;

            if (articleEvent.isOfCmsContent(Article.class) && !event.isHidden()) {
                measureLpFromArticle(event);
            }
        }
    }

    private void measureLpFromArticle(AnalyticsEvent<?> event) {
        // The MeasureEvent is built inside the async task, and the measurement is submitted in the
        // then callback with the same tag.
        DeferFactory.getInstance()
                .forAsyncTask(() -> new MeasureEvent(event, Measurement.Type.ENTER, new ArticleRubricContentDescriptionFactory()))
                .then(measureEvent -> this.shortcutMeasurer.measure(measureEvent, MEASUREMENT_TAG_ANALYTICS));
    }
}
