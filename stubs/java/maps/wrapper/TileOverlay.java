// Stand-in for the maps wrapper (the API of play-services-maps), handing on to play-services-maps.
package maps.wrapper;

public final class TileOverlay {
    final com.google.android.gms.maps.model.TileOverlay overlay;

    TileOverlay(com.google.android.gms.maps.model.TileOverlay overlay) {
        this.overlay = overlay;
    }

    public void setZIndex(float zIndex) {
        overlay.setZIndex(zIndex);
    }

    public void remove() {
        overlay.remove();
    }
}
