// Stand-in for the maps wrapper (the API of play-services-maps), handing on to play-services-maps.
package maps.wrapper;

import android.graphics.Point;

public final class Projection {
    final com.google.android.gms.maps.Projection projection;

    Projection(com.google.android.gms.maps.Projection projection) {
        this.projection = projection;
    }

    public Point toScreenLocation(LatLng latLng) {
        return projection.toScreenLocation(latLng.toGms());
    }

    public LatLng fromScreenLocation(Point point) {
        com.google.android.gms.maps.model.LatLng p = projection.fromScreenLocation(point);
        return new LatLng(p.latitude, p.longitude);
    }

    public VisibleRegion getVisibleRegion() {
        com.google.android.gms.maps.model.VisibleRegion r = projection.getVisibleRegion();
        com.google.android.gms.maps.model.LatLngBounds b = r.latLngBounds;
        return new VisibleRegion(of(r.nearLeft), of(r.nearRight), of(r.farLeft), of(r.farRight),
                new LatLngBounds(of(b.southwest), of(b.northeast)));
    }

    private static LatLng of(com.google.android.gms.maps.model.LatLng p) {
        return new LatLng(p.latitude, p.longitude);
    }
}
