// Content the web view serves for a URL pattern.
package ch.srf.android.component.web.resource;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public interface Resource {
	String getEncoding();

	String getMimeType();

	InputStream openInputStream(AssetManager assetManager) throws IOException, InterruptedException;
}
