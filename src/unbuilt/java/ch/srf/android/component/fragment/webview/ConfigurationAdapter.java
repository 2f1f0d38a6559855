// Missing from the first commit; written from its callers: the empty ConfigurationListener that
// subclasses override in part.
package ch.srf.android.component.fragment.webview;

import com.mikepenz.aboutlibraries.LibsBuilder;

import java.util.Set;

import ch.srf.android.component.fragment.WebViewFragment;
import ch.srf.android.component.web.WebViewFacade;
import ch.srf.android.core.action.Action;
import ch.srf.android.core.action.ActionManager;

/**
 * Every hook has an empty body, so a subclass overrides only the hooks it needs and the others do
 * nothing when called.
 */
public class ConfigurationAdapter implements ConfigurationListener {
	@Override
	public void onViewCreated(WebViewFragment fragment, WebViewFragment.ViewHolder viewHolder) {
	}

	/**
	 * By default the WebViewFacade.Builder passes through unchanged.
	 */
	@Override
	public void onBuilderCreated(WebViewFragment fragment, WebViewFacade.Builder builder) {
	}

	@Override
	public void onCreateLibsFragment(WebViewFragment fragment, LibsBuilder builder) {
	}

	/**
	 * The default adds no entries to the actions set and leaves the ActionManager untouched.
	 */
	@Override
	public void onCreateMenuActions(WebViewFragment fragment, ActionManager actionManager, Set<Action> actions) {
	}

	/**
	 * Does nothing by default, so a configuration change leaves the view holder as it is unless a
	 * subclass reacts.
	 */
	@Override
	public void onConfigurationChanged(WebViewFragment fragment, WebViewFragment.ViewHolder viewHolder) {
	}
}
