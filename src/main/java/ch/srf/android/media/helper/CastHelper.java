/*
 * Wires Google Cast into the media player: it sets up and tints media route buttons, shows a Play
 * Services error dialog that the user can suppress when casting is unavailable, discovers cast
 * routes through MediaRouter, and swaps the letterbox player controls for a CastControllerFragment
 * and back. The castControllerFragment field is the state shared by transferControlsFromLetterbox,
 * which sets it, and transferControlsToLetterbox, which removes and clears it, so the two are
 * called in that order. The tint colour comes from the theme in the constructor and can be
 * replaced with withTint before buttons are set up.
 */
package ch.srf.android.media.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.app.MediaRouteChooserDialogFragment;
import androidx.mediarouter.app.MediaRouteControllerDialogFragment;
import androidx.mediarouter.app.MediaRouteDialogFactory;
import androidx.mediarouter.media.MediaControlIntent;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import ch.srf.android.R;
import ch.srf.android.Srf;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.helper.ResourceHelper;
import ch.srf.android.core.util.ContextUtil;
import ch.srf.android.core.util.Functions;
import ch.srf.android.media.controller.RemoteController;
import ch.srf.android.media.facade.MediaPlayerFacade;
import ch.srf.android.media.facade.MediaPlayerFacadeFragment;
import ch.srf.android.media.facade.MediaPlayerFacadeView;
import ch.srf.android.media.fragment.CastControllerFragment;
import ch.srf.android.media.fragment.MediaPlayerFragment;
import ch.srf.android.media.fragment.cast.CastRouteChooserDialogFragment;
import ch.srf.android.media.fragment.cast.CastRouteControllerDialogFragment;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.ArrayList;
import java.util.List;

public class CastHelper {

	/**
	 * Tint for the route button icon; taken from the theme attribute, or white when the theme has
	 * none, until withTint replaces it.
	 */
	private int color;

	private Context context;
	/**
	 * Non-null from transferControlsFromLetterbox until transferControlsToLetterbox clears it;
	 * while set, the cast controls are shown, or about to be shown, over the letterbox player.
	 */
	private CastControllerFragment castControllerFragment;

	/**
	 * Listens on MediaRouter for routes matching the selector built in the constructor and turns
	 * each added route into a CastDevice for the callback; scanning lasts from discover() until
	 * stop().
	 */
	public static class CastDeviceDiscovery extends MediaRouter.Callback {
		MediaRouteSelector mediaRouteSelector;

		List<CastDevice> devices = new ArrayList<>();
		OnCastDeviceDiscoverCallback callback;
		MediaRouter mediaRouter;

		CastDeviceDiscovery(Context context) {
			mediaRouter = MediaRouter.getInstance(context);

			// A route is matched when it supports one of these categories, so generic remote or
			// live playback routes are reported as well as routes for the default cast receiver.
			mediaRouteSelector = new MediaRouteSelector.Builder()
					.addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)
					.addControlCategory(MediaControlIntent.CATEGORY_LIVE_AUDIO)
					.addControlCategory(MediaControlIntent.CATEGORY_LIVE_VIDEO)
					.addControlCategory(CastMediaControlIntent.categoryForCast(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID))
					.build();
		}

		public CastDeviceDiscovery discover(OnCastDeviceDiscoverCallback callback) 
		{
			this.callback = callback;
			// The discovery flag makes the router actively scan for as long as this callback stays
			// registered, that is until stop().
			mediaRouter.addCallback(mediaRouteSelector, this, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY);
			return this;
		}

		public void stop() {
			mediaRouter.removeCallback(this);
		}

		@Override
		public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo route) 
		{
			// The callback is told about the device before it is appended to devices.
			CastDevice castDevice = CastDevice.getFromBundle(route.getExtras());
			if (callback != null) {
				callback.onCastDeviceDiscovered(castDevice);
			}
			devices.add(castDevice);
		}
	}

	public interface OnCastDeviceDiscoverCallback {
		void onCastDeviceDiscovered(CastDevice device);
	}

	public CastHelper(Context context) {
		super();
		this.context = context;

		// Passing a null attribute set resolves the value from the theme alone; the TypedArray has
		// to be recycled once read.
		TypedArray typedArray = context.obtainStyledAttributes(null, R.styleable.MediaPlayer);
		color = typedArray.getColor(R.styleable.MediaPlayer_srfMediaPlayerColor_ButtonCastTint, Color.WHITE);
		typedArray.recycle();
	}

	/**
	 * True only when there is a current cast session that also has a remote media client; the
	 * check runs through Functions.uncheckedException together with a label describing it.
	 */
	public static boolean isCastActive(Context context) {
		Boolean isActive = Functions.uncheckedException(() -> {
			CastContext cast = CastContext.getSharedInstance(context);
			if ( cast == null ) {
				return false;
			}
			SessionManager m = cast.getSessionManager();
			return 	m != null &&
					m.getCurrentCastSession() != null &&
					m.getCurrentCastSession().getRemoteMediaClient() != null;
		}, "check for active chrome cast session", Boolean.class);
		return isActive;
	}


	public CastHelper withTint(int color) {
		this.color = color;
		return this;
	}

	/**
	 * The returned object keeps scanning until its stop() is called.
	 */
	public CastDeviceDiscovery discoverDevices(OnCastDeviceDiscoverCallback callback) {
		return new CastDeviceDiscovery(context).discover(callback);
	}

	/**
	 * The menu item's action view must be a MediaRouteButton, or the cast throws
	 * ClassCastException; unlike the View overload, this one neither checks Play Services nor
	 * installs CastDialogFactory.
	 */
	public void setupMediaRouteButton(Menu menu, int menuItem) {
		MediaRouteButton button = (MediaRouteButton) CastButtonFactory.setUpMediaRouteButton(context, menu, menuItem).getActionView();
		setTintColor(button, color);
	}

	/**
	 * Views that are not a MediaRouteButton are left alone, and the button is wired only when Play
	 * Services reports SUCCESS; any exception during setup is logged and handled as
	 * SERVICE_INVALID.
	 */
	public void setupMediaRouteButton(View view) {
		if (!(view instanceof MediaRouteButton)) {
			return;
		}

		int cantUseResultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this.context);
		if ( cantUseResultCode != ConnectionResult.SUCCESS ) {
			handleChromecastNotSupported(cantUseResultCode);
		}
		else {

			try {
				MediaRouteButton button = (MediaRouteButton) view;
				button.setDialogFactory(new CastDialogFactory());
				CastButtonFactory.setUpMediaRouteButton(context, button);
				setTintColor(button, color);
				// Makes the newly set drawable appear in its current state at once, without a
				// transition.
				button.jumpDrawablesToCurrentState();
			}
			catch ( Exception e ) {
				LogHelper.log(this, LogHelper.ERROR, "setup media route button", e);
				handleChromecastNotSupported(ConnectionResult.SERVICE_INVALID);
			}
		}
	}

	/**
	 * The suppression flag defaults to false; when it is true no dialog is shown, and the dialog's
	 * neutral button sets it so that later calls stay silent; context must be an Activity for the
	 * cast to succeed.
	 */
	private void handleChromecastNotSupported(int resultCode)
	{
		Srf.Configuration.getPreferenceStore().receive("SuppressChromecastNotSupported", Boolean.class,false)
			.then((suppress) ->
			{
				if (suppress) {
					return;
				}

				ResourceHelper resource = ContextUtil.getResourceHelper(context);
				GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
				AlertDialog dialog = (AlertDialog) googleApiAvailability.getErrorDialog((Activity) context, resultCode, 9000 /* requestCode */);
				dialog.setButton(
						AlertDialog.BUTTON_NEUTRAL,
						resource.getString(R.string.media_player_cast_errordialog_suppress),
						(d, which) ->
						{
							Srf.Configuration.getPreferenceStore().put("SuppressChromecastNotSupported", true);
						});
				dialog.show();

				// Looked up after show(), when the dialog's views exist; the app name in the
				// message is replaced with the cast label.
				TextView msgScrView = dialog.findViewById(android.R.id.message);
				if (msgScrView != null) {
					String msgStr = String.valueOf(msgScrView.getText());
					msgStr = msgStr.replace(Srf.Configuration.getAppName(), resource.getString(R.string.chromecast_label));
					msgScrView.setText(msgStr);
				}
				else {
					// Fallback when the message view cannot be found
					dialog.setTitle(R.string.error_cast_googleplayservices);
				}
			});
	}

	/**
	 * Makes route buttons open the app's own chooser and controller dialogs instead of the library
	 * defaults.
	 */
	public static class CastDialogFactory extends MediaRouteDialogFactory {
		@Override
		public MediaRouteControllerDialogFragment onCreateControllerDialogFragment() {
			return new CastRouteControllerDialogFragment();
		}

		@Override
		public MediaRouteChooserDialogFragment onCreateChooserDialogFragment() {
			return new CastRouteChooserDialogFragment();
		}
	}

	/**
	 * Changes alpha, not visibility: VISIBLE gives 1, any other value gives 0, so the controls
	 * keep their space in the layout; a null view is logged and a missing control view is ignored.
	 */
	private void setLetterboxControlsVisibility(View view, int visibility) {
		if (view == null) {
			LogHelper.log(this, LogHelper.WARN, "try to set letterbox controls visibility on a null object");
			return;
		}

		View srgController = view.findViewById(ch.srg.srgmediaplayer.fragment.R.id.srg_media_control);
		if (srgController == null) {
			return;
		}
		if (visibility == View.VISIBLE) {
			srgController.setAlpha(1f);
		}
		else {
			srgController.setAlpha(0f);
		}
	}

	/**
	 * Does nothing when ContextUtil.isObsolete reports the fragment's context; otherwise it pauses
	 * local playback, creates the cast fragment and adds it to the media_player_fragment container
	 * once runInForeground runs the block; the context must be an AppCompatActivity.
	 */
	public void transferControlsFromLetterbox(MediaPlayerFacadeFragment fragment, RemoteController controller) {
		if (ContextUtil.isObsolete(fragment.getContext())) {
			LogHelper.log(this, LogHelper.WARN, "cannot transfer controls in obsolete context");
			return;
		}
		fragment.pause();
		castControllerFragment = CastControllerFragment.newInstance(controller);
		ContextUtil.runInForeground(fragment.getContext(), () -> {
			// The block may run later, after transferControlsToLetterbox has already cleared the
			// field; in that case it adds nothing.
			if (castControllerFragment == null) {
				return;
			}

			fragment.pause();
			((AppCompatActivity) fragment.getContext()).getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.media_player_fragment, castControllerFragment, "CastControllerFragment")
					.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
					.commit();
			setLetterboxControlsVisibility(fragment.getComponent().getView(), View.GONE);
		});
	}

	/**
	 * Does nothing without a cast fragment; one that was never added is just forgotten; otherwise
	 * it is removed when the activity is in the foreground, and is marked with
	 * setDisposeOnResume(true) when removal throws or the activity is in the background.
	 */
	public void transferControlsToLetterbox(MediaPlayerFacadeFragment fragment) {
		if (castControllerFragment == null) {
			LogHelper.log(this, LogHelper.WARN, "try to transfer controls from a non-existing cast fragment");
			return;
		}
		if (!castControllerFragment.isAdded()) {
			castControllerFragment = null;
			LogHelper.log(this, LogHelper.WARN, "try to transfer controls from a non-added cast fragment");
			return;
		}
		if (ContextUtil.isObsolete(fragment.getContext())) {
			LogHelper.log(this, LogHelper.INFO, "skip remove cast controller fragment for obsolete context");
		}
		else {
			AppCompatActivity activity = (AppCompatActivity) fragment.getContext();
			if (ContextUtil.isForeground(activity)) {
				try {
					activity
							.getSupportFragmentManager()
							.beginTransaction()
							.remove(castControllerFragment)
							.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
							.commit();
				} catch (Exception e) {
					LogHelper.log(this, LogHelper.WARN, "try to remove cast controller fragment", e);
					castControllerFragment.setDisposeOnResume(true);
				}
			} else {
				castControllerFragment.setDisposeOnResume(true);
			}
			setLetterboxControlsVisibility(fragment.getComponent().getView(), View.VISIBLE);
		}
		// Cleared on every path past the first check, obsolete context included, so the next
		// transfer starts from null.
		this.castControllerFragment = null;
	}

	/**
	 * Only when the component's parent is a MediaPlayerFragment: its DTO, if any, gets position 0
	 * and player state 0, and the letterbox player seeks back to the start.
	 */
	public void onMediaHasEnded(MediaPlayerFacadeFragment fragment) {
		if (fragment.getComponent().getParentFragment() instanceof MediaPlayerFragment) {
			MediaPlayerFragment f = (MediaPlayerFragment) fragment.getComponent().getParentFragment();
			if (f.getDto() != null) {
				f.getDto().setPosition(0l);
				f.getDto().setPlayerState(0);
			}
			fragment.getComponent().getLetterboxController().seekTo(0);
		}
	}

	/**
	 * False for facades that are neither a fragment nor a view, and when there is no controller or
	 * nothing is playing.
	 */
	public boolean isDvr(MediaPlayerFacade facade) {
		SRGLetterboxController letterboxController = null;
		if (facade instanceof MediaPlayerFacadeFragment) {
			letterboxController = ((MediaPlayerFacadeFragment)facade).getComponent().getLetterboxController();
		}
		else if (facade instanceof MediaPlayerFacadeView) {
			letterboxController = ((MediaPlayerFacadeView)facade).getComponent().getLetterboxController();
		}
		if (letterboxController == null || letterboxController.getCurrentlyPlayingResource() == null) {
			return false;
		}
		return letterboxController.getCurrentlyPlayingResource().dvr;
	}

	/**
	 * Reads the default route button drawable from the MediaRouter theme, tints it and installs it
	 * as the remote indicator; when the theme has no drawable, the button is left as it is.
	 */
	private void setTintColor(MediaRouteButton button, int color) {
		ContextThemeWrapper themedContext = new ContextThemeWrapper(context, androidx.mediarouter.R.style.Theme_MediaRouter);
		int defStyleAttr = androidx.mediarouter.R.attr.mediaRouteButtonStyle;
		int defStyleRes = 0;
		TypedArray a = themedContext.obtainStyledAttributes(null, androidx.mediarouter.R.styleable.MediaRouteButton, defStyleAttr, defStyleRes);
		Drawable mediaRouteButtonDrawable = a.getDrawable(androidx.mediarouter.R.styleable.MediaRouteButton_externalRouteEnabledDrawable);
		a.recycle();
		if (mediaRouteButtonDrawable != null) {
			DrawableCompat.setTint(mediaRouteButtonDrawable, color);
			button.setRemoteIndicatorDrawable(mediaRouteButtonDrawable);
		}

	}

}
