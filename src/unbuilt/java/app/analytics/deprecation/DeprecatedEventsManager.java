/*
 * Keeps two static registries parsed from a JSON settings string: names of deprecated events, and
 * per-event lists of deprecated parameters. loadDeprecatedEvents fills them and must run before
 * filterDeprecatedEvents can drop anything. The filter also acts only while the static enabled
 * flag is true. Both methods return at once when ErrorReporter.disabledClasses holds this class.
 */
package app.analytics.deprecation;

import com.facebook.appevents.AppEvent;
import com.facebook.i;
import com.facebook.internal.u_2;
import com.facebook.internal.x_2;
import com.facebook.internal.z_2;

import errors.ErrorReporter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class DeprecatedEventsManager {
  public static boolean enabled;
  public static final ArrayList deprecatedParamRules;
  public static final HashSet deprecatedEventNames;

  static {
    deprecatedParamRules = new ArrayList();
    deprecatedEventNames = new HashSet();
  }

  /**
   * Synchronized, so two loads cannot interleave their clear and add steps on the shared
   * collections.
   */
  public static synchronized void loadDeprecatedEvents() {
    if (ErrorReporter.disabledClasses.contains(DeprecatedEventsManager.class)) {
      return;
    }
    // A plain exception, such as a JSON error partway through, ends the load silently and keeps
    // the entries added before it. Other throwables go to ErrorReporter.
    try {
      HashSet sdkSet = i.a;
      z_2.g();
      u_2 settings = x_2.f(i.c, false);
      // A null settings object leaves both registries untouched, as does an empty settings string
      // below.
      if (settings == null) {
        return;
      }
      String settingsJson = settings.m;
      if (!settingsJson.isEmpty()) {
        JSONObject jSONObject = new JSONObject(settingsJson);
        deprecatedParamRules.clear();
        Iterator<String> keys = jSONObject.keys();
        while (keys.hasNext()) {
          String next = keys.next();
          JSONObject eventObject = jSONObject.getJSONObject(next);
          if (eventObject != null) {
            // Example: {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["x"]}} adds a to
            // the names set and adds a rule for b with params [x]. A key with neither field gets a
            // rule with an empty list.
            if (eventObject.optBoolean("is_deprecated_event")) {
              deprecatedEventNames.add(next);
            } else {
              JSONArray optJSONArray = eventObject.optJSONArray("deprecated_param");
              ArrayList params = new ArrayList();
              DeprecatedParamRule rule = new DeprecatedParamRule();
              rule.eventName = next;
              rule.deprecatedParams = params;
              if (optJSONArray != null) {
                ArrayList parsedParams;
                try {
                  parsedParams = new ArrayList();
                  for (int index = 0; index < optJSONArray.length(); index++) {
                    parsedParams.add(optJSONArray.getString(index));
                  }
                } catch (JSONException e) {
                  // If any element cannot be read as a string, the rule gets an empty list rather
                  // than the elements read so far.
                  parsedParams = new ArrayList();
                }
                rule.deprecatedParams = parsedParams;
              }
              deprecatedParamRules.add(rule);
            }
          }
        }
      }
    } catch (Exception unused) {
    } catch (Throwable th) {
      ErrorReporter.handleThrowable(th, DeprecatedEventsManager.class);
    }
  }

  public static void filterDeprecatedEvents(ArrayList arrayList) {
    if (ErrorReporter.disabledClasses.contains(DeprecatedEventsManager.class)) {
      return;
    }
    try {
      if (enabled) {
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
          Object next = it.next();
          // Removal goes through the iterator so the list can shrink while it is walked. Each
          // event's c() value is matched against the deprecated names.
          if (deprecatedEventNames.contains(((AppEvent) next).c())) {
            it.remove();
          }
        }
      }
    } catch (Throwable th) {
      ErrorReporter.handleThrowable(th, DeprecatedEventsManager.class);
    }
  }
}
