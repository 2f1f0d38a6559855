/*
 * Reads a packaged Android asset line by line, opening it through the running application's asset
 * manager and handing it to the shared base-class read loop.
 */
package ch.srf.android.core.util.reader;

import ch.srf.android.Srf;

import java.io.IOException;
import java.io.InputStream;

/**
 * A android asset file reader.
 */
public class AssetFileReader extends AbstractProcessableReader<String>
{
    public AssetFileReader(String assetName)
    {
        super(assetName);
    }

    @Override
    protected InputStream openInputStream(String assetName) throws IOException
    {
        return Srf.Configuration.getApplication().getAssets().open(assetName);
    }
}
