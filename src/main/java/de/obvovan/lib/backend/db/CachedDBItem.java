/*
 * Carries the cache metadata of one stored row: a tag string, expiry and last-modified values kept
 * as integers, and the request date as text. The integer values come back multiplied by 1000, and
 * the date text can be reformatted on read.
 */
package de.obvovan.lib.backend.db;

import de.obvovan.lib.kompost.log.LL;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CachedDBItem {

    protected String mEtag;
    protected int mExpiryTime;
    protected int mLastModified;
    protected String mRequestDate;


    public CachedDBItem(String etag, int expiry_time,
                        int last_modified, String requestDate) {
        mEtag = etag;
        mExpiryTime = expiry_time;
        mLastModified = last_modified;
        mRequestDate = requestDate;

    }

    public String getEtag() {
        return mEtag;
    }

    /**
     * Multiplying by 1000L widens to long first, so 3000000 gives 3000000000 instead of
     * overflowing int.
     */
    public long getExpiryDate() {
        return mExpiryTime * 1000L;
    }

    public long getLastModified() {
        return mLastModified * 1000L;
    }

    /**
     * Parses the stored text with the SQL date pattern and reformats it with strFormat, or with a
     * fallback pattern when strFormat is null; if parsing or the pattern fails, the raw stored
     * string is returned.
     */
    public String getRequestDateString(String strFormat) {
        try {
            if (strFormat == null)
                strFormat = "HH:mm, dd.MM.yyyy"; // Backup format
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Date requestDate = dateFormat.parse(mRequestDate);
            dateFormat.applyPattern(strFormat);
            return dateFormat.format(requestDate);
        } catch (Exception e) {
            LL.warn("RequestDate could not be parsed with given format. Default format yyyy-mm-dd HH:mm:ss is used instead");
            return mRequestDate;
        }
    }


}
