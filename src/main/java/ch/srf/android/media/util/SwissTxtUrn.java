/*
 * Builds and reads "urn:swisstxt" URNs from the pattern below.
 */
package ch.srf.android.media.util;

public class SwissTxtUrn extends Urn {

    private static final String URN_PATTERN = "urn:swisstxt:{0}:srf:{1}";

    SwissTxtUrn(String urn) {
        super(urn);
    }

    public SwissTxtUrn(int mediaId) {
        // A numeric media ID is always typed as "video".
        super(String.valueOf(mediaId), "video");
    }

    @Override
    protected String parseMediaType() {
        return getUrnToken(2);
    }

    @Override
    public String getUrnPattern() {
        return URN_PATTERN;
    }
}
