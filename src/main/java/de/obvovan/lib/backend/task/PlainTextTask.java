/*
 * Requests a URL as a cached stream and returns the whole body as plain text. FeedTaskBasic calls
 * parseStream for stream content and substitutes createEmptyDataset when parsing yields nothing.
 */
package de.obvovan.lib.backend.task;

import android.content.Context;

import de.obvovan.lib.backend.BackendProvider;
import de.obvovan.lib.backend.dataset.BasicDO;
import de.obvovan.lib.backend.dataset.DOPlainText;
import de.obvovan.lib.backend.util.BackendUtil;
import de.obvovan.lib.kompost.task.ResultReceiver;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class PlainTextTask extends FeedTaskBasic {
    public PlainTextTask(Context context, String fileUrl, ResultReceiver<BasicDO> receiver) {
        super(context, fileUrl, receiver);
        setRequestContentType(BackendProvider.RequestContentType.CACHED_STREAM);
    }

    public PlainTextTask(Context context, String fileUrl) {
        this(context, fileUrl, null);
    }

    @Override
    protected BasicDO parseData(JSONObject jData) throws JSONException {
        // Returning null makes doInBackground fall back to createEmptyDataset, so JSON content
        // still yields an empty plain-text object.
        return null;
    }

    @Override
    protected DOPlainText parseStream(InputStream data) throws IOException {
        DOPlainText plainText = new DOPlainText();
        // The whole stream is read here; FeedTaskBasic closes it afterwards unless
        // setCloseStreamAfterParsing(false) was called.
        plainText.setText(BackendUtil.convertStreamToString(data));

        return plainText;
    }

    @Override
    protected DOPlainText createEmptyDataset() {
        return new DOPlainText();
    }
}
