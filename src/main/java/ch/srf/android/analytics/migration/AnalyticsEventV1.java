/*
 * Adapts the older event shape (title, a flat custom label map, push and hidden flags, levels) to
 * AnalyticsEvent. The constructor copies the flags onto the event. onPrepare then applies the
 * levels and adds labels per target: comscore gets the map as raw labels unchanged, while zentaTix
 * gets each key translated back through the comscore label mapping.
 */
package ch.srf.android.analytics.migration;

import ch.srf.android.analytics.AnalyticsContext;
import ch.srf.android.analytics.AnalyticsEvent;

import java.util.Map;

@Deprecated
public class AnalyticsEventV1 extends AnalyticsEvent<AnalyticsEventV1.ModelV1> {

    public AnalyticsEventV1 (String title, Map<String, String> customLabels, boolean isPush, boolean hidden, String... levels) {
        super(title, new ModelV1(title, customLabels, isPush, hidden, levels));
        setIsPush(isPush);
        // Hidden and page view are always opposites here.
        setIsPageView(!hidden);
        setIsHidden(hidden);
    }

    @Override
    protected void onPrepare(AnalyticsContext context) {
        // Levels come straight from the model, whatever the target.
        setLevels(getModel().levels);

        switch (getTarget()) {
            case "zentaTix":
                addComscoreAsZentaTixLabels(getModel().customLabels);
                break;

            case "comscore":
                addRawLabels(getModel().customLabels);
                break;
        }
    }

    /**
     * Reverse lookup over a mapping from label key to comscore name. For each custom key, the
     * first label key whose mapped value equals it receives the custom value; keys with no match
     * are dropped. Example: mapping {section -> c1} and custom {c1 -> news} set label
     * section=news.
     */
    private void addComscoreAsZentaTixLabels (Map<String, String> comscoreCustomLabels) {
        Map<String, String> labelMapping = getLabelMapping("comscore");

        for (String key : comscoreCustomLabels.keySet()) {
            for (String labelKey : labelMapping.keySet()) {
                if (key.equals(labelMapping.get(labelKey))) {
                    setLabel(labelKey, comscoreCustomLabels.get(key));
                    break;
                }
            }
        }
    }

    @Deprecated
    public static class ModelV1 {
        String title;
        Map<String, String> customLabels;
        boolean isPush;
        boolean hidden;
        String[] levels;

        public ModelV1 (String title, Map<String, String> customLabels, boolean isPush, boolean hidden, String... levels) {
            this.title = title;
            this.customLabels = customLabels;
            this.isPush = isPush;
            this.hidden = hidden;
            this.levels = levels;
        }

    }

}
