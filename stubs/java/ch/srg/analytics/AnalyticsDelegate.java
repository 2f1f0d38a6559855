// Stand-in for the maker's legacy SRG analytics library (not served).
package ch.srg.analytics;

/** One analytics service SRGAnalytics reports to. */
public interface AnalyticsDelegate {
    void sendPageView(String title, java.util.Map<String, String> extraLabels, String... hierarchy);

    void sendHiddenEvent(String name, HiddenEventLabels labels);

    String getUniqueIdentifier();
}
