package de.obvovan.lib.backend.dataset;

import de.obvovan.lib.backend.BackendProvider;

import java.io.InputStream;

import org.json.JSONObject;

/**
 * Container class for containing the streaming response from server. Additionally
 * meta info about server's response should be stored in {@see mMetaInfo}
 */
public class StreamRequestResult extends RequestResult {

    private JSONObject mMetaInfo;

    /**
     * The stream is stored as content and is never read or closed by this class.
     */
    public StreamRequestResult(BackendProvider.RequestContentType type, InputStream content) {
        super(type, content);
    }

    /**
     * Store info about server's response here. i.e. Http status code, headers, cachetype, errors, etc
     * @param metaInfo
     */
    public void setMetaInfo(JSONObject metaInfo) {
        this.mMetaInfo = metaInfo;
    }

    /**
     * Null unless setMetaInfo was called.
     */
    public JSONObject getMetaInfo() {
        return mMetaInfo;
    }

}
