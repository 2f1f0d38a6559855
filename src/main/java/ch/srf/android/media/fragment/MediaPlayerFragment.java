/*
 * Hosts a media player inside a fragment. It resolves a MediaPlayerDto that names the media to
 * play, builds a MediaPlayerFacade bound to an SRGLetterbox fragment, and forwards the facade's
 * playback callbacks to a pluggable ViewDelegate. The dto is chosen in onCreateView from saved
 * state, arguments or the activity intent, and updateView or init can replace it later, unbinding
 * the old facade first. Lifecycle methods also drive screen orientation requests, action bar and
 * system UI visibility, and picture-in-picture transitions. They decide too whether playback moves
 * into a background service when the fragment stops or is destroyed, with a shared Handler running
 * the delayed steps.
 */
package ch.srf.android.media.fragment;

import android.animation.Animator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.util.AttributeSet;
import android.util.Rational;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ch.srf.android.R;
import ch.srf.android.Srf;
import ch.srf.android.analytics.PendingEvent;
import ch.srf.android.component.fragment.AbstractFragment;
import ch.srf.android.component.helper.NestedFragmentHelper;
import ch.srf.android.core.action.ActionManager;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.listener.ScreenOrientationEventListener;
import ch.srf.android.core.listener.ScreenOrientationLockChangedListener;
import ch.srf.android.core.util.AppUtil;
import ch.srf.android.core.util.Compat;
import ch.srf.android.core.util.ContextUtil;
import ch.srf.android.core.util.FragmentUtil;
import ch.srf.android.core.util.Functions;
import ch.srf.android.core.util.Profiler;
import ch.srf.android.core.util.XmlAttribute;
import ch.srf.android.deeplink.schema.Media;
import ch.srf.android.deeplink.util.Deeplink;
import ch.srf.android.media.analytics.MediaViewEvent;
import ch.srf.android.media.entity.MediaInfo;
import ch.srf.android.media.facade.MediaPlayerFacade;
import ch.srf.android.media.facade.MediaPlayerFacadeFragment;
import ch.srf.android.media.fragment.delegate.ViewDelegate;
import ch.srf.android.media.fragment.delegate.ViewDelegateDefault;
import ch.srf.android.media.helper.CastHelper;
import ch.srf.android.media.pip.PictureInPictureController;
import ch.srf.android.media.pip.PictureInPictureSupport;
import ch.srf.android.media.receiver.RemoteControlReceiver;
import ch.srf.android.media.util.Urn;
import ch.srg.srgmediaplayer.fragment.SRGLetterbox;

import java.io.Serializable;
import java.util.Objects;

/**
 * Fragment hosting the media player.
 */
public class MediaPlayerFragment extends AbstractFragment<MediaPlayerFragment.MediaPlayerDto> implements MediaPlayerFacade.Listener,
        View.OnSystemUiVisibilityChangeListener,
        ScreenOrientationEventListener.OrientationListener,
        ScreenOrientationLockChangedListener.OrientationLockListener,
        PictureInPictureController.OnChangedListener {

    /**
     * Attribute names read from the layout in onInflate. The view delegate attribute holds a fully
     * qualified class name that createViewDelegate instantiates by reflection.
     */
    private static final XmlAttribute<String> ATTR_MEDIAPLAYER_VIEW_DELEGATE = new XmlAttribute<>("srfMediaPlayerViewDelegate", "string");
    private static final XmlAttribute<Boolean> ATTR_MEDIAPLAYER_USE_SHARED_CONTROLLER = new XmlAttribute<>("srfUseSharedController", "boolean");
    private static final XmlAttribute<String> ATTR_MEDIAPLAYER_VIDEO_ID = new XmlAttribute<>("srfVideoId", "string");
    private static final XmlAttribute<String> ATTR_MEDIAPLAYER_AUDIO_ID = new XmlAttribute<>("srfAudioId", "string");

    /**
     * Set in onConfigurationChanged and read in onCreateView, where it lets the
     * saved-instance-state dto take priority over the arguments.
     */
    private boolean configurationChanged = false;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the fragment. It runs the service decision, the orientation reset, the PiP flag reset
     * and the background playback dialog.
     */
    private final Handler handler = new Handler();

    /**
     * Current segment from onSegmentChanged. When non-null it replaces the full media info in the
     * bind and error callbacks, except onBlocked. init clears it because it belongs to the
     * previous media.
     */
    private MediaInfo segmentInfo;
    private boolean useSharedController;
    /**
     * Created in onCreate and published on the first onStarted only, then set to null so later
     * starts do not publish it again.
     */
    private PendingEvent<MediaInfo> mediaViewEvent;

    /**
     * Started in onCreate and handed to every facade that onCreateMediaPlayerFacade builds.
     */
    private Profiler profilerPlayerStart;

    private ViewDelegate viewDelegate;

    private MediaPlayerFacade<SRGLetterbox> mediaPlayerFacade;

    private ScreenOrientationEventListener orientationEventListener;

    private ScreenOrientationLockChangedListener orientationLockChangedListener;

    /**
     * Integer.MIN_VALUE means no orientation has been chosen yet; onActivityCreated replaces it
     * with a default.
     */
    private int requestedOrientation = Integer.MIN_VALUE;

    private boolean isTablet;
    /**
     * Last system UI flags seen. onCreateView seeds it from the new view, and
     * onSystemUiVisibilityChange compares against it to drop repeated callbacks.
     */
    private int systemUiVisibility = Integer.MIN_VALUE;
    /**
     * In-memory background playback choice, loaded from preferences or set by the dialog. It is
     * only consulted when the legacy player behavior is off.
     */
    private boolean backgroundPlaybackEnabled;
    /**
     * Starts true; setBackgroundPlaybackEnabled clears it once the user has answered the dialog.
     */
    private boolean backgroundPlaybackDialogEnabled = true;
    /**
     * True for 200 ms after leaving picture-in-picture. If serviceCallback runs inside that
     * window, it finishes the activity instead of deciding about the background service.
     */
    private boolean finishActivityFromPiP = false;

    private MediaPlayerDto dto;

    public MediaPlayerFragment() {
        super();
        // The profiler is created with its tag and a message pattern whose two placeholders it
        // fills itself.
        profilerPlayerStart = new Profiler("Profiler/MediaPlayerFragment").msg("media player cold start completed\t{0}\t{1}");
    }

    /**
     * Variant without a URN: the arguments carry only title, delegate class and a false
     * shared-controller flag. The dto built from them is therefore invalid, and onCreateView falls
     * back to the intent. A non-null args bundle is written into directly, not copied.
     */
    public static MediaPlayerFragment newInstance(Context context, Class<? extends ViewDelegate> viewDelegate, String altTitle, Bundle args) {
        Bundle bundle = args != null ? args : new Bundle();
        bundle.putString("ch.srf.android.media.ALT_TITLE", altTitle);
        bundle.putString("ch.srf.android.media.VIEW_DELEGATE_CLASS", viewDelegate.getName());
        bundle.putBoolean("ch.srf.android.media.USE_SHARED_CONTROLLER", false);
        return FragmentUtil.instantiateFragment(context, MediaPlayerFragment.class, bundle);
    }

    /**
     * These overloads chain down to the six-argument form. Their defaults are a null delegate
     * class, autoplay true and no extra arguments.
     */
    public static MediaPlayerFragment newInstance(Context context, Urn urn, String altTitle) {
        return newInstance(context, urn, altTitle, null);
    }

    public static MediaPlayerFragment newInstance(Context context, Urn urn, String altTitle, Class<? extends ViewDelegate> viewDelegate) {
        return newInstance(context, urn, altTitle, viewDelegate, null);
    }

    public static MediaPlayerFragment newInstance(Context context, Urn urn, String altTitle, Class<? extends ViewDelegate> viewDelegate, boolean autoplay) {
        return newInstance(context, urn, altTitle, viewDelegate, autoplay, null);
    }

    public static MediaPlayerFragment newInstance(Context context, Urn urn, String altTitle, Class<? extends ViewDelegate> viewDelegate, Bundle args) {
        return newInstance(context, urn, altTitle, viewDelegate, true, args);
    }

    /**
     * The URN is stored as its string form and parsed back with Urn.parse in
     * MediaPlayerDto(Bundle). The delegate class is stored only when given; otherwise onCreate
     * keeps the XML delegate or falls back to ViewDelegateDefault.
     */
    public static MediaPlayerFragment newInstance(Context context, Urn urn, String altTitle, Class<? extends ViewDelegate> viewDelegate, boolean autoplay, Bundle args) {
        Bundle bundle = args != null ? args : new Bundle();
        bundle.putString("ch.srf.android.media.URN", urn.toString());
        bundle.putString("ch.srf.android.media.ALT_TITLE", altTitle);
        bundle.putBoolean("ch.srf.android.media.USE_SHARED_CONTROLLER", true);
        bundle.putBoolean("ch.srf.android.media.AUTOPLAY", autoplay);
        if (viewDelegate != null) {
            bundle.putString("ch.srf.android.media.VIEW_DELEGATE_CLASS", viewDelegate.getName());
        }
        return FragmentUtil.instantiateFragment(context, MediaPlayerFragment.class, bundle);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Child fragments, such as the letterbox, receive the same retain-instance setting as this
        // fragment.
        fragment.setRetainInstance(getRetainInstance());
    }

    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        // The default exit animator from super is passed to NestedFragmentHelper together with the
        // transition parameters.
        return new NestedFragmentHelper().keepNestedFragmentOnExit(this, transit, enter, nextAnim, super.onCreateAnimator(transit, enter, nextAnim));
    }

    public MediaPlayerFacade<SRGLetterbox> getMediaPlayerFacade() {
        return mediaPlayerFacade;
    }

    @Override
    public void setDto(MediaPlayerDto dto) {
        this.dto = dto;
    }

    @Override
    public MediaPlayerDto getDto() {
        return dto;
    }

    /**
     * Equality compares only the URN and the current-chapter flag, so a dto that differs only in
     * position or autoplay is a no-op. Otherwise the old facade is unbound before a new one is
     * built for the new dto. viewDelegate must already exist, which onCreate ensures.
     */
    public void init(MediaPlayerDto dto) {
        if (Objects.equals(this.dto, dto)) {
            return;
        }

        this.setDto(dto);
        if (mediaPlayerFacade != null) {
            mediaPlayerFacade.unbind(false);
            mediaPlayerFacade = null;
        }
        segmentInfo = null;
        mediaPlayerFacade = onCreateMediaPlayerFacade(getDto());
        viewDelegate.onMediaPlayerFacadeCreated(mediaPlayerFacade);
    }

    @Override
    public ActionManager getActionManager() {
        // Returns null while the fragment is not attached to an activity.
        return getActivity() != null ? ContextUtil.getActionManager(getActivity()) : null;
    }

    public PictureInPictureController getPictureInPictureController() {
        // Returns null unless the host activity implements PictureInPictureSupport.
        return getActivity() instanceof PictureInPictureSupport ?
                ((PictureInPictureSupport) getActivity()).getPictureInPictureController() : null;
    }

    /**
     * The value is stored even while detached, so onActivityCreated and getRequestedOrientation
     * still see it.
     */
    public void setRequestedOrientation(int requestedOrientation) {
        this.requestedOrientation = requestedOrientation;
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(requestedOrientation);
        }
    }

    protected boolean getUserOrientationAllowed() {
        return viewDelegate.isAllowUserOrientation();
    }

    /**
     * Creates the view delegate and reads the shared controller flag from the XML attributes.
     */
    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        // The delegate named in XML. onCreate replaces it when the arguments name a delegate
        // class, and a null class name yields ViewDelegateDefault.
        viewDelegate = createViewDelegate((String) ATTR_MEDIAPLAYER_VIEW_DELEGATE.in(context).from(attrs).get());

        Boolean useSharedController = (Boolean) ATTR_MEDIAPLAYER_USE_SHARED_CONTROLLER.in(context).from(attrs).get();
        // An absent attribute (null) counts as false.
        this.useSharedController = useSharedController != null && useSharedController;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        // A retained fragment reuses its existing view unchanged. A non-retained one logs a
        // warning and builds a fresh view.
        if (view != null) {
            if (getRetainInstance()) {
                return view;
            } else {
                LogHelper.log(this, LogHelper.WARN, "onCreateView is called twice on a non retainable fragment while a view has been already created.");
            }
        }

        Compat.setStatusBarColor(getActivity(), getResources().getColor(R.color.mediaPlayerBackground));

        // Three candidate dtos are built, one from each source. Only the first valid one in the
        // order below is applied.
        MediaPlayerDto dtoFromBundleSaveInstanceState = savedInstanceState != null ? new MediaPlayerDto(savedInstanceState) : null;
        MediaPlayerDto dtoFromBundle = getArguments() != null ? new MediaPlayerDto(getArguments()) : null;
        MediaPlayerDto dtoFromIntent = null;

        if (getActivity() != null) {
            dtoFromIntent = getActivity().getIntent() != null ? new MediaPlayerDto(getActivity().getIntent()) : null;

            // An explicit intent extra overrides the shared-controller flag read from XML; the
            // default true is only reached when the extra exists.
            if (getActivity().getIntent().hasExtra("ch.srf.android.media.USE_SHARED_CONTROLLER")) {
                useSharedController = getActivity().getIntent().getBooleanExtra("ch.srf.android.media.USE_SHARED_CONTROLLER", true);
            }
        }

        // Source dto priority: saved instance state after a configuration change > arguments > intent
        if (configurationChanged && dtoFromBundleSaveInstanceState != null && dtoFromBundleSaveInstanceState.isValid()) {
            // If no candidate has a URN, the dto set earlier (possibly null) is left as it is.
            setDto(dtoFromBundleSaveInstanceState);
        } else if (dtoFromBundle != null && dtoFromBundle.isValid()) {
            setDto(dtoFromBundle);
        } else if (dtoFromIntent != null && dtoFromIntent.isValid()) {
            setDto(dtoFromIntent);
        }

        if (getDto() != null) {
            // Autoplay is pushed to the delegate before it creates its view.
            viewDelegate.setAutoplay(getDto().isAutoplay());
        }

        View newView = viewDelegate.onCreateView(this);
        // Seeds the comparison value used by onSystemUiVisibilityChange.
        systemUiVisibility = newView.getSystemUiVisibility();
        // The facade is built only after the delegate's view exists, and onCreateMediaPlayerFacade
        // looks up the letterbox by id at that point. A null dto yields a facade with no media
        // set.
        mediaPlayerFacade = onCreateMediaPlayerFacade(getDto());
        viewDelegate.onMediaPlayerFacadeCreated(mediaPlayerFacade);

        // Init UI depending of current context and arguments.
        viewDelegate.onConfigurationChanged(this, getActivity() != null ? getActivity().getIntent() : null);
        return newView;
    }

    /**
     * An intent equal to the current dto (same URN and chapter flag) is ignored, even if its
     * autoplay or position differ.
     */
    public void updateView(Intent intent) {
        MediaPlayerDto dto = new MediaPlayerDto(intent);
        MediaPlayerDto currentDto = getDto();
        if (Objects.equals(dto, currentDto)) {
            return;
        }

        // An intent without a URN keeps the current media, but it still updates autoplay and
        // reconfigures the delegate below.
        if (dto.isValid()) {
            init(dto);
        }

        // currentDto was captured before init, so it compares against the old dto. Example: no
        // current dto gives false here, so setAutoplay is called only when the intent asks for
        // autoplay true, its default.
        boolean autoplay = currentDto != null && currentDto.isAutoplay();
        if (autoplay != dto.isAutoplay()) {
            viewDelegate.setAutoplay(dto.isAutoplay());
        }

        viewDelegate.onConfigurationChanged(this, intent);
    }

    /**
     * Creates the MediaPlayerFacade for this fragment and applies the initial params
     * (start position, media urn etc.) of the given dto.
     *
     * @return a new MediaPlayerFacade instance
     */
    protected MediaPlayerFacade<SRGLetterbox> onCreateMediaPlayerFacade(MediaPlayerDto dto) {

        // Find letterbox and create facade
        SRGLetterbox letterbox = (SRGLetterbox) getChildFragmentManager().findFragmentById(R.id.media_player_letterbox);
        // Looked up in the child fragments first, then among the sibling fragments of the parent
        // manager.
        if (letterbox == null) {
            letterbox = (SRGLetterbox) getParentFragmentManager().findFragmentById(R.id.media_player_letterbox);
        }

        // When arguments exist their flag wins, defaulting to true if the key is missing. The
        // field from XML or the intent is used only without arguments. Example: a layout-inflated
        // fragment with srfUseSharedController false and no arguments gets false.
        MediaPlayerFacade<SRGLetterbox> fragment = new MediaPlayerFacadeFragment(
                getActivity(),
                (getArguments() != null ? getArguments().getBoolean("ch.srf.android.media.USE_SHARED_CONTROLLER", true) : useSharedController),
                profilerPlayerStart);

        // Setup facade
        if (letterbox != null) {
            // Only a found letterbox is configured and bound. Without one, the facade is still
            // returned, unbound.
            letterbox.setSegmentsEnabled(true);
            letterbox.setUserInterface(true, true);
            if (dto != null && dto.aspectRatio != null) {
                letterbox.setDefaultAspectRatio(dto.aspectRatio);
            }
            fragment.bind(letterbox);
        }

        fragment.setListener(this);

        if (dto != null) {
            // Touch visibility is turned off for media whose URN media type is "audio".
            fragment.setTouchVisibility(!"audio".equals(dto.getUrn().getMediaType()));
            // Position is -1 when the bundle or intent had no start position.
            fragment.setInitialPosition(dto.getPosition());
            fragment.setPlayCurrentChapterOnly(dto.isCurrentChapterOnly());
            fragment.setMediaUrn(dto.getUrn());
        }
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keep the requested orientation when the activity is recreated
        outState.putInt("requestedOrientation", requestedOrientation);
        // Retained fragments also save their tag under the retained-fragment key.
        if (getRetainInstance()) {
            outState.putString("ch.srf.android.media.RETAINED_FRAGMENT_TAG", getTag());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A saved value wins over the field; both fall back to the MIN_VALUE sentinel.
        int requestedOrientation = savedInstanceState != null ? savedInstanceState.getInt("requestedOrientation", this.requestedOrientation) : this.requestedOrientation;

        // Example: a phone whose delegate disallows user orientation and has no saved value gets
        // PORTRAIT; a tablet gets UNSPECIFIED.
        if (Integer.MIN_VALUE == requestedOrientation) {
            if (isTablet || getUserOrientationAllowed()) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            } else {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
        }
        setRequestedOrientation(requestedOrientation);

        // Both listeners need the activity, so they are created here. onStart and onStop enable
        // and disable them; the lock listener is also enabled right away.
        orientationEventListener = new ScreenOrientationEventListener(this.getActivity(), this);
        orientationLockChangedListener = new ScreenOrientationLockChangedListener(this, this.getContext());
        orientationLockChangedListener.enable();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // isTablet is computed on attach, before onActivityCreated and onDestroyNonRecyclable use
        // it.
        isTablet = AppUtil.isTablet(context);

        // A facade kept across recreation is pointed at the new context.
        if (getMediaPlayerFacade() != null) {
            getMediaPlayerFacade().setContext(context);
        }

        // Force configuration update
        if (viewDelegate != null && getRetainInstance()) {
            // Needed for retained fragments because their onCreateView returns the old view
            // without calling onConfigurationChanged on the delegate.
            viewDelegate.onConfigurationChanged(this, getActivity() != null ? getActivity().getIntent() : null);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (viewDelegate != null) {
            // The delegate is unbound on every detach, including detaches of retained fragments.
            viewDelegate.onUnbind();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Started before super.onCreate so the measured cold start includes it.
        profilerPlayerStart.start();
        super.onCreate(savedInstanceState);

        if (getArguments() != null && getArguments().getString("ch.srf.android.media.VIEW_DELEGATE_CLASS") != null) {
            // A delegate class in the arguments overrides one created from XML. Only when neither
            // exists is the default delegate created.
            viewDelegate = createViewDelegate(getArguments().getString("ch.srf.android.media.VIEW_DELEGATE_CLASS"));
        } else if (viewDelegate == null) {
            viewDelegate = createViewDelegate(null);
        }
        // A fresh pending view event on each creation; onStarted publishes it.
        mediaViewEvent = new PendingEvent<>(MediaViewEvent.class);
    }

    @Override
    public void onStart() {
        // Cancels the service decision that onStop posts. Example: if onStart arrives within the
        // 10 ms delay, the callback never runs.
        handler.removeCallbacks(serviceCallback);
        if (getMediaPlayerFacade() != null) {
            // A running background service is stopped once the fragment starts again outside
            // picture-in-picture. In that branch no prepare or resume logic runs.
            if (getMediaPlayerFacade().isServiceRunning() && !Compat.isInPictureInPictureMode(requireActivity())) {
                getMediaPlayerFacade().stopService(true);
            } else {
                if (CastHelper.isCastActive(getContext())) {
                    // While casting, the local player is paused rather than resumed.
                    getMediaPlayerFacade().pause();
                } else if (getDto() != null) {
                    // Prepare again if the facade holds another media than the dto
                    MediaInfo mediaInfo = getMediaPlayerFacade().getMediaInfo();
                    if (mediaInfo != null && getDto().getUrn() != null && !getDto().getUrn().isEquals(mediaInfo.getUrn())) {
                        getMediaPlayerFacade().prepare();
                    }
                    // Resume playback if the saved player state was playing
                    if (MediaPlayerFacade.STATE_STARTED == getDto().getPlayerState()) {
                        int state = getMediaPlayerFacade().getState();
                        // Nothing is restarted when the facade already reports STATE_STARTED or STATE_STARTING.
                        // Otherwise the saved position is applied first, so play resumes where
                        // onStop left off.
                        if (state != MediaPlayerFacade.STATE_STARTED && state != MediaPlayerFacade.STATE_STARTING) {
                            getMediaPlayerFacade().setInitialPosition(getDto().getPosition());
                            getMediaPlayerFacade().play();
                        }
                    }
                }
            }
        }
        if (orientationEventListener != null) {
            orientationEventListener.enable();
        }
        if (orientationLockChangedListener != null) {
            orientationLockChangedListener.enable();
        }
        // Remote control handling is enabled on every start; serviceCallback may disable it again
        // after a stop.
        RemoteControlReceiver.setEnabled(true);
        // Shows the dialog, subject to configuration and stored preferences.
        showBackgroundPlaybackDialogOnce();
        super.onStart();
    }

    @Override
    public void onStop() {
        // Non-retained fragments snapshot the facade into the dto (URN, position, state), which
        // onStart uses to resume. Retained fragments keep their existing dto.
        if (!getRetainInstance() && getMediaPlayerFacade() != null) {
            setDto(new MediaPlayerDto(getMediaPlayerFacade()));
        }
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
        if (orientationLockChangedListener != null) {
            orientationLockChangedListener.disable();
        }
        super.onStop();
        // Deferred when the fragment stops without being removed, to decide between finishing after PiP
        // and the background service.
        if (!this.isRemoving()) {
            // Not posted when the fragment is being removed; onDestroyNonRecyclable then makes the
            // service decision instead. The 10 ms delay lets onStart cancel it.
            handler.postDelayed(serviceCallback, 10);
        }
    }

    @Override
    protected void onDestroyNonRecyclable() {
        super.onDestroyNonRecyclable();
        // Drops a service decision still pending from onStop, because this method decides
        // directly.
        handler.removeCallbacks(serviceCallback);
        if (getMediaPlayerFacade() != null) {
            // With background playback enabled outside legacy mode, the service is started and the
            // facade stays bound. In legacy mode the service is stopped and the facade unbound.
            if (!Srf.Configuration.isPlayerLegacyBehaviorEnabled() && isBackgroundPlaybackEnabled()) {
                getMediaPlayerFacade().startService();
            } else {
                getMediaPlayerFacade().stopService(false);
                getMediaPlayerFacade().unbind(false);
            }
        }
        if (viewDelegate != null) {
            viewDelegate.onUnbind();
        }
        orientationEventListener = null;
        orientationLockChangedListener = null;
        // Restores the default orientation: unspecified on tablets, portrait otherwise.
        setRequestedOrientation(isTablet ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Marks the change so a later onCreateView prefers the saved-state dto.
        configurationChanged = true;
        if (viewDelegate != null) {
            viewDelegate.onConfigurationChanged(this, getActivity() != null ? getActivity().getIntent() : null);
        }
        if (getMediaPlayerFacade() != null) {
            // Player controls are hidden after each configuration change.
            hideMediaPlayerControls();
        }
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        if (getActivity() == null) {
            return;
        }

        // Prevent an infinite layout loop on SYSTEM_UI_FLAG_FULLSCREEN; the callback is also
        // triggered when switching to PiP mode.
        if (systemUiVisibility == visibility) {
            // Repeated identical flags are ignored, which stops the loop described above.
            return;
        }

        systemUiVisibility = visibility;

        if (getMediaPlayerFacade() != null) {
            // fullScreen is true when the FULLSCREEN flag is absent, that is when the status bar
            // is shown. Example: visibility 0 gives true.
            boolean fullScreen = (visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0;

            int state = getMediaPlayerFacade().getState();
            // For facade states other than STATE_STARTED, STATE_INTERMEDIATE and STATE_STARTING, the
            // action bar follows the orientation. For those three it is only hidden.
            if (state != MediaPlayerFacade.STATE_STARTED && state != MediaPlayerFacade.STATE_INTERMEDIATE && state != MediaPlayerFacade.STATE_STARTING) {
                // For the other states, picture-in-picture and landscape both hide the action bar
                // while the bars are shown. Landscape shows it again when the bars are hidden.
                if (Compat.isInPictureInPictureMode(getActivity())) {
                    AppUtil.hideActionBar(getActivity());
                }

                if (AppUtil.isOrientationLandscape(getActivity())) {
                    if (fullScreen) {
                        AppUtil.hideActionBar(getActivity());
                    } else {
                        AppUtil.showActionBar(getActivity());
                    }
                }
            } else if (fullScreen) {
                // System UI became visible: hide the player controls
                if (!Compat.isInPictureInPictureMode(getActivity())) {
                    hideMediaPlayerControls();
                }

                if (AppUtil.isOrientationLandscape(getActivity()) || Compat.isInPictureInPictureMode(getActivity())) {
                    AppUtil.hideActionBar(getActivity());
                }
            }
        }
    }

    @Override
    public void onControlsDisplayed() {
        // Skipped when the activity is obsolete, and likewise in the listener methods below.
        if (!ContextUtil.isObsolete(getActivity())) {
            if (AppUtil.isOrientationLandscape(getActivity()) && !Compat.isInPictureInPictureMode(getActivity())) {
                // In landscape outside picture-in-picture, the action bar is shown together with
                // the controls and the system UI stays hidden.
                AppUtil.hideSystemUI(getActivity());
                AppUtil.showActionBar(getActivity());
            }
        }
    }

    @Override
    public void onControlsHidden() {
        if (!ContextUtil.isObsolete(getActivity())) {
            // The action bar is hidden with the controls in landscape or picture-in-picture.
            if (AppUtil.isOrientationLandscape(getActivity()) || Compat.isInPictureInPictureMode(getActivity())) {
                AppUtil.hideActionBar(getActivity());
            }
        }
    }

    // region Media Facade Listener
    @Override
    public void onStarted(MediaInfo mediaInfo) {
        // The segment, when known, is bound in place of the whole media. The view event is
        // published only on the first start.
        MediaInfo finalMediaInfo = (segmentInfo != null) ? segmentInfo : mediaInfo;
        if (viewDelegate != null) {
            viewDelegate.onBind(finalMediaInfo);
        }
        if (mediaViewEvent != null) {
            mediaViewEvent.publish(finalMediaInfo, this);
            mediaViewEvent = null;
        }
    }

    @Override
    public void onStopped(MediaInfo mediaInfo) {
        if (viewDelegate != null) {
            // Same segment-over-media choice as in onStarted.
            viewDelegate.onBind((segmentInfo != null) ? segmentInfo : mediaInfo);
        }
    }

    @Override
    public void onPaused(MediaInfo mediaInfo) {
        if (viewDelegate != null) {
            viewDelegate.onBind((segmentInfo != null) ? segmentInfo : mediaInfo);
        }
    }

    @Override
    public void onError(MediaInfo mediaInfo) {
        if (viewDelegate != null) {
            // Playback errors reach the delegate as a general error with the reason "Unknown".
            viewDelegate.onError((segmentInfo != null) ? segmentInfo : mediaInfo, ViewDelegate.Error.newGeneralError("Unknown"));
        }
    }

    @Override
    public void onCompleted(MediaInfo mediaInfo) {
        // The action bar comes back when playback completes, except in picture-in-picture.
        if (!ContextUtil.isObsolete(getActivity())) {
            if (!Compat.isInPictureInPictureMode(getActivity())) {
                AppUtil.showActionBar(getActivity());
            }
        }
    }

    @Override
    public void onFullScreenChanged(boolean in) {
        if (getContext() == null) return;
        if (in) {
            // With auto-rotation on, sensor landscape is requested and stored. With it off, the
            // activity is forced to fixed LANDSCAPE while the field still records
            // SENSOR_LANDSCAPE, so screenLockChanged applies sensor landscape once rotation is
            // turned on.
            if (AppUtil.getAutoRotationEnabled(getContext())) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            // Leaving full screen requests sensor portrait.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        orientationEventListener.enable();
        hideMediaPlayerControls();
    }

    @Override
    public void onChromecastChanged(boolean in) {
        if (viewDelegate != null) {
            viewDelegate.onChromecastChanged(in);
        }
    }

    @Override
    public void onSegmentChanged(MediaInfo segmentInfo, MediaInfo mediaInfo) {
        // A null segment resets binding to the whole media info.
        this.segmentInfo = segmentInfo;
        if (viewDelegate != null) {
            viewDelegate.onBind((segmentInfo != null) ? segmentInfo : mediaInfo);
        }
    }

    @Override
    public void onBlocked(MediaInfo mediaInfo, String reason) {
        if (viewDelegate != null) {
            // Blocking errors use the media info as given, never the current segment.
            viewDelegate.onError(mediaInfo, ViewDelegate.Error.newBlockedError(reason));
        }
    }

    @Override
    public void resetOrientationToUser() {
        if (getContext() == null) return;
        // Only with auto-rotation on: the sensor listener is paused and the switch to user
        // orientation is debounced. Example: two calls 300 ms apart leave one callback, running
        // 1000 ms after the second.
        if (AppUtil.getAutoRotationEnabled(getContext())) {
            orientationEventListener.disable();
            handler.removeCallbacks(orientationCallback);
            handler.postDelayed(orientationCallback, 1000);
        }
    }

    @Override
    public int getRequestedOrientation() {
        // Can still be the MIN_VALUE sentinel before onActivityCreated.
        return requestedOrientation;
    }

    @Override
    public void screenLockChanged() {
        if (getContext() == null) return;
        int orientation = requireActivity().getResources().getConfiguration().orientation;
        // With auto-rotation on, the stored orientation is reapplied. Otherwise the activity is
        // locked to its current orientation without changing the stored value.
        if (AppUtil.getAutoRotationEnabled(getContext())) {
            setRequestedOrientation(requestedOrientation);
        } else {
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
    }

    @Override
    public void onEnterPictureInPicture() {
        SRGLetterbox letterbox = (SRGLetterbox) getChildFragmentManager().findFragmentById(R.id.media_player_letterbox);
        if (letterbox != null) {
            // The letterbox user interface is turned off while in picture-in-picture.
            letterbox.setUserInterface(false, false, false);
        }
        viewDelegate.onEnterPictureInPicture();
    }

    @Override
    public void onLeavePictureInPicture() {
        // The background service is stopped and the controls hidden when leaving
        // picture-in-picture. The flag then stays set for 200 ms: a stop within that time finishes
        // the activity through serviceCallback instead of starting background playback.
        getMediaPlayerFacade().stopService(true);
        hideMediaPlayerControls();
        viewDelegate.onLeavePictureInPicture();
        finishActivityFromPiP = true;
        handler.postDelayed(() -> finishActivityFromPiP = false, 200);
    }
    // endregion

    // region Callbacks
    private final Runnable orientationCallback = () -> {
        // Applies USER orientation only while attached and only when the delegate allows user
        // orientation.
        if (getActivity() != null) {
            if (getUserOrientationAllowed() && isAdded()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            }
        }
    };

    private final Runnable serviceCallback = () -> {
        // No facade, no activity, no media URN or an active cast session each skip the decision
        // entirely.
        if (getMediaPlayerFacade() == null) {
            return;
        }
        Activity activity = getActivity();
        Urn urn = getMediaPlayerFacade().getMediaUrn();
        if (activity != null && urn != null && !CastHelper.isCastActive(activity)) {
            if (finishActivityFromPiP) {
                activity.finish();
            } else {
                // Background playback on: the service is started and remote control kept on. Off:
                // the service is stopped, playback paused and remote control disabled.
                if (isBackgroundPlaybackEnabled()) {
                    getMediaPlayerFacade().startService();
                    RemoteControlReceiver.setEnabled(true);
                } else {
                    getMediaPlayerFacade().stopService(true);
                    getMediaPlayerFacade().pause();
                    RemoteControlReceiver.setEnabled(false);
                }
            }
        }
    };
    // endregion

    // region Helpers

    protected void hideMediaPlayerControls() {
        // Skipped when the activity is obsolete or in picture-in-picture. Otherwise the facade
        // must be non-null here.
        if (!ContextUtil.isObsolete(getActivity()) && !Compat.isInPictureInPictureMode(getActivity())) {
            MediaPlayerFacade mediaPlayerCardFacade = getMediaPlayerFacade();
            mediaPlayerCardFacade.setControlsOverlayVisible(false, true);
        }
    }

    protected void onShowBackgroundPlaybackDialog() {
        if (ContextUtil.isObsolete(getContext())) {
            return;
        }

        // A single "remember" checkbox whose state lives in a one-element array shared with the
        // button lambdas. Cancelling disables background playback without remembering it.
        final String[] dialogCheckBoxes = new String[]{ContextUtil.getResourceHelper(getContext()).getString(ch.srf.android.R.string.media_player_background_playback_check_remember)};
        final boolean[] dialogCheckBoxesState = new boolean[]{false};
        new AlertDialog.Builder(getContext())
                .setTitle(ch.srf.android.R.string.media_player_background_playback_text)
                .setCancelable(true)
                .setOnCancelListener(dialog -> setBackgroundPlaybackEnabled(false, false))
                .setNegativeButton(ch.srf.android.R.string.media_player_background_playback_btn_no, (dialog, which) -> setBackgroundPlaybackEnabled(false, dialogCheckBoxesState[0]))
                .setPositiveButton(ch.srf.android.R.string.media_player_background_playback_btn_yes, (dialog, which) -> setBackgroundPlaybackEnabled(true, dialogCheckBoxesState[0]))
                .setMultiChoiceItems(dialogCheckBoxes, dialogCheckBoxesState, (dialog, which, isChecked) -> dialogCheckBoxesState[which] = isChecked)
                .create()
                .show();
    }

    private void showBackgroundPlaybackDialogOnce() {
        // In legacy mode background playback is decided by media type, so no dialog is offered.
        if (Srf.Configuration.isPlayerLegacyBehaviorEnabled()) {
            return;
        }

        // Reads the stored choice, falling back to the current one, then the dialog flag. The
        // dialog is posted 800 ms later only when that flag is true.
        Srf.Configuration.getPreferenceStore().receive("BackgroundPlaybackEnabled", Boolean.class, isBackgroundPlaybackEnabled()).then(backgroundPlaybackEnabled -> {
            this.backgroundPlaybackEnabled = backgroundPlaybackEnabled;
            Srf.Configuration.getPreferenceStore().receive("DialogBackgroundPlaybackEnabled", Boolean.class, backgroundPlaybackDialogEnabled).then(backgroundPlaybackDialogEnabled -> {
                if (backgroundPlaybackDialogEnabled) {
                    handler.postDelayed(this::onShowBackgroundPlaybackDialog, 800);
                }
            });
        });
    }

    /**
     * Legacy mode allows background playback for audio URNs only; otherwise the stored or chosen
     * value is returned.
     */
    public boolean isBackgroundPlaybackEnabled() {
        Urn mediaUrn = getMediaPlayerFacade() != null ? getMediaPlayerFacade().getMediaUrn() : null;

        if (Srf.Configuration.isPlayerLegacyBehaviorEnabled()) {
            return mediaUrn != null && mediaUrn.isAudio();
        } else {
            return backgroundPlaybackEnabled;
        }
    }

    public void setBackgroundPlaybackEnabled(boolean enabled, boolean remember) {
        backgroundPlaybackEnabled = enabled;
        // This instance will not offer the dialog again.
        backgroundPlaybackDialogEnabled = false;

        // With remember, the choice is stored and the dialog flag is stored as false. Without it,
        // null is written to both keys; the choice itself is kept in the fields.
        if (remember) {
            Srf.Configuration.getPreferenceStore().put("BackgroundPlaybackEnabled", enabled);
            Srf.Configuration.getPreferenceStore().put("DialogBackgroundPlaybackEnabled", backgroundPlaybackDialogEnabled);
        } else {
            Srf.Configuration.getPreferenceStore().put("BackgroundPlaybackEnabled", null);
            Srf.Configuration.getPreferenceStore().put("DialogBackgroundPlaybackEnabled", null);
        }
    }

    private ViewDelegate createViewDelegate(String viewDelegateClassName) {
        // A named class is instantiated reflectively through its no-argument constructor, with the
        // checked exceptions routed through Functions.checkedException. A null name yields
        // ViewDelegateDefault.
        return (viewDelegateClassName != null)
                ? Functions.checkedException(() -> (ViewDelegate) Class.forName(viewDelegateClassName).newInstance())
                : new ViewDelegateDefault();
    }
    // endregion

    // region DTO
    public static class MediaPlayerDto implements Serializable {
        private static final long serialVersionUID = 1L;

        private Urn urn;
        private long position;
        private String thumbUrl;
        private boolean currentChapterOnly;
        private boolean autoplay;
        private Rational aspectRatio;
        /**
         * Filled only by the facade constructor; the other constructors leave it at 0.
         */
        private int playerState;

        public MediaPlayerDto() {
        }

        public MediaPlayerDto(Bundle bundle) {
            // Position defaults to -1 and autoplay to true when the keys are missing; without a
            // URN key the dto is invalid.
            this.position = bundle.getLong("ch.srf.android.media.START_POSITION", -1);
            this.thumbUrl = bundle.getString("ch.srf.android.media.THUMB_URL");
            this.currentChapterOnly = bundle.getBoolean("ch.srf.android.media.CURRENT_CHAPTER_ONLY", false);
            this.autoplay = bundle.getBoolean("ch.srf.android.media.AUTOPLAY", true);
            String urn = bundle.getString("ch.srf.android.media.URN");
            this.urn = urn != null ? Urn.parse(urn) : null;
            this.aspectRatio = (Rational) bundle.getSerializable("ch.srf.android.media.ASPECT_RATIO");
        }

        public MediaPlayerDto(Intent intent) {
            // A deep link in the intent data supplies a URN first, and an explicit URN extra
            // overrides it. Example: deep link to A plus a URN extra B gives B.
            if (intent.getData() != null) {
                Media media = Functions.uncheckedException(() -> (Media) Deeplink.toSchemaObject(intent.getData()));
                if (media != null) {
                    this.urn = Urn.parse(media.getUrn());
                }
            }
            String urn = intent.getStringExtra("ch.srf.android.media.URN");
            if (urn != null) {
                this.urn = Urn.parse(urn);
            }
            this.position = intent.getLongExtra("ch.srf.android.media.START_POSITION", -1);
            this.thumbUrl = intent.getStringExtra("ch.srf.android.media.THUMB_URL");
            this.currentChapterOnly = intent.getBooleanExtra("ch.srf.android.media.CURRENT_CHAPTER_ONLY", false);
            this.autoplay = intent.getBooleanExtra("ch.srf.android.media.AUTOPLAY", true);
            this.aspectRatio = (Rational) intent.getSerializableExtra("ch.srf.android.media.ASPECT_RATIO");
        }

        public MediaPlayerDto(MediaPlayerFacade<?> mediaPlayerFacade) {
            // Snapshot of the running player. Autoplay is forced true, the URN comes from the
            // media info when present and from the facade otherwise, and the thumbnail is read
            // only from the media info.
            this.position = mediaPlayerFacade.getCurrentPosition();
            this.playerState = mediaPlayerFacade.getState();
            this.currentChapterOnly = mediaPlayerFacade.isPlayCurrentChapterOnly();
            this.autoplay = true;
            this.urn = mediaPlayerFacade.getMediaInfo() != null ? Urn.parse(mediaPlayerFacade.getMediaInfo().getUrn()) : mediaPlayerFacade.getMediaUrn();
            if (mediaPlayerFacade.getMediaInfo() != null) {
                this.thumbUrl = mediaPlayerFacade.getMediaInfo().getImageUrl();
            }
        }

        public MediaPlayerDto(PersistableBundle persistableBundle) {
            // No URN is read here, so a dto built from a persistable bundle is never valid on its
            // own.
            this.position = persistableBundle.getLong("ch.srf.android.media.START_POSITION", -1);
            this.thumbUrl = persistableBundle.getString("ch.srf.android.media.THUMB_URL");
            // Autoplay is read only above LOLLIPOP, since PersistableBundle.getBoolean exists from
            // API 22; earlier versions use true.
            if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                this.autoplay = persistableBundle.getBoolean("ch.srf.android.media.AUTOPLAY", true);
            } else {
                this.autoplay = true;
            }
            // The chapter flag is stored as a string and parsed. An absent value leaves it false.
            String currentChapterOnly = persistableBundle.getString("ch.srf.android.media.CURRENT_CHAPTER_ONLY");
            if (currentChapterOnly != null) {
                this.currentChapterOnly = Boolean.parseBoolean(currentChapterOnly);
            }
        }

        public void setCurrentChapterOnly(boolean currentChapterOnly) {
            this.currentChapterOnly = currentChapterOnly;
        }

        public boolean isCurrentChapterOnly() {
            return currentChapterOnly;
        }

        public void setUrn(Urn urn) {
            this.urn = urn;
        }

        public Urn getUrn() {
            return this.urn;
        }

        public long getPosition() {
            return position;
        }

        public void setPosition(long position) {
            this.position = position;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }

        public int getPlayerState() {
            return playerState;
        }

        public void setPlayerState(int playerState) {
            this.playerState = playerState;
        }

        public boolean isValid() {
            // A dto counts as usable only when it has a URN.
            return this.urn != null;
        }

        public void setAutoplay(boolean autoplay) {
            this.autoplay = autoplay;
        }

        public boolean isAutoplay() {
            return autoplay;
        }

        @Override
        public String toString() {
            return this.getClass().getSimpleName() + "[urn: " + this.urn + ", position: " + this.position + ", thumb: " + this.thumbUrl + "]";
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields equals compares, keeping the two consistent.
            return Objects.hash(getUrn(), isCurrentChapterOnly());
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o == null) {
                return false;
            }
            if (o.getClass() != this.getClass()) {
                return false;
            }

            MediaPlayerDto mediaPlayerDto = (MediaPlayerDto) o;
            // Position, autoplay, thumbnail, aspect ratio and player state are ignored. Example:
            // the same URN at position 0 and at 5000 compares equal, so init and updateView treat
            // the second as unchanged.
            return Objects.equals(getUrn(), mediaPlayerDto.getUrn())
                    && Objects.equals(isCurrentChapterOnly(), mediaPlayerDto.isCurrentChapterOnly());
        }
    }
    // endregion
}
