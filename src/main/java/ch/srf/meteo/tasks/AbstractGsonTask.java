/*
 * Base for backend feed tasks whose responses become a typed object through one shared Gson
 * instance. Subclasses choose whether the body arrives as a stream or as a JSONObject, and both
 * paths end in fromJson; the stream variant first joins all lines into one string. When the
 * indicator flag is set, it posts ProgressbarEvent(true) before execution and
 * ProgressbarEvent(false) after completion or cancellation. After completion it also posts an
 * ErrorDO on the bus for results served from cache after an error, served from cache while
 * offline, or carrying HTTP status 400 or higher.
 */
package ch.srf.meteo.tasks;

import android.content.Context;

import ch.srf.meteo.events.ProgressbarEvent;
import ch.srf.meteo.gson.GsonUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import de.obvovan.lib.backend.BackendProvider;
import de.obvovan.lib.backend.CacheType;
import de.obvovan.lib.backend.dataset.BasicDO;
import de.obvovan.lib.backend.dataset.ErrorDO;
import de.obvovan.lib.backend.task.FeedTaskBasic;
import de.obvovan.lib.backend.util.BusProvider;
import de.obvovan.lib.kompost.log.LL;
import de.obvovan.lib.kompost.task.ResultReceiver;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.commons.io.IOUtils;

import timber.log.Timber;

public abstract class AbstractGsonTask<T extends BasicDO> extends FeedTaskBasic {

  protected static final String error = "error";

  /**
   * One Gson from GsonUtils, shared by every task instance and subclass.
   */
  protected static final Gson sMapper = GsonUtils.getGson();

  protected final Class<T> mClassOfT;

  /**
   * Used in the parse error log to show which request failed.
   */
  protected String mUrl;

  protected static final String ERROR = "ERROR";

  private boolean mShowIndicator = true;

  protected AbstractGsonTask(Context _context, String _targetURL, final Class<T> _classOfT,
      BackendProvider.RequestMethod _method, boolean _showIndicator, ResultReceiver<BasicDO> _receiver) {
    super(_context, _targetURL, _receiver);
    mUrl = _targetURL;
    mClassOfT = _classOfT;
    mShowIndicator = _showIndicator;
    setRequestMethod(_method);
    Timber.d("Call: %s", _targetURL);
  }

  protected T fromJson(InputStream _in, Class<T> classOfT)
      throws JsonParseException, IOException {
    StringBuilder builder = new StringBuilder();
    // readLines strips line terminators, and the loop joins the lines with nothing between them.
    // The platform default charset, not the response's own encoding, decides the decoding here.
    List<String> lines = IOUtils.readLines(_in, Charset.defaultCharset());
    for (String s : lines) {
      builder.append(s);
    }
    return fromJson(builder.toString(), classOfT);
  }

  protected T fromJson(String _json, Class<T> _classOf) throws JsonParseException, IOException {
    T bdo = null;
    // Any parse failure is logged and swallowed, so callers get null rather than an exception
    // despite the declared throws clause.
    try {
      bdo = sMapper.fromJson(_json, _classOf);
    } catch (Exception e) {
      LL.error("Error while paring json string for URL:" + mUrl, e);
    }
    return bdo;
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    if (mShowIndicator) {
      BusProvider.getBus().post(new ProgressbarEvent(true));
    }

  }

  @Override
  protected void onPostExecute(BasicDO _ds) {
    // The indicator is switched off before the superclass handling runs.
    if (mShowIndicator) {
      BusProvider.getBus().post(new ProgressbarEvent(false));
    }
    super.onPostExecute(_ds);
    // A null result posts nothing. For example, a 404 response or a copy served from cache while
    // offline each leads to one ErrorDO event.
    if (_ds != null && (_ds.getCacheStatus() == CacheType.CONTENT_SERVED_FROM_CACHE_AFTER_ERROR
        || _ds.getCacheStatus() == CacheType.CONTENT_SERVED_FROM_CACHE_DUE_OFFLINE
        || _ds.getHttpStatus() >= 400)) {
      ErrorDO edo = createErrorDO(_ds);
      BusProvider.getBus().post(edo);
    }
  }

  @Override
  protected void onCancelled(BasicDO _ds) {
    if (mShowIndicator) {
      BusProvider.getBus().post(new ProgressbarEvent(false));
    }
    super.onCancelled(_ds);
  }

  /**
   * Copies the request metadata of a finished dataset into a new ErrorDO for bus subscribers; the
   * cache status is stored by its enum name.
   */
  private ErrorDO createErrorDO(BasicDO _ds) {
    ErrorDO edo = new ErrorDO();
    edo.setHeaderFields(_ds.getHeaderFields());
    edo.setCacheStatus(_ds.getCacheStatus().name());
    edo.setContentLength(_ds.getContentLenght());
    edo.setErrorCode(_ds.getErrorCode());
    edo.setErrorMessage(_ds.getErrorMessage());
    edo.setHttpStatus(_ds.getHttpStatus());
    // For load errors the copied HTTP status is replaced by -1.
    if (edo.getCacheStatus() == CacheType.CONTENT_LOAD_ERROR) {
      edo.setHttpStatus(-1);
    }
    edo.setRequestDate(_ds.getRequestDate());
    edo.setRequestedURL(_ds.getRequestedURL());
    edo.setRequestSuccess(_ds.isRequestSuccess());
    edo.setResponseURL(_ds.getResponseURL());
    return edo;
  }
}
