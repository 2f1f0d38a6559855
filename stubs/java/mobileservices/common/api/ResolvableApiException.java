// Stand-in for the mobile-services wrapper's ResolvableApiException: hands the resolution on to
// the play-services ResolvableApiException it stands for.
package mobileservices.common.api;

import android.app.Activity;
import android.content.IntentSender;

public class ResolvableApiException extends ApiException {
    private final com.google.android.gms.common.api.ResolvableApiException resolvable;

    public ResolvableApiException(com.google.android.gms.common.api.ResolvableApiException cause) {
        super(cause);
        this.resolvable = cause;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        resolvable.startResolutionForResult(activity, requestCode);
    }
}
