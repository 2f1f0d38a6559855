/*
 * Base data object carrying the metadata of one server response, such as success flag, HTTP
 * status, URLs, headers, cache type and error, beside the result kept in mObjectHolder. Subclasses
 * add their own payload. Each field is plain get and set except the cache status, which is parsed
 * from a String.
 */
package de.obvovan.lib.backend.dataset;

import de.obvovan.lib.backend.BackendError;
import de.obvovan.lib.backend.CacheType;

import java.util.List;
import java.util.Map;

/**
 * Basic DataObject that contains relevant information about server result.
 */
public abstract class BasicDO {

    /**
     * Kept as a String in whatever format the caller passes.
     */
    private String mRequestDate;
    private boolean mRequestSuccess;
    /**
     * 0 until setHttpStatus is called.
     */
    private int mHttpStatus;
    private int mContentLength;
    /**
     * Typed as Object, so a reader must cast back to the type that was stored.
     */
    private Object mObjectHolder;
    private String mRequestedURL;
    private String mResponseURL;
    /**
     * Defaults to CACHE_TYPE_UNSET and is only ever replaced by a result of valueOf, so
     * getCacheStatus never returns null.
     */
    private CacheType mCacheStatus = CacheType.CACHE_TYPE_UNSET;
    private Map<String, List<String>> mHeaderFields;
    /**
     * null until setErrorCode is called.
     */
    private BackendError.ErrorType mErrorCode;
    private String mErrorMessage;

    public boolean isRequestSuccess() {
        return mRequestSuccess;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        this.mRequestSuccess = requestSuccess;
    }

    public int getHttpStatus() {
        return mHttpStatus;
    }

    public void setHttpStatus(int httpStatus) {
        this.mHttpStatus = httpStatus;
    }

    public void setContentLength(int contentLength) {
        this.mContentLength = contentLength;
    }

    /**
     * Returns the value given to setContentLength, or 0 if none was set.
     */
    public int getContentLenght() {
        return mContentLength;
    }

    /**
     * Get the type of cache used to create the DO
     * @return
     */
    public CacheType getCacheStatus() {
        return mCacheStatus;
    }

    /**
     * Set the Type of Cache used to create the DO
     * @param cacheStatus
     */
    public void setCacheStatus(String cacheStatus) {
        // A null or unknown name keeps the previous value: setCacheStatus("nonsense") makes
        // valueOf throw IllegalArgumentException, which is swallowed, so a never-set status stays
        // CACHE_TYPE_UNSET. The name must match a constant exactly, case included.
        if(cacheStatus != null) {
            try {
                mCacheStatus = CacheType.valueOf(cacheStatus);
            }catch (IllegalArgumentException e) { }
        }
    }

    public BackendError.ErrorType getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(BackendError.ErrorType errorCode) {
        this.mErrorCode = errorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.mErrorMessage = errorMessage;
    }

    public String getRequestDate() {
        return mRequestDate;
    }

    public void setRequestDate(String requestDate) {
        this.mRequestDate = requestDate;
    }

    public void setRequestedURL(String requestedURL) {
        this.mRequestedURL = requestedURL;
    }

    public String getRequestedURL() {
        return mRequestedURL;
    }

    public String getResponseURL() {
        return mResponseURL;
    }

    public void setResponseURL(String mResponseURL) {
        this.mResponseURL = mResponseURL;
    }

    /**
     * Provides the HeaderFields of the response.
     * @param headerFields
     */
    public void setHeaderFields(Map<String, List<String>> headerFields) {
        // Stores the reference, not a copy.
        this.mHeaderFields = headerFields;
    }

    public Map<String, List<String>> getHeaderFields() {
        return mHeaderFields;
    }

    /**
     * Suitable to set the data object
     * @param objectHolder
     */
    public void setObjectHolder(Object objectHolder) {
        this.mObjectHolder = objectHolder;
    }

    public Object getObjectHolder() {
        return mObjectHolder;
    }
}
