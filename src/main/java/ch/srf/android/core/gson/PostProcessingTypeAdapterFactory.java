// Lets objects read by Gson finish themselves (gsonPostProcess) once their fields are set.
package ch.srf.android.core.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class PostProcessingTypeAdapterFactory implements TypeAdapterFactory {

    public interface OnPostProcess {
        void gsonPostProcess();
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // The delegate is the adapter Gson would use without this factory, so reading and writing
        // keep their usual behaviour apart from the extra step.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        // Returning null tells Gson this factory does not handle the type. Types that do not
        // implement OnPostProcess then go to the other factories.
        if (!OnPostProcess.class.isAssignableFrom(type.getRawType())) {
            return null;
        }
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                // Writing passes through unchanged.
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                T value = delegate.read(in);
                // A JSON null reads as null and is skipped. The cast holds because the raw type
                // implements OnPostProcess. Nested objects are read through their own adapters
                // first, so they are post-processed before their parent.
                if (value != null) {
                    ((OnPostProcess) value).gsonPostProcess();
                }
                return value;
            }
        };
    }
}
