/*
 * Pairs a SwitchingProvider with an int index. Both are final and set once in the constructor.
 */
package ch.srf.meteo;

public final class ProviderWithIndex {

    public final int index;
    public final SwitchingProvider provider;

    public ProviderWithIndex(SwitchingProvider provider, int index) {
        this.index = index;
        this.provider = provider;
    }
}
