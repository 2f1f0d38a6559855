/*
 * Screen for controlling playback on a remote cast device through a RemoteController. The
 * controller arrives in the fragment arguments, is read in onCreate and removed from them.
 * onCreateView then wires the buttons and the seek bar to it and registers the fragment as its
 * listener. Controller callbacks refresh the play, pause and stop buttons, the seek bar and the
 * duration text. checkLiveState caches the live flag, duration and seekability so this part of the
 * UI is rebuilt only when one of them changes. While the user drags the seek bar, remote progress
 * updates are ignored until the seek completes.
 */
package ch.srf.android.media.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ch.srf.android.R;
import ch.srf.android.component.view.Glasspane;
import ch.srf.android.component.view.TextView;
import ch.srf.android.core.helper.ResourceHelper;
import ch.srf.android.core.intf.LifeCycle;
import ch.srf.android.core.util.ContextUtil;
import ch.srf.android.media.controller.RemoteController;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CastControllerFragment extends Fragment implements SeekBar.OnSeekBarChangeListener, RemoteController.Listener, LifeCycle {
    /**
     * Millisecond offsets for the skip buttons: from 60,000 ms, forward seeks to 90,000 and
     * backward to 50,000.
     */
    private static final int SEEK_OFFSET_FORWARD = 30000;
    private static final int SEEK_OFFSET_BACKWARD = -10000;

    // /////////////////////////////////////////////////////////////////////////
    // VIEWHOLDER
    // /////////////////////////////////////////////////////////////////////////

    static class ViewHolder {
        private final ViewGroup container;
        private final View content;
        private final Glasspane glasspane;
        private final TextView message;
        private final TextView duration;
        private final View btnExit;
        private final View btnPlay;
        private final View btnPause;
        private final View btnStop;
        private final View btnForward;
        private final View btnBackward;
        private final SeekBar seekBar;

        /**
         * findViewById returns null when the layout lacks an id; most uses null-check these views,
         * but container, content and glasspane are used without a check.
         */
        ViewHolder(ViewGroup viewGroup) {
            container = viewGroup;
            content = container.findViewById(R.id.media_player_cast_content_container);
            glasspane = container.findViewById(R.id.media_player_cast_glasspane);
            message = container.findViewById(R.id.media_player_cast_message);
            duration = container.findViewById(R.id.media_player_cast_duration);
            btnExit = container.findViewById(R.id.media_player_cast_exit);
            btnPlay = container.findViewById(R.id.media_player_cast_play);
            btnPause = container.findViewById(R.id.media_player_cast_pause);
            btnStop = container.findViewById(R.id.media_player_cast_stop);
            btnForward = container.findViewById(R.id.media_player_cast_forward);
            btnBackward = container.findViewById(R.id.media_player_cast_backward);
            seekBar = container.findViewById(R.id.media_player_cast_seek);
        }
    }

    private RemoteController remoteController;
    private ViewHolder viewHolder;
    /**
     * isLive, duration and isSeekAllowed hold the controller values from the last checkLiveState
     * run.
     */
    private boolean isLive;
    private long duration;
    private boolean isSeekAllowed;
    /**
     * While false, the next checkLiveState rebuilds the UI even if no cached value changed.
     */
    private boolean liveStateChecked;
    /**
     * Percent (0–100) last dragged by the user, or -1 when the current touch has not moved the
     * bar.
     */
    private int trackedProgress;
    /**
     * While true, remote progress updates leave the seek bar alone; set during a drag and whenever
     * seeking is not allowed.
     */
    private boolean ignoreProgressChange;

    /**
     * When true, onStart removes the fragment instead of refreshing it.
     */
    private boolean disposeOnResume;

    public static CastControllerFragment newInstance(RemoteController remoteController) {
        final Bundle args = new Bundle();
        // putSerializable requires RemoteController to be Serializable.
        args.putSerializable("ch.srf.android.media.CONTROLLER", remoteController);
        final CastControllerFragment fragment = new CastControllerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setDisposeOnResume(boolean disposeOnResume) {
        this.disposeOnResume = disposeOnResume;
    }

    protected void onMediaStarted() {
        setVisibility(viewHolder.btnPlay, View.GONE);
        // Streams that cannot seek get a stop button instead of pause; both call pause on the
        // controller.
        if (!remoteController.isSeekAllowed()) {
            setVisibility(viewHolder.btnStop, View.VISIBLE);
        } else {
            setVisibility(viewHolder.btnPause, View.VISIBLE);
        }
        checkLiveState();
    }

    protected void onMediaStopped() {
        setVisibility(viewHolder.btnPlay, View.VISIBLE);
        if (!remoteController.isSeekAllowed()) {
            setVisibility(viewHolder.btnStop, View.GONE);
        } else {
            setVisibility(viewHolder.btnPause, View.GONE);
        }
        checkLiveState();
    }

    protected void checkPlayState() {
        if (remoteController.isPlaying()) {
            onMediaStarted();
        } else {
            onMediaStopped();
        }
    }

    protected void checkLiveState() {
        // Returns early when nothing changed; for example, progress ticks with an unchanged
        // duration do not rewrite the duration text.
        if (liveStateChecked && isLive == remoteController.isLive() && duration == remoteController.getDuration() && isSeekAllowed == remoteController.isSeekAllowed()) {
            return;
        }
        liveStateChecked = true;
        isLive = remoteController.isLive();
        duration = remoteController.getDuration();
        isSeekAllowed = remoteController.isSeekAllowed();
        // A stream that cannot seek ignores remote progress, and its bar is pinned full and
        // disabled below.
        ignoreProgressChange = !isSeekAllowed;
        if (viewHolder.duration != null) {
            final ResourceHelper resourceHelper = ContextUtil.getResourceHelper(requireContext());
            viewHolder.duration.setText(isLive ? resourceHelper.getString(R.string.media_player_cast_duration_live) : getFormattedDuration(resourceHelper.getString(R.string.media_player_cast_duration_format)));
        }
        if (isSeekAllowed) {
            if (viewHolder.seekBar != null)
                viewHolder.seekBar.setEnabled(true);
            setVisibility(viewHolder.btnBackward, View.VISIBLE);
            setVisibility(viewHolder.btnForward, View.VISIBLE);
        } else {
            if (viewHolder.seekBar != null) {
                // 100 is the bar's maximum, so the bar shows as full.
                viewHolder.seekBar.setProgress(100);
                viewHolder.seekBar.setEnabled(false);
            }
            setVisibility(viewHolder.btnBackward, View.INVISIBLE);
            setVisibility(viewHolder.btnForward, View.INVISIBLE);
        }
    }

    /**
     * Formats the duration as a time of day in GMT, so milliseconds read as elapsed time;
     * 3,723,000 ms with a format such as HH:mm:ss gives 01:02:03.
     */
    private String getFormattedDuration(String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
        formatter.setCalendar(Calendar.getInstance(TimeZone.getTimeZone("GMT")));
        return formatter.format(new Date(remoteController.getDuration()));
    }

    private boolean setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            remoteController = (RemoteController) getArguments().get("ch.srf.android.media.CONTROLLER");
            // Removing the controller from the arguments means a fragment recreated from saved
            // state finds none and disposes itself.
            getArguments().remove("ch.srf.android.media.CONTROLLER");
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (viewHolder != null) {
            final ResourceHelper resourceHelper = ContextUtil.getResourceHelper(requireContext());
            // The bottom padding is reloaded from the dimension resource so it follows the new
            // configuration.
            viewHolder.content.setPadding(viewHolder.content.getPaddingLeft(), viewHolder.content.getPaddingTop(), viewHolder.content.getPaddingRight(), (int) resourceHelper.getDimenAsPx(R.dimen.media_player_cast_center_adjusting));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (remoteController == null) {
            // Recreated by the system without its controller: nothing to control, so it removes itself.
            disposeOnResume = true;
            return null;
        }
        final ResourceHelper resourceHelper = ContextUtil.getResourceHelper(requireContext());
        final ViewGroup view = (ViewGroup) inflater.inflate(R.layout.srflib_fragment_media_player_cast, container, false);
        viewHolder = new ViewHolder(view);
        // Forces the checkLiveState call below to rebuild the new views.
        liveStateChecked = false;
        viewHolder.glasspane.setBlockNonAllowed(true);
        // init default states
        if (viewHolder.seekBar != null) {
            viewHolder.seekBar.setOnSeekBarChangeListener(this);
            // A maximum of 100 makes progress a percentage, the scale used by onProgressChange and
            // onStopTrackingTouch.
            viewHolder.seekBar.setMax(100);
        }
        if (viewHolder.message != null)
            viewHolder.message.setText(resourceHelper.getString(R.string.media_player_cast_message_stream, remoteController.getTitle(), remoteController.getDeviceName()));

        // init actions
        if (viewHolder.btnExit != null) {
            viewHolder.btnExit.setOnClickListener(v -> remoteController.disconnect());
        }
        if (viewHolder.btnPlay != null) {
            viewHolder.btnPlay.setOnClickListener(v -> {
                remoteController.play();
                onMediaStarted();
            });
        }
        if (viewHolder.btnForward != null) {
            // Skips are relative to the remote's current position.
            viewHolder.btnForward.setOnClickListener(v -> remoteController.seek(remoteController.getCurrentPosition() + SEEK_OFFSET_FORWARD));
        }
        if (viewHolder.btnBackward != null) {
            viewHolder.btnBackward.setOnClickListener(v -> remoteController.seek(remoteController.getCurrentPosition() + SEEK_OFFSET_BACKWARD));
        }
        if (viewHolder.btnPause != null) {
            viewHolder.btnPause.setOnClickListener(v -> {
                remoteController.pause();
                onMediaStopped();
            });
        }
        if (viewHolder.btnStop != null) {
            // Stop pauses the remote, the same as the pause button.
            viewHolder.btnStop.setOnClickListener(v -> {
                remoteController.pause();
                onMediaStopped();
            });
        }
        if (viewHolder.seekBar != null) {
            viewHolder.seekBar.setOnSeekBarChangeListener(this);
        }

        // Registers first, then syncs the new views with the controller's current state.
        remoteController.setListener(this);
        checkLiveState();
        checkPlayState();
        return viewHolder.container;
    }

    @Override
    public void onProgressChange(RemoteController.Position position) {
        if (ignoreProgressChange)
            return;
        // position.rel() is set directly as the progress, on the bar's 0–100 scale.
        viewHolder.seekBar.setProgress(position.rel());
        checkLiveState();
    }

    @Override
    public void onStateChanged() {
        checkPlayState();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags are recorded; the programmatic setProgress calls are not.
        if (fromUser)
            trackedProgress = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        ignoreProgressChange = true;
        trackedProgress = -1;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // -1 means no drag was recorded. Example: a duration of 600,000 ms at progress 25 seeks to
        // 150,000 ms.
        if (trackedProgress >= 0) {
            final long position = (long) (remoteController.getDuration() * (trackedProgress / 100D));
            // Remote updates resume only when the seek's Defer reports back, so the bar does not
            // jump back to the old position meanwhile.
            remoteController.seek(position).then(aborted -> {
                ignoreProgressChange = false;
            });
        } else {
            ignoreProgressChange = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        final FragmentManager fm = requireActivity().getSupportFragmentManager();
        if (disposeOnResume) {
            fm.beginTransaction().remove(this).commit();
        } else {
            // Re-syncs the play buttons, since the remote may have changed state while the
            // fragment was stopped.
            checkPlayState();
        }
    }
}
