package meteo.theme;


/**
 * Holds four text color values stored as packed longs. The fields are final and set only in the
 * constructor, so equals and hashCode stay stable for the life of an instance.
 */
public final class TextColor {
    public final long soft;
    public final long softer;
    public final long strong;
    public final long white;

    public TextColor(long soft, long softer, long strong, long white) {
        this.soft = soft;
        this.softer = softer;
        this.strong = strong;
        this.white = white;
    }

    /**
     * Compares the four fields in declaration order as packed colour values and returns false at the first
     * mismatch. A new field must be added here, in hashCode and in toString together.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextColor)) {
            return false;
        }
        TextColor textColor = (TextColor) other;
        if (this.soft != textColor.soft) {
            return false;
        }
        if (this.softer != textColor.softer) {
            return false;
        }
        if (this.strong != textColor.strong) {
            return false;
        }
        if (this.white != textColor.white) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds soft, softer and strong in order with multiplier 31, then adds the hash of white.
        // Instances equal under equals, with the same long values, produce the same hash.
        return Long.hashCode(this.white) + (((Long.hashCode(this.soft) * 31 + Long.hashCode(this.softer)) * 31 + Long.hashCode(this.strong)) * 31);
    }

    @Override
    public final String toString() {
        String softText = MeteoThemeColors.colorText(this.soft);
        String softerText = MeteoThemeColors.colorText(this.softer);
        String strongText = MeteoThemeColors.colorText(this.strong);
        String whiteText = MeteoThemeColors.colorText(this.white);
        // Produces the form TextColor(soft=…, softer=…, strong=…, white=…), with each value
        // formatted as a Color.
        return "TextColor(soft=" + softText + ", softer=" + softerText + ", strong=" + strongText + ", white=" + whiteText + ")";
    }
}
