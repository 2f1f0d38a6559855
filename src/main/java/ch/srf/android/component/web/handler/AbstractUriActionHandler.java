// A URI action handler that handles a URI it accepts through onHandleUri.
package ch.srf.android.component.web.handler;

import android.content.Context;

import ch.srf.android.component.web.TypedUri;
import ch.srf.android.component.web.UriActionDelegate;
import ch.srf.android.core.activity.Referrer;

public abstract class AbstractUriActionHandler implements UriActionDelegate.UriActionHandler {

	@Override
	public boolean doHandleUri(TypedUri typedUri, Context context, Referrer referrer) throws InterruptedException {
		// A null context declines the URI without calling onHandleUri, so subclasses can use the
		// context without checking it. Otherwise the result is what onHandleUri returns.
		return context != null && onHandleUri(typedUri, context, referrer);
	}

	/**
	 * Called only with a non-null context.
	 */
	protected abstract boolean onHandleUri(TypedUri typedUri, Context context, Referrer referrer);
}
