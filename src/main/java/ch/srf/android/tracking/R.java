package ch.srf.android.tracking;

public final class R {
    private R() {
    }
}
