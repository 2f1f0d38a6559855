/*
 * Handles responses that arrive as JSON arrays. It requests JSON_ARRAY content, builds nothing
 * from the raw stream, and maps the JSONObject passed to parseData into the target type through
 * fromJson. An optional holder object given at construction is attached to each successfully
 * parsed result, and results that fail to parse come back as null.
 */
package ch.srf.meteo.tasks;

import android.content.Context;

import com.google.gson.JsonParseException;

import de.obvovan.lib.backend.BackendProvider;
import de.obvovan.lib.backend.dataset.BasicDO;
import de.obvovan.lib.backend.dataset.ErrorDO;
import de.obvovan.lib.kompost.log.LL;
import de.obvovan.lib.kompost.task.ResultReceiver;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonArrayTask<T extends BasicDO> extends AbstractGsonTask<T> {

  /**
   * Opaque value handed back on each parsed result; it is null when either of the two shorter
   * constructors is used.
   */
  private Object mObjectHolder;

  public GsonArrayTask(Context _context, String _targetURL, final Class<T> _classOfT,
      boolean _showIndicator) {
    this(_context, _targetURL, _classOfT, BackendProvider.RequestMethod.GET, _showIndicator, null, null);
  }

  public GsonArrayTask(Context _context, String _targetURL, final Class<T> _classOfT,
      boolean _showIndicator, Object _objectHolder) {
    this(_context, _targetURL, _classOfT, BackendProvider.RequestMethod.GET, _showIndicator, _objectHolder, null);
  }

  public GsonArrayTask(Context _context, String _targetURL, final Class<T> _classOfT,
      BackendProvider.RequestMethod _method, boolean _showIndicator, Object _objectHolder, ResultReceiver<BasicDO> _receiver) {
    super(_context, _targetURL, _classOfT, _method, _showIndicator, _receiver);
    setRequestContentType(BackendProvider.RequestContentType.JSON_ARRAY);
    mObjectHolder = _objectHolder;
  }

  @Override
  protected BasicDO createEmptyDataset() {
    // An ErrorDO serves as the empty dataset, the same as in GsonTask.
    return new ErrorDO();
  }

  /**
   * Produces no dataset from the stream; this class builds results only in parseData.
   */
  @Override
  protected BasicDO parseStream(InputStream _in) throws IOException {
    return null;
  }

  @Override
  protected BasicDO parseData(JSONObject _json) throws JSONException {
    try {
      // The JSON object is turned back into text so that the shared Gson can map it to the target
      // class.
      T bdo = fromJson(_json.toString(), mClassOfT);
      // fromJson yields null when the JSON could not be parsed
      if (bdo != null) {
        bdo.setObjectHolder(mObjectHolder);
      }
      return bdo;
    } catch (JsonParseException e) {
      LL.error(ERROR, e);
    } catch (IOException e) {
      LL.error(ERROR, e);
    }
    return null;
  }

}
