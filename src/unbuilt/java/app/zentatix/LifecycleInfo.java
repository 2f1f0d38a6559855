/*
 * Builds the lifecycle section of a JSON payload from session and visit values in the session
 * tracker's dynamic store. Each toJson call first refreshes every field from store.b, so the field
 * values come from the latest call. It then writes the session id, three booleans, eleven timing
 * values and three parsed counts onto a copy of the shared property map. DeviceInfo creates the
 * shared instance lazily and nests its output.
 */
package app.zentatix;

import app.events.EventLogger;
import app.properties.PropertySet;
import app.tracking2.SessionTracker;
import app.util.JsonUtils;

import android.util.Log;

import com.zentatix.lib.core.TCDynamicStore;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class LifecycleInfo extends PropertySet {

    public static volatile LifecycleInfo instance = null;

    public String sessionId;

    public Boolean newSession;

    public String sessionDurationMs;

    public String currentSessionMs;

    public String visitCount;

    public String currentVisitMs;

    public String versionFirstVisitMs;

    public String sessionCount;

    public String firstVisitMs;

    public String lastVisitMs;

    public String lastCallMs;

    public String lastSessionStartMs;

    public String lastSessionLastHitMs;

    public String foregroundCount;

    public String foregroundTime;

    public String backgroundTime;

    public Boolean firstExecute;

    public Boolean isFirstVisit;

    public LifecycleInfo(int i) {
        super(i);
    }

    public JSONObject toJson() {
        SessionTracker sessionTracker = SessionTracker.getInstance();

        sessionId = sessionTracker.dynamicStore.b("#TC_SESSION_ID#");
        TCDynamicStore store = sessionTracker.dynamicStore;
        // This read is outside the try and has no null check, so the new-session key must have a
        // value. Only the exact text "1" counts as true.
        newSession = store.b("#TC_NEW_SESSION#").equals("1");
        sessionDurationMs = store.b("#TC_SESSION_DURATION_MS#");
        currentSessionMs = store.b("#TC_CURRENT_SESSION_MS#");
        visitCount = store.b("#TC_NUMBER_VISIT#");
        currentVisitMs = store.b("#TC_CURRENT_VISIT_MS#");
        versionFirstVisitMs = store.b("#TC_VERSION_FIRST_VISIT_MS#");
        sessionCount = store.b("#TC_NUMBER_SESSION#");
        firstVisitMs = store.b("#TC_FIRST_VISIT_MS#");
        lastVisitMs = store.b("#TC_LAST_VISIT_MS#");
        lastCallMs = store.b("#TC_LAST_CALL_MS#");
        lastSessionStartMs = store.b("#TC_LAST_SESSION_START_MS#");
        lastSessionLastHitMs = store.b("#TC_LAST_SESSION_LAST_HIT_MS#");
        foregroundCount = store.b("#TC_FOREGROUNDS#");
        foregroundTime = store.b("#TC_FOREGROUND_TIME#");
        backgroundTime = store.b("#TC_BACKGROUND_TIME#");
        // Null-safe and case-sensitive: only "TRUE" gives true, so "true" or a missing key gives
        // false.
        firstExecute = (null != store.b("#TC_FIRST_EXECUTE#") && store.b("#TC_FIRST_EXECUTE#").equals("TRUE"));
        isFirstVisit = (null != store.b("#TC_IS_FIRST_VISIT#") && store.b("#TC_IS_FIRST_VISIT#").equals("TRUE"));

        // The copy is made after the fields are refreshed. The cast requires the inherited map to
        // be a ConcurrentHashMap.
        JSONObject lifecycleInfo = new JSONObject((ConcurrentHashMap) properties);

        try {
            JsonUtils.putString("session_id", sessionId, lifecycleInfo);
            lifecycleInfo.put("new_session", newSession);
            lifecycleInfo.put("first_execute", firstExecute);
            lifecycleInfo.put("is_first_visit", isFirstVisit);

            JsonUtils.putNumber("session_duration", sessionDurationMs, lifecycleInfo);
            JsonUtils.putNumber("current_session", currentSessionMs, lifecycleInfo);
            JsonUtils.putNumber("current_visit", currentVisitMs, lifecycleInfo);
            JsonUtils.putNumber("current_version_first_visit", versionFirstVisitMs, lifecycleInfo);
            JsonUtils.putNumber("first_visit", firstVisitMs, lifecycleInfo);
            JsonUtils.putNumber("last_visit", lastVisitMs, lifecycleInfo);
            JsonUtils.putNumber("last_call", lastCallMs, lifecycleInfo);
            JsonUtils.putNumber("last_session_start", lastSessionStartMs, lifecycleInfo);
            JsonUtils.putNumber("last_session_last_hit", lastSessionLastHitMs, lifecycleInfo);
            JsonUtils.putNumber("foreground_time", foregroundTime, lifecycleInfo);
            JsonUtils.putNumber("background_time", backgroundTime, lifecycleInfo);

            String foregrounds = foregroundCount;
            // The counts become ints only when JsonUtils.isNotEmpty accepts the text, so "3"
            // becomes 3. Text that parseInt rejects, such as "3.0", throws into the catch, which
            // skips every put after it. A bad foreground count therefore also drops session_number
            // and visit_number.
            if (JsonUtils.isNotEmpty(foregrounds)) {
                lifecycleInfo.put("foreground_transitions", Integer.parseInt(foregrounds));
            }

            String sessionNumber = sessionCount;
            if (JsonUtils.isNotEmpty(sessionNumber)) {
                lifecycleInfo.put("session_number", Integer.parseInt(sessionNumber));
            }

            String visitNumber = visitCount;
            if (JsonUtils.isNotEmpty(visitNumber)) {
                lifecycleInfo.put("visit_number", Integer.parseInt(visitNumber));
            }

        } catch (Exception e) {
            // The partly filled object is still returned below, so callers get whatever keys were
            // written before the failure.
            EventLogger.getInstance().log(Log.ERROR, "TCLifecycle: Error putting information in JSON Object: " + e.getMessage());
        }
        return lifecycleInfo;
    }
}
