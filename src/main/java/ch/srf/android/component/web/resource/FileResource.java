/*
 * Describes an asset bundled with the app by its relative path, with an encoding and MIME type
 * given by the caller, and opens it through the AssetManager passed in at read time.
 */
package ch.srf.android.component.web.resource;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * resource to load from file in assets dir.
 */
public class FileResource implements Resource
{

    private String path;
    private String encoding;
    private String mimeType;

    public FileResource(String path, String encoding, String mimeType)
    {
        this.path = path;
        this.encoding = encoding;
        this.mimeType = mimeType;
    }

    public String getPath()
    {
        return path;
    }

    @Override
    public String getEncoding()
    {
        return encoding;
    }

    @Override
    public String getMimeType()
    {
        return mimeType;
    }

    @Override
    public InputStream openInputStream(AssetManager assetManager) throws IOException
    {
        // The path is relative to the assets root, and a missing asset makes open throw
        // IOException.
        return assetManager.open(path);
    }

}
