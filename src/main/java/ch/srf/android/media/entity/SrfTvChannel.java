/*
 * Maps SRF TV channels to an id and a display name, with lookups in both directions that fall back
 * to UNKNOWN when nothing matches.
 */
package ch.srf.android.media.entity;

/**
 * The available SRF TV channels
 */
public enum SrfTvChannel {


    SRF_1("srf-1", "SRF 1"),
    SRF_2("srf-2", "SRF zwei"),
    SRF_INFO("srf-info", "SRF info"),
    /**
     * UNKNOWN has a null id and name and is what both lookups return when nothing matches.
     */
    UNKNOWN(null, null);

    private String id;
    private String prettyName;

    SrfTvChannel(String id, String prettyName) {
        this.id = id;
        this.prettyName = prettyName;
    }

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @return the prettyName
     */
    public String getPrettyName() {
        return prettyName;
    }

    public static SrfTvChannel fromId(String id){
        // Calling equals on the constant's id means a null argument yields UNKNOWN instead of
        // throwing; matching is exact and case-sensitive, so "SRF-1" gives UNKNOWN.
        if (SRF_1.id.equals(id)) {
            return SRF_1;
        }
        if (SRF_2.id.equals(id)) {
            return SRF_2;
        }
        if (SRF_INFO.id.equals(id)) {
            return SRF_INFO;
        }
        return UNKNOWN;
    }

    public static SrfTvChannel fromPrettyName(String prettyName){
        // MediaEntityConverter passes channel titles here, so a title must equal "SRF zwei"
        // exactly to map to SRF_2.
        if (SRF_1.prettyName.equals(prettyName)) {
            return SRF_1;
        }
        if (SRF_2.prettyName.equals(prettyName)) {
            return SRF_2;
        }
        if (SRF_INFO.prettyName.equals(prettyName)) {
            return SRF_INFO;
        }
        return UNKNOWN;
    }


}
