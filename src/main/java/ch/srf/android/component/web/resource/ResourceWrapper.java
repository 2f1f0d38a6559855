/*
 * Passes encoding, MIME type and stream opening through to a wrapped resource, so subclasses such
 * as the online-only variant override only the calls they guard.
 */
package ch.srf.android.component.web.resource;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class ResourceWrapper implements Resource
{

    /**
     * Set once in the constructor; a null argument fails on the first forwarded call.
     */
    private Resource resource;

    public ResourceWrapper(Resource resource)
    {
        this.resource = resource;
    }

    public Resource getResource()
    {
        return resource;
    }


    @Override
    public String getEncoding()
    {
        return resource.getEncoding();
    }

    @Override
    public String getMimeType()
    {
        return resource.getMimeType();
    }

    @Override
    public InputStream openInputStream(AssetManager assetManager) throws IOException, InterruptedException
    {
        return resource.openInputStream(assetManager);
    }

}
