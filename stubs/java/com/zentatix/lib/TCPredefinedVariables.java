// Stand-in for the analytics SDK imported as com.zentatix.lib: the predefined variables added to
// every event, and the unique identifier of this installation.
package com.zentatix.lib;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class TCPredefinedVariables {
    private static final TCPredefinedVariables INSTANCE = new TCPredefinedVariables();
    private final Map<String, String> data = new HashMap<>();
    private final String uniqueIdentifier = UUID.randomUUID().toString();

    public static TCPredefinedVariables getInstance() {
        return INSTANCE;
    }

    public void addData(String key, String value) {
        data.put(key, value);
    }

    Map<String, String> getData() {
        return data;
    }

    public String getUniqueIdentifier() {
        return uniqueIdentifier;
    }
}
