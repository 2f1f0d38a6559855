// Stand-in for the maps wrapper (the API of play-services-maps), handing on to play-services-maps.
package maps.wrapper;

public final class BitmapDescriptor {
    final com.google.android.gms.maps.model.BitmapDescriptor descriptor;

    BitmapDescriptor(com.google.android.gms.maps.model.BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
    }
}
