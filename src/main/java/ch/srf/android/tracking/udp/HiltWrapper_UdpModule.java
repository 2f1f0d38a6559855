package ch.srf.android.tracking.udp;

/**
 * This class declares no fields, constructors or methods of its own.
 */
public final class HiltWrapper_UdpModule {
}
