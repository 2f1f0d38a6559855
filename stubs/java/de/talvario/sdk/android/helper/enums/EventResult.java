// Stand-in for the sign-in SDK imported as de.talvario.sdk.android. Sign-in services are not
// rebuilt here: login reports that no sign-in is available as the SDK's error result, there is
// no access token, logout succeeds.
package de.talvario.sdk.android.helper.enums;

import de.talvario.sdk.android.helper.extension.WebAuthError;

public interface EventResult<T> {
    void success(T result);

    void failure(WebAuthError error);
}
