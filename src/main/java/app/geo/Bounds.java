/*
 * Immutable geographic box of four coordinates with value equality. The constructor accepts any
 * doubles, so nothing checks that north is at least south or that west is west of east. equals and
 * hashCode both read all four fields through Double's own comparison and hashing, so equal boxes
 * always hash alike.
 */
package app.geo;

/**
 * Immutable bounding box based on geographic coordinates.
 */
public final class Bounds {
    /** Top boundary latitude */
    public final double north;

    /** Right boundary longitude */
    public final double east;

    /** Bottom boundary latitude */
    public final double south;

    /** Left boundary longitude */
    public final double west;

    public Bounds(double north, double east, double south, double west) {
        this.north = north;
        this.east = east;
        this.south = south;
        this.west = west;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Bounds)) {
            return false;
        }

        Bounds otherBounds = (Bounds) other;

        // Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Double.hashCode below.
        if (Double.compare(north, otherBounds.north) != 0) {
            return false;
        } else if (Double.compare(east, otherBounds.east) != 0) {
            return false;
        } else if (Double.compare(south, otherBounds.south) != 0) {
            return false;
        } else {
            return Double.compare(west, otherBounds.west) == 0;
        }
    }

    @Override
    public int hashCode() {
        int hashCode = Double.hashCode(this.north);
        // Each step is the usual multiply-by-31 fold, so swapping two coordinates usually gives a
        // different hash.
        hashCode = hashCode * 31 + Double.hashCode(this.east);
        hashCode = hashCode * 31 + Double.hashCode(this.south);
        hashCode = hashCode * 31 + Double.hashCode(this.west);
        return hashCode;
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append("Bounds(north=").append(this.north).append(", east=").append(this.east).append(", south=").append(this.south).append(", west=").append(this.west).append(")").toString();
    }

}
