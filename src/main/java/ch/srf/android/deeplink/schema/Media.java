/*
 * Typed view of a media deeplink. The urn, stand-alone flag and type getters carry @Required, and
 * the position getter has no setter because it is filled from the "position" value the router
 * derives from startTime.
 */
package ch.srf.android.deeplink.schema;

import android.util.Rational;

import ch.srf.android.deeplink.schema.annotation.Required;

public interface Media extends Deeplink {
    String HOST = "media";

    @Required
    String getUrn();
    void setUrn(String urn);

    @Required
    Boolean isStandAlone();
    void setStandAlone(Boolean standAlone);

    @Required
    String getType();
    void setType(String type);

    Double getStartTime();
    void setStartTime(Long startTime);

    Long getPosition();

    Rational getAspectRatio();
    void setAspectRatio(Rational aspectRatio);

    Long getTimeIn();
    void setTimeIn(Long timeIn);

    Long getTimeOut();
    void setTimeOut(Long timeOut);
}
