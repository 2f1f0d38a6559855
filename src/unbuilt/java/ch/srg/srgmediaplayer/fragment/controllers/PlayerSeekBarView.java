/*
 * Draws the playback seek bar for a letterbox controller and turns user drags into seeks. The bar
 * works in whole seconds while the controller works in milliseconds, and the two conversion
 * helpers at the end translate between them. update runs on attach, on periodic ticks and on mode
 * or sprite sheet changes. It reads the controller's timeline to set the bar's range, progress,
 * buffer and duration text, but leaves the progress alone while the user is dragging. During a
 * drag, onProgressChanged records a target and refreshes the time hint and sprite sheet thumbnail,
 * and onStopTrackingTouch performs the seek and resumes playback.
 */
package ch.srg.srgmediaplayer.fragment.controllers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import ch.srg.dataProvider.integrationlayer.retromodel.Chapter;
import ch.srg.dataProvider.integrationlayer.retromodel.MediaComposition;
import ch.srg.dataProvider.integrationlayer.retromodel.SpriteSheetInfo;
import ch.srg.mediaplayer.segment.model.MediaPlayerTimeLine;
import ch.srg.mediaplayer.segment.model.SegmentList;
import ch.srg.srgmediaplayer.fragment.R;
import ch.srg.srgmediaplayer.fragment.R2;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;
import ch.srg.srgmediaplayer.fragment.utils.DateFormatter;
import ch.srg.srgmediaplayer.fragment.utils.TextViewUtils;

import com.google.android.exoplayer2.C;

import java.util.Locale;

public class PlayerSeekBarView extends ConstraintLayout implements SeekBar.OnSeekBarChangeListener, LetterboxControlSubView, SRGLetterboxController.Listener {

    private static final String TAG = "PlayerSeekBarView";

    @BindView(R2.id.seekBarPlayerControlView)
    SeekBar playerControlSeekBar;

    @BindView(R2.id.hourHintContainer)
    CardView hintContainer;

    @BindView(R2.id.hourHintTextView)
    TextView hourHint;

    @BindColor(R2.color.SRGOnDemandOnGrey)
    int onDemandBackgroundColor;

    @BindColor(R2.color.SRGLiveRedOnPurple)
    int liveBackgroundColor;

    @BindView(R2.id.durationTextView)
    TextView durationView;

    @BindView(R2.id.thumbnailImage)
    ImageView thumbnailImage;

    private final DateFormatter timeFormatter;
    private final DateFormatter accessibilityTimeFormatter;
    private final DateFormatter accessibilityDurationFormatter;

    private boolean interactive;
    private boolean slimMode;

    private boolean userIsSeeking = false;
    /**
     * Target position in milliseconds chosen by the user's drag. -1 means no target, and it is
     * reset to -1 at the end of each drag.
     */
    private long seekBarSeekToMs = -1;

    private SpriteSheetInfo spriteSheetInfo;
    private final SpriteSheetCache spriteSheetBitmapCache = new SpriteSheetCache();
    /**
     * Sprite sheet cell index shown in thumbnailImage, or -1 when none is shown or the sprite
     * sheet still has to be loaded.
     */
    private int currentThumbnailIndex = -1;

    private @Nullable
    SRGLetterboxController controller;
    private @Nullable
    Listener listener;

    public PlayerSeekBarView(Context context) {
        this(context, null);
    }

    public PlayerSeekBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerSeekBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.player_seekbar_view, this, true);
        ButterKnife.bind(this);

        timeFormatter = new DateFormatter(context, 9);
        accessibilityTimeFormatter = new DateFormatter(context, 16);
        accessibilityDurationFormatter = new DateFormatter(context, 14);

        playerControlSeekBar.setOnSeekBarChangeListener(this);

        // Starts with zero progress and a hidden duration and hint until a controller supplies a
        // timeline.
        clearView();
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    public void attachToController(SRGLetterboxController controller) {
        // Switching to another controller first unregisters from the previous one, so only one
        // controller feeds this view.
        if (this.controller != controller) {
            detachLetterboxController();
        }
        this.controller = controller;
        controller.registerListener(this);
        // Refreshes at once rather than waiting for the next periodic update.
        update();
    }

    public void detachLetterboxController() {
        if (controller != null) {
            controller.unregisterListener(this);
        }
        controller = null;
    }

    /**
     * {@link SeekBar.OnSeekBarChangeListener}
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only progress changes made by the user set a seek target.
        if (fromUser) {
            // Progress is in seconds, so the listener and the seek target get whole-second values
            // in milliseconds; for example, progress 90 gives 90000.
            seekBarSeekToMs = getPositionFromProgress(progress);
            if (listener != null) {
                listener.onUserIsSeeking(seekBarSeekToMs);
            }
        }

        // Hints also follow programmatic progress changes, but not in slim mode.
        if (this.controller != null && !slimMode) {
            updateHints(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        userIsSeeking = true;
        if (listener != null) {
            listener.onUserSeekStart();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        userIsSeeking = false;

        if (controller != null) {
            try {
                // do not try to seek if player is not ready (IllegalStateException)
                if (seekBarSeekToMs >= 0) {
                    // Dropping the thumb at the live edge seeks to the default position instead of
                    // the exact time; either way playback resumes.
                    if (controller.getPlayerTimeLine().isAtLivePosition(seekBarSeekToMs)) {
                        controller.seekToDefault();
                    } else {
                        controller.seekTo(seekBarSeekToMs);
                    }
                    controller.play();
                }
            } catch (IllegalStateException e) {

            }
        }

        if (listener != null) {
            listener.onUserSeekEnd();
        }

        seekBarSeekToMs = -1;
    }

    @Override
    public void onMediaCompositionLoaded(SRGLetterboxController controller, MediaComposition mediaComposition) {
        SpriteSheetInfo newSpriteSheetInfo = null;
        SegmentList segments = controller.getSegments();
        // no thumbnail for blocked segments
        if (segments == null || !segments.hasBlockedSegment()) {
            Chapter mainChapter = mediaComposition.findMainChapter();
            newSpriteSheetInfo = mainChapter.getSpriteSheet();
        }

        // update runs only when the sprite sheet actually changes, that is, a different sheet is
        // stored or a previously stored one is cleared. An equal sheet leaves everything as it is.
        if (newSpriteSheetInfo != null && !newSpriteSheetInfo.equals(spriteSheetInfo)) {
            spriteSheetInfo = newSpriteSheetInfo;
            update();
        } else if (newSpriteSheetInfo == null && this.spriteSheetInfo != null) {
            spriteSheetInfo = null;
            update();
        }
    }

    @Override
    public void update() {

        MediaPlayerTimeLine playerTimeLine = controller != null
                ? controller.getPlayerTimeLine()
                : new MediaPlayerTimeLine();
        long duration = playerTimeLine.getDurationMs();
        // Without a controller or with an unknown duration the bar is reset, so no range is set
        // from a missing timeline.
        if (controller == null || duration == C.TIME_UNSET) {
            clearView();
            return;
        }

        // Max and progress are in seconds, so a duration of 600000 ms gives a max of 600.
        setMax(getProgressFromPosition(duration));

        int time = !userIsSeeking && controller.getMediaPosition() != null
                ? getProgressFromPosition(controller.getMediaPosition())
                : 0;

        // While the user drags, the playing position does not overwrite progress or hints, so the
        // thumb stays under the finger. time is 0 then but goes unused.
        if (!userIsSeeking) {
            updateHints(time);
            setProgress(time);
        }

        // For a dynamic window the duration label is hidden, and neither its text nor the buffer
        // progress is updated.
        durationView.setVisibility(playerTimeLine.isDynamicWindow() ? View.GONE : View.VISIBLE);
        if (!playerTimeLine.isDynamicWindow()) {
            TextViewUtils.setTextIfNotEqual(durationView, stringForTimeInMs(duration));
            TextViewUtils.setContentDescriptionIfNotEqual(durationView, accessibilityDurationFormatter.format(duration));
            updateBuffering(controller.getBufferPercentage(), duration / 1000);
        }
    }

    private void clearView() {
        setProgress(0);
        durationView.setVisibility(View.GONE);
        hourHint.setVisibility(View.GONE);
    }

    private void updateHints(int progress) {
        MediaPlayerTimeLine playerTimeLine = controller.getPlayerTimeLine();

        if (playerTimeLine.getDurationMs() != C.TIME_UNSET) {
            // The hint shows whenever the duration is known, except in slim mode. With an unknown
            // duration it stays laid out but invisible.
            hourHint.setVisibility(!slimMode ? View.VISIBLE : View.GONE);
            long position = getPositionFromProgress(progress);

            // Only a seekable dynamic window gets the live-style hint with clock time; anything
            // else shows the position as elapsed time.
            if (playerTimeLine.isDynamicWindow() && playerTimeLine.isSeekable()) {
                updateLiveHint(position, playerTimeLine);
            } else {
                updateOnDemandHint(position);
            }

            updateThumbnailImage(position);
        } else {
            hourHint.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void updatePeriodic() {
        update();
    }

    private void updateBuffering(int percentage, long durationSeconds) {
        if (percentage > 0) {
            // Secondary progress uses the same second units as progress, so a 600 s duration at 25
            // % buffered gives 150.
            playerControlSeekBar.setSecondaryProgress((int) (durationSeconds * percentage / 100.));
        } else {
            playerControlSeekBar.setSecondaryProgress(0);
        }
    }

    private void updateOnDemandHint(long position) {
        TextViewUtils.setTextIfNotEqual(hourHint, stringForTimeInMs(position));
        TextViewUtils.setContentDescriptionIfNotEqual(hourHint, accessibilityDurationFormatter.format(position));
        hourHint.setTextAppearance(getContext(), R.style.TextAppearance_hint_OnDemand);
        hourHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        hintContainer.getBackground().setColorFilter(onDemandBackgroundColor, PorterDuff.Mode.SRC_ATOP);
        adjustHintViewPositionAndVisibility(hintContainer);
    }

    private void updateLiveHint(long position, MediaPlayerTimeLine playerTimeLine) {
        @DrawableRes int drawable;
        @ColorInt int backgroundColor;

        // The live indicator shows only when playback, not a drag, sits at the live position.
        // Otherwise the hint shows the timeline's time for that position, with a clock icon and
        // the on-demand colour.
        if (!userIsSeeking && playerTimeLine.isAtLivePosition(position)) {
            hourHint.setTextAppearance(getContext(), R.style.TextAppearance_hint_live);
            TextViewUtils.setTextIfNotEqual(hourHint, R.string.LIVE_PLAYER_INDICATOR);
            TextViewUtils.setContentDescriptionIfNotEqual(hourHint, R.string.ACCESSIBILITY_LIVE_PLAYER_INDICATOR);
            drawable = 0;
            backgroundColor = liveBackgroundColor;
        } else {
            long time = playerTimeLine.getTime(position);
            TextViewUtils.setTextIfNotEqual(hourHint, timeFormatter.format(time));
            TextViewUtils.setContentDescriptionIfNotEqual(hourHint, accessibilityTimeFormatter.format(time));
            hourHint.setTextAppearance(getContext(), R.style.TextAppearance_hint_OnDemand);
            drawable = R.drawable.ic_horloge;
            backgroundColor = onDemandBackgroundColor;
        }

        hourHint.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
        hintContainer.getBackground().setColorFilter(backgroundColor, PorterDuff.Mode.SRC_ATOP);
        adjustHintViewPositionAndVisibility(hintContainer);
    }

    private void adjustHintViewPositionAndVisibility(View hintContainer) {
        float position = getHourHintBaseX();

        float width = hintContainer.getWidth() / 2f;
        int maxWidth = getWidth();

        boolean isValid = width != 0f && maxWidth != 0;

        // The hint is centred on the thumb and then clamped inside this view. With the thumb at x
        // 20 and a 100 px hint, 20 - 50 gives -30, which is clamped to 0. Before layout a zero
        // width makes the hint invisible instead.
        if (isValid) {
            // Adjust hourHint centering position
            position = Math.max(0f, position - width);
            // Adjust hourHint bounding
            position = Math.min(maxWidth - hintContainer.getWidth(), position);
            hintContainer.setX(position);
        }

        hintContainer.setVisibility(isValid ? VISIBLE : INVISIBLE);
    }

    private void updateThumbnailImage(long progress) {
        // Thumbnails appear only during a user drag and only when a sprite sheet is known.
        // Otherwise the image is hidden and the index reset, so the next drag redraws it.
        if (!userIsSeeking || spriteSheetInfo == null) {
            thumbnailImage.setVisibility(GONE);
            currentThumbnailIndex = -1;
            return;
        }

        // Find index of crop
        long interval = spriteSheetInfo.getInterval();
        // The argument is the position in milliseconds from updateHints; with an interval of
        // 10000, position 25000 gives cell 2.
        int currentIndex = (int) (progress / interval);

        // Check in sprite bitmap cache
        if (currentThumbnailIndex == -1 || currentThumbnailIndex != currentIndex) {
            currentThumbnailIndex = currentIndex;
            Bitmap spriteSheetBitmap = spriteSheetBitmapCache.get(spriteSheetInfo.getUrl());
            if (spriteSheetBitmap == null) {
                Log.d(TAG, "Load sprite sheet " + spriteSheetInfo);
                // While the sheet loads, the image stays hidden and the index is reset, so a later
                // progress change checks the cache again.
                spriteSheetBitmapCache.load(getContext(), spriteSheetInfo.getUrl());
                thumbnailImage.setVisibility(GONE);
                currentThumbnailIndex = -1;
            } else {
                // Crop image
                Bitmap cropImage = cropThumbnail(spriteSheetBitmap, progress, spriteSheetInfo);
                thumbnailImage.setImageBitmap(cropImage);
                thumbnailImage.setVisibility(VISIBLE);
            }
        }
    }

    private Bitmap cropThumbnail(Bitmap bitmap, long progress, SpriteSheetInfo spriteSheetInfo) {
        long interval = spriteSheetInfo.getInterval();
        int index = (int) (progress / interval);
        // Cells are read row by row, so with 10 columns, index 23 is column 3 of row 2.
        int column = index % spriteSheetInfo.getColumns();
        // Avoid large array out of column index (time progress is bigger than last image)
        column = Math.min(column, spriteSheetInfo.getColumns() - 1);
        int row = index / spriteSheetInfo.getColumns();
        // Positions past the last cell are clamped to the last row; with 5 rows and 10 columns,
        // index 73 maps to row 4, column 3.
        row = Math.min(row, spriteSheetInfo.getRows() - 1);

        return Bitmap.createBitmap(bitmap,
                column * spriteSheetInfo.getThumbnailWidth(), row * spriteSheetInfo.getThumbnailHeight(),
                spriteSheetInfo.getThumbnailWidth(), spriteSheetInfo.getThumbnailHeight());
    }

    private float getHourHintBaseX() {
        int thumbOffset = playerControlSeekBar.getPaddingLeft();
        int rightPadding = playerControlSeekBar.getPaddingRight();

        float seekBarWidth = playerControlSeekBar.getWidth() - thumbOffset - rightPadding;
        // The thumb x is the progress fraction of the track width between the paddings, shifted by
        // the left padding. For example, progress 30 of 60 on a 400 px track with 20 px left
        // padding gives 220.
        float kx = (float) playerControlSeekBar.getProgress() * seekBarWidth / playerControlSeekBar.getMax();

        return kx + thumbOffset;
    }

    private String stringForTimeInMs(long timeMs) {
        // Negative times show a placeholder instead of a formatted value.
        if (timeMs < 0) {
            return "--:--";
        }

        int totalSeconds = (((int) timeMs) / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        // Hours appear only when non-zero, so 3725000 ms gives 1:02:05 and 65000 ms gives 01:05.
        int hours = totalSeconds / 3600;

        return hours > 0 ?
                String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }


    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public void setSlimMode(boolean slimMode) {
        this.slimMode = slimMode;
        // Refreshes so that hint visibility follows the new mode at once.
        update();
    }

    private void setMax(int max) {
        if (playerControlSeekBar.getMax() != max) {
            playerControlSeekBar.setMax(max);
        }
    }

    private void setProgress(int progress) {
        // Only a changed value is set, because setting the progress triggers onProgressChanged,
        // which refreshes the hints again.
        if (playerControlSeekBar.getProgress() != progress) {
            playerControlSeekBar.setProgress(progress);
        }
    }

    private int getProgressFromPosition(long position) {
        // Truncates to whole seconds, so 90500 ms gives 90.
        return (int) position / 1000;
    }

    private long getPositionFromProgress(int progress) {
        return progress * 1000;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases cached sprite sheet bitmaps from memory when the view leaves the window.
        spriteSheetBitmapCache.clearMemory();
    }

    public interface Listener {
        void onUserSeekStart();
        void onUserSeekEnd();
        /**
         * Receives the drag target in milliseconds.
         */
        void onUserIsSeeking(long value);
    }
}
