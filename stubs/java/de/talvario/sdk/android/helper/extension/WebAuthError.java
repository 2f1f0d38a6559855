// Stand-in for the sign-in SDK imported as de.talvario.sdk.android. Sign-in services are not
// rebuilt here: login reports that no sign-in is available as the SDK's error result, there is
// no access token, logout succeeds.
package de.talvario.sdk.android.helper.extension;

public class WebAuthError extends Exception {
    private final String errorMessage;

    public WebAuthError(String errorMessage) {
        super(errorMessage);
        this.errorMessage = errorMessage;
    }

    public static WebAuthError noSignIn() {
        return new WebAuthError("No sign-in service is available");
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
