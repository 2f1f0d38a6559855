package ch.srf.meteo.data;

/**
 * Base class for markers identified by a location id.
 */
public abstract class AbstractMarker {
	
	/**
	 * Locationid for this marker
	 */
	private String mLocationId;
	
	/**
	 * name for this marker
	 */
	private String mName;
	
	public AbstractMarker(String _locationId, String _name) {
		this.mLocationId = _locationId;
		this.mName = _name;
	}
	
	/**
	 * @return locationid for this marker.
	 */
	public String getLocationId() {
		return this.mLocationId;
	}
	
	/**
	 * @return name for this marker
	 */
	public String getName() {
		return this.mName;
	}

	/**
	 * Equality and hash use only the location id, so markers with equal ids but different names
	 * are equal. A null id throws here and in hashCode.
	 */
	@Override
	public boolean equals(Object _obj) {
		return _obj instanceof AbstractMarker && this.mLocationId.equals(((AbstractMarker)_obj).mLocationId);
	}

	@Override
	public int hashCode() {
		return this.mLocationId.hashCode();
	}
		
}
