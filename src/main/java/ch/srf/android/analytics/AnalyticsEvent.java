// An analytics event around a model. It is published on the event bus; AnalyticsContext hands a
// copy to each tracker, with the tracker's target, the context's modules and levels as labels.
package ch.srf.android.analytics;

import android.content.Context;

import ch.srf.android.analytics.tracker.Tracker;
import ch.srf.android.core.event.EventBus;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AnalyticsEvent<Model> implements Cloneable {

    public interface OnSentListener<Model> {
        void onSent(AnalyticsEvent<Model> event, Tracker tracker);
    }

    private final String title;
    private final Model model;
    private String target;
    private boolean pageView;
    private boolean hidden;
    private boolean push;
    private String[] levels;
    private Map<String, String> labels = new LinkedHashMap<>();
    /** Per target: label name to the name that target expects. */
    private Map<String, Map<String, String>> labelMappings = new HashMap<>();
    private OnSentListener<Model> onSentListener;

    public AnalyticsEvent(String title, Model model) {
        this.title = title;
        this.model = model;
    }

    /** Fills the labels for the current target; runs on each tracker's copy before it is sent. */
    protected void onPrepare(AnalyticsContext context) {
    }

    public Model getModel() {
        return model;
    }

    public String getTitle() {
        return title;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public boolean isPageView() {
        return pageView;
    }

    public void setIsPageView(boolean pageView) {
        this.pageView = pageView;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setIsHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /** Whether the event comes from opening a push notification. */
    public boolean isPush() {
        return push;
    }

    public void setIsPush(boolean push) {
        this.push = push;
    }

    /** Page views start a new screen, so the modules that led to it are used up. */
    public boolean shouldResetModulesAfterSent() {
        return pageView;
    }

    public String[] getLevels() {
        return levels;
    }

    public void setLevels(String... levels) {
        this.levels = levels;
    }

    public void setLabel(String name, String value) {
        labels.put(name, value);
    }

    public String getLabel(String name) {
        return labels.get(name);
    }

    public void addLabelMapping(String label, String targetLabel, String target) {
        Map<String, String> mapping = labelMappings.get(target);
        if (mapping == null) {
            mapping = new HashMap<>();
            labelMappings.put(target, mapping);
        }
        mapping.put(label, targetLabel);
    }

    /** Sets these labels under their own names. */
    protected void addRawLabels(Map<String, String> rawLabels) {
        labels.putAll(rawLabels);
    }

    /** For one target: label name to the name that target expects (empty when none). */
    protected Map<String, String> getLabelMapping(String target) {
        Map<String, String> mapping = labelMappings.get(target);
        return mapping != null ? mapping : new HashMap<>();
    }

    /** Copies the string values of json's member object (or of json itself when absent) as labels. */
    protected void setRawLabelsFromJson(JsonObject json, String member, boolean overwrite) {
        JsonObject source = json.has(member) && json.get(member).isJsonObject() ? json.getAsJsonObject(member) : json;
        for (Map.Entry<String, JsonElement> entry : source.entrySet()) {
            if ((overwrite || !labels.containsKey(entry.getKey())) && entry.getValue().isJsonPrimitive()) {
                labels.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
    }

    /** The labels under the names the current target expects; unset labels are left out. */
    public Map<String, String> getRawLabels() {
        Map<String, String> mapping = labelMappings.get(target);
        Map<String, String> raw = new LinkedHashMap<>();
        for (Map.Entry<String, String> label : labels.entrySet()) {
            if (label.getValue() != null) {
                String name = mapping != null && mapping.containsKey(label.getKey()) ? mapping.get(label.getKey()) : label.getKey();
                raw.put(name, label.getValue());
            }
        }
        return raw;
    }

    public void setOnSentListener(OnSentListener<Model> onSentListener) {
        this.onSentListener = onSentListener;
    }

    /** Hands the event to the analytics context (see AnalyticsContext.onEventBusEvent). */
    public void publish(Context context) {
        new EventBus(null).push(Constants.Events.SEND_ANALYTICS_EVENT, this);
    }

    /** Takes the context's modules, levels and labels, then lets the event fill its own labels. */
    public AnalyticsEvent<Model> doPrepare(AnalyticsContext context) {
        referTo(context);
        onPrepare(context);
        return this;
    }

    /** Takes the context's current modules, levels and context labels. */
    public AnalyticsEvent<Model> referTo(AnalyticsContext context) {
        for (Map.Entry<String, String> label : context.getContextLabels().entrySet()) {
            labels.put(label.getKey(), label.getValue());
        }
        labels.put("module1", context.getModule1());
        labels.put("module2", context.getModule2());
        labels.put("module3", context.getModule3());
        labels.put("module4", context.getModule4());
        if (levels == null) {
            levels = context.getLevels();
        }
        return this;
    }

    public void onBeforeSend(Tracker tracker) {
    }

    public void onAfterSent(Tracker tracker) {
        if (onSentListener != null) {
            onSentListener.onSent(this, tracker);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public AnalyticsEvent<Model> clone() {
        try {
            AnalyticsEvent<Model> copy = (AnalyticsEvent<Model>) super.clone();
            copy.labels = new LinkedHashMap<>(labels);
            copy.levels = levels != null ? levels.clone() : null;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{title=" + title + ", target=" + target + ", labels=" + labels + "}";
    }
}
