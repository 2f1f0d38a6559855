// Stand-in for the maker's legacy SRG integration-layer data library (not served): the media model the player reads.
package ch.srg.dataProvider.integrationlayer.retromodel;

/** A playable stream of a media; dvr tells whether it can be rewound (live with time shift). */
public class Resource {
    public final String url;
    public final boolean dvr;

    public Resource(String url, boolean dvr) {
        this.url = url;
        this.dvr = dvr;
    }
}
