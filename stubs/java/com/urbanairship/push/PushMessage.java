// Stand-in for the Urban Airship SDK's PushMessage: the data bundle of a push, with the alert,
// title and extras the app reads.
package com.urbanairship.push;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class PushMessage {
    public static final String EXTRA_ALERT = "com.urbanairship.push.ALERT";
    public static final String EXTRA_TITLE = "com.urbanairship.title";
    public static final String EXTRA_SEND_ID = "com.urbanairship.push.PUSH_ID";

    private final Map<String, String> data;

    public PushMessage(Map<String, String> data) {
        this.data = new HashMap<>(data);
    }

    public PushMessage(Bundle bundle) {
        this.data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value != null) {
                data.put(key, String.valueOf(value));
            }
        }
    }

    public String getExtra(String key) {
        return data.get(key);
    }

    public String getExtra(String key, String defaultValue) {
        String value = data.get(key);
        return value == null ? defaultValue : value;
    }

    public String getAlert() {
        return data.get(EXTRA_ALERT);
    }

    public String getTitle() {
        return data.get(EXTRA_TITLE);
    }

    public String getSendId() {
        return data.get(EXTRA_SEND_ID);
    }

    @Override
    public String toString() {
        return data.toString();
    }
}
