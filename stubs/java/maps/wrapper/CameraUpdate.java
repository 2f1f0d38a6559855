// Stand-in for the maps wrapper (the API of play-services-maps), handing on to play-services-maps.
package maps.wrapper;

public final class CameraUpdate {
    final com.google.android.gms.maps.CameraUpdate update;

    CameraUpdate(com.google.android.gms.maps.CameraUpdate update) {
        this.update = update;
    }
}
