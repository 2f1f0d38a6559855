// A media URN such as "urn:srf:video:<id>" (type at token 2, id at token 3 of the ':'-separated
// string).
package ch.srf.android.media.util;

import android.net.Uri;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Objects;

public class Urn implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final String URN_PATTERN = "urn:srf:{0}:{1}";
    private static final String SWISSTXT_PREFIX = "urn:swisstxt:";

    private final String urn;

    Urn(String urn) {
        this.urn = urn;
    }

    public Urn(String mediaId, String mediaType) {
        this.urn = MessageFormat.format(getUrnPattern(), mediaType, mediaId);
    }

    /** A URN of the given string; "urn:swisstxt:..." ones give a SwissTxtUrn. */
    public static Urn parse(String urn) {
        if (urn == null) {
            return null;
        }
        return urn.startsWith(SWISSTXT_PREFIX) ? new SwissTxtUrn(urn) : new Urn(urn);
    }

    public String getUrnPattern() {
        return URN_PATTERN;
    }

    protected String getUrnToken(int index) {
        String[] tokens = urn.split(":");
        return index < tokens.length ? tokens[index] : null;
    }

    protected String parseMediaType() {
        return getUrnToken(2);
    }

    public String getMediaType() {
        return parseMediaType();
    }

    public String getMediaId() {
        return getUrnToken(urn.split(":").length - 1);
    }

    public boolean isAudio() {
        return "audio".equals(getMediaType());
    }

    public boolean isVideo() {
        return "video".equals(getMediaType());
    }

    /** The app's deep link to this media: an article link for article URNs, else a media link. */
    public String toUrl() {
        String scheme = ch.srf.android.Srf.Configuration.getDeepLinkSchema().second;
        return "article".equals(getMediaType())
                ? scheme + "://article?id=" + Uri.encode(getMediaId())
                : scheme + "://media?urn=" + Uri.encode(urn);
    }

    public boolean isEquals(String other) {
        return other != null && urn.equalsIgnoreCase(other);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Urn && urn.equals(((Urn) o).urn);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(urn);
    }

    @Override
    public String toString() {
        return urn;
    }
}
