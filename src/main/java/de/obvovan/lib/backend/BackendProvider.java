package de.obvovan.lib.backend;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import de.obvovan.lib.backend.dataset.BasicDO;
import de.obvovan.lib.backend.dataset.JSONRequestResult;
import de.obvovan.lib.backend.dataset.RequestResult;
import de.obvovan.lib.backend.dataset.StreamRequestResult;
import de.obvovan.lib.backend.db.CachedDBFeed;
import de.obvovan.lib.backend.db.DatabaseCore;
import de.obvovan.lib.backend.task.StoreNTPTimeTask;
import de.obvovan.lib.backend.task.security.CertificateStore;
import de.obvovan.lib.backend.util.BackendUtil;
import de.obvovan.lib.backend.util.NetworkUtils;
import de.obvovan.lib.kompost.log.LL;
import de.obvovan.lib.kompost.task.ResultReceiver;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class BackendProvider {

    /**
     * Milliseconds, applied separately to connect and to read.
     */
    private static final int TIMEOUT = 20000;
    /**
     * Only STATE_ERROR maps to false in the meta "state" field.
     */
    private static final byte STATE_OK = 0;
    private static final byte STATE_ERROR = 1;
    public static final String CHARSET_DEFAULT = "utf-8";
    /**
     * Format of request_date in the meta data.
     */
    public static final String DATE_FORMAT = "HH:mm, dd.MM.yyyy";
    /**
     * Key under which JSON_ARRAY content is wrapped.
     */
    public static final String KEY_ARRAY = "array_cellular";
    /**
     * Key of the meta object added to every JSON result.
     */
    public static final String KEY_META = "meta_cellular";

    /**
     * volatile together with the synchronized getInstance ensures every thread sees the fully
     * built instance.
     */
    private static volatile BackendProvider mInstance;
    private final Context mContext;
    private final SharedPreferences mPrefs;
    /**
     * Milliseconds to add to device time to get server time.
     */
    private long mClientTimeOffset;
    private final String KEY_CLIENT_TIME_OFFSET = "offset";
    private String mUserAgent;
    private boolean mUseDeviceTime = false;
    private boolean mCookieHandlingEnabled = false;
    private CertificateStore mCertificateStore;
    private int mBufferSize;

    private final DatabaseCore mDatabase;

    public enum RequestContentType {
        JSON,
        JSON_ARRAY,
        @Deprecated XML,
        @Deprecated STREAM,
        CACHED_STREAM,
        ORIGINAL_STREAM
    }

    public enum ContentType {
        FORM_URL_ENCODED("application/x-www-form-urlencoded"),
        JSON("application/json");

        private final String mValue;

        ContentType(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }
    }

    public enum RequestMethod {
        GET, POST, HEAD, PUT, DELETE
    }

    private BackendProvider(Context pAppContext) {
        mContext = pAppContext;
        mUserAgent = NetworkUtils.getUserAgentString(pAppContext, null);
        mPrefs = mContext.getSharedPreferences("backendSP", Context.MODE_PRIVATE);
        // Stored in whole seconds, held in milliseconds; a stored 90 becomes 90000.
        mClientTimeOffset = mPrefs.getInt(KEY_CLIENT_TIME_OFFSET, 0) * 1000L; // in ms
        mDatabase = DatabaseCore.getInstance(mContext);
        mBufferSize = 8192;
    }

    /**
     * Get singleton instance.
     *
     * @param pAppContext the application context
     * @return singleton instance of this class
     */
    public static synchronized BackendProvider getInstance(Context pAppContext) {
        if (mInstance == null) {
            // The application context is stored so the singleton does not keep a shorter-lived
            // context alive.
            mInstance = new BackendProvider(pAppContext.getApplicationContext());
        }
        return mInstance;
    }

    /**
     * Change the user agent prefix.
     *
     * @param string prefix string to be changed
     */
    public void changeUserAgentPrefix(String string) {
        mUserAgent = NetworkUtils.getUserAgentString(mContext, string);
    }

    /**
     * @return current user agent string
     */
    public String getUserAgent() {
        return mUserAgent;
    }

    /**
     * Set buffer size for callBackend. Default is 8192 Bytes.
     *
     * @param pBufferSize buffer size in Bytes
     */
    public void setBufferSize(int pBufferSize) {
        // No range check is done; the value is passed as given to
        // BackendUtil.convertStreamToString.
        mBufferSize = pBufferSize;
    }

    /**
     * Set certificate store for callBackend method.
     *
     * @param pCertificateStore certificate store for requests
     */
    public void setCertificateStore(CertificateStore pCertificateStore) {
        mCertificateStore = pCertificateStore;
        // A null store only clears the field; the keystore is left untouched.
        if (pCertificateStore != null) {
            KeyStore keyStore = null;
            try {
                if (!TextUtils.isEmpty(mCertificateStore.getKeystoreFormat())) {
                    keyStore = KeyStore.getInstance(mCertificateStore
                            .getKeystoreFormat());
                } else {
                    // "bks" is used when the store names no keystore format.
                    keyStore = KeyStore.getInstance("bks");
                }
                InputStream in = null;
                try {
                    in = mContext.getResources().openRawResource(mCertificateStore
                            .getKeystoreResourceId());
                    // A null password is passed as null, so keystore.load runs without one.
                    char[] password = mCertificateStore.getPassword() != null ? mCertificateStore
                            .getPassword().toCharArray() : null;
                    keyStore.load(in, password);
                } finally {
                    if (in != null) {
                        in.close();
                    }
                }

            } catch (KeyStoreException e) {
                LL.debug("Keystore failure in BackendProvider.", e);
            } catch (NoSuchAlgorithmException e) {
                LL.debug("Keystore Failure in BackendProvider.", e);
            } catch (CertificateException e) {
                LL.debug("Certificate failure in BackendProvider.", e);
            } catch (IOException e) {
                LL.debug("IO failure in BackendProvider.", e);
            } finally {
                // The keystore is handed to the store whenever it was created, even if loading it
                // failed.
                if (keyStore != null) {
                    mCertificateStore.setKeyStore(keyStore);
                }
            }
        }
    }

    /**
     * GET for JSON that stores the response in the cache.
     */
    public RequestResult callBackend(final String pURL, boolean pRefresh) {
        return callBackend(RequestMethod.GET, RequestContentType.JSON, pURL, null, null, null, pRefresh, true, null);
    }

    public RequestResult callBackend(RequestMethod pMethod, RequestContentType pRequestContentType, String pURL, ContentBody pBody, Map<String, String> pHeaders, String pBasicAuthKey, boolean pForcedRefresh) {
        return callBackend(pMethod, pRequestContentType, pURL, pBody, pHeaders, pBasicAuthKey, pForcedRefresh, true, null);
    }

    public RequestResult callBackend(RequestMethod pMethod, RequestContentType pRequestContentType, String pURL, ContentBody pBody, Map<String, String> pHeaders, String pBasicAuthKey, boolean pForceRefresh, boolean pStoreInCache, String pCharset) {
        return callBackend(pMethod, pRequestContentType, pURL, pBody, pHeaders, pBasicAuthKey, pForceRefresh, pStoreInCache, pCharset, null, true, false, false);
    }

    public RequestResult callBackend(RequestMethod pMethod, RequestContentType pRequestContentType, String pURL, ContentBody pBody, Map<String, String> pHeaders, String pBasicAuthKey, boolean pForceRefresh, boolean pStoreInCache, String pCharset, String pAcceptHeader, boolean pInstanceFollowRedirect, boolean pGetHeaderFields, boolean _downloadToGo) {
        return callBackend(pMethod, pRequestContentType, pURL, pBody, pHeaders, pBasicAuthKey, pForceRefresh, pStoreInCache, pCharset, pAcceptHeader, pInstanceFollowRedirect, pGetHeaderFields, _downloadToGo, true, false);
    }

    /**
     * Full form of the call. It serves cached content while fresh, otherwise requests with
     * conditional headers and falls back to the cache on failure or when offline. It always
     * returns a result object carrying meta data; errors are never thrown.
     */
    public RequestResult callBackend(RequestMethod pMethod, RequestContentType pRequestContentType, String pURL, ContentBody pBody, Map<String, String> pHeaders, String pBasicAuthKey, boolean pForceRefresh, boolean pStoreInCache, String pCharset, String pAcceptHeader, boolean pInstanceFollowRedirect, boolean pGetHeaderFields, final boolean _downloadToGo, boolean synchTime, boolean pUseCertificateStore) {
        String postCheckURL = pURL;
        if (pURL != null) {
            if (pMethod == RequestMethod.POST && pBody != null) {
                postCheckURL = pURL + pBody.getBody();
            }

            CachedDBFeed cachedDBFeed = loadCachedFeed(postCheckURL);

            if (NetworkUtils.isOnline(mContext)) {
                String etag = "";
                long lastModified = 0;
                if (cachedDBFeed != null) {
                    etag = cachedDBFeed.getEtag();
                    lastModified = cachedDBFeed.getLastModified();
                }

                // no forced refresh: serve cached content as long as it has not expired
                if (!pForceRefresh && cachedDBFeed != null) {
                    Date today = new Date();
                    // Uses the in-memory offset even when mUseDeviceTime is set; that flag only
                    // affects the getServerDate* methods.
                    today.setTime(today.getTime() + mClientTimeOffset);
                    // Cached content is served without a request only while its expiry lies in the
                    // future on the server-corrected clock. Otherwise the request goes out with
                    // the cached ETag and Last-Modified so the server can answer 304.
                    if (cachedDBFeed.getExpiryDate() > today.getTime()) {
                        return buildResult(pRequestContentType, cachedDBFeed.getContent(), cachedDBFeed.getRequestDateString(null), CacheType.CONTENT_SERVED_FROM_CACHE, pURL, pURL, cachedDBFeed.getContentLength(), null);
                    }
                }

                BackendResult result = connect(pMethod, pURL, pBody, pHeaders, pBasicAuthKey, etag, lastModified, pCharset, pAcceptHeader, pInstanceFollowRedirect, pRequestContentType, pGetHeaderFields, pUseCertificateStore);
                BackendError pError = result.getError();
                int httpStatus = result.getStatusCode();

                // Non-2xx responses (INVALID_CALL) still take this branch so the error body
                // reaches the caller. Timeouts, bad URLs and runtime failures fall through to the
                // cache or error branches below. A status of -1 is treated as no usable response.
                if (httpStatus != -1 && (pError == null || pError.getType() == BackendError.ErrorType.INVALID_CALL)) {
                    CacheType cacheType = CacheType.CONTENT_SERVED_FROM_BACKEND;
                    long serverDate = result.getServerDate();

                    Date requestDate = new Date();
                    // Update time offset, if flag is set
                    if (synchTime && serverDate > 0) {
                        // Offset is the server time minus the local time at the moment the
                        // response was handled. For example, a server Date of 12:00:05 against a
                        // local 12:00:00 gives +5000 ms. A missing Date header reads as 0 and
                        // skips the update.
                        mClientTimeOffset = new Date(serverDate).getTime() - requestDate.getTime();
                        // Persisted in whole seconds as an int, so sub-second parts are dropped:
                        // 5999 ms is stored as 5. The getServerDate* methods read this rounded
                        // value rather than mClientTimeOffset.
                        mPrefs.edit().putInt(KEY_CLIENT_TIME_OFFSET, (int) (mClientTimeOffset / 1000)).apply();
                    }

                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.US);
                    String requestDateString = simpleDateFormat.format(requestDate);

                    String content = result.getContent();
                    // A 304, or an error response with no readable body, leaves content null, so
                    // the cached copy is reused. A 304 keeps CONTENT_SERVED_FROM_BACKEND; any
                    // other status marks it as served from cache after an error. Stream types
                    // never fall back, since their content is always null.
                    if (content == null && cachedDBFeed != null && pRequestContentType != RequestContentType.ORIGINAL_STREAM && pRequestContentType != RequestContentType.STREAM) {
                        content = cachedDBFeed.getContent();
                        requestDateString = cachedDBFeed.getRequestDateString(null);
                        cacheType = httpStatus == 304 ? cacheType : CacheType.CONTENT_SERVED_FROM_CACHE_AFTER_ERROR;
                    }

                    // Content is null and there is no stream to pass on (or a DELETE/PUT request), return request result with error message
                    if (content == null && (pRequestContentType != RequestContentType.ORIGINAL_STREAM && pRequestContentType != RequestContentType.STREAM || result.getContentInputStream() == null || pMethod == RequestMethod.DELETE || pMethod == RequestMethod.PUT)) {
                        if (result.getContentInputStream() != null) {
                            try {
                                result.getContentInputStream().close();
                            } catch (IOException e) {
                                LL.debug("Failure closing response stream.", e);
                            }
                        }
                        return buildResult(STATE_ERROR, pRequestContentType, null, "unbekannt", CacheType.CONTENT_LOAD_ERROR, httpStatus, BackendError.ErrorType.UNKNOWN, "Response content is null", pURL, result.getResponseUrl(), result.getContentLength(), result.getHeaderFields());
                    }

                    // Expiry and last-modified are stored in whole seconds as ints; for example,
                    // 90500 ms becomes 90.
                    final int expires = (int) (result.getExpiryTime() / 1000);
                    final int modified = (int) (result.getLastModified() / 1000);
                    final int length = result.getContentLength();
                    final String respCont = content;
                    final String etagStr = result.getEtag();
                    // Final copies are needed because the anonymous Runnable captures them.
                    final CachedDBFeed feed = cachedDBFeed;
                    final String requestUrl = postCheckURL;

                    // We do NOT store downloaded files and network content streams in cache
                    if (pRequestContentType != RequestContentType.ORIGINAL_STREAM && pRequestContentType != RequestContentType.STREAM && pStoreInCache && (httpStatus == 200 || httpStatus == 304)) {
                        // The database write runs on its own thread, and the result is returned
                        // before it finishes. A call made straight afterwards may still see the
                        // old cache entry.
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                if (feed != null) {
                                    mDatabase.updateFeedContentById(feed.getId(), respCont, expires, etagStr, modified, length);
                                } else {
                                    mDatabase.insertFeedContent(requestUrl, respCont, expires, etagStr, modified, length, _downloadToGo, new Date());
                                }
                            }
                        };
                        (new Thread(runnable)).start();
                    }

                    // The stream is passed on unread, and connect() leaves the connection open for
                    // it. The caller must read and close it.
                    boolean isInvalidCall = pError != null && pError.getType() == BackendError.ErrorType.INVALID_CALL;
                    if (pRequestContentType == RequestContentType.ORIGINAL_STREAM || pRequestContentType == RequestContentType.STREAM) {
                        return buildResult(isInvalidCall ? STATE_ERROR : STATE_OK, pRequestContentType, requestDateString, cacheType, httpStatus, isInvalidCall ? pError.getType() : BackendError.ErrorType.NONE, isInvalidCall ? pError.getMessage() : "", pURL, result.getResponseUrl(), result.getContentLength(), result.getContentInputStream(), result.getHeaderFields());
                    } else {
                        // An INVALID_CALL result carries the server's error body as content but
                        // reports state false.
                        return buildResult(isInvalidCall ? STATE_ERROR : STATE_OK, pRequestContentType, content, requestDateString, cacheType, httpStatus, isInvalidCall ? pError.getType() : BackendError.ErrorType.NONE, isInvalidCall ? pError.getMessage() : "", pURL, result.getResponseUrl(), result.getContentLength(), result.getHeaderFields());
                    }
                } else if (cachedDBFeed != null) {
                    // With a cached copy, a failed request still returns state OK with the cached
                    // content. Only the error type and message reveal the failure.
                    if (pError == null) {
                        return buildResult(pRequestContentType, cachedDBFeed.getContent(), cachedDBFeed.getRequestDateString(null), CacheType.CONTENT_SERVED_FROM_CACHE_AFTER_ERROR, httpStatus, pURL, result.getResponseUrl(), result.getContentLength(), result.getHeaderFields());
                    } else {
                        return buildResult(STATE_OK, pRequestContentType, cachedDBFeed.getContent(), cachedDBFeed.getRequestDateString(null), CacheType.CONTENT_SERVED_FROM_CACHE_AFTER_ERROR, httpStatus, pError.getType(), pError.getMessage(), pURL, result.getResponseUrl(), result.getContentLength(), result.getHeaderFields());
                    }
                } else {
                    BackendError.ErrorType errorType = BackendError.ErrorType.NONE;
                    String errorMessage = "";
                    if (pError != null) {
                        errorType = pError.getType();
                        errorMessage = pError.getMessage();
                    }
                    return buildResult(STATE_ERROR, pRequestContentType, null, "unbekannt",
                            CacheType.CONTENT_LOAD_ERROR, httpStatus, errorType, errorMessage, pURL, result.getResponseUrl(), result.getContentLength(), result.getHeaderFields());
                }
            } else if (cachedDBFeed != null) {
                // Offline, cached content is served whatever its expiry date.
                return buildResult(pRequestContentType, cachedDBFeed.getContent(), cachedDBFeed.getRequestDateString(null), CacheType.CONTENT_SERVED_FROM_CACHE_DUE_OFFLINE, pURL, pURL, cachedDBFeed.getContentLength(), null);
            } else {
                // Offline without a cache entry gets a 500 status that was never received from a
                // server.
                return buildResult(STATE_ERROR, pRequestContentType, null, "unbekannt", CacheType.CONTENT_LOAD_ERROR, HttpURLConnection.HTTP_INTERNAL_ERROR,
                        BackendError.ErrorType.NO_CONNECTION, "offline and no item in cache", pURL, "null", -1 , null);
            }
        }

        // Reached only when pURL is null.
        return buildResult(STATE_ERROR, pRequestContentType, null, "empty target url", CacheType.CONTENT_LOAD_ERROR,
                HttpURLConnection.HTTP_INTERNAL_ERROR, BackendError.ErrorType.WRONG_URL, "invalid target url", "null", "null", -1, null);
    }

    /**
     * Builds the result.
     *
     * @param pContentType   the requested content type
     * @param pContent       the result string
     * @param pRequestDate   the date the backend content was downloaded
     * @param pCacheType     the content state
     * @param pRequestedFeed the url to the content
     * @param pResponseUrl   the response url
     * @param pLength        the content length
     * @param pHeaderFields  the list of header fields
     * @return the result
     */
    private RequestResult buildResult(RequestContentType pContentType, String pContent, String pRequestDate,
                                      CacheType pCacheType, String pRequestedFeed, String pResponseUrl, int pLength,
                                      Map<String, List<String>> pHeaderFields) {
        // Fixed to status 200 with no error.
        return buildResult(STATE_OK, pContentType, pContent, pRequestDate, pCacheType, HttpURLConnection.HTTP_OK,
                BackendError.ErrorType.NONE, "", pRequestedFeed, pResponseUrl, pLength, pHeaderFields);
    }

    /**
     * Builds the result.
     *
     * @param pContentType   the requested content type
     * @param pContent       the result string
     * @param pRequestDate   the date the backend content was downloaded
     * @param pCacheType     the content state
     * @param pHttpStatus    the http_status
     * @param pRequestedFeed the url to the content
     * @param pResponseUrl   the response url
     * @param pLength        the content length
     * @param pHeaderFields  the list of header fields
     * @return the result
     */
    private RequestResult buildResult(RequestContentType pContentType, String pContent, String pRequestDate,
                                      CacheType pCacheType, int pHttpStatus, String pRequestedFeed, String pResponseUrl,
                                      int pLength, Map<String, List<String>> pHeaderFields) {
        // State OK with no error, whatever the status.
        return buildResult(STATE_OK, pContentType, pContent, pRequestDate, pCacheType, pHttpStatus,
                BackendError.ErrorType.NONE, "", pRequestedFeed, pResponseUrl, pLength, pHeaderFields);
    }

    /**
     * Builds the result.
     *
     * @param pContentType   the requested content type
     * @param pRequestDate   the date the backend content was downloaded
     * @param pCacheType     the content state
     * @param pHttpStatus    the http_status
     * @param pRequestedFeed the url to the content
     * @param pResponseUrl the response url
     * @param pLength        the content length
     * @param pStream stream of content
     * @param pHeaderFields  the list of header fields
     * @return a request result object
     */
    private RequestResult buildResult(RequestContentType pContentType, String pRequestDate, CacheType pCacheType,
                                      int pHttpStatus, String pRequestedFeed, String pResponseUrl, int pLength,
                                      InputStream pStream, Map<String, List<String>> pHeaderFields) {
        // State OK with no error; the stream is passed on unread.
        return buildResult(STATE_OK, pContentType, pRequestDate, pCacheType, pHttpStatus, BackendError.ErrorType.NONE, "",
                pRequestedFeed, pResponseUrl, pLength, pStream, pHeaderFields);
    }

    /**
     * Build the result.
     *
     * @param pState         the state of the result - 0 = OK or 1 = Error
     * @param pContentType   the requested content type
     * @param pRequestDate   the date the backend content was downloaded
     * @param pCacheType     the content state
     * @param pStatuscode    the http_status
     * @param pErrorType     the error type
     * @param pErrorMessage  the error message
     * @param pRequestedFeed the url to the content
     * @param pResponseUrl   the response url
     * @param pLength        the content length
     * @param pStream        stream the download data
     * @param pHeaderFields  the list of header fields
     * @return the result
     */
    private RequestResult buildResult(byte pState, RequestContentType pContentType, String pRequestDate,
                                      CacheType pCacheType, int pStatuscode, BackendError.ErrorType pErrorType,
                                      String pErrorMessage, String pRequestedFeed, String pResponseUrl, int pLength,
                                      InputStream pStream, Map<String, List<String>> pHeaderFields) {
        boolean state = pState != STATE_ERROR;
        // If building the meta JSON fails, the result is returned without meta info.
        StreamRequestResult result = null;
        try {
            result = new StreamRequestResult(pContentType, pStream);
            result.setHeaderFields(pHeaderFields);
            // Store meta data in result
            JSONObject jsonResult = new JSONObject(new JSONStringer().object()
                    .key("state").value(state)
                    .key("url").value(pRequestedFeed)
                    .key("response_url").value(pResponseUrl)
                    .key("http_status").value(pStatuscode)
                    .key("content_length").value(pLength)
                    .key("cache_status").value(pCacheType.name())
                    .key("request_date").value(pRequestDate)
                    .key("error_type").value(pErrorType)
                    .key("error_message").value(pErrorMessage)
                    .endObject().toString());
            result.setMetaInfo(jsonResult);

            printMetaToLog(jsonResult);
        } catch (JSONException e) {
            LL.error("Error creating meta json for stream", e);
        }
        return result;
    }

    /**
     * Build and return result.
     *
     * @param pState         the state of the result - 0 = OK or 1 = Error
     * @param pRequestType   the requested type
     * @param pContent       the json content
     * @param pRequestDate   the date the backend content was downloaded
     * @param pCacheType     the content state
     * @param pStatuscode    the http_status
     * @param pErrorType     the error type
     * @param pErrorMessage  the error message
     * @param pRequestedFeed the url to the content
     * @param pResponseUrl   the response url
     * @param pLength        the content length
     * @param pHeaderFields  the list of header fields
     * @return the result
     */
    private RequestResult buildResult(byte pState, RequestContentType pRequestType, String pContent,
                                      String pRequestDate, CacheType pCacheType, int pStatuscode, BackendError.ErrorType pErrorType, String pErrorMessage,
                                      final String pRequestedFeed, String pResponseUrl, int pLength, Map<String, List<String>> pHeaderFields) {
        boolean state = pState != STATE_ERROR;
        JSONObject jsonObject = null;
        RequestResult result = null;
        if (pRequestType == RequestContentType.JSON || pRequestType == RequestContentType.JSON_ARRAY) {
            try {
                // Empty or null content yields an object holding only KEY_META.
                if (TextUtils.isEmpty(pContent)) {
                    jsonObject = new JSONObject();
                } else if (pRequestType == RequestContentType.JSON_ARRAY) {
                    JSONArray array = new JSONArray(pContent);
                    jsonObject = new JSONObject();
                    jsonObject.put(KEY_ARRAY, array);
                } else {
                    jsonObject = new JSONObject(pContent);
                }
                // add meta data to all json results
                jsonObject.put(KEY_META, new JSONObject(new JSONStringer().object()
                        .key("state").value(state)
                        .key("url").value(pRequestedFeed)
                        .key("response_url").value(pResponseUrl)
                        .key("http_status").value(pStatuscode)
                        .key("content_length").value(pLength)
                        .key("cache_status").value(pCacheType.name())
                        .key("request_date").value(pRequestDate)
                        .key("error_type").value(pErrorType)
                        .key("error_message").value(pErrorMessage)
                        .endObject().toString()));
            } catch (JSONException e) {
                // The cache entry is deleted so unparseable content is not served again until it
                // expires. It is keyed by pRequestedFeed and removed on a background thread.
                LL.error("JsonException while building result.", e);
                // Remove invalid json content from cache
                (new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mDatabase.deleteCachedFeedByURL(pRequestedFeed);
                    }
                })).start();
            } finally {
                // Runs only when jsonObject is still null, which means the content did not parse.
                // The result then holds only meta data with state false, INVALID_DATA and the raw
                // content in the message.
                if (jsonObject == null) {
                    jsonObject = new JSONObject();
                    try {
                        jsonObject.put(KEY_META, new JSONObject(new JSONStringer().object()
                                .key("state").value(false)
                                .key("url").value(pRequestedFeed)
                                .key("response_url").value(pResponseUrl)
                                .key("http_status").value(pStatuscode)
                                .key("content_length").value(pLength)
                                .key("cache_status").value(pCacheType.name())
                                .key("request_date").value(pRequestDate)
                                .key("error_type").value(BackendError.ErrorType.INVALID_DATA)
                                .key("error_message").value("Could not parse: " + pContent)
                                .endObject().toString()));
                    } catch (JSONException e) {
                        LL.error("JsonException while building error result.", e);
                    }
                }
            }
            printMetaToLog(jsonObject);
            result = new JSONRequestResult(pRequestType, jsonObject);
            result.setHeaderFields(pHeaderFields);
        } else {
            // other types get the content as stream
            try {
                // Non-JSON types get the content as a UTF-8 byte stream; null content gives a null
                // stream.
                StreamRequestResult streamResult = new StreamRequestResult(pRequestType,
                        pContent != null ? new ByteArrayInputStream(pContent.getBytes(CHARSET_DEFAULT)) : null);
                result = streamResult;
                streamResult.setHeaderFields(pHeaderFields);
                JSONObject meta = new JSONObject(new JSONStringer().object()
                        .key("state").value(state)
                        .key("url").value(pRequestedFeed)
                        .key("response_url").value(pResponseUrl)
                        .key("http_status").value(pStatuscode)
                        .key("content_length").value(pLength)
                        .key("cache_status").value(pCacheType.name())
                        .key("request_date").value(pRequestDate)
                        .key("error_type").value(pErrorType)
                        .key("error_message").value(pErrorMessage)
                        .endObject().toString());
                streamResult.setMetaInfo(meta);
                printMetaToLog(meta);
            } catch (UnsupportedEncodingException e) {
                // Remove content that cannot be encoded from cache
                (new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mDatabase.deleteCachedFeedByURL(pRequestedFeed);
                    }
                })).start();
            } catch (JSONException e) {
                // The stream result is already assigned, so it is returned without meta info.
                LL.error("Error creating meta json for stream", e);
            }
        }
        return result;
    }

    /**
     * Update Meta Data in {@link BasicDO} item depending on {@link de.obvovan.lib.backend.BackendError.ErrorType} value.
     *
     * @param pErrorType the type of error
     * @param pBasicDO   data object
     */
    public static void modifyMetaStatus(BackendError.ErrorType pErrorType, BasicDO pBasicDO) {
        // A null object is ignored. Only INVALID_DATA changes status, message and success; other
        // types set only the error code.
        if (pBasicDO != null) {
            pBasicDO.setErrorCode(pErrorType);
            switch (pErrorType) {
                case INVALID_DATA:
                    // 415 is the HTTP status for unsupported media type.
                    pBasicDO.setHttpStatus(415);
                    pBasicDO.setErrorMessage("Parsing error");
                    pBasicDO.setRequestSuccess(false);
                    break;
                default:
                    break;
            }
        }
    }

    public String getServerDateFormatted(String pFormat) {
        if (pFormat == null) {
            pFormat = "yyyy-MM-dd";
        }
        Date today;
        try {
            // Reads the persisted offset in whole seconds, not the in-memory one.
            final long clientTimeOffset = mPrefs.getInt(KEY_CLIENT_TIME_OFFSET, 0) * 1000L; //in ms
            today = new Date();
            if (!mUseDeviceTime) {
                today.setTime(today.getTime() + clientTimeOffset);
            }
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pFormat, Locale.US);
            return simpleDateFormat.format(today);
        } catch (IllegalArgumentException e) {
            LL.error("Exception in parsing Server Date", e);
            return "";
        }

    }

    public Date getServerDate() {
        Date today;
        final long clientTimeOffset = mPrefs.getInt(KEY_CLIENT_TIME_OFFSET, 0) * 1000L; //in ms
        today = new Date();
        if (!mUseDeviceTime) {
            today.setTime(today.getTime() + clientTimeOffset);
        }
        return today;
    }

    /**
     * Returns server date in given time zone corrected by client time
     * zone offset.
     *
     * @param pTimeZone time zone id
     * @return server date
     */
    @Deprecated
    public Date getRealServerDate(String pTimeZone) {
        if (mUseDeviceTime) {
            return new Date();
        }
        if (pTimeZone == null) {
            pTimeZone = "Europe/Berlin";
        }
        final long clientTimeOffset = mPrefs.getInt(KEY_CLIENT_TIME_OFFSET, 0) * 1000L; //in ms
        TimeZone clientTimeZone = TimeZone.getDefault();
        Date today = new Date();
        // Both zone offsets are taken at the current instant, so daylight saving time is included.
        int clientOffset = clientTimeZone.getOffset(today.getTime());
        int serverOffset = TimeZone.getTimeZone(pTimeZone).getOffset(today.getTime());
        // Shifts the instant by the zone difference so that formatting in the device zone shows
        // the wall clock of pTimeZone. For example, a client at +1 h and a server at +2 h gives a
        // shift of +3600000 ms.
        today.setTime(today.getTime() + clientTimeOffset - (clientOffset - serverOffset));
        return today;
    }

    /**
     * Returns the server date as calendar in the given time zone,
     * "Europe/Berlin" if none is given.
     *
     * @param pTimeZone time zone id
     * @return calendar for given time zone
     */
    public Calendar getServerDate(String pTimeZone) {
        if (pTimeZone == null) {
            pTimeZone = "Europe/Berlin";
        }

        TimeZone timeZone = TimeZone.getTimeZone(pTimeZone);
        if (mUseDeviceTime) {
            return Calendar.getInstance(timeZone, Locale.US);
        }

        final long clientTimeOffset = mPrefs.getInt(KEY_CLIENT_TIME_OFFSET, 0) * 1000L; //in ms

        Calendar realServerDate = Calendar.getInstance(timeZone, Locale.US);
        // Only the instant is corrected; the calendar reports it in timeZone.
        realServerDate.setTimeInMillis(new Date().getTime() + clientTimeOffset);
        return realServerDate;
    }

    /**
     * Initialize NTP Server Date
     * &#64;see de.obvovan.lib.backend.task.StoreNTPTimeTask
     *
     * @param pResultReceiver task results receiver
     * @param pTimeserver     time server id
     * @param pFallbackServer time server id fallback
     * @param pForce          flag to force usage of this time server
     */
    public void initNTPServerDate(ResultReceiver<Calendar> pResultReceiver, String pTimeserver, String pFallbackServer, boolean pForce) {
        StoreNTPTimeTask task = new StoreNTPTimeTask(pResultReceiver, pTimeserver, pFallbackServer, mContext, pForce);
        task.execute();
    }

    /**
     * Get the TimeZone adjusted NTPServerDate.
     *
     * @param pTimeZone time zone id
     * @return NTP server date
     */
    public Calendar getNTPServerDate(String pTimeZone) {
        if (pTimeZone == null) {
            pTimeZone = "Europe/Berlin";
        }

        TimeZone timeZone = TimeZone.getTimeZone(pTimeZone);
        // Without a stored NTP time, or when device time is in use, the current device time is
        // returned.
        if (mUseDeviceTime || !mPrefs.contains("latestNtpTime")) {
            return Calendar.getInstance(timeZone, Locale.US);
        }

        // Elapsed time is measured with SystemClock.elapsedRealtime, so lastRequestTime must come
        // from that same clock to give a meaningful difference.
        final long elapsedSinceRequest = SystemClock.elapsedRealtime() - mPrefs.getLong("lastRequestTime", 0);
        if (elapsedSinceRequest < 0) {
            return Calendar.getInstance(timeZone, Locale.US);
        }
        final long millisVal = mPrefs.getLong("latestNtpTime", System.currentTimeMillis());
        Calendar realServerDate = Calendar.getInstance(timeZone, Locale.US);

        // The stored NTP time plus the time passed since it was taken.
        realServerDate.setTimeInMillis(millisVal + elapsedSinceRequest);

        return realServerDate;
    }

    /**
     * @return flag to use the device's time
     */
    public boolean isUseDeviceTime() {
        return mUseDeviceTime;
    }

    /**
     * Set use of the device's time instead of the server time offset. Will cause
     * methods to behave like their Calendar equivalents.
     *
     * @param pUseDeviceTime flag to use the device's time
     */
    public void setUseDeviceTime(boolean pUseDeviceTime) {
        mUseDeviceTime = pUseDeviceTime;
    }

    /**
     * Load cached content.
     *
     * @param pURL url key for cached content
     * @return cached database feed
     */
    public CachedDBFeed loadCachedFeed(String pURL) {
        if (pURL != null) {
            return mDatabase.getCachedFeedByURL(pURL);
        } else {
            // A null URL has no cache entry.
            return null;
        }
    }

    /**
     * Connect and load the feed from server for the given parameters.
     *
     * @param pMethod       http method
     * @param pURL          target url
     * @param pBody         request body
     * @param pHeaders      http headers
     * @param pBasicAuthKey http basic authentication credentials
     * @param pEtag         content etag value
     * @param pLastModified content last-modified date
     * @param pCharset      expected answer charset
     *                      (if null, the charset from the http header is used)
     * @param pAcceptHeader the accept header for the call
     * @param pInstanceFollowRedirects the set 'instanceFollowRedirect' mode
     * @param _type the RequestContentType
     * @param pGetHeaderFields the header fields
     * @param pUseCertificateStore the bool whether to use certificate or not
     * @return result object
     */
    private BackendResult connect(RequestMethod pMethod, String pURL, ContentBody pBody, Map<String, String> pHeaders, String pBasicAuthKey, String pEtag, long pLastModified, String pCharset, String pAcceptHeader, boolean pInstanceFollowRedirects, RequestContentType _type, final boolean pGetHeaderFields, boolean pUseCertificateStore) {
        BackendResult result = new BackendResult();
        if (pURL != null) {
            HttpURLConnection urlConnection = null;
            InputStream in = null;

            try {
                URL url = new URL(pURL);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setInstanceFollowRedirects(pInstanceFollowRedirects);

                // Set up keystore
                if (urlConnection instanceof HttpsURLConnection && mCertificateStore != null && mCertificateStore.getKeyStore() != null && pUseCertificateStore) {
                    try {
                        TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
                        tmf.init(mCertificateStore.getKeyStore());
                        SSLContext context = SSLContext.getInstance("TLS");
                        context.init(null, tmf.getTrustManagers(), null);
                        ((HttpsURLConnection) urlConnection).setSSLSocketFactory(context.getSocketFactory());
                    } catch (KeyStoreException e) {
                        LL.debug("Failure setting keystore in TrustManager.", e);
                        throw new IllegalStateException("Trust manager setup failed.", e);
                    } catch (NoSuchAlgorithmException e) {
                        LL.debug("Failure getting TrustManager instance.", e);
                        throw new IllegalStateException("Trust manager setup failed.", e);
                    } catch (KeyManagementException e) {
                        LL.debug("Failure initializing SSL context.", e);
                        throw new IllegalStateException("Trust manager setup failed.", e);
                    }
                }

                if (pBasicAuthKey != null) {
                    urlConnection.addRequestProperty("Authorization", "Basic " + pBasicAuthKey);
                }
                urlConnection.setDoInput(true);
                urlConnection.setRequestMethod(pMethod.name());
                switch (pMethod) {
                    case DELETE:
                        urlConnection.setDoOutput(false);
                        urlConnection.setUseCaches(false);
                        break;
                    case POST:
                    case PUT:
                        urlConnection.setDoOutput(true);
                        urlConnection.setUseCaches(false);
                        // Defaults to form-urlencoded when no body is given.
                        urlConnection.setRequestProperty("Content-Type", pBody != null ? pBody.getType().getValue() : ContentType.FORM_URL_ENCODED.getValue());
                        break;
                    case HEAD:
                        urlConnection.setUseCaches(false);
                        break;
                }
                urlConnection.setReadTimeout(TIMEOUT);
                urlConnection.setConnectTimeout(TIMEOUT);
                urlConnection.setRequestProperty("Accept-Encoding", "gzip, deflate");
                // Null selects the default Accept value; a string of length 0 or 1 sends no Accept
                // header at all.
                if (pAcceptHeader == null) {
                    pAcceptHeader = "application/json, application/xml";
                }
                if (pAcceptHeader.length() > 1) {
                    urlConnection.setRequestProperty("Accept", pAcceptHeader);
                }
                urlConnection.setRequestProperty("User-Agent", mUserAgent);
                // addRequestProperty appends, so a caller header with the same name as one set
                // above adds a value instead of replacing it.
                if (pHeaders != null) {
                    for (Map.Entry<String, String> entry : pHeaders.entrySet()) {
                        urlConnection.addRequestProperty(entry.getKey(), entry.getValue());
                    }
                }

                // An etag of length 0 or 1 is not sent, which covers the "" default used when
                // there is no cache entry.
                if (pEtag != null && pEtag.length() > 1) {
                    urlConnection.setRequestProperty("If-None-Match", pEtag);
                }
                // If-Modified-Since is sent only for a positive timestamp.
                if (pLastModified > 0) {
                    urlConnection.setIfModifiedSince(pLastModified);
                }
                // The fixed length must be set before getOutputStream(). The body is sent as
                // UTF-8; a missing body sends zero bytes.
                if (pMethod == RequestMethod.POST || pMethod == RequestMethod.PUT) {
                    byte[] body = pBody != null && pBody.getBody() != null ? pBody.getBody().getBytes(CHARSET_DEFAULT) : new byte[0];
                    urlConnection.setFixedLengthStreamingMode(body.length);
                    writePostBody(body, urlConnection.getOutputStream());
                } else {
                    urlConnection.connect();
                }
                int statusCode = urlConnection.getResponseCode();
                result.setStatusCode(statusCode);
                result.setResponseUrl(urlConnection.getURL().toExternalForm());
                // A missing Date header reads as 0, which disables the time sync in callBackend.
                result.setServerDate(urlConnection.getHeaderFieldDate("Date", 0));
                // we always prefer cache-control over expires
                long expiryTimestamp = urlConnection.getHeaderFieldDate("Expires", 0);
                String cacheControl = urlConnection.getHeaderField("Cache-Control");
                // Cache-Control max-age takes precedence over Expires. For example, "max-age=600,
                // private" gives "600", so expiry is the server-corrected now plus 600000 ms. A
                // non-numeric value keeps the Expires timestamp.
                if (cacheControl != null && cacheControl.contains("max-age=")) {
                    // take value after max-age= until ',' or end of string
                    String duration = cacheControl.substring(cacheControl.indexOf("max-age=") + 8);
                    try {
                        long expiryDateInMS = getServerDate().getTime();
                        int comma = duration.indexOf(",");
                        // split until comma
                        if (comma > 0) {
                            duration = duration.substring(0, comma);
                        }
                        expiryDateInMS += Integer.valueOf(duration) * 1000L;
                        expiryTimestamp = expiryDateInMS;
                    } catch (NumberFormatException e) {
                        LL.warn("Error parsing cache control" + duration, e);
                    }
                }
                result.setExpiryTime(expiryTimestamp);
                result.setEtag(urlConnection.getHeaderField("ETag"));
                // If the response has no Last-Modified header, the value sent in the request is
                // kept. A 304 therefore does not lose it.
                result.setLastModified(urlConnection.getHeaderFieldDate("Last-Modified", pLastModified));
                result.setContentLength(urlConnection.getContentLength());
                if (pGetHeaderFields) {
                    Map<String, List<String>> headerFields = urlConnection.getHeaderFields();
                    result.setHeaderFields(headerFields);
                }

                // A 304 leaves in null, so content stays null and callBackend falls back to the
                // cached copy.
                if (statusCode >= 200 && statusCode < 300) {
                    // All is good, read the response
                    in = urlConnection.getInputStream();
                } else if (statusCode == 304) {
                    // not modified
                    // we're not interested in the result json
                } else {
                    // Does not return 2xx, read the error response
                    in = urlConnection.getErrorStream();
                    // Any status outside 2xx and 304 is INVALID_CALL, with the URL as the message.
                    result.setError(new BackendError(BackendError.ErrorType.INVALID_CALL, "" + url));
                }
                if (in != null) {
                    String contentEncoding = urlConnection.getContentEncoding();
                    String contentType = urlConnection.getContentType();
                    result.setContentType(contentType);
                    // Accept-Encoding is set by hand above, so gzip bodies are unwrapped here.
                    if ((contentEncoding != null && contentEncoding.equalsIgnoreCase("gzip")) || (contentType != null && contentType.contains("application/x-gzip"))) {
                        in = new GZIPInputStream(in);
                    }
                    String charset;
                    charset = CHARSET_DEFAULT;
                    if (pCharset != null) {
                        charset = pCharset;
                    }
                    // Take charset from header, if none was given
                    if (pCharset == null && contentType != null && contentType.contains("charset")) {
                        String[] typeSplit = contentType.split(";");
                        if (typeSplit != null) {
                            for (String splitString : typeSplit) {
                                if (splitString.contains("charset") && splitString.contains("=")) {
                                    charset = splitString.substring(splitString.indexOf("=") + 1);
                                }
                            }
                        }
                    }

                    if (_type != RequestContentType.ORIGINAL_STREAM && _type != RequestContentType.STREAM) { // do not load string, if it is passed as stream to caller
                        result.setContent(BackendUtil.convertStreamToString(in, charset, mBufferSize));
                    } else { // pass unread input stream only
                        result.setContentInputStream(in);
                        result.setContent(null);
                    }
                }
            } catch (MalformedURLException e) {
                result.setError(new BackendError(BackendError.ErrorType.WRONG_URL, "Malformed url " + pURL));
                LL.error("backend exception malformed url.", e);
            } catch (IOException e) {
                result.setError(new BackendError(BackendError.ErrorType.TIMEOUT, e.getMessage()));
                LL.error("backend io exception.", e);
            } catch (RuntimeException re) {
                result.setError(new BackendError(BackendError.ErrorType.NO_CONNECTION, re.getMessage()));
                LL.error("backend runtime exception.", re);
            } finally {
                // we close our connection if we do not stream the data to caller
                if ((_type != RequestContentType.ORIGINAL_STREAM && _type != RequestContentType.STREAM || result.getContentInputStream() == null) && urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        }
        return result;
    }

    public static class ContentBody {

        private final ContentType mType;
        private final String mBody;

        public ContentBody(String pBody, ContentType pType) {
            mType = pType;
            mBody = pBody;
        }

        public ContentType getType() {
            return mType;
        }

        public String getBody() {
            return mBody;
        }
    }

    /**
     * Enable cookie handling.
     * This will set the default cookie manager to support cookie handling.
     */
    public void enableCookieHandling() {
        enableCookieHandling(null);
    }

    /**
     * Enable cookie handling.
     * This will set the default cookie manager to support cookie handling.
     *
     * @param pCookieManager defined CookieManager
     */
    public void enableCookieHandling(CookieManager pCookieManager) {
        // Only the first call takes effect, and the default handler is process-wide. A manager
        // passed in later is ignored.
        if (!mCookieHandlingEnabled) {
            CookieManager cookieManager = pCookieManager != null ? pCookieManager : new CookieManager();
            CookieHandler.setDefault(cookieManager);
            mCookieHandlingEnabled = true;
        }
    }

    /**
     * @return flag, whether cookie handling is enabled or not
     */
    public boolean isCookieHandlingEnabled() {
        return mCookieHandlingEnabled;
    }

    /**
     * Extract the cookies from cookie manager, if cookie handling is enabled.
     *
     * @return list of cookies
     */
    public List<HttpCookie> getCookies() {
        if (mCookieHandlingEnabled) {
            // Assumes the process-wide default handler is still the CookieManager set above.
            CookieManager cookieManager = (CookieManager) CookieHandler.getDefault();
            return cookieManager.getCookieStore().getCookies();
        }
        // null, not an empty list, while cookie handling is disabled.
        return null;
    }

    /**
     * Remove the cookies from cookie manager, if cookie handling is enabled.
     */
    public void clearCookies() {
        if (mCookieHandlingEnabled) {
            CookieManager cookieManager = (CookieManager) CookieHandler.getDefault();
            cookieManager.getCookieStore().removeAll();
        }
    }

    /**
     * Print meta information to log cat.
     *
     * @param result result meta information
     */
    private void printMetaToLog(JSONObject result) {
        if (LL.isDebugEnabled() && result != null) {
            JSONObject meta = result;
            try {
                if (result.has(KEY_META)) {
                    meta = result.getJSONObject(KEY_META);
                }
                String url = meta.optString("url");
                if (url.startsWith("https")) { // do not show private parts of the url in console
                    int pos = url.indexOf(".");
                    if (pos > 0) {
                        url = url.substring(0, pos) + "...";
                    }
                }
                LL.debug("RESULT for request " + url + "\nSuccess: " + meta.optBoolean("state") + "\n" +
                        "HTTP_Status: " + meta.optInt("http_status") + "\n" +
                        "Cache-Status: " + meta.optString("cache_status") + "\n" +
                        "BackendErrorType: " + meta.optString("error_type") + "\n" +
                        "Error-Message: " + meta.optString("error_message") + "\n" +
                        "Content-Request-Date: " + meta.optString("request_date"));
            } catch (JSONException e) {
                LL.warn("Error while parsing JSONObject", e);
            }
        }
    }

    /**
     * Writes a simple byte array to outputStream, closes the outputStream.
     *
     * @param pPostBody     post body to be written
     * @param pOutputStream outputstream
     * @throws IOException if something goes wrong during writing
     */
    static void writePostBody(byte[] pPostBody, OutputStream pOutputStream) throws IOException {
        BufferedOutputStream outputStream = null;
        try {
            outputStream = new BufferedOutputStream(pOutputStream);
            outputStream.write(pPostBody);
            outputStream.flush();
        } finally {
            if (outputStream != null) {
                // The connection's output stream is closed here, so callers must not write to it
                // afterwards.
                outputStream.close();
            }
        }
    }
}
