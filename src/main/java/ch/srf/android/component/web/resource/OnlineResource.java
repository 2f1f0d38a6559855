/*
 * Wraps another resource so that it is opened only while the device reports a network connection;
 * otherwise opening fails with InterruptedException and no read is attempted.
 */
package ch.srf.android.component.web.resource;

import android.content.Context;
import android.content.res.AssetManager;

import ch.srf.android.core.util.NetworkUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * resource which is only loaded online
 */
public class OnlineResource extends ResourceWrapper
{

    private Context context;

    public OnlineResource(Resource resource, Context context)
    {
        super(resource);
        this.context = context;
    }

    @Override
    public InputStream openInputStream(AssetManager assetManager) throws IOException, InterruptedException
    {
        if (NetworkUtil.isConnected(context))
        {
            return super.openInputStream(assetManager);
        }
        else
        {
            // Connectivity is checked once per open, before the read starts.
            throw new InterruptedException("network not connected");
        }
    }
}
