/*
 * Value type for a map zoom range that stores only its maximum; equals, hashCode and toString
 * combine that maximum with the constant 5.0.
 */
package ch.srf.meteo.feature.common.map;

// The minimum zoom is fixed at 5.0; only the maximum is stored.
public final class ZoomLimit {
    public final double max;

    public ZoomLimit(double max) {
        this.max = max;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ZoomLimit)) {
                return false;
            }
            ZoomLimit zoomLimit = (ZoomLimit) obj;
            // Comparing 5.0 with itself never fails, so equality rests on Double.equals of max:
            // NaN equals NaN, but 0.0 differs from -0.0.
            if (!Double.valueOf(5.0).equals(Double.valueOf(5.0)) || !Double.valueOf(this.max).equals(Double.valueOf(zoomLimit.max))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(this.max) + Double.hashCode(5.0) * 31;
    }

    @Override
    public final String toString() {
        return "ZoomLimit(min=5.0" + ", max=" + this.max + ")";
    }
}
