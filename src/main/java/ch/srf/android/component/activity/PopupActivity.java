/*
 * Shows one fragment, named by class in the launching intent, under a toolbar whose up button acts
 * as back. onCreate inflates the layout, makes the toolbar the action bar, and on first creation
 * builds the fragment from the intent extras. onNewIntent adds a further fragment from each new
 * intent. The view holder looks up the toolbar and the container once, and it needs the layout to
 * be set first.
 */
package ch.srf.android.component.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import ch.srf.android.R;
import ch.srf.android.core.activity.SrfActivity;
import ch.srf.android.core.util.Functions;

import java.io.Serializable;
import java.util.Objects;

public class PopupActivity extends SrfActivity<Serializable> {

	private ViewHolder viewHolder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final View content = getLayoutInflater().inflate(R.layout.srflib_activity_popup, null);
		setContentView(content);

		// Built only after setContentView, because findViewById returns null until the layout is
		// attached.
		viewHolder = new ViewHolder(this);

		setSupportActionBar(viewHolder.toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setHomeAsUpIndicator(R.drawable.player_close_icon);
		}

		// The content comes from the intent, so one activity serves every popup screen.
		// After recreation the fragment manager restores the fragment, so only the title is set.
		if (savedInstanceState == null) {
			setContentFragmentFromIntent(getIntent());
		} else {
			setTitle(getIntent().getStringExtra("param.core.title"));
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		final int itemId = item.getItemId();

		if (android.R.id.home == itemId) {
			handled = true;
			onBackPressed();
		}

		// The home button runs onBackPressed and is reported handled even if the superclass
		// returns false; other items are left to the superclass.
		return super.onOptionsItemSelected(item) || handled;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		setContentFragmentFromIntent(intent);
	}

	public void setContentFragment(Fragment fragment) {
		// add keeps any fragment already in the container, so a second intent places its fragment
		// alongside the first; commitNow attaches it before this method returns.
		getSupportFragmentManager().beginTransaction()
				.add(R.id.popup_layout_content_container, fragment)
				.commitNow();
	}

	private void setContentFragmentFromIntent(Intent intent) {
		final String contentFragmentClassName = intent.getStringExtra("param.core.contentFragment");
		setTitle(intent.getStringExtra("param.core.title"));

		// The class must be a Fragment with a public no-argument constructor; a missing extra
		// fails at requireNonNull, and that and any reflection exception are passed to
		// Functions.checkedException.
		Functions.checkedException(() -> {
			Objects.requireNonNull(contentFragmentClassName);
			setContentFragment((Fragment) Class.forName(contentFragmentClassName).newInstance());
		});
	}

	public ViewHolder getViewHolder() {
		return viewHolder;
	}

	public static class ViewHolder {
		Toolbar toolbar;
		ViewGroup content;

		ViewHolder(Activity activity) {
			toolbar = activity.findViewById(R.id.toolbar);
			content = activity.findViewById(R.id.popup_layout_content_container);
		}
	}
}
