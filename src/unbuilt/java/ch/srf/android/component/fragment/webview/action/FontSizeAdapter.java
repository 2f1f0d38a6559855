// Missing from the first commit; written from its caller (WebViewFragment.onCreateMenuActions):
// the font-size menu action; it shows or hides the fragment's font-size bar and tints its icon
// with the active colour while the bar is shown.
package ch.srf.android.component.fragment.webview.action;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import ch.srf.android.component.fragment.WebViewFragment;
import ch.srf.android.core.action.AbstractActionAdapter;

public class FontSizeAdapter extends AbstractActionAdapter<Object, Object> {

	private final WebViewFragment fragment;
	private int color;
	private int activeColor;

	public FontSizeAdapter(WebViewFragment fragment) {
		this.fragment = fragment;
	}

	public FontSizeAdapter tintColor(int color, int activeColor) {
		this.color = color;
		this.activeColor = activeColor;
		return this;
	}

	@Override
	public void run() {
		tint(fragment.toggleFontAdjustingView());
	}

	@Override
	protected void onViewChanged(Object view, Object previousView) {
		tint(false);
	}

	private void tint(boolean active) {
		if (view instanceof MenuItem) {
			Drawable icon = ((MenuItem) view).getIcon();
			if (icon != null) {
				icon.mutate().setColorFilter(active ? activeColor : color, PorterDuff.Mode.SRC_IN);
			}
		}
	}
}
