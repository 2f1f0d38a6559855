/*
 * Wraps the list Gson reads from the JSON key array_cellular; the BasicDO base supplies the
 * request-success and cache status that DataManager checks.
 */
package ch.srf.meteo.data;

import com.google.gson.annotations.SerializedName;

import de.obvovan.lib.backend.dataset.BasicDO;

import java.util.List;

public final class ExternalApps extends BasicDO{

	@SerializedName("array_cellular")
	private List<ExternalApp> mExternalApps;

	
	public ExternalApps(List<ExternalApp> _externalApps) {
		this.mExternalApps = _externalApps;
	}

	public List<ExternalApp> getExternalApps() {
		return this.mExternalApps;
	}
}
