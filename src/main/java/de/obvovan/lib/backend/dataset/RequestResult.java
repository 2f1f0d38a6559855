package de.obvovan.lib.backend.dataset;

import de.obvovan.lib.backend.BackendProvider;

import java.util.List;
import java.util.Map;

/**
 * Base class for request results holding the content type, content and response header fields.
 */
public abstract class RequestResult {

    /**
     * Type and content are fixed at construction; only the header fields can be set later.
     */
    private BackendProvider.RequestContentType mType;
    private Object mContent;
    private Map<String, List<String>> mResponseHeaderFields;

    public RequestResult(BackendProvider.RequestContentType type, Object content) {
        this.mType = type;
        this.mContent = content;
    }

    public BackendProvider.RequestContentType getContentType() {
        return mType;
    }

    public Object getContent() {
        return mContent;
    }

    /**
     * Provides the HeaderFields of the response.
     * @param headerFields
     */
    public void setHeaderFields(Map<String, List<String>> headerFields) {
        this.mResponseHeaderFields = headerFields;
    }

    /**
     * Null until setHeaderFields is called; otherwise returns the same map instance that was set.
     */
    public Map<String, List<String>> getHeaderFields() {
        return this.mResponseHeaderFields;
    }
}
