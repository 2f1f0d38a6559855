/*
 * Opens a URL in a WebViewFragment inside a plain container screen, with tracking turned off.
 * Callers build the launch Intent with createStartIntent, which packs the URL, the title and an
 * optional background color as extras. onCreate reads them back, sets the title, and then either
 * hosts the web fragment or shows the reload UI. The activity also receives external-app, progress
 * and network-error events from the Otto bus and passes them on to BaseActivity.
 */
package ch.srf.meteo.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import ch.srf.meteo.R;
import ch.srf.meteo.activities.BaseActivity;
import ch.srf.meteo.data.DrawerItem;
import ch.srf.meteo.data.WeatherMap;
import ch.srf.meteo.events.ExternalAppChangedEvent;
import ch.srf.meteo.events.ProgressbarEvent;
import ch.srf.meteo.events.ShowExternalAppsEvent;

import com.squareup.otto.Subscribe;

import de.obvovan.lib.backend.dataset.ErrorDO;
import de.obvovan.lib.backend.util.NetworkUtils;

public class WebViewActivity extends BaseActivity {

  private static final String EXTRA_GENERIC_URL = "ch.srf.meteo.EXTRA_URL";

  private static final String EXTRA_GENERIC_TITLE = "ch.srf.meteo.EXTRA_TITLE";

  private static final String EXTRA_WEBVIEW_BACKGROUND_COLOR = "ch.srf.meteo.EXTRA_WEBVIEW_BACKGROUND_COLOR";

  /**
   * Weather maps open their detail page URL with the fixed meteo_blue_750 color as the web view
   * background.
   */
  public static Intent createStartIntent(final Context _context, final WeatherMap _weatherMap) {
    return createStartIntent(_context,
        _weatherMap.getDetailPageUrl(),
        _weatherMap.getTitle(),
        Integer.valueOf(ContextCompat.getColor(_context, R.color.meteo_blue_750)));
  }

  public static Intent createStartIntent(final Context _context, final String _url, final String _title) {
    return createStartIntent(_context, _url, _title, null);
  }

  /**
   * The Integer is unboxed to the int overload of putExtra, which is why onCreate can read it with
   * getIntExtra.
   */
  public static Intent createStartIntent(final Context _context, final String _url,
      final String _title, final Integer _backgroundColor) {
    Intent i = new Intent(_context, WebViewActivity.class);
    i.putExtra(EXTRA_GENERIC_URL, _url);
    i.putExtra(EXTRA_GENERIC_TITLE, _title);

    // only set this value when a color is given
    if (_backgroundColor != null) {
      i.putExtra(EXTRA_WEBVIEW_BACKGROUND_COLOR, _backgroundColor);
    }
    return i;
  }

  /**
   * Tracking is off for this screen, and every tracking and drawer getter below returns null.
   */
  @Override
  protected boolean shouldTrack() {
    return false;
  }

  @Override
  public String getCategory1() {
    return null;
  }

  @Override
  public String getCategory2() {
    return null;
  }

  @Override
  public String getSrgTitle() {
    return null;
  }

  @Override
  public String getSrgTitlePretty() {
    return null;
  }

  @Override
  public String getSrgCType() {
    return null;
  }

  @Override
  public String getSrgn1() {
    return null;
  }

  @Override
  public String getSrgn2() {
    return null;
  }

  @Override
  public String getSrgn3() {
    return null;
  }

  @Override
  public String getSrgn4() {
    return null;
  }

  @Override
  public DrawerItem getSelectedDrawerItem() {
    return null;
  }

  @Override
  protected boolean showHomeAsDrawerToggle() {
    return false;
  }

  @Subscribe
  @Override
  public void onShowExternalApps(final ShowExternalAppsEvent _e) {
    super.onShowExternalApps(_e);
  }

  @Subscribe
  @Override
  public void handleNetworkError(final ErrorDO _error) {
    super.handleNetworkErrorImpl(_error);
  }

  @Subscribe
  public void onExternalAppChanged(final ExternalAppChangedEvent _e) {
    refreshExternalAppButtonStatus(_e.getPackageName());
  }

  @Subscribe
  public void onProgressbarEvent(final ProgressbarEvent _e) {
    onProgressbarEvent(_e.isShown());
  }

  @Override
  protected void onCreate(final Bundle _savedInstanceState) {
    super.onCreate(_savedInstanceState);

    setContentView(R.layout.activity_container);

    String url = getIntent().getStringExtra(EXTRA_GENERIC_URL);
    String title = getIntent().getStringExtra(EXTRA_GENERIC_TITLE);
    // When no color was put, -1 is read and passed on to the fragment.
    Integer backgroundColor = getIntent().getIntExtra(EXTRA_WEBVIEW_BACKGROUND_COLOR, -1);

    if (!TextUtils.isEmpty(title)) {
      setTitle(title);
    }

    // An empty URL or no network shows the reload UI instead of the web fragment. An empty title
    // leaves the screen's default title in place.
    if (TextUtils.isEmpty(url) || !NetworkUtils.isOnline(this.getApplicationContext())) {
      showReloadUI();
    }
    else {
      this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, WebViewFragment.newInstance(url, backgroundColor)).commit();
    }

  }
}
