// Stand-in for the maps wrapper (the API of play-services-maps), handing on to play-services-maps.
package maps.wrapper;

public final class GroundOverlay {
    final com.google.android.gms.maps.model.GroundOverlay overlay;

    GroundOverlay(com.google.android.gms.maps.model.GroundOverlay overlay) {
        this.overlay = overlay;
    }

    public void setTransparency(float transparency) {
        overlay.setTransparency(transparency);
    }

    public float getTransparency() {
        return overlay.getTransparency();
    }

    public void setImage(BitmapDescriptor image) {
        overlay.setImage(image.descriptor);
    }

    public void setVisible(boolean visible) {
        overlay.setVisible(visible);
    }

    public boolean isVisible() {
        return overlay.isVisible();
    }

    public void setZIndex(float zIndex) {
        overlay.setZIndex(zIndex);
    }

    public void remove() {
        overlay.remove();
    }
}
