// Missing from the first commit; written from its callers (WebViewFragment): the hooks a
// WebViewFragment calls while it builds its views, web view, menu and libraries screen.
package ch.srf.android.component.fragment.webview;

import com.mikepenz.aboutlibraries.LibsBuilder;

import java.util.Set;

import ch.srf.android.component.fragment.WebViewFragment;
import ch.srf.android.component.web.WebViewFacade;
import ch.srf.android.core.action.Action;
import ch.srf.android.core.action.ActionManager;

public interface ConfigurationListener {
	void onViewCreated(WebViewFragment fragment, WebViewFragment.ViewHolder viewHolder);

	void onBuilderCreated(WebViewFragment fragment, WebViewFacade.Builder builder);

	void onCreateLibsFragment(WebViewFragment fragment, LibsBuilder builder);

	void onCreateMenuActions(WebViewFragment fragment, ActionManager actionManager, Set<Action> actions);

	void onConfigurationChanged(WebViewFragment fragment, WebViewFragment.ViewHolder viewHolder);
}
