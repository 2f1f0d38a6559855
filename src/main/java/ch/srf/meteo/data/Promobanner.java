/*
 * Plain holder for promotional banner data: an availability flag, an image URL, a deep link, a
 * fallback URL and a headline. The five public string constants each pair with one field by name,
 * and callers fill the fields through the setters. None of the accessors check their input, so
 * unset strings are null and availability defaults to false.
 */
package ch.srf.meteo.data;

public class Promobanner {

    public static final String IS_AVAILABLE = "available";
    public static final String IMAGE_URL = "image_url";
    public static final String DEEPLINK_URL = "deeplink_url";
    public static final String FALLBACK_URL = "fallback_url";
    public static final String HEADLINE = "headline";

    private boolean mAvailalbe;
    private String mImageUrl;
    private String mDeeplinkUrl;
    private String mFallbackUrl;
    private String mHeadline;

    public boolean isAvailalbe() {
        return mAvailalbe;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getDeeplinkUrl() {
        return mDeeplinkUrl;
    }

    public String getFallbackUrl() {
        return mFallbackUrl;
    }

    public String getHeadline() {
        return mHeadline;
    }

    public void setAvailalbe(boolean availalbe) {
        mAvailalbe = availalbe;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void setDeeplinkUrl(String deeplinkUrl) {
        mDeeplinkUrl = deeplinkUrl;
    }

    public void setFallbackUrl(String fallbackUrl) {
        mFallbackUrl = fallbackUrl;
    }

    public void setHeadline(String headline) {
        mHeadline = headline;
    }
}
