// A YouTube link opens in the YouTube app (or whatever shows it).
package ch.srf.android.component.web.handler;

import android.content.Context;

import java.util.Locale;

import ch.srf.android.component.web.TypedUri;
import ch.srf.android.core.activity.Referrer;
import ch.srf.android.core.activity.command.ViewCommand;

public class YTUriActionHandler extends AbstractUriActionHandler {

	@Override
	public boolean canHandleUri(TypedUri typedUri, boolean isSubViewRequest) {
		String host = typedUri.toUri().getHost();
		// Opaque URIs such as mailto: or tel: have no host and are declined.
		if (host == null) {
			return false;
		}
		// The root locale keeps the comparison independent of the device language; the Turkish
		// dotless i is one such case.
		host = host.toLowerCase(Locale.ROOT);
		// Accepts youtube.com and any subdomain such as m.youtube.com. Testing for the dotted
		// suffix keeps a host like notyoutube.com out.
		return host.equals("youtu.be") || host.equals("youtube.com") || host.endsWith(".youtube.com");
	}

	@Override
	protected boolean onHandleUri(TypedUri typedUri, Context context, Referrer referrer) {
		return new ViewCommand(typedUri.toUri()).launch(context);
	}
}
