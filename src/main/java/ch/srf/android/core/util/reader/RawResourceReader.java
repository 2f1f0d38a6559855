// Reads a raw resource of the application, like AssetFileReader reads an asset.
package ch.srf.android.core.util.reader;

import ch.srf.android.Srf;

import java.io.IOException;
import java.io.InputStream;

public class RawResourceReader extends AbstractProcessableReader<Integer> {
    public RawResourceReader(int resId) {
        super(resId);
    }

    @Override
    protected InputStream openInputStream(Integer resId) throws IOException {
        return Srf.Configuration.getApplication().getResources().openRawResource(resId);
    }
}
