/*
 * Gson model of one image entry: several URL variants for different uses (overview, retina,
 * mobile), plus a legend, alt text and a numeric id. Each value is exposed through plain getters
 * and setters with no checks, so any field missing from the JSON stays null, or 0 for the id.
 */
package ch.srf.meteo.data;

import com.google.gson.annotations.SerializedName;

public class ImageUrl {
	@SerializedName("url")
	private String mUrl;
	@SerializedName("url_overview")
	private String mUrlOverview;
	@SerializedName("url_retina")
	private String mUrlRetina;
	@SerializedName("url_mobile")
	private String mUrlMobile;
	@SerializedName("legend")
	private String mLegend;
	@SerializedName("alt_text")
	private String mAltText;

	/**
	 * Package-private rather than private, so code in the same package can read or write the id
	 * directly as well as through the accessors.
	 */
	@SerializedName("id")
    long mId;

	public long getId() {
		return mId;
    }

	public void setId(long _id) {
		mId = _id;
	}

	public String getUrl() {
		return mUrl;
	}

	public void setUrl(String _url) {
		mUrl = _url;
	}

	public String getUrlOverview() {
		return mUrlOverview;
	}

	public void setUrlOverview(String _urlOverview) {
		mUrlOverview = _urlOverview;
	}

	public String getUrlRetina() {
		return mUrlRetina;
	}

	public void setUrlRetina(String _urlRetina) {
		mUrlRetina = _urlRetina;
	}

	public String getUrlMobile() {
		return mUrlMobile;
	}

	public void setUrlMobile(String _urlMobile) {
		mUrlMobile = _urlMobile;
	}

	public String getLegend() {
		return mLegend;
	}

	public void setLegend(String _legend) {
		mLegend = _legend;
	}

	public String getAltText() {
		return mAltText;
	}

	public void setAltText(String _altText) {
		mAltText = _altText;
	}
}
