// Stand-in for the sign-in SDK imported as de.talvario.sdk.android. Sign-in services are not
// rebuilt here: login reports that no sign-in is available as the SDK's error result, there is
// no access token, logout succeeds.
package de.talvario.sdk.android.cidaasnative.view;

import android.content.Context;

import de.talvario.sdk.android.helper.enums.EventResult;

public class TalvarioNative {
    private static TalvarioNative instance;

    public static synchronized TalvarioNative getInstance(Context context) {
        if (instance == null) {
            instance = new TalvarioNative();
        }
        return instance;
    }

    public void logout(String accessToken, EventResult<Boolean> result) {
        result.success(true);
    }
}
