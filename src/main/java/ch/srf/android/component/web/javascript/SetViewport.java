/*
 * Calls srfandroidfunctions.setViewport with no default arguments, so the argument must be passed
 * to execute; toViewport produces a suitable JSON string.
 */
package ch.srf.android.component.web.javascript;

import android.webkit.WebView;

import androidx.core.widget.NestedScrollView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class SetViewport extends JSFunction<Void> {

	public static final String NAME = "srfandroidfunctions.setViewport";

	/**
	 * Returns {top, height, windowHeight} built from the scroll offset and height of the parent
	 * NestedScrollView and the height of the WebView, or null when the parent is some other view.
	 */
	public static String toViewport(final WebView web) {
		final NestedScrollView scrollView = web.getParent() instanceof NestedScrollView ? (NestedScrollView) web.getParent() : null;

		if (scrollView != null) {
			final JsonObject viewport = new JsonObject();
			viewport.add("top", new JsonPrimitive(scrollView.getScrollY()));
			viewport.add("height", new JsonPrimitive(scrollView.getHeight()));
			viewport.add("windowHeight", new JsonPrimitive(web.getHeight()));
			return viewport.toString();
		}

		return null;
	}

	public SetViewport() {
		super(NAME);
	}

}
