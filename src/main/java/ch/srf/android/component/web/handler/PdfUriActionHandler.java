// Opens a PDF link in a PDF viewer.
package ch.srf.android.component.web.handler;

import android.content.Context;

import ch.srf.android.component.web.TypedUri;
import ch.srf.android.core.activity.Referrer;
import ch.srf.android.core.activity.command.ViewCommand;

public class PdfUriActionHandler extends AbstractUriActionHandler {

	@Override
	public boolean canHandleUri(TypedUri typedUri, boolean isSubViewRequest) {
		// The sub-view flag is ignored; only TypedUri.isPdf decides.
		return typedUri.isPdf();
	}

	@Override
	protected boolean onHandleUri(TypedUri typedUri, Context context, Referrer referrer) {
		// ViewCommand sends the URI as ACTION_VIEW, so any app that views PDFs can open it.
		// launch's result becomes the handled flag.
		return new ViewCommand(typedUri.toUri()).launch(context);
	}
}
