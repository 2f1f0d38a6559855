package de.obvovan.lib.backend.dataset;

import de.obvovan.lib.backend.BackendProvider;

import org.json.JSONObject;

/**
 * Request result holding a JSON object as content.
 */
public class JSONRequestResult extends RequestResult {
    /**
     * Inherited constructor.
     *
     * @param type
     * @param content
     */
    public JSONRequestResult(BackendProvider.RequestContentType type, JSONObject content) {
        // Stores the JSONObject as generic content; getContent returns it typed as Object.
        super(type, content);
    }
}
