/*
 * Reads a resource from a URL given as a string, with an encoding and MIME type given by the
 * caller; the AssetManager argument is ignored.
 */
package ch.srf.android.component.web.resource;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Resource to load from url.
 * NOTE: does not check network availability.
 */
public class UrlResource implements Resource
{
    private String encoding;
    private String mimeType;
    private URL url;

    public UrlResource(String src, String encoding, String mimeType) throws MalformedURLException
    {
        // The URL is parsed up front, so a malformed address fails at construction with
        // MalformedURLException rather than at read time.
        this.url = new URL(src);
        this.encoding = encoding;
        this.mimeType = mimeType;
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
        // Opens a new connection each time it is called.
        return url.openStream();
    }

}
