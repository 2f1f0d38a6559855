/*
 * An immutable value holding a route, a volume and a volume range; equality, hashing and the text
 * form are built from all three.
 */
package ch.alririo.androidx.mediarouter.compose;

public final class RouteDetail {
    public final x2.y_2 route;
    public final float volume;
    public final eb.a_2 volumeRange;

    public RouteDetail(x2.y_2 route, float volume, eb.a_2 volumeRange) {
        this.route = route;
        this.volume = volume;
        this.volumeRange = volumeRange;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RouteDetail)) {
            return false;
        }
        RouteDetail routeDetail = (RouteDetail) obj;
        // Float.compare counts NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        return this.route.equals(routeDetail.route) && Float.compare(this.volume, routeDetail.volume) == 0 && this.volumeRange.equals(routeDetail.volumeRange);
    }

    @Override
    public final int hashCode() {
        // B.c_2.a mixes the route hash times 31 with the volume and multiplier 31, and
        // volumeRange's hash is then added.
        return this.volumeRange.hashCode() + B.c_2.a(this.route.hashCode() * 31, this.volume, 31);
    }

    @Override
    public final String toString() {
        return "RouteDetail(route=" + this.route + ", volume=" + this.volume + ", volumeRange=" + this.volumeRange + ")";
    }
}
