/*
 * Schema for links whose host is "acknowledgement"; it adds no getters to Deeplink.
 */
package ch.srf.android.deeplink.schema;

/** The "acknowledgement" link. */
public interface Acknowledgement extends Deeplink {
    String HOST = "acknowledgement";
}
