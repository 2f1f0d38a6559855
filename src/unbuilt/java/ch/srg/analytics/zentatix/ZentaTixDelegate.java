/*
 * Forwards the app's analytics calls to a ZentaTix client. Page views and hidden events become
 * flat string maps and go through sendData. sendData adds the user labels, hands every entry to
 * the client and sends, then copies the map to each registered debug listener. The constructor
 * sets the permanent labels once, so every later send carries them. Stream tracking keeps one
 * ZentaTixStreaming per letterbox controller, created on enable and dropped on disable, and each
 * one gets this delegate and the shared VolumeManager.
 */
package ch.srg.analytics.zentatix;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import ch.srg.analytics.AnalyticsConfig;
import ch.srg.analytics.AnalyticsDelegate;
import ch.srg.analytics.HiddenEventLabels;
import ch.srg.analytics.R;
import ch.srg.analytics.UserIdProvider;
import ch.srg.analytics.utils.VolumeManager;
import ch.srg.mediaplayer.SRGMediaPlayerController;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;

import com.zentatix.lib.TCPredefinedVariables;
import com.zentatix.lib.ZentaTix;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class ZentaTixDelegate implements AnalyticsDelegate {

    public interface DebugListener {
        void onZentaTixEvent(Map<String, String> values);
    }

    public static final String VERSION = "3.12.3 2021-06-18 09:48:59";

    private final ZentaTix zentaTix;
    /**
     * Backed by a WeakHashMap, so a listener that is no longer referenced elsewhere drops out of
     * the set without an unregister call.
     */
    private final Set<DebugListener> debugListeners = Collections.newSetFromMap(new WeakHashMap<DebugListener, Boolean>());
    private final AnalyticsConfig config;
    private final ZentaTixConfig zentaTixConfig;
    private final Environment environment;
    private final UserIdProvider userIdProvider;
    private final String deviceType;
    /**
     * Holds one tracker per controller, and an entry exists only between enableStreamtracking and
     * disableStreamtracking for that controller.
     */
    private final HashMap<SRGLetterboxController, ZentaTixStreaming> zentaTixStreamingHashMap = new HashMap<>();
    private final VolumeManager volumeManager;

    public ZentaTixDelegate(Application application, AnalyticsConfig config, ZentaTixConfig zentaTixConfig, UserIdProvider userIdProvider, @Nullable Environment environment) {
        // The application name is added to the predefined variables only when it is non-empty;
        // otherwise it is left unset.
        if (!TextUtils.isEmpty(config.getApplicationNameNotLocalized())) {
            TCPredefinedVariables.getInstance().addData("#TC_APPLICATION_NAME#", config.getApplicationNameNotLocalized());
        }
        this.zentaTix = new ZentaTix(zentaTixConfig.getSiteId(), zentaTixConfig.getContainerId(), application);
        this.config = config;
        this.userIdProvider = userIdProvider;
        this.zentaTixConfig = zentaTixConfig;
        // A null environment falls back to preprod, and this chosen value is the one stored as a
        // permanent label and returned by getEnvironment.
        this.environment = environment != null ? environment : Environment.preprod;
        this.deviceType = application.getString(R.string.analytics_device);
        this.volumeManager = new VolumeManager(application);

        // Permanent data
        zentaTix.addPermanentData("app_library_version", VERSION);
        zentaTix.addPermanentData("navigation_app_site_name", config.getVirtualSite());
        zentaTix.addPermanentData("navigation_environment", this.environment.toString());
        zentaTix.addPermanentData("navigation_device", deviceType);
    }

    @Override
    public void sendPageView(String title, Map<String, String> extraLabels, String... hierarchy) {
        TCScreenEvent event = new TCScreenEvent(title, hierarchy);
        event.setData("navigation_bu_distributer", config.getBuDistributor());
        // Extra labels are applied after the distributor label, so a caller-supplied entry with
        // the same key is set last.
        if (extraLabels != null) {
            event.setAll(extraLabels);
        }
        sendData(event.getData());
    }

    @Override
    public void sendHiddenEvent(String name, HiddenEventLabels labels) {
        HashMap<String, String> values = new HashMap<>();
        values.put("event_id", "hidden_event");
        values.put("event_name", name);

        // With null labels the event carries only its id and name.
        if (labels != null) {
            values.put("event_type", labels.type);
            values.put("event_value", labels.value);
            values.put("event_source", labels.source);

            if (labels.extraValues != null) {
                // Extra values are numbered from 1, so two extras become event_value_1 and
                // event_value_2.
                for (int i = 0; i < labels.extraValues.length; i++) {
                    values.put("event_value_"+(i + 1),  labels.extraValues[i]);
                }
            }
        }
        sendData(values);
    }

    @Override
    public void enableStreamtracking(SRGLetterboxController letterboxController) {
        ZentaTixStreaming zentaTixStreaming = zentaTixStreamingHashMap.get(letterboxController);
        // An existing tracker is reused, so enabling twice for one controller does not create a
        // second one.
        if (zentaTixStreaming == null) {
            zentaTixStreaming = new ZentaTixStreaming(letterboxController, this, volumeManager);
            zentaTixStreamingHashMap.put(letterboxController, zentaTixStreaming);
        }
        zentaTixStreaming.enable(true);
        letterboxController.registerListener(zentaTixStreaming);
    }

    @Override
    public void disableStreamtracking(SRGLetterboxController letterboxController) {
        ZentaTixStreaming zentaTixStreaming = zentaTixStreamingHashMap.get(letterboxController);
        if (zentaTixStreaming != null) {
            zentaTixStreaming.enable(false);

            letterboxController.unregisterListener(zentaTixStreaming);
            // The entry is removed, so the next enableStreamtracking for this
            // controller builds a new tracker.
            zentaTixStreamingHashMap.remove(letterboxController);
        }
    }

    void sendData(TCEvent event) {
        sendData(event.getData());
    }

    void sendData(Map<String, String> values) {
        // user_is_logged is true only when a provider exists and returns a non-null id. With a
        // provider that returns null, user_id is still set to null and the flag is false.
        boolean hasUserId = userIdProvider != null;
        if (hasUserId) {
            String userId = userIdProvider.getUserId();
            zentaTix.addData("user_id", userId);
            hasUserId &= userId != null;
        }

        zentaTix.addData("user_is_logged", String.valueOf(hasUserId));

        // The event values are added after the user labels, so an event value with the same key is
        // set after them.
        for (String key : values.keySet()) {
            zentaTix.addData(key, values.get(key));
        }
        zentaTix.sendData();

        // Each listener gets its own copy of the event values, and the user labels added above are
        // not in it.
        for (DebugListener listener : debugListeners) {
            listener.onZentaTixEvent(new HashMap<>(values));
        }
    }

    public String getUniqueIdentifier() {
        return TCPredefinedVariables.getInstance().getUniqueIdentifier();
    }

    public Environment getEnvironment() {
        return environment;
    }

    public String getPermanentData(String key) {
        return zentaTix.getPermanentData(key);
    }

    public void registerDebugListener(DebugListener debugListener) {
        debugListeners.add(debugListener);
    }

    public void unregisterDebugListener(DebugListener debugListener) {
        debugListeners.remove(debugListener);
    }

    @Override
    public void fakeStopEvent(SRGMediaPlayerController letterboxController) {
    }
}
