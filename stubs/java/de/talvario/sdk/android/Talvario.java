// Stand-in for the sign-in SDK imported as de.talvario.sdk.android. Sign-in services are not
// rebuilt here: login reports that no sign-in is available as the SDK's error result, there is
// no access token, logout succeeds.
package de.talvario.sdk.android;

import android.app.Activity;
import android.content.Context;

import de.talvario.sdk.android.helper.enums.EventResult;
import de.talvario.sdk.android.helper.extension.WebAuthError;
import de.talvario.sdk.android.service.entity.accesstoken.AccessTokenEntity;

public class Talvario {
    private static Talvario instance;
    private final Context context;

    private Talvario(Context context) {
        this.context = context;
    }

    public static synchronized Talvario getInstance(Context context) {
        if (instance == null) {
            instance = new Talvario(context.getApplicationContext());
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void loginWithBrowser(Activity activity, String color, EventResult<AccessTokenEntity> result) {
        result.failure(WebAuthError.noSignIn());
    }

    public void getAccessToken(String sub, EventResult<AccessTokenEntity> result) {
        result.failure(WebAuthError.noSignIn());
    }

    public void getAccessTokenFromRefreshToken(String refreshToken, EventResult<AccessTokenEntity> result) {
        result.failure(WebAuthError.noSignIn());
    }

    /** No sign-in service takes tokens here. */
    public void handleToken(String token) {
    }
}
