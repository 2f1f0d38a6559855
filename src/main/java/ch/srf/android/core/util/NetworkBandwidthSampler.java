/*
 * Exposes one shared sampler instance whose quality query always returns GOOD, while startSampling
 * and stopSampling do nothing, so callers can use the sampling API without any measurement taking
 * place.
 */
package ch.srf.android.core.util;

/*
 * Placeholder sampler that always reports a good connection quality.
 */
public class NetworkBandwidthSampler {

    private static NetworkBandwidthSampler instance = new NetworkBandwidthSampler();

    public static NetworkBandwidthSampler getInstance() {
        return instance;
    }

    public enum ConnectionQuality { POOR, MODERATE, GOOD, EXCELLENT, UNKNOWN }

    public ConnectionQuality getCurrentConnectionQuality() {
        return ConnectionQuality.GOOD;
    }

    public void startSampling() {
    }

    public void stopSampling() {
    }

}
