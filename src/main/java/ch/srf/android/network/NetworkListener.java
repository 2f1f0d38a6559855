package ch.srf.android.network;

/**
 * Declares no methods, so implementing it adds no obligations.
 */
public interface NetworkListener {

}
