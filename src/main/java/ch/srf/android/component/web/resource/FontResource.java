/*
 * Serves a custom font as a TrueType stream with fixed UTF-8 encoding. Each open asks the font to
 * write a temporary file and then streams that file; the AssetManager is ignored.
 */
package ch.srf.android.component.web.resource;

import android.content.Context;
import android.content.res.AssetManager;

import ch.srf.android.component.asset.CustomFont;
import ch.srf.android.core.helper.LogHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class FontResource implements Resource
{

    private CustomFont customFont;
    private Context context;

    public FontResource(CustomFont customFont, Context context)
    {
        this.context = context;
        this.customFont = customFont;
    }

    @Override
    public InputStream openInputStream(AssetManager assetManager)
    {

        // The temporary file is requested again on every call, not cached in this object.
        File file = customFont.createTempFontFile(context);
        if (file.exists())
        {
            try
            {
                return new FileInputStream(file);
            }
            catch (Exception e)
            {
                LogHelper.log(this, LogHelper.ERROR, "open font file input stream", e);
            }
        }

        // Callers must handle null, which is returned instead of throwing when the file is absent
        // or cannot be opened.
        return null;
    }

    @Override
    public String getEncoding()
    {
        return "UTF-8";
    }

    @Override
    public String getMimeType()
    {
        return "application/x-font-ttf";
    }

}
