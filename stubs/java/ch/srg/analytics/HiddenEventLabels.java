// Stand-in for the maker's legacy SRG analytics library (not served).
package ch.srg.analytics;

/** The labels of a hidden (non page-view) analytics event. */
public class HiddenEventLabels {
    public final String type;
    public final String value;
    public final String source;

    public HiddenEventLabels(String type, String value, String source) {
        this.type = type;
        this.value = value;
        this.source = source;
    }
}
