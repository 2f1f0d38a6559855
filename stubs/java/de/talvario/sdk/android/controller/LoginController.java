// Stand-in for the sign-in SDK imported as de.talvario.sdk.android. Sign-in services are not
// rebuilt here: login reports that no sign-in is available as the SDK's error result, there is
// no access token, logout succeeds.
package de.talvario.sdk.android.controller;

import android.content.Context;

import de.talvario.sdk.android.helper.enums.EventResult;

import java.util.Hashtable;

public class LoginController {
    private static LoginController shared;
    private final Hashtable<String, String> properties = new Hashtable<>();

    public static synchronized LoginController getShared(Context context) {
        if (shared == null) {
            shared = new LoginController();
        }
        return shared;
    }

    /** Keeps the properties; the sign-in calls report that no sign-in is available. */
    public void setURL(Hashtable<String, String> properties, EventResult<String> result, String scopes) {
        this.properties.putAll(properties);
        result.success(properties.get("DomainURL"));
    }
}
