// Stand-in for the maps wrapper (the API of play-services-maps), handing on to play-services-maps.
package maps.wrapper;

public final class UiSettings {
    final com.google.android.gms.maps.UiSettings settings;

    UiSettings(com.google.android.gms.maps.UiSettings settings) {
        this.settings = settings;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        settings.setZoomGesturesEnabled(enabled);
    }

    public void setZoomControlsEnabled(boolean enabled) {
        settings.setZoomControlsEnabled(enabled);
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        settings.setTiltGesturesEnabled(enabled);
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        settings.setRotateGesturesEnabled(enabled);
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        settings.setMyLocationButtonEnabled(enabled);
    }

    public void setMapToolbarEnabled(boolean enabled) {
        settings.setMapToolbarEnabled(enabled);
    }

    public void setAllGesturesEnabled(boolean enabled) {
        settings.setAllGesturesEnabled(enabled);
    }
}
