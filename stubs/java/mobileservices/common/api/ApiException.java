// Stand-in for the mobile-services wrapper's ApiException: a failed call with its status code,
// made from the play-services ApiException it stands for.
package mobileservices.common.api;

public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(com.google.android.gms.common.api.ApiException cause) {
        super(cause.getMessage(), cause);
        this.statusCode = cause.getStatusCode();
    }

    public int getStatusCode() {
        return statusCode;
    }

    /** The wrapper's form of a play-services failure; other exceptions pass unchanged. */
    public static Exception wrap(Exception e) {
        if (e instanceof com.google.android.gms.common.api.ResolvableApiException) {
            return new ResolvableApiException((com.google.android.gms.common.api.ResolvableApiException) e);
        }
        if (e instanceof com.google.android.gms.common.api.ApiException) {
            return new ApiException((com.google.android.gms.common.api.ApiException) e);
        }
        return e;
    }
}
