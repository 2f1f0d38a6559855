/*
 * Task for single-object responses. It reads the whole response stream as text and maps it to the
 * target type with the shared Gson, and parseData produces nothing. Every shorter constructor ends
 * in the full one, which defaults to GET and no receiver where not given and sets the request
 * content type to XML.
 */
package ch.srf.meteo.tasks;

import android.content.Context;

import de.obvovan.lib.backend.BackendProvider;
import de.obvovan.lib.backend.dataset.BasicDO;
import de.obvovan.lib.backend.dataset.ErrorDO;
import de.obvovan.lib.kompost.task.ResultReceiver;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonTask<T extends BasicDO> extends AbstractGsonTask<T> {

  public GsonTask(Context _context, String _targetURL, final Class<T> _classOfT,
      boolean _showIndicator) {
    this(_context, _targetURL, _classOfT, BackendProvider.RequestMethod.GET, _showIndicator, null);
  }

  public GsonTask(Context _context, String _targetURL, final Class<T> _classOfT,
      boolean _showIndicator,
      ResultReceiver<BasicDO> _result) {
    this(_context, _targetURL, _classOfT, BackendProvider.RequestMethod.GET, _showIndicator, _result);

  }

  public GsonTask(Context _context, String _targetURL, final Class<T> _classOfT, BackendProvider.RequestMethod _method, boolean _showIndicator) {
    this(_context, _targetURL, _classOfT, _method, _showIndicator, null);

  }

  public GsonTask(Context _context, String _targetURL, final Class<T> _classOfT,
      BackendProvider.RequestMethod _method, boolean _showIndicator, ResultReceiver<BasicDO> _receiver) {
    super(_context, _targetURL, _classOfT, _method, _showIndicator, _receiver);

    setRequestContentType(BackendProvider.RequestContentType.XML);

  }

  @Override
  protected BasicDO createEmptyDataset() {
    // An ErrorDO serves as the empty dataset placeholder.
    return new ErrorDO();
  }

  @Override
  protected BasicDO parseStream(InputStream _in) throws IOException {
    // A body that fails to parse yields null, because fromJson logs the error and swallows it.
    return fromJson(_in, mClassOfT);
  }

  @Override
  protected BasicDO parseData(JSONObject _json) throws JSONException {
    return null;
  }

}
