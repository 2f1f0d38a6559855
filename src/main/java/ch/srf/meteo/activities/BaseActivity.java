/*
 * Shared base for the app's screens. It wraps each screen's layout in a container with a toolbar,
 * a navigation drawer, a progress bar, a sliding status banner and a reload info box. onCreate
 * injects preferences, starts the config feed check and builds the drawer adapter, so
 * setContentView must run after it to assemble the views and attach that adapter. While resumed,
 * the activity and an inner receiver are registered on the event bus, the current drawer row is
 * checked, and the external app list is requested; onShowExternalApps turns such a list into a
 * footer of app rows. Subclasses route network errors through handleNetworkErrorImpl, which
 * chooses between a banner message and the info box from the HTTP status, the cache status and
 * whether inline errors are allowed.
 */
package ch.srf.meteo.activities;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import ch.srf.android.Srf;
import ch.srf.meteo.App;
import ch.srf.meteo.R;
import ch.srf.meteo.adapter.DrawerAdapter;
import ch.srf.meteo.data.DrawerItem;
import ch.srf.meteo.data.ExternalApp;
import ch.srf.meteo.enums.EMapType;
import ch.srf.meteo.events.ConfigLoadedEvent;
import ch.srf.meteo.events.ShowExternalAppsEvent;
import ch.srf.meteo.events.ShowReloadScreen;
import ch.srf.meteo.glide.GlideApp;
import ch.srf.meteo.glide.GlideRequests;
import ch.srf.meteo.interfaces.ITrackable;
import ch.srf.meteo.sql.DataBase;
import ch.srf.meteo.tracking.letterbox.TrackAnalyticsEvent;
import ch.srf.meteo.tracking.letterbox.TrackingModel;
import ch.srf.meteo.ui.imprint.ImprintActivity;
import ch.srf.meteo.ui.warningcenter.WarningCenterActivity;
import ch.srf.meteo.ui.web.ReportActivity;
import ch.srf.meteo.util.ExceptionUtil;
import ch.srf.meteo.util.Prefs;
import ch.srf.meteo.util.TextStyleSpan;
import ch.srf.meteo.util.Utils;
import ch.srf.meteo.widget.InfoboxWidget;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.squareup.otto.Subscribe;

import de.obvovan.lib.backend.CacheType;
import de.obvovan.lib.backend.dataset.ErrorDO;
import de.obvovan.lib.backend.util.BusProvider;
import de.obvovan.lib.kompost.task.ResultReceiver;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Subclasses supply the selected drawer item and their network error handling. The activity itself
 * is the drawer list's item listener and the click listener for the info box's retry button.
 */
public abstract class BaseActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, ITrackable, View.OnClickListener {

	/**
	 * Injected in onCreate by the app component and null before that, so nothing that reads
	 * preferences may run earlier.
	 */
	@Inject
	protected Prefs mPrefs;
	/**
	 * True from onCreate until onDestroy, or until the persistable variant of onSaveInstanceState
	 * clears it.
	 */
	protected boolean mIsActive;
	/**
	 * Regenerated on every onResume, so it marks the current resumed period rather than the
	 * activity instance.
	 */
	private int mID;

	private SmoothProgressBar mSmoothProgressBar;

	private ActionBar mActionBar;

	/**
	 * Drawer elements:
	 */
	protected DataBase mFavorites;
	private DrawerAdapter mAdapter;
	/**
	 * This order defines the drawer list positions. onResume and onItemClick index straight into
	 * this array, so reordering it reorders both the menu rows and the screens they open.
	 */
	protected final DrawerItem[] DRAWER_ITEMS = {DrawerItem.HOME, DrawerItem.FAVORITES, DrawerItem.RADAR, DrawerItem.FORECAST_SWISS,
	                                             DrawerItem.WEATHER_REPORT, DrawerItem.WARNING, DrawerItem.REPORT, DrawerItem.ABOUT_US, DrawerItem.INFO,
	                                             DrawerItem.SETTINGS};

	private ListView mDrawerMenu;
	protected DrawerLayout mNavigationDrawer;
	private FrameLayout mContentView;
	/**
	 * Created only when showHomeAsDrawerToggle() is true; otherwise it stays null and the home
	 * button acts as back.
	 */
	private ActionBarDrawerToggle mDrawerToggle;

	private static final int LAYOUT_EXTERNAL_APPS       = R.layout.footview_external_apps;
	private static final int LAYOUT_EXTERNAL_APPS_TITLE = R.layout.external_apps_title;
	private static final int LAYOUT_EXTERNAL_APP_ITEM   = R.layout.external_apps_item;
	/**
	 * Footer container for the external app rows; it is replaced by a fresh inflation whenever the
	 * list is rebuilt.
	 */
	private ViewGroup mExternalAppList;

	private InnerEventReceiver mReceiver;
	private InfoboxWidget mInfoBoxWidget;

	/**
	 * Maps each listed app's package name to its open button, held weakly. A repeated package name
	 * keeps only its last button.
	 */
	private final LinkedHashMap<String, WeakReference<Button>> mButtons = new LinkedHashMap<>();

	/**
	 * Corner radius, in pixels, passed to Glide's RoundedCorners for the app logos.
	 */
	public static final int RADIUS = 10;

	/**
	 * Base layout
	 */
	protected int mBaseLayout = R.layout.base_container;
	protected Toolbar mToolbar;

	/**
	 * sticky banner
	 */
	private View mStickBanner;
	/**
	 * When true, a failed load with no data shows the info box. When false, the same failure only
	 * slides in the banner.
	 */
	private boolean mAllowInlineError = true;
	/**
	 * Used as the static flag of the banner animation: a static banner stays visible after sliding
	 * in.
	 */
	protected boolean mStaticSticky;
	/**
	 * When non-empty, this replaces whatever banner text handleNetworkErrorImpl chose.
	 */
	protected String mCustomStickyMsg;
	/**
	 * Set while a banner animates or stays up as static. New banner requests are ignored until it
	 * is cleared.
	 */
	private final AtomicBoolean mStickInProgress = new AtomicBoolean(false);

	/**
	 * The View where the Activity is rendered (evtl. with data from a fragment)
	 */
	protected View mActivityContent;

	/**
	 * Compared against each DRAWER_ITEMS entry in onResume to check the matching row.
	 */
	protected abstract DrawerItem getSelectedDrawerItem();

	/**
	 * Handles a network error reported for a request.
	 *
	 * @param _error The caller signals wether problems occured
	 */
	public abstract void handleNetworkError(ErrorDO _error);

	/**
	 * Hook that runs just before the banner animates in handleNetworkErrorImpl.
	 */
	protected void onNetworkError() {
		//just for overrides
	}

	protected void onShowExternalApps(ShowExternalAppsEvent _e) {
		List<ExternalApp> apps = _e.getExternalApps();
		// A null list removes any existing footer from the drawer and adds no rows.
		if (apps == null) {
			if (mExternalAppList != null) {
				mDrawerMenu.removeFooterView(mExternalAppList);
			}
		} else {
			// This reduces to: a cached list is dropped only when no footer container exists. A
			// cached list that arrives after a regular one still rebuilds the rows.
			if (_e.isFromCache() && (!_e.isFromCache() || mExternalAppList == null)) {
				return;
			}

			// Removing the footer and inflating a new one gives an empty container, so rows from
			// an earlier event are not appended twice.
			if (mExternalAppList != null) {
				mDrawerMenu.removeFooterView(mExternalAppList); // remove if already exist
				inflateExternalApps(); // re-inflate for cached call after regular call
			}

			// Button references from the previous build are dropped before the new rows register
			// theirs.
			mButtons.clear();
			if (mExternalAppList != null) {
				mExternalAppList.addView(getLayoutInflater().inflate(LAYOUT_EXTERNAL_APPS_TITLE, null));
				GlideRequests glide = GlideApp.with(this);
				for (final ExternalApp app : apps) {
					View mAppLayout = getLayoutInflater().inflate(LAYOUT_EXTERNAL_APP_ITEM, null);
					ImageView _logo = (ImageView) mAppLayout.findViewById(R.id.iv_external_app_logo);
					_logo.setContentDescription(app.getName());
					glide.load(app.getRetina_icon_url()).transform(new RoundedCorners(RADIUS)).into(_logo);
					TextView _name = (TextView) mAppLayout.findViewById(R.id.tv_external_app_name);
					_name.setText(app.getName());
					_name.setContentDescription(String.format("%s %s", app.getName(), app.getCategory()));
					Button _open = (Button) mAppLayout.findViewById(R.id.btn_external_app_open);
					// Sets the button label for the installed or missing state, and returns the
					// package name used both by the click and as the mButtons key.
					final String packageName = refreshExternalAppButtonStatus(_open, app);
					_open.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mNavigationDrawer.closeDrawer(Gravity.START);
							Utils.linkToExternalApp(BaseActivity.this, packageName, app, BaseActivity.this);
						}
					});

					// The listener returns true for every event, so the button's own touch
					// handling never runs and the click fires only through performClick on
					// ACTION_UP. The pressed state is mirrored on the parent row so the whole row
					// highlights while held.
					_open.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							View _view = (View) v.getParent();
							switch (event.getAction()) {
								case MotionEvent.ACTION_UP:
									_view.setPressed(false);
									// Perform the click when ACTION_UP and avoid ACTION_DOWN
									v.performClick();
									break;
								case MotionEvent.ACTION_DOWN:
									_view.setPressed(true);
									break;
								case MotionEvent.ACTION_CANCEL:
									_view.setPressed(false);
									break;
							}
							return true;
						}
					});
					mButtons.put(packageName, new WeakReference<>(_open));
					// The tag is read back by refreshExternalAppButtonStatus(String) to recompute
					// the label later.
					_open.setTag(app);
					mExternalAppList.addView(mAppLayout);
				}
			}
		}
	}

	/**
	 * Sets text, colour and content description of the opening button depending on whether the app is installed.
	 *
	 * @param _appOpen opening button
	 * @param _app     the new app entry
	 * @return the package name taken from the Play Store url
	 */
	private String refreshExternalAppButtonStatus(Button _appOpen, final ExternalApp _app) {
		// The package name is taken as the text after the first "=" of the Play Store URL, up to
		// the next "=" or "&". For example "...details?id=com.example.app&hl=en" gives
		// "com.example.app". A URL without "=" throws here.
		String[] _urlParts = _app.getPlaystore_url().split("=");
		String _packageName = _urlParts[1].split("&")[0];
		// Installed apps get the open label in light blue and others the download label in white,
		// each with a matching content description for screen readers.
		if (Utils.isAppInstalled(_packageName, getPackageManager())) {
			_appOpen.setText(R.string.extapp_open);
			_appOpen.setTextColor(ResourcesCompat.getColor(getResources(), R.color.lightBlue, null));
			_appOpen.setContentDescription(getString(R.string.extapp_open));
		} else {
			_appOpen.setText(R.string.extapp_download);
			_appOpen.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
			_appOpen.setContentDescription(getString(R.string.extapp_download));
		}
		return _packageName;
	}

	/**
	 * Updates a single app status
	 *
	 * @param _packageName app package name
	 */
	protected void refreshExternalAppButtonStatus(String _packageName) {
		// An unknown package name, an empty entry or a button that has already been collected all
		// end without any change.
		if (mButtons.keySet().contains(_packageName)) {
			WeakReference<Button> _appButton = mButtons.get(_packageName);
			if (_appButton != null) {
				Button _app = _appButton.get();
				if (_app != null) {
					refreshExternalAppButtonStatus(_app, (ExternalApp) (_app.getTag()));
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);

		// Injection comes before every use of mPrefs below.
		App.getAppComponent().inject(this);

		ExceptionUtil.logViewCreation(getClass());
		mIsActive = true;
		// The adapter must exist before setContentView attaches it to the drawer list.
		mAdapter = new DrawerAdapter(this, DRAWER_ITEMS);

		/*
		 * Start the config feed request. If it can not proceed, the app is closed.
		 */
		mPrefs.checkDownloadConfigFeedAsync(this, new ConfigFeedResultReceiver());

		// Favorites database handle kept for subclasses.
		mFavorites = DataBase.getInstance(this);

		// Created here, but registered on the bus only in onResume.
		mReceiver = new InnerEventReceiver();

	}

	/**
	 * Both branches do nothing until setContentView has created the progress bar.
	 */
	protected void onProgressbarEvent(boolean _shown) {
		if (_shown) {
			showProgressbar();
		} else {
			hiddenProgressbar();
		}
	}

	protected void showProgressbar() {
		if (mSmoothProgressBar != null) {
			mSmoothProgressBar.setVisibility(View.VISIBLE);
		}
	}

	protected void hiddenProgressbar() {
		if (mSmoothProgressBar != null) {
			mSmoothProgressBar.setVisibility(View.GONE);
		}
	}

	protected void onConfigLoaded() {
		// Posted on the shared bus so that registered screens learn the config is ready.
		BusProvider.getBus().post(new ConfigLoadedEvent());
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Each start of the screen is tracked under getSrgTitle(), unless a subclass overrides
		// shouldTrack() to return false.
		if (shouldTrack()) {
			new TrackAnalyticsEvent(getSrgTitle(), new TrackingModel(this))
					.publish(this);
		}

		ExceptionUtil.logScreenStart(getClass());
	}

	@Override
	protected void onResume() {
		super.onResume();

		/*
		 * Explicitly register the receivers:
		 */
		BusProvider.getBus().register(mReceiver);
		// Registered here and unregistered in onPause, so bus events reach this screen only while
		// it is resumed.
		BusProvider.getBus().register(this);

		/*
		 * Set the drawer toggle state manually
		 */
		if (mDrawerToggle != null) {
			// Syncs the drawer indicator icon with the drawer's current open or closed state.
			mDrawerToggle.syncState();
		}

		// The flag set by closeApp makes each screen finish as it resumes, which unwinds the back
		// stack.
		if (mPrefs.getShouldCloseApp()) {
			Timber.d("Closing all screens.");
			finish();
		}

		// ID
		mID = new Random(new Date().getTime()).nextInt(7500000);

		/*
		 * highlight the selected drawer item
		 */
		if (mDrawerMenu != null) {
			// Exactly one row is checked when the selected item is in the array. If a subclass
			// returns null or an item that is not listed, every row is unchecked.
			for (int i = 0; i < DRAWER_ITEMS.length; i++) {
				mDrawerMenu.setItemChecked(i, DRAWER_ITEMS[i].equals(getSelectedDrawerItem()));
			}
		}

		refreshDrawerContent();
		// The app list is requested on each resume and again each time the drawer opens.
		loadExternalApps();
	}

	protected void refreshDrawerContent() {
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	public void showActionbar(boolean show) {

		if (mNavigationDrawer != null) {
			// Hiding the action bar also locks the drawer closed, so it cannot be swiped open
			// while the toolbar is gone.
			mNavigationDrawer.setDrawerLockMode(show ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		}

		if (getSupportActionBar() != null) {
			if (show) {
				getSupportActionBar().show();
			} else {
				getSupportActionBar().hide();
			}
		}
	}

	@Override
	protected void onPause() {
		// Otto's bus throws IllegalArgumentException when asked to unregister an object that is
		// not registered; that case is ignored here.
		try {
			BusProvider.getBus().unregister(this);
			BusProvider.getBus().unregister(mReceiver);
		} catch (IllegalArgumentException e) {
			// swallow
		}
		super.onPause();

		if (mInfoBoxWidget != null) {
			if (mInfoBoxWidget.getVisibility() == View.VISIBLE) {
				//hide any dialog before switching activities
				mInfoBoxWidget.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * The central method where the action bar is initialized
	 */
	@Override
	public void setContentView(int _layoutResID) {
		/*
		 * Content-Layout
		 */
		super.setContentView(mBaseLayout);

		// ACTIONBAR
		mToolbar = (Toolbar) findViewById(R.id.base_container_toolbar);
		// The window content is mBaseLayout, not the requested layout; _layoutResID is inflated
		// into its content_frame further down. The toolbar has to be installed as the action bar
		// before getSupportActionBar() can return it.
		setSupportActionBar(mToolbar);

		mActionBar = getSupportActionBar();
		mNavigationDrawer = (DrawerLayout) findViewById(R.id.drawer_layout);

		// Drawer toggle
		if (showHomeAsDrawerToggle()) {
			// With a drawer toggle, the title text is replaced by a logo and a custom view.
			mActionBar.setDisplayShowTitleEnabled(false);
			mActionBar.setLogo(R.drawable.logo_srf);

			mActionBar.setDisplayShowCustomEnabled(true);
			mActionBar.setCustomView(R.layout.actionbar_custom);

			//		 ActionBarDrawerToggle ties together the proper interactions
			//		 between the navigation drawer and the action bar app icon.
			mDrawerToggle = new ActionBarDrawerToggle(this, mNavigationDrawer,
			                                          R.string.acc_drawer_opened, R.string.acc_drawer_closed) {

				/**
				 * Called when a drawer has settled in a completely closed state.
				 */
				public void onDrawerClosed(View view) {
					super.onDrawerClosed(view);
					invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
				}

				/**
				 * Called when a drawer has settled in a completely open state.
				 */
				public void onDrawerOpened(View drawerView) {
					super.onDrawerOpened(drawerView);
					invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
					// Each opening of the drawer re-requests the external app list.
					loadExternalApps();
				}
			};
			mNavigationDrawer.addDrawerListener(mDrawerToggle);
		}

		// This is enabled even without a drawer toggle; in that case onOptionsItemSelected treats
		// the home button as back.
		mActionBar.setDisplayHomeAsUpEnabled(true);
		mActionBar.setHomeButtonEnabled(true);

		/*
		 * The real content holder
		 */
		mContentView = (FrameLayout) findViewById(R.id.content_frame);
		// Inflated without a parent, so the XML root's layout params are not applied; explicit
		// match_parent params are given when the view is added.
		mActivityContent = getLayoutInflater().inflate(_layoutResID, null);
		mContentView.addView(mActivityContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
		                                                                    ViewGroup.LayoutParams.MATCH_PARENT));

		/*
		 * Progressbar
		 */
		TypedValue tv = new TypedValue();
		int actionBarHeight = 0;
		if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
			// Example: an actionBarSize of 56dp at density 3 gives 168 px. If the attribute does
			// not resolve, the height stays 0.
			actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
		}

		ViewGroup parent = mContentView;
		View view = getLayoutInflater().inflate(R.layout.actionbar_progress, parent, false);

		final int xPadding = 0;
		// A negative top padding equal to the action bar height shifts the progress layout up by
		// that much, for example -168 px in the case above.
		final int yPaddingTop = -actionBarHeight;
		final int yPaddingBottom = 0;
		view.setPadding(xPadding, yPaddingTop, xPadding, yPaddingBottom);
		parent.addView(view);
		// Assumes the first child of the progress layout is the SmoothProgressBar.
		mSmoothProgressBar = (SmoothProgressBar) (((ViewGroup) view).getChildAt(0));
		/*
		 * Drawer menu navigation
		 */
		mDrawerMenu = (ListView) findViewById(R.id.left_drawer);
		// Single choice mode lets onResume check exactly one row.
		mDrawerMenu.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

		// The footer is added before setAdapter, which older Android releases require for ListView
		// footers.
		inflateExternalApps();
		mDrawerMenu.setAdapter(mAdapter);
		mDrawerMenu.setOnItemClickListener(this);
	}

	private void loadExternalApps() {
		// Only starts the request; no result comes back through this method.
		App.getAppComponent().getDataManager().requestListExternalApps();
	}

	private void inflateExternalApps() {
		mExternalAppList = (ViewGroup) getLayoutInflater().inflate(LAYOUT_EXTERNAL_APPS, null);
		// Added as not selectable, so the footer does not act as a list item and onItemClick
		// positions stay within DRAWER_ITEMS.
		mDrawerMenu.addFooterView(mExternalAppList, null, false);
	}

	@Override
	public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
		super.onSaveInstanceState(outState, outPersistentState);
		mIsActive = false;
	}

	@Override
	protected void onDestroy() {
		mIsActive = false;
		super.onDestroy();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Requests a 32-bit RGBA window surface.
		getWindow().setFormat(PixelFormat.RGBA_8888);
	}

	public int getID() {
		return mID;
	}

	public void closeApp() {
		// The stored flag is checked by the onResume of the other screens.
		mPrefs.setShouldCloseApp(true);
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem _item) {
		if (mDrawerToggle != null) {
			// When the toggle handles the home icon, it opens or closes the drawer and nothing
			// else happens.
			if (mDrawerToggle.onOptionsItemSelected(_item)) {
				return true;
			}
		}

		if ((_item.getItemId() == android.R.id.home)) {
			// Without a toggle, home acts as back, and the call still falls through to super
			// afterwards.
			onBackPressed();
		}

		return super.onOptionsItemSelected(_item);
	}

	@Override
	public void onItemClick(AdapterView<?> _parent, View _v, int _pos, long _id) {
		if (_parent == mDrawerMenu) {
			// The position indexes DRAWER_ITEMS directly, so list order and array order must
			// match.
			final DrawerItem selectedItem = DRAWER_ITEMS[_pos];
			switch (selectedItem) {
				case ABOUT_US:
					AboutUsActivity.showInstance(this);
					break;
				case FAVORITES:
					FavoritesGridActivity.showInstance(this);
					break;
				case FORECAST_SWISS:
					ForecastMapActivity.showInstance(this, null, DrawerItem.FORECAST_SWISS, EMapType.FORECAST, false);
					break;
				case HOME:
					Home.showInstance(this, true);
					break;
				case INFO:
					startActivity(ImprintActivity.createIntent(this));
					break;
				case RADAR:
					ForecastMapActivity.showInstance(this, null, DrawerItem.RADAR, EMapType.RADAR, false);
					break;
				case SETTINGS:
					SettingsActivity.showInstance(this, selectedItem);
					break;
				case WEATHER_REPORT:
					WeatherReportActivity.showInstance(this);
					break;
				case WARNING:
					WarningCenterActivity.showInstance(this);
					break;
				case REPORT:
					// Report opens a web screen using the URL from preferences and the item's
					// title string.
					startActivity(ReportActivity.createStartIntent(this, mPrefs.getReportPageUrl(), getString(selectedItem.getTitle())));
					break;
				default:
					break;
			}
			// The drawer closes after every item, including the default branch.
			mNavigationDrawer.closeDrawer(Gravity.LEFT);
		}

	}

	@Override
	public void setTitle(CharSequence _title) {
		super.setTitle(getTitleWithFont(_title.toString()));
	}

	@Override
	public void setTitle(int _titleId) {
		// Delegates so that resource titles get the same font span.
		setTitle(getText(_titleId));
	}

	public void setTitleAndContentDescription(String _title, String _contentDescription) {
		TextView _tv = getToolbarTextView();

		if (_tv != null) {
			if (_title != null) {
				// A null title keeps the current text but still updates the content description.
				_tv.setText(getTitleWithFont(_title));
			}

			_tv.setContentDescription(_contentDescription);

			// Requesting focus, sending an accessibility focus event and then clearing focus makes
			// screen readers announce the toolbar title without leaving it focused.
			_tv.requestFocus();
			_tv.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
			_tv.clearFocus();
		}
	}

	private TextView getToolbarTextView() {
		// Returns the toolbar's first TextView child, or null if it has none.
		for (int i = 0; i < mToolbar.getChildCount(); i++) {
			View _child = mToolbar.getChildAt(i);
			if (_child instanceof TextView) {
				return ((TextView) _child);
			}
		}
		return null;
	}


	private SpannableString getTitleWithFont(final String _title) {
		// The typeface is looked up from the Srf asset configuration on every call.
		Typeface tTypeface = Srf.Configuration.getAssets().getCustomFont("ALRIRIOTypeText-Regular").getTypeface(getBaseContext());

		SpannableString ss = new SpannableString(_title);

		float fontSize = getResources().getDimension(R.dimen.textsize_18);
		// The span covers the whole title with inclusive ends, so text inserted at either edge
		// keeps the style. An empty title gives a zero-length span.
		ss.setSpan(new TextStyleSpan(tTypeface, fontSize), 0, _title.length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);

		return ss;
	}

	public DrawerLayout getDrawerLayout() {
		return mNavigationDrawer;
	}

	/**
	 * A separate bus subscriber, registered alongside the activity in onResume.
	 */
	public class InnerEventReceiver {

		@Subscribe
		public void onShowReloadDialog(ShowReloadScreen _event) {
			Bundle mBundle = new Bundle();
			mBundle.putInt(InfoboxWidget.KEY_ALERT_ICON, R.drawable.ic_info);
			// A null or empty message falls back to the offline text.
			if (TextUtils.isEmpty(_event.getMessage())) {
				mBundle.putString(InfoboxWidget.KEY_ALERT_MSG, getString(R.string.error_status_offline));
			} else {
				mBundle.putString(InfoboxWidget.KEY_ALERT_MSG, _event.getMessage());
			}
			showReloadUI(mBundle, _event.isShowHeadine(), _event.isShowRetry());
		}
	}

	/**
	 * Reacts on the result of the config feed download: proceeds or closes the app.
	 */
	private class ConfigFeedResultReceiver implements ResultReceiver<Boolean> {

		@Override
		public void onResult(Boolean _proceed) {
			// true posts ConfigLoadedEvent through onConfigLoaded; false calls closeApp, which
			// flags every screen to finish as it resumes.
			if (_proceed) {
				onConfigLoaded();
			} else {
				closeApp();
			}
		}
	}

	/*
	 * whether the screen start should be tracked for analytics
	 */
	protected boolean shouldTrack() {
		// By default, every screen start is tracked.
		return true;
	}

	/**
	 * Returning false skips the drawer toggle, the logo and the custom toolbar view.
	 */
	protected boolean showHomeAsDrawerToggle() {
		return true;
	}

	/**
	 * Shows the sticky banner and/or the reload info box depending on the error.
	 *
	 * @param _error The caller signals wether problems occured
	 */
	protected void handleNetworkErrorImpl(ErrorDO _error) {
		//inflate metadata area
		if (mStickBanner == null) {
			// Looked up once and cached. Screens without this view skip all error handling.
			mStickBanner = findViewById(R.id.fragment_status_meta_ll);
		}
		if (mStickBanner == null) {
			return;
		}
		TextView mMetaArea = (TextView) (mStickBanner.findViewById(R.id.fragment_status_tv_message));

		Bundle mBundle = new Bundle();
		mBundle.putInt(InfoboxWidget.KEY_ALERT_ICON, R.drawable.ic_info);


		boolean animate = false;
		boolean displayReloadUI = false;

		/*
		 * A content load error is treated like an unknown http status
		 */
		if (_error.getCacheStatus() == CacheType.CONTENT_LOAD_ERROR) {
			// Forcing -1 sends content load errors into the final else branch, which uses the
			// offline messages.
			_error.setHttpStatus(-1);
		}

		int httpStatus = _error.getHttpStatus();
		CacheType cacheStatus = _error.getCacheStatus();

		// 200 and 304 mean content is present. Only stale cache shows a banner, and any other
		// cache status shows nothing.
		if (httpStatus == 200 || httpStatus == 304) {
			/*
			 * content was served from cache after an error
			 */
			if (cacheStatus == CacheType.CONTENT_SERVED_FROM_CACHE_AFTER_ERROR) {
				mMetaArea.setText(R.string.meta_data_old_error);
				animate = true;
			}/*
			 * content was served from cache because the device is offline
			 */
			else if (cacheStatus == CacheType.CONTENT_SERVED_FROM_CACHE_DUE_OFFLINE) {
				mMetaArea.setText(R.string.meta_data_old_offline);
				animate = true;
			}
		} else if (httpStatus == 500) {
			/*
			 * httpStatus 500, the server runs into troubles. Worst case message.
			 */
			if (_error.isRequestSuccess()) {
				/*
				 * Partial loading occurred and all data loaded before the error occured
				 * will be shown to the user.
				 */
				mMetaArea.setText(R.string.meta_data_old_error);
				// Partial data with a 500 shows both the banner and the info box.
				animate = true;
				displayReloadUI = true;
			} else if (isAllowInlineError()) {
				// Example: status 500, no data and inline errors allowed shows only the info box
				// with the generic error text and no banner.
				mBundle.putString(InfoboxWidget.KEY_ALERT_MSG, getString(R.string.error_status_error));
				displayReloadUI = true;
			} else if (!isAllowInlineError()) {
				mMetaArea.setText(R.string.error_status_error);
				animate = true;
			} else {
				mMetaArea.setText(R.string.meta_data_old_error);
				animate = true;
			}
		} else {
			// Every other status, including the -1 set above or a 404, is handled as offline.
			if (_error.isRequestSuccess()) {
				/*
				 * Partial loading occurred and all data loaded before the error occured
				 * will be shown to the user.
				 */
				mMetaArea.setText(R.string.meta_data_old_offline);
				animate = true;
			} else if (isAllowInlineError()) {
				mBundle.putString(InfoboxWidget.KEY_ALERT_MSG, getString(R.string.error_status_offline));
				displayReloadUI = true;

			} else if (!isAllowInlineError()) {
				mMetaArea.setText(R.string.meta_data_offline);
				animate = true;
			} else {
				mMetaArea.setText(R.string.meta_data_old_error);
				animate = true;
			}
		}

		if (animate) {
			/*
			 * Inflate meta data area
			 */
			onNetworkError();
			// A custom message replaces the chosen text, but only in the banner cases.
			if (!TextUtils.isEmpty(mCustomStickyMsg)) {
				mMetaArea.setText(mCustomStickyMsg);
			}
			startMetaAreaAnimation(mStickBanner, mStaticSticky);
		}

		if (displayReloadUI) {
			// For network errors, both the headline and the retry button are requested.
			showReloadUI(mBundle);
		}
	}

	private void showReloadUI(Bundle _infoArgs) {
		showReloadUI(_infoArgs, true, true);
	}

	private void showReloadUI(Bundle _infoArgs, boolean _showHeadline, boolean _showRetry) {
		if (mInfoBoxWidget == null) {
			// Cached after the first lookup; expects the layout to contain the info box.
			mInfoBoxWidget = (InfoboxWidget) findViewById(R.id.activity_main_error_widget);
		}

		if (_showHeadline) {
			_infoArgs.putSerializable(InfoboxWidget.KEY_TITLE_TEXT, getString((R.string.error_offline_title)));
		}

		// This activity is passed as the listener only when a retry is wanted; onClick then
		// restarts the screen.
		mInfoBoxWidget.setArguments(_infoArgs, _showRetry ? this : null);

		mInfoBoxWidget.setVisibility(View.VISIBLE);
		mInfoBoxWidget.bringToFront();
	}

	protected void showReloadUI() {
		Bundle mBundle = new Bundle();
		mBundle.putInt(InfoboxWidget.KEY_ALERT_ICON, R.drawable.ic_info);
		mBundle.putString(InfoboxWidget.KEY_ALERT_MSG, getString(R.string.error_status_offline));
		showReloadUI(mBundle);
	}


	/**
	 * Slides the sticky banner in. Unless it is static, it slides out again.
	 *
	 * @param mMetaArea The view with a status text message
	 * @param _static   whether the banner stays visible
	 */
	private void startMetaAreaAnimation(final View mMetaArea, final boolean _static) {
		// Ignored while a banner is animating or a static banner is up. The flag is set when the
		// animation starts and cleared only at the end of a non-static run or by hideMetaArea.
		if (!mStickInProgress.get()) {
			try {
				Animation animation;
				if (!_static) {
					animation = AnimationUtils.loadAnimation(this, R.anim.meta_slide_in_and_out);
				} else {
					animation = AnimationUtils.loadAnimation(this, R.anim.meta_slide_in);
				}
				animation.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation _animation) {
						mStickInProgress.set(true);
						mMetaArea.setVisibility(View.VISIBLE);
					}

					@Override
					public void onAnimationRepeat(Animation _animation) {
						// do nothing
					}

					@Override
					public void onAnimationEnd(Animation _animation) {
						// A static banner stays visible and keeps the flag set, which blocks
						// further banners until hideMetaArea runs.
						if (!_static) {
							mMetaArea.setVisibility(View.GONE);
							mStickInProgress.set(false);
						}
					}
				});
				mMetaArea.bringToFront();
				// Stops any running animation so the new one starts from its first frame.
				mMetaArea.clearAnimation();
				mMetaArea.startAnimation(animation);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

	protected void startMetaAreaAnimation() {
		if (mStickBanner == null) {
			mStickBanner = findViewById(R.id.fragment_status_meta_ll);
		}
		startMetaAreaAnimation(mStickBanner, mStaticSticky);
	}

	protected void startMetaAreaAnimation(String _msg) {
		if (mStickBanner == null) {
			mStickBanner = findViewById(R.id.fragment_status_meta_ll);
		}
		// The text is set even when a banner is already in progress; only the animation is skipped
		// then.
		TextView _txt = (TextView) (mStickBanner.findViewById(R.id.fragment_status_tv_message));
		_txt.setText(_msg);
		startMetaAreaAnimation(mStickBanner, false);
	}

	protected void startMetaAreaAnimation(String _msg, boolean _static) {
		if (mStickBanner == null) {
			mStickBanner = findViewById(R.id.fragment_status_meta_ll);
		}
		TextView _txt = (TextView) (mStickBanner.findViewById(R.id.fragment_status_tv_message));
		_txt.setText(_msg);
		startMetaAreaAnimation(mStickBanner, _static);
	}

	protected void hideMetaArea() {
		if (mStickBanner != null) {
			if (mStickBanner.getVisibility() == View.VISIBLE) {
				// Only a visible banner slides out. Its end resets the in-progress flag so new
				// banners can show again.
				Animation a = AnimationUtils.loadAnimation(this, R.anim.meta_slide_out);
				a.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation _animation) {
						// do nothing
					}

					@Override
					public void onAnimationRepeat(Animation _animation) {
						// do nothing
					}

					@Override
					public void onAnimationEnd(Animation _animation) {
						mStickBanner.setVisibility(View.GONE);
						mStickInProgress.set(false);
					}
				});
				mStickBanner.clearAnimation();
				mStickBanner.startAnimation(a);
			}
		}
	}

	public boolean isAllowInlineError() {
		return mAllowInlineError;
	}

	protected void setAllowInlineError(boolean _allowInlineError) {
		mAllowInlineError = _allowInlineError;
	}

	/**
	 * Restarts the activity when the button of the info box is clicked.
	 */
	@Override
	public void onClick(View _v) {
		// Only the info box button restarts the screen: it starts a new instance of the same class
		// with the current intent's extras, then finishes this one.
		if (_v.getId() == R.id.infobox_system_settings_btn) {
			Intent mIntent = new Intent(getApplicationContext(), this.getClass());
			mIntent.putExtras(this.getIntent());
			startActivity(mIntent);
			finish();
		}
	}

}
