/*
 * Holds one external app entry as Gson reads it from JSON, with each field mapped to the
 * snake_case key in its @SerializedName and exposed by a getter; the constructor sets all eight
 * fields directly. DataManager reads only playstore_url, keeping an entry only when that URL is
 * non-empty, contains the market details prefix and does not contain this app's package name.
 */
package ch.srf.meteo.data;

import com.google.gson.annotations.SerializedName;

public final class ExternalApp{

	@SerializedName("name")
	private String name;
	
	@SerializedName("category")
	private String category;
	
	@SerializedName("scheme")
	private String scheme;
	
	@SerializedName("normal_icon_url")
	private String normal_icon_url;
	
	@SerializedName("retina_icon_url")
	private String retina_icon_url;
	
	@SerializedName("itunes_url")
	private String itunes_url;

	@SerializedName("playstore_url")
	private String playstore_url;

	@SerializedName("tracking")
	private String tracking;

	public ExternalApp(String _name,String _category, String _scheme,String _normalIconUrl, String _retinaIconUrl,String _itunesUrl,String _playstoreUrl, String _tracking) {
		super();
		this.name = _name;
		this.category = _category;
		this.scheme = _scheme;
		this.normal_icon_url = _normalIconUrl;
		this.retina_icon_url = _retinaIconUrl;
		this.itunes_url = _itunesUrl;
		this.playstore_url = _playstoreUrl;
		this.tracking = _tracking;
	}
	
	public String getName() {
		return name;
	}

	public String getCategory() {
		return category;
	}

	public String getScheme() {
		return scheme;
	}
	
	public String getNormal_icon_url() {
		return normal_icon_url;
	}
	
	public String getRetina_icon_url() {
		return retina_icon_url;
	}
	
	public String getItunes_url() {
		return itunes_url;
	}
	
	public String getPlaystore_url() {
		return playstore_url;
	}

	public String getTracking() {
		return tracking;
	}
}
