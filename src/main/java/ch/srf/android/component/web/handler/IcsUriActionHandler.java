// A calendar (.ics) link inserts its event into the calendar.
package ch.srf.android.component.web.handler;

import android.content.Context;

import ch.srf.android.component.web.TypedUri;
import ch.srf.android.core.activity.Referrer;
import ch.srf.android.core.activity.command.InsertIcsEvent;

public class IcsUriActionHandler extends AbstractUriActionHandler {

	@Override
	public boolean canHandleUri(TypedUri typedUri, boolean isSubViewRequest) {
		// The sub-view flag is ignored; only isIcs decides.
		return typedUri.isIcs();
	}

	@Override
	protected boolean onHandleUri(TypedUri typedUri, Context context, Referrer referrer) {
		// The event comes from the URI's string form. Whether the URI counts as handled is the
		// boolean that InsertIcsEvent.launch returns.
		return new InsertIcsEvent(typedUri.toString()).launch(context);
	}
}
