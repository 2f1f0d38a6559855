/*
 * Holds one hourly forecast entry parsed by Gson from JSON keys such as "local_date_time",
 * "SYMBOL_CODE" and "FF_KMH", and is Serializable so it can be passed as a whole. The only logic
 * derives two display values from the local date-time string: an "HH:mm" hour label and a Unix
 * timestamp in seconds. Both go through getDate, which hands parsing to
 * ForecastUtil.forecastDate2LocalDate, and both are cached in transient fields. Because those
 * fields are transient, they are left out of Java serialization and skipped by Gson, so after
 * either kind of deserialization they start empty and are rebuilt on first use.
 */
package ch.srf.meteo.data;

import android.text.TextUtils;

import ch.srf.meteo.util.ForecastUtil;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ForecastHour implements Serializable {

    private static final long serialVersionUID = 351689443777287107L;

    @SerializedName("type")
    private String mType;

    @SerializedName("local_date_time")
    private String mLocalDateTime;

    @SerializedName("SYMBOL_CODE")
    private int mSymbolCode;

    @SerializedName("cur_color")
    private Temperature mTemp;

    @SerializedName("TTT_C")
    private String mTtttC;

    @SerializedName("PROBPCP_PERCENT")
    private int mProbpcpPercent;

    @SerializedName("RRR_MM")
    private double mRrrMm;

    /**
     * The three wind fields start at Integer.MAX_VALUE as a "no value" marker. Gson builds this
     * class through its implicit no-argument constructor, so the marker stays in place when the
     * JSON omits the key.
     */
    @SerializedName("FF_KMH")
    private int mFfKmh = Integer.MAX_VALUE;

    @SerializedName("FX_KMH")
    private int mFxKmh = Integer.MAX_VALUE;

    @SerializedName("DD_DEG")
    private int mDdDeg = Integer.MAX_VALUE;

    @SerializedName("IIiii")
    private String mIIiii;

    /**
     * Lazily computed caches; null means "not computed yet", and setTimestamp or setHourString can
     * fill them in advance.
     */
    private transient Long mTimestamp;
    private transient String mHourString;

    public String getHourString() {
        // An empty string, for example one passed to setHourString, counts as not cached, and the
        // label is formatted again.
        if (!TextUtils.isEmpty(mHourString)) {
            return mHourString;
        }
        Date date = getDate();
        if (date != null) {
            // The default locale is used, but "HH" is a 24-hour field, so 14:05 renders as "14:05"
            // and not "2:05 PM".
            mHourString = new SimpleDateFormat("HH:mm", Locale.getDefault()).format
                    (date);
            return mHourString;
        }
        // A date that cannot be derived is not cached, so every later call tries to parse again.
        return null;
    }

    public void setHourString(String _hourString) {
        mHourString = _hourString;
    }

    public String getIIiii() {
        return mIIiii;
    }

    public void setIIiii(String _iIiii) {
        mIIiii = _iIiii;
    }

    public long getTimestamp() {
        if (mTimestamp != null) {
            return mTimestamp;
        }
        Date date = getDate();
        if (date != null) {
            // Milliseconds are truncated to whole seconds, e.g. 1500000000123 ms becomes
            // 1500000000.
            mTimestamp = TimeUnit.MILLISECONDS.toSeconds(date.getTime());
            return mTimestamp;
        }
        // Returns 0 rather than null when there is no date; nothing is cached, so a later call can
        // still succeed.
        return 0;
    }

    public void setTimestamp(long _timestamp) {
        mTimestamp = _timestamp;
    }

    public String getTtttC() {
        return mTtttC;
    }

    public void setTtttC(String _ttttC) {
        mTtttC = _ttttC;
    }

    public int getProbpcpPercent() {
        return mProbpcpPercent;
    }

    public void setProbpcpPercent(int _probpcpPercent) {
        mProbpcpPercent = _probpcpPercent;
    }

    public double getRrrMm() {
        return mRrrMm;
    }

    public void setRrrMm(double _rrrMm) {
        mRrrMm = _rrrMm;
    }

    public int getFfKmh() {
        return mFfKmh;
    }

    public void setFfKmh(int _ffKmh) {
        mFfKmh = _ffKmh;
    }

    public int getFxKmh() {
        return mFxKmh;
    }

    public void setFxKmh(int _fxKmh) {
        mFxKmh = _fxKmh;
    }

    public int getDdDeg() {
        return mDdDeg;
    }

    public void setDdDeg(int _ddDeg) {
        mDdDeg = _ddDeg;
    }

    public int getSymbolCode() {
        return mSymbolCode;
    }

    public void setSymbolCode(int _symbolCode) {
        mSymbolCode = _symbolCode;
    }

    public String getType() {
        return mType;
    }

    public void setType(String _type) {
        mType = _type;
    }

    public Temperature getTemp() {
        return mTemp;
    }

    public void setTemp(Temperature _temp) {
        mTemp = _temp;
    }

    public void setLocalDateTime(String localDateTime) {
        mLocalDateTime = localDateTime;
    }

    public String getLocalDateTime() {
        return mLocalDateTime;
    }

    @Override
    public String toString() {
        // Prints the cache fields as they stand, so mHourString and mTimestamp show null until
        // their getters have run.
        return "NewForecastHour{" +
                "mLocalDateTime='" + mLocalDateTime + '\'' +
                ", mHourString='" + mHourString + '\'' +
                ", mTimestamp=" + mTimestamp +
                ", mIIiii='" + mIIiii + '\'' +
                ", mTtttC='" + mTtttC + '\'' +
                ", mProbpcpPercent='" + mProbpcpPercent + '\'' +
                ", mRrrMm=" + mRrrMm +
                ", mFfKmh=" + mFfKmh +
                ", mFxKmh=" + mFxKmh +
                ", mDdDeg=" + mDdDeg +
                ", mSymbolCode=" + mSymbolCode +
                ", mType='" + mType + '\'' +
                ", mTemp=" + mTemp +
                '}';
    }

    public Date getDate() {
        // Parses again on every call without caching; the two getters above are the callers that
        // keep the result.
        return ForecastUtil.forecastDate2LocalDate(mLocalDateTime);
    }
}
