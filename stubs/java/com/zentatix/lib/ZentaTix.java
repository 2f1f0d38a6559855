// Stand-in for the analytics SDK imported as com.zentatix.lib (server-side tagging). Its collection
// service can't be had here, so this keeps the data it is given and logs each event it would send.
package com.zentatix.lib;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class ZentaTix {
    private static final String TAG = "ZentaTix";
    private final Map<String, String> permanentData = new HashMap<>();
    private final Map<String, String> data = new HashMap<>();
    private final int siteId;
    private final int containerId;

    public ZentaTix(int siteId, int containerId, Context context) {
        this.siteId = siteId;
        this.containerId = containerId;
    }

    public void addPermanentData(String key, String value) {
        permanentData.put(key, value);
    }

    public String getPermanentData(String key) {
        return permanentData.get(key);
    }

    /** Data for the next event only. */
    public void addData(String key, String value) {
        data.put(key, value);
    }

    /** Logs the event that would be sent (permanent data, predefined variables and event data), then clears the event data. */
    public void sendData() {
        Map<String, String> event = new HashMap<>(TCPredefinedVariables.getInstance().getData());
        event.putAll(permanentData);
        event.putAll(data);
        data.clear();
        Log.i(TAG, "event for site " + siteId + "/" + containerId + ": " + event);
    }
}
