// A tel: link opens the dialer with the number, a mailto: link the mail app.
package ch.srf.android.component.web.handler;

import android.content.Context;
import android.content.Intent;

import ch.srf.android.component.web.TypedUri;
import ch.srf.android.core.activity.Referrer;
import ch.srf.android.core.activity.command.ActivityCommand;
import ch.srf.android.core.activity.command.ViewCommand;

public class TelUriActionHandler extends AbstractUriActionHandler {

	@Override
	public boolean canHandleUri(TypedUri typedUri, boolean isSubViewRequest) {
		// Both schemes are accepted here and told apart again in onHandleUri.
		return typedUri.isTel() || typedUri.isMailTo();
	}

	@Override
	protected boolean onHandleUri(final TypedUri typedUri, Context context, Referrer referrer) {
		// mailto: needs ACTION_SENDTO rather than the ACTION_VIEW that ViewCommand builds, so an
		// anonymous ActivityCommand builds that intent. typedUri is final so the inner class can
		// capture it.
		if (typedUri.isMailTo()) {
			return new ActivityCommand() {
				@Override
				protected Intent buildIntent(Context ctx) {
					return new Intent(Intent.ACTION_SENDTO, typedUri.toUri());
				}
			}.launch(context);
		}
		// Everything else that gets here is tel:, which goes out as ACTION_VIEW.
		return new ViewCommand(typedUri.toUri()).launch(context);
	}
}
