package ch.srg.srgmediaplayer.utils;

/**
 * This class holds the static data about SRGLetterbox
 */
public class SRGLetterboxConfig {
    /**
     * Name and version reported for this library; both are fixed string constants.
     */
    public static String getName() {
        return "SRGLetterbox";
    }
    public static String getVersion() {
        return "3.12.3";
    }
}
