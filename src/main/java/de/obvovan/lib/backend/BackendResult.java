/*
 * Mutable holder for one webservice response: a caller fills it through the setters and readers
 * get the same values back through the matching getters, with no checks or conversion in between.
 * The body can be kept as a String, as an InputStream or both, and a BackendError is attached
 * through setError when something goes wrong. The header map and the stream are stored as
 * references, so the reader shares them with whoever set them.
 */
package de.obvovan.lib.backend;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * This object is the result of trying to connect to a webservice.
 */
public class BackendResult {

    private String mResponseUrl;
    private String mResponseContent;
    private String mResponseContentType;
    private Map<String, List<String>> mResponseHeaderFields;
    private String mEtag;
    private long mExpiryTime;
    private long mLastModified;
    private long mServerDate;
    /**
     * An int, so a length above Integer.MAX_VALUE cannot be held here.
     */
    private int mContentLength;
    /**
     * Starts at STATUS_UNSET (-1) instead of Java's default 0, so a reader can tell that no status
     * was ever set.
     */
    private int mStatusCode = STATUS_UNSET;
    /**
     * Stays null until setError is called.
     */
    private BackendError mError;
    private InputStream mInputStream;

    public static final int STATUS_UNSET = -1;

    public String getContent() {
        return mResponseContent;
    }

    public String getResponseContentType() {
        return mResponseContentType;
    }

    public String getEtag() {
        return mEtag;
    }

    public long getExpiryTime() {
        return mExpiryTime;
    }

    public long getLastModified() {
        return mLastModified;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public int getContentLength() {
        return mContentLength;
    }

    public long getServerDate() {
        return mServerDate;
    }

    public void setContent(String content) {
        this.mResponseContent = content;
    }

    public void setContentType(String contentType) {
        this.mResponseContentType = contentType;
    }

    public void setEtag(String etag) {
        this.mEtag = etag;
    }

    public void setExpiryTime(long expiryTime) {
        this.mExpiryTime = expiryTime;
    }

    public void setLastModified(long lastModified) {
        this.mLastModified = lastModified;
    }

    public void setStatusCode(int statusCode) {
        this.mStatusCode = statusCode;
    }

    public void setContentLength(int contentLength) {
        this.mContentLength = contentLength;
    }

    public void setServerDate(long serverDate) {
        this.mServerDate = serverDate;
    }

    public void setError(BackendError error) {
        this.mError = error;
    }

    public BackendError getError() {
        return mError;
    }

    public void setContentInputStream(InputStream inputStream) {
        this.mInputStream = inputStream;
    }

    /**
     * Returns the very stream that was stored, so every reader advances the same read position.
     */
    public InputStream getContentInputStream() {
        return mInputStream;
    }

    public String getResponseUrl() {
        return mResponseUrl;
    }

    public void setResponseUrl(String mResponseUrl) {
        this.mResponseUrl = mResponseUrl;
    }

    /**
     * Stores the map reference itself; later changes by the caller show through getHeaderFields.
     */
    public void setHeaderFields(Map<String, List<String>> headerFields) {
        this.mResponseHeaderFields = headerFields;
    }

    public Map<String, List<String>> getHeaderFields() {
        return mResponseHeaderFields;
    }
}
