/*
 * Holds one day of forecast values as Gson reads them from JSON, together with the hourly entries
 * for that day. The date, timestamp, sunrise and sunset texts are derived lazily from the raw
 * local date time and the HHMM integers, then cached in fields that later calls return. Fields
 * marked transient are skipped by Java serialization and by Gson's default settings, so their
 * caches are rebuilt after deserialization.
 */
package ch.srf.meteo.data;

import android.text.TextUtils;

import ch.srf.meteo.util.ForecastUtil;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Represents a single day of a {@link Forecast}.
 *
 */
public class ForecastDay implements Serializable {

    private static final long serialVersionUID = 3516894437772771066L;

    public static final String HOUR_PATTEN = "HH:mm";

    private static final String DATE_PATTEN = "dd.MM.yyyy";

    @SerializedName("local_date_time")
    private String mLocalDateTime;

    private transient String mDateString;

    private transient String mTimestamp;

    @SerializedName("IIiii")
    private String mIIiii;

    /**
     * Integer.MAX_VALUE marks a value missing from the JSON: Gson uses the no-argument
     * constructor, so initializers survive for absent keys. The same holds for the other MAX_VALUE
     * fields.
     */
    @SerializedName("TX_C")
    private int mTxC = Integer.MAX_VALUE;

    @SerializedName("TN_C")
    private int mTnC = Integer.MAX_VALUE;

    /**
     * Defaults to 0, so a missing value cannot be told apart from zero percent.
     */
    @SerializedName("PROBPCP_PERCENT")
    private int mProbpcpPercent;

    /**
     * Starts at -1 rather than 0, so an absent amount stays distinct from zero.
     */
    @SerializedName("RRR_MM")
    private double mRrrMm = -1;

    @SerializedName("FF_KMH")
    private int mFfKmh = Integer.MAX_VALUE;

    @SerializedName("FX_KMH")
    private int mFxKmh = Integer.MAX_VALUE;

    @SerializedName("DD_DEG")
    private int mDdDeg = Integer.MAX_VALUE;

    /**
     * Times are integers in HHMM form, for example 1745; they are boxed so an absent key stays
     * null.
     */
    @SerializedName("SUNSET")
    private Integer mSunsetInt;

    @SerializedName("SUNRISE")
    private Integer mSunriseInt;

    @SerializedName("SUN_H")
    private int mSunHours = Integer.MAX_VALUE;

    @SerializedName("SYMBOL_CODE")
    private int mSymbolCode;

    @SerializedName("type")
    private String mType;

    @SerializedName("min_color")
    private Temperature mMinTemp;

    @SerializedName("max_color")
    private Temperature mMaxTemp;

    /**
     * Caches of the formatted sunset and sunrise; unlike the date caches, these are not transient.
     */
    private String mSunsetString;

    private String mSunriseString;

    /**
     * Set only through the boolean constructor; because it is transient, it reverts to false after
     * serialization and is never read from JSON.
     */
    private transient boolean mFake;

    /**
     * List of {@link ForecastHour} for this day.
     */
    private List<ForecastHour> mHours;

    public ForecastDay() {
    }

    public ForecastDay(boolean fake) {
        this.mFake = fake;
    }

    public String getDateString() {
        // An empty string counts as unset and is recomputed.
        if(!TextUtils.isEmpty(this.mDateString)) {
            return this.mDateString;
        }
        Date dt = getDate();
        if (null != dt) {
            // The pattern gives a two-digit day and month and a four-digit year, separated by
            // dots; the result is cached.
            this.mDateString = new SimpleDateFormat(DATE_PATTEN, Locale.getDefault()).format(dt);
            return mDateString;
        }
        // Null when the local date time cannot be turned into a date; nothing is cached in that
        // case, so later calls retry.
        return null;
    }

    public void setDateString(String _dateString) {
        this.mDateString = _dateString;
    }

    public String getIIiii() {
        return this.mIIiii;
    }

    public void setIIiii(String _iIiii) {
        this.mIIiii = _iIiii;
    }

    public String getTimestamp() {
        // Unlike getDateString, only null counts as unset, so an empty string set via setTimestamp
        // is returned as is.
        if(null != this.mTimestamp) {
            return this.mTimestamp;
        }
        Date dt = getDate();
        if(null != dt) {
            // Milliseconds since the epoch, as decimal text.
            this.mTimestamp = String.valueOf(dt.getTime());
            return mTimestamp;
        }
        // Returns "0" without caching when no date can be derived.
        return "0";
    }

    public void setTimestamp(String _timestamp) {
        this.mTimestamp = _timestamp;
    }

    public int getTxC() {
        return this.mTxC;
    }

    public void setTxC(int _txC) {
        this.mTxC = _txC;
    }

    public int getTnC() {
        return this.mTnC;
    }

    public void setTnC(int _tnC) {
        this.mTnC = _tnC;
    }

    public int getProbpcpPercent() {
        return this.mProbpcpPercent;
    }

    public void setProbpcpPercent(int _probpcpPercent) {
        this.mProbpcpPercent = _probpcpPercent;
    }

    public double getRrrMm() {
        return this.mRrrMm;
    }

    public void setRrrMm(double _rrrMm) {
        this.mRrrMm = _rrrMm;
    }

    public int getFfKmh() {
        return this.mFfKmh;
    }

    public void setFfKmh(int _ffKmh) {
        this.mFfKmh = _ffKmh;
    }

    public int getFxKmh() {
        return this.mFxKmh;
    }

    public void setFxKmh(int _fxKmh) {
        this.mFxKmh = _fxKmh;
    }

    public int getDdDeg() {
        return this.mDdDeg;
    }

    public void setDdDeg(int _ddDeg) {
        this.mDdDeg = _ddDeg;
    }

    public String getSunsetString() {
        if (!TextUtils.isEmpty(mSunsetString)) {
            return mSunsetString;
        }

        if (null != mSunsetInt) {
            // Example: 1745 gives "17:45" and 605 gives "6:05"; only the minutes are padded to two
            // digits, using US locale digits.
            mSunsetString = (mSunsetInt / 100) + ":" +
                    String.format(Locale.US, "%02d", mSunsetInt % 100);
        }
        // Stays null or empty when neither the cached text nor the integer is present.
        return mSunsetString;
    }

    public void setSunsetString(String _sunsetString) {
        this.mSunsetString = _sunsetString;
    }

    public String getSunriseString() {
        if (!TextUtils.isEmpty(mSunriseString)) {
            return mSunriseString;
        }

        if (null != mSunriseInt) {
            // Same HHMM conversion as for sunset, so 630 gives "6:30".
            mSunriseString = (mSunriseInt / 100) + ":" +
                    String.format(Locale.US, "%02d", mSunriseInt % 100);
        }
        return mSunriseString;
    }

    public void setSunriseString(String _sunriseString) {
        this.mSunriseString = _sunriseString;
    }

    public int getSunHours() {
        return this.mSunHours;
    }

    public void setSunHours(int _sunHours) {
        this.mSunHours = _sunHours;
    }

    public int getSymbolCode() {
        return this.mSymbolCode;
    }

    public void setSymbolCode(int _symbolCode) {
        this.mSymbolCode = _symbolCode;
    }

    public String getType() {
        return this.mType;
    }

    public void setType(String _type) {
        this.mType = _type;
    }

    public Temperature getMinTemp() {
        return this.mMinTemp;
    }

    public void setMinTemp(Temperature _minTemp) {
        this.mMinTemp = _minTemp;
    }

    public Temperature getMaxTemp() {
        return this.mMaxTemp;
    }

    public void setMaxTemp(Temperature _maxTemp) {
        this.mMaxTemp = _maxTemp;
    }

    public boolean isFake() {
        return this.mFake;
    }

    public void setLocalDateTime(String localDateTime) {
        mLocalDateTime = localDateTime;
    }

    public String getLocalDateTime() {
        return mLocalDateTime;
    }

    @Override
    public String toString() {
        // Lists every field except mHours.
        return "ForecastDay{" +
                "mLocalDateTime='" + mLocalDateTime + '\'' +
                ", mDateString='" + mDateString + '\'' +
                ", mTimestamp='" + mTimestamp + '\'' +
                ", mIIiii='" + mIIiii + '\'' +
                ", mTxC=" + mTxC +
                ", mTnC=" + mTnC +
                ", mProbpcpPercent=" + mProbpcpPercent +
                ", mRrrMm=" + mRrrMm +
                ", mFfKmh=" + mFfKmh +
                ", mFxKmh=" + mFxKmh +
                ", mDdDeg=" + mDdDeg +
                ", mSunsetInt=" + mSunsetInt +
                ", mSunriseInt=" + mSunriseInt +
                ", mSunHours=" + mSunHours +
                ", mSymbolCode=" + mSymbolCode +
                ", mType='" + mType + '\'' +
                ", mMinTemp=" + mMinTemp +
                ", mMaxTemp=" + mMaxTemp +
                ", mSunsetString='" + mSunsetString + '\'' +
                ", mSunriseString='" + mSunriseString + '\'' +
                ", mFake=" + mFake +
                '}';
    }

    public void setHours(List<ForecastHour> hours) {
        mHours = hours;
    }

    public List<ForecastHour> getHours() {
        return mHours;
    }

    public Date getDate() {
        // Recomputed on every call and not cached, unlike the texts built from it.
        return ForecastUtil.forecastDate2LocalDate(mLocalDateTime);
    }
}
