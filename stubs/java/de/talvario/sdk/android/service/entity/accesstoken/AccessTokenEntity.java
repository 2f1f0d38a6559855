// Stand-in for the sign-in SDK imported as de.talvario.sdk.android. Sign-in services are not
// rebuilt here: login reports that no sign-in is available as the SDK's error result, there is
// no access token, logout succeeds.
package de.talvario.sdk.android.service.entity.accesstoken;

public class AccessTokenEntity {
    public String access_token;
    public String refresh_token;
    public String sub;

}
