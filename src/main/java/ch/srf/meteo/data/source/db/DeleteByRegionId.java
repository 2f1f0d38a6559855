/*
 * Holds a single region id; equality, hash and text form all depend on regionId alone.
 */
package ch.srf.meteo.data.source.db;

public final class DeleteByRegionId {
    public final int regionId;

    public DeleteByRegionId(int regionId) {
        this.regionId = regionId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeleteByRegionId)) {
            return false;
        }
        DeleteByRegionId deleteByRegionId = (DeleteByRegionId) obj;
        // Two instances with the same id are equal. Because the class is final, instanceof admits
        // only DeleteByRegionId itself, and null gives false.
        return this.regionId == deleteByRegionId.regionId;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so id 42 hashes to 42, which keeps it
        // consistent with equals.
        return Integer.hashCode(this.regionId);
    }

    @Override
    public final String toString() {
        return "DeleteByRegionId(regionId=" + this.regionId + ")";
    }
}
