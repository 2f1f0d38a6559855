/*
 * Reads values from a Gson tree using slash-separated paths, where each segment is an object key
 * or, on an array, a numeric index. Every typed getter splits the path, passes it to extract and
 * converts the result; a missing element gives null, -1 or false.
 */
package ch.srf.android.core.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 *  Generic json accessor supporting the / notation to access elements.
 *
 * Provides a string representation for simple debugging purpose.
 * use :
 * <code>
 *     JsonAccessor accessor = new JsonAccessor(element);
 *     JsonObject mediaItem = accessor.getAsObject("includes/assets/0");
 * </code>
 */
public class JsonAccessor {

    JsonElement json;

    public JsonAccessor(JsonElement json) { this.json = json; }

    public JsonObject getAsObject(String id) {
        JsonElement element = extract(json, id.split("/"));
        return element != null ? element.getAsJsonObject() : null;
    }

    public String getAsString(String id) {
        JsonElement element = extract(json, id.split("/"));
        return element != null ? element.getAsString() : null;
    }

    public int getAsInt(String id) {
        JsonElement element = extract(json, id.split("/"));
        // -1 marks a missing element, so it cannot be told apart from a stored -1.
        return element != null ? element.getAsInt() : -1;
    }

    public boolean getAsBoolean(String id) {
        JsonElement element = extract(json, id.split("/"));
        return element != null ? element.getAsBoolean() : false;
    }
    
    private JsonElement extract(JsonElement element, String[] id) {
        // Example: for "includes/assets/0" the loop reads includes, then assets, and on reaching
        // the array the recursion takes index 0.
        while (id.length != 0 && element != null) {
            String key = id[0];
            id = ArrayUtils.remove(id, 0);
            if (element.isJsonArray()) {
                // The segment must parse as an integer within the array's size, or the parse or
                // index exception propagates to the caller.
                element = element.getAsJsonArray().get(Integer.parseInt(key));
                return extract(element, id);
            }
            else if (element.isJsonObject()){
                element = element.getAsJsonObject().get(key);
            }
        }
        return element;
    }

    @Override
    public String toString() {
        return String.valueOf(json);
    }

}
