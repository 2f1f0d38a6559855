package de.obvovan.lib.backend.task;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Base64;

import de.obvovan.lib.backend.BackendError;
import de.obvovan.lib.backend.BackendProvider;
import de.obvovan.lib.backend.dataset.BasicDO;
import de.obvovan.lib.backend.dataset.ErrorDO;
import de.obvovan.lib.backend.dataset.RequestResult;
import de.obvovan.lib.backend.dataset.StreamRequestResult;
import de.obvovan.lib.backend.db.DatabaseCore;
import de.obvovan.lib.backend.util.BusProvider;
import de.obvovan.lib.kompost.log.LL;
import de.obvovan.lib.kompost.task.ResultReceiver;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs a backend request and parses the response in the background. The result goes to the
 * receiver and the event bus on the main thread.
 */
public abstract class FeedTaskBasic extends AsyncTask<Boolean, Void, BasicDO> {
    private int mBufferSize = 8192;
    protected Context mContext;
    protected ResultReceiver<BasicDO> mReceiver;
    private String mAuthCredentials;
    private String mAppNameUserAgent = "";
    private String mCharsetOverwrite;
    private String mAccept;
    private String mURLTarget;
    private boolean mAllowCaching;
    private boolean mFollowRedirects;
    private boolean mExtractHeaderFields;
    private BackendProvider.RequestMethod mRequestType;
    private BackendProvider.RequestContentType mRequestContentType;
    private BackendProvider.ContentBody mContentBody;
    private Map<String, String> mHeaders;
    private boolean mCloseStreamAfterParsing = true;
    private boolean mPostSticky;
    private boolean mDownloadToGo = false;
    private boolean mAllowTimeSync = true;
    private boolean mUseCertificateStore = false;


    /**
     * Constructor for pure feed requests.
     * This class handles caching as well as invalid feed handling.
     * <p/>
     * In order to get notified of the result that was received from the backend use the given
     * result receiver. This is necessary, because these kind of tasks sometimes run parallel and in
     * such cases the event bus cannot be used accurately.
     *
     * @param context      context.
     * @param urlTarget    target URL.
     * @param authUsername value for authentication.
     * @param authPass     value for authentication.
     * @param receiver     receiver for the result.
     */
    public FeedTaskBasic(Context context, String urlTarget, String authUsername, String authPass, ResultReceiver<BasicDO> receiver) {
        super();
        mContext = context;
        mReceiver = receiver;
        mURLTarget = urlTarget;
        mAllowCaching = true;
        mFollowRedirects = true;
        mRequestType = BackendProvider.RequestMethod.GET;
        mRequestContentType = BackendProvider.RequestContentType.JSON;

        // Authentication is sent only when both username and password are given. For example "u"
        // and "p" are encoded as the Base64 of "u:p".
        if (authUsername != null && authPass != null) {
            mAuthCredentials = Base64.encodeToString((authUsername + ":" + authPass).getBytes(), Base64.NO_WRAP);
        } else {
            mAuthCredentials = null;
        }
    }

    /**
     * Basic constructor for feed requests without result-receiver.
     *
     * @param context      context.
     * @param urlTarget    target URL.
     * @param authUsername value for authentication.
     * @param authPass     value for authentication.
     */
    public FeedTaskBasic(Context context, String urlTarget, String authUsername, String authPass) {
        this(context, urlTarget, authUsername, authPass, null);
    }

    /**
     * Feed request without result receiver and basic authentication.
     *
     * @param context   context.
     * @param urlTarget target URL.
     */
    public FeedTaskBasic(Context context, String urlTarget) {
        this(context, urlTarget, null, null, null);
    }

    /**
     * Basic constructor for feed requests with result receiver.
     *
     * @param context      context.
     * @param urlTarget    target URL.
     * @param authUsername resource id holding the basic auth username value.
     * @param authPass     resource id holding the basic auth password value.
     * @param receiver     result receiver.
     */
    public FeedTaskBasic(Context context, String urlTarget, int authUsername, int authPass, ResultReceiver<BasicDO> receiver) {
        // The resource IDs are resolved to strings here, when the task is built.
        this(context, urlTarget, context.getResources().getString(authUsername), context.getResources().getString(authPass), receiver);
    }

    /**
     * Basic constructor for feed requests without result receiver.
     *
     * @param context      context.
     * @param urlTarget    target URL.
     * @param authUsername resource id holding the basic auth username value.
     * @param authPass     resource id holding the basic auth password value.
     */
    public FeedTaskBasic(Context context, String urlTarget, int authUsername, int authPass) {
        this(context, urlTarget, context.getResources().getString(authUsername), context.getResources().getString(authPass), null);
    }

    /**
     * Constructor for feed requests without basic authentication.
     *
     * @param context   context.
     * @param urlTarget target URL.
     * @param receiver  result receiver.
     */
    public FeedTaskBasic(Context context, String urlTarget, ResultReceiver<BasicDO> receiver) {
        this(context, urlTarget, null, null, receiver);
    }

    /**
     * Overrides the default buffer size of the {@link BackendProvider}.
     *
     * @param size buffer size in bytes.
     */
    public void setBufferSize(int size) {
        mBufferSize = size;
    }

    /**
     * Updates the basic auth credentials that was provided in the constructor.
     *
     * @param authUsername basic auth username.
     * @param authPass     basic auth password.
     */
    public void setAuthCredentials(String authUsername, String authPass) {
        // A null for either value clears the credentials.
        if (authUsername != null && authPass != null) {
            mAuthCredentials = Base64.encodeToString((authUsername + ":" + authPass).getBytes(), Base64.NO_WRAP);
        } else {
            mAuthCredentials = null;
        }
    }

    /**
     * Retrieves the basic authentication credentials which will be sent along
     * with the http request.
     *
     * @return base64 encoded credentials.
     */
    String getAuthCredentials() {
        return mAuthCredentials;
    }

    /**
     * Pre-Pend the given string to the user agent of the http-request as a prefix.
     *
     * @param appName value to insert into user agent as a prefix.
     */
    public void setAppNameForUserAgent(String appName) {
        // null is ignored and the previous prefix is kept.
        if (appName != null){
            mAppNameUserAgent = appName;
        }
    }

    /**
     * Specifies the charset which will be used to create a string representation
     * of the received data.
     *
     * @param charset resolvable charset string.
     */
    public void overwriteHttpResponseEncoding(String charset) {
        mCharsetOverwrite = charset;
    }

    /**
     * Specify the file types which are acceptable for the server.
     *
     * @param acceptedMimeTypes string of desired mime types.
     */
    public void setAcceptedMimeTypes(String acceptedMimeTypes) {
        mAccept = acceptedMimeTypes;
    }

    /**
     * Changes the target URL which will be used for the request.
     *
     * @param targetUrl target url.
     */
    public void setTargetURL(String targetUrl) {
        mURLTarget = targetUrl;
    }

    /**
     * Returns the target url of the feed.
     * @return target url.
     */
    public String getTargetUrl() {
        return mURLTarget;
    }

    /**
     * Sets the content body and its type if a post or put request will be performed.
     *
     * @param body    content body.
     * @param bodyType content type.
     */
    public void setContentBody(String body, BackendProvider.ContentType bodyType) {
        // If either argument is null, the previously set body is kept, not cleared.
        if (body != null && bodyType != null) {
            mContentBody = new BackendProvider.ContentBody(body, bodyType);
        }
    }

    /**
     * Retrieves the body that should be posted to the target server.
     *
     * @return body and content type.
     */
    public BackendProvider.ContentBody getContentBody() {
        return mContentBody;
    }

    /**
     * Insert a map with additional headers field and values into the request that
     * will be executed.
     *
     * @param header header fields and values.
     */
    public void addRequestHeaders(Map<String, String> header) {
        // Replaces any earlier headers instead of merging. The given map itself is kept, so later
        // changes to it affect this task.
        mHeaders = header;
    }

    /**
     * Return a map of all additional headers that will be set for the
     * backend request.
     *
     * @return map of additional headers.
     */
    public Map<String, String> getAdditionalRequestHeaders() {
        return mHeaders;
    }

    /**
     * Enable or disable the parsing of the backend header fields into a hash map which is
     * finally injected into the resulting <code>DataObject</code>.
     * <p/>
     * By default this option is disabled.
     *
     * @param activate enables the parsing of the header fields.
     */
    public void setExtractResponseHeaderFieldsFromBackendResponse(boolean activate) {
        mExtractHeaderFields = activate;
    }

    /**
     * Enable or disable the closing of streams after parsing.
     *
     * @param closeStream <code>true</code>, enables closing the stream to free up resources.
     */
    public void setCloseStreamAfterParsing(boolean closeStream) {
        mCloseStreamAfterParsing = closeStream;
    }

    /**
     * Specify the request method which will be used to perform the http-request.
     * The default request method is <code>Get</code>.
     *
     * @param requestMethod currently supported request methods.
     */
    public void setRequestMethod(BackendProvider.RequestMethod requestMethod) {
        mRequestType = requestMethod;
    }

    /**
     * Refers to the currently set request method.
     *
     * @return request method.
     */
    public BackendProvider.RequestMethod getRequestMethod() {
        return mRequestType;
    }

    /**
     * Method to define the content type of the request. The default is JSON.
     *
     * @param contentType content-type.
     */
    public void setRequestContentType(BackendProvider.RequestContentType contentType) {
        mRequestContentType = contentType;
    }

    /**
     * Disable caching for this request.
     *
     * @param disable set to <code>true</code>, to disable caching.
     */
    public void disableCaching(boolean disable) {
        mAllowCaching = !disable;
    }

    /**
     * Caches the received data in such a way, that it can be fetched offline in the future.
     */
    public void setDownloadToGo() {
        mDownloadToGo = true;
    }

    /**
     * Change the default setting for following HTTP redirects.
     * <p/>
     * By default redirects are followed.
     *
     * @param followRedirects <code>true</code> for following redirects.
     */
    public void setFollowRedirects(boolean followRedirects) {
        mFollowRedirects = followRedirects;
    }

    /**
     * Method configures the end event to cause a sticky event on the event bus.
     * This comes in handy if the UI has not been initialized when the #onPostExecute()
     * method is going to be called.
     *
     * @param postSticky posts the result as a sticky event if set to <code>true</code>.
     */
    public void setPostSticky(boolean postSticky) {
        mPostSticky = postSticky;
    }

    /**
     * Execute a task on the thread pool.
     *
     * @param bool refresh.
     */
    public void executeParallel(Boolean... bool) {
        // prevent task from being executed serially if possible.

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // The thread pool executor lets several feed tasks run at the same time. Tasks started
            // with plain execute run one after another.
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, bool);
        } else {
            execute(bool);
        }
    }

    /**
     * Set to <code>true</code>, if time synchronization with the server is allowed;
     * <p/>
     * Time synchronization is enabled by default.
     *
     * @param allowTimeSynchronization <code>true</code> if time synchronization is allowed, else
     *                                 <code>false</code>.
     */
    public void setAllowTimeSync(boolean allowTimeSynchronization) {
        mAllowTimeSync = allowTimeSynchronization;
    }

    /**
     * Check, if time synchronization with the server is allowed.
     *
     * @return <code>true</code> if so, else <code>false</code>.
     */
    public boolean isAllowTimeSync() {
        return mAllowTimeSync;
    }

    /**
     * Enables the use of a custom certificate store.
     *
     * @param useCertificateStore encryption using a certificate store is enabled if set to
     *                            <code>true</code>. The default is <code>false</code>.
     */
    public void setUseCertificateStore(boolean useCertificateStore) {
        mUseCertificateStore = useCertificateStore;
    }

    @Override
    protected BasicDO doInBackground(Boolean... bool) {
        // The refresh flag is the first argument and defaults to false when none is passed.
        boolean refresh = false;
        if (bool.length > 0) {
            refresh = bool[0];
        }

        // setup backend provider.
        BackendProvider provider = BackendProvider.getInstance(mContext);
        provider.setBufferSize(mBufferSize);
        // A prefix of one character or less, including the empty default, leaves the provider's
        // user agent unchanged.
        if (mAppNameUserAgent != null && mAppNameUserAgent.length() > 1){
            provider.changeUserAgentPrefix(mAppNameUserAgent);
        }

        RequestResult result = provider.callBackend(mRequestType, mRequestContentType, mURLTarget, mContentBody, mHeaders, mAuthCredentials,
                refresh, mAllowCaching, mCharsetOverwrite, mAccept, mFollowRedirects, mExtractHeaderFields,
                mDownloadToGo, mAllowTimeSync, mUseCertificateStore);

        // parsing
        BasicDO bdo = null;
        boolean invalidData = false;
        JSONObject json = null;
        JSONObject jMeta = null;
        try {
            // JSON content goes to parseData and streams go to parseStream. Any other content, or
            // none, leaves bdo null.
            Object content = result.getContent();
            // parsing strategy.
            if (content instanceof JSONObject) {
                json = (JSONObject) content;

                bdo = parseData(json);
            } else if (content instanceof InputStream) {
                try {
                    bdo = parseStream((InputStream) content);
                } finally {
                    // The stream is closed after parsing, also when parseStream throws.
                    if (mCloseStreamAfterParsing) {
                        ((InputStream) content).close();
                    }
                }
            }
        } catch (JSONException e) {
            LL.error("Error parsing " + mURLTarget, e);
            invalidData = true;
        } catch (IOException e) {
            LL.error("Error parsing " + mURLTarget, e);
            invalidData = true;
        } catch (Exception e) {
            LL.error("Error parsing " + mURLTarget, e);
            invalidData = true;
        }


        // When parsing fails or yields nothing, an empty dataset still carries the meta info and
        // header fields.
        if (bdo == null) {
            bdo = createEmptyDataset();
        }

        // Meta info comes from the "meta_cellular" object of JSON responses or from the stream
        // result.
        if (json != null) {
            jMeta = json.optJSONObject("meta_cellular");
        } else if (result instanceof StreamRequestResult) {
            jMeta = ((StreamRequestResult) result).getMetaInfo();
        }

        // access to data object.
        if (bdo != null) {
            // parse meta info.
            parseMetaInfo(bdo, jMeta);
            bdo.setHeaderFields(result.getHeaderFields());
        }

        // handle invalid feeds.
        if (invalidData && bdo.getErrorCode() == BackendError.ErrorType.NONE) {
            // The broken response is dropped from the cache so a later request does not get it
            // again.
            BackendProvider.modifyMetaStatus(BackendError.ErrorType.INVALID_DATA, bdo);

            // remove cached invalid feed.
            removeCachedFeedFromDatabase();
        }

        return bdo;
    }

    /**
     * Removes the response as a cached feed from the database, if there has been
     * a cached feed.
     */
    public void removeCachedFeedFromDatabase() {
        try {
            // get handle to the database.
            DatabaseCore core = DatabaseCore.getInstance(mContext);

            // The cache key is the URL with the body appended. For example "/api/list" with body
            // "id=5" gives "/api/listid=5".
            String target = mURLTarget;
            if (mContentBody != null) {
                // handle cached feeds with contentBody.
                target += mContentBody.getBody();
            }

            // delete cached feed.
            core.deleteCachedFeedByURL(target);
        } catch (SQLiteException ex) {
            // Failing to delete is only logged, so the parse result is still delivered.
            LL.warn("Could not remove broken feed from database.", ex);
        }
    }

    /**
     * Method that is internally used in order to create an error <code>DataObject</code>.
     * It is posted when the task result is <code>null</code>.
     *
     * @return a reference to the newly created dataset.
     */
    protected ErrorDO createErrorDataset() {
        return new ErrorDO();
    }

    /**
     * Parse strategy for an api response from type JSON.
     *
     * @param jData data from backend.
     * @return parsed data.
     * @throws JSONException parsing error.
     */
    protected abstract BasicDO parseData(JSONObject jData) throws JSONException;

    /**
     * Parse strategy for an api response from type <code>InputStream</code>.
     *
     * @param data data from backend.
     * @return parsed data.
     * @throws IOException parsing error.
     */
    protected abstract BasicDO parseStream(InputStream data) throws IOException;

    /**
     * Method that is internally used in order to create an empty <code>DataObject</code>.
     * These objects will be created when parsing produced no data object.
     * This subclass has to implement this method depending on its requirements to the
     * <code>DataObject</code>.
     *
     * @return a reference to the newly created dataset.
     */
    protected abstract BasicDO createEmptyDataset();

    /**
     * Internal handler to transfer the parsed meta data into the
     * <code>DataObject</code>.
     *
     * @param bdo  data object.
     * @param meta meta info JSONObject.
     */
    private static void parseMetaInfo(BasicDO bdo, JSONObject meta) {
        // Missing meta fields are still set, with the opt defaults false, "" and 0.
        if (bdo != null && meta != null) {

            bdo.setRequestSuccess(meta.optBoolean("state"));
            bdo.setRequestedURL(meta.optString("url"));
            bdo.setResponseURL(meta.optString("response_url"));
            bdo.setCacheStatus(meta.optString("cache_status"));
            bdo.setHttpStatus(meta.optInt("http_status"));
            bdo.setContentLength(meta.optInt("content_length"));
            bdo.setErrorMessage(meta.optString("error_message"));
            bdo.setRequestDate(meta.optString("request_date"));

            try {
                // error_type must match an ErrorType constant name exactly. A missing field gives
                // "", which valueOf rejects.
                bdo.setErrorCode(BackendError.ErrorType.valueOf(meta.optString("error_type")));
            } catch (IllegalArgumentException e) {
                // parsing from string failed, keep the current error code.
            }
        }
    }

    /**
     * This method assigns all values from this class to the passed instance in order to
     * allow re-usage.
     *
     * @param task instance to which the values will be transmitted.
     */
    protected void copyToNewInstance(FeedTaskBasic task) {
        // An AsyncTask can execute only once, so settings are copied to a fresh task for another
        // request. Context and receiver stay those of the target's constructor.
        task.mURLTarget = mURLTarget;
        task.mAuthCredentials = mAuthCredentials;
        task.mAppNameUserAgent = mAppNameUserAgent;
        task.mCharsetOverwrite = mCharsetOverwrite;
        task.mAccept = mAccept;
        task.mAllowCaching = mAllowCaching;
        task.mFollowRedirects = mFollowRedirects;
        task.mExtractHeaderFields = mExtractHeaderFields;
        task.mCloseStreamAfterParsing = mCloseStreamAfterParsing;
        task.mRequestType = mRequestType;
        task.mRequestContentType = mRequestContentType;
        task.mBufferSize = mBufferSize;
        task.mPostSticky = mPostSticky;
        task.mDownloadToGo = mDownloadToGo;
        task.mAllowTimeSync = mAllowTimeSync;
        task.mUseCertificateStore = mUseCertificateStore;

        // deep copy content body.
        if (mContentBody != null) {
            task.mContentBody = new BackendProvider.ContentBody(mContentBody.getBody(), mContentBody.getType());
        }

        // copy headers. if available.
        if (mHeaders != null) {
            // The target gets its own map, so later header changes do not affect both tasks.
            task.mHeaders = new HashMap<>(mHeaders);
        }
    }

    /**
     * Method which receives the parse result if the given task could be executed
     * successfully.
     *
     * @param result BasicDO or <code>null</code> if an error occurred.
     */
    @Override
    protected void onPostExecute(BasicDO result) {
        // process result by receiver.
        if (mReceiver != null) {
            // The receiver is called before the bus event and gets the result as is, including
            // null.
            mReceiver.onResult(result);
        }

        // post event to bus too.
        if (result != null) {
            BusProvider.post(result, mPostSticky);
        } else {
            // Bus subscribers always get an object. A null result is replaced by an error dataset.
            BusProvider.post(createErrorDataset(), mPostSticky);
        }
    }
}
