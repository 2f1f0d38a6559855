/*
 * Gson model for a radar forecast: a file name string plus the ordered list of RadarFrame entries
 * from the "frames" key, either of which is null if its key is missing.
 */
package ch.srf.meteo.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RadarForecastMercator {
    @SerializedName("filename")
    private String mUrlFileName;

    @SerializedName("frames")
    private List<RadarFrame> mFrames;

    public List<RadarFrame> getFrames() {
        return mFrames;
    }

    public void setFrames(List<RadarFrame> _frames) {
        mFrames = _frames;
    }

    public String getUrlFileName() {
        return mUrlFileName;
    }

    public void setUrlFileName(String _urlFileName) {
        mUrlFileName = _urlFileName;
    }
}
