/*
 * Filters SeekBar change events and reports the current progress according to a mode. The modes
 * report after each change, after each user change, when tracking stops after any change, or, by
 * default, when tracking stops and the last change came from the user. Events pass only once touch
 * tracking has started or when AppUtil reports a screen reader enabled. After a pass, the stop
 * handler clears the change, start and user flags for the next gesture.
 */
package ch.srf.android.component.util;

import android.view.View;
import android.widget.SeekBar;

import ch.srf.android.core.util.AppUtil;

public class ProgressAdapter implements SeekBar.OnSeekBarChangeListener {

    public static final int MODE_ON_STOP = 0;
    public static final int MODE_ON_PROGRESS = 1;
    public static final int MODE_ON_USER_STOP = 2;
    public static final int MODE_ON_USER_PROGRESS = 3;

    private boolean changed;
    private boolean started;
    /**
     * Holds only the most recent change's flag, so a user drag followed by a programmatic change
     * before release is not reported in MODE_ON_USER_STOP.
     */
    private boolean isFromUser;

    private int mode;
    private OnProgressChanged onProgressChanged;

    public ProgressAdapter(OnProgressChanged onProgressChanged) {
        this(onProgressChanged, MODE_ON_USER_STOP);
    }

    public ProgressAdapter(OnProgressChanged onProgressChanged, int mode) {
        this.onProgressChanged = onProgressChanged;
        this.mode = mode;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean isFromUser) {
        changed = true;
        this.isFromUser = isFromUser;
        if ((started || AppUtil.isScreenReaderEnabled(seekBar.getContext())) && changed)
            switch (mode) {
                case MODE_ON_PROGRESS:
                    onProgressChanged.onProgressChanged(seekBar, seekBar.getProgress());
                    break;
                case MODE_ON_USER_PROGRESS:
                    if (this.isFromUser)
                        onProgressChanged.onProgressChanged(seekBar, seekBar.getProgress());
                    break;
            }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        started = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if ((started || AppUtil.isScreenReaderEnabled(seekBar.getContext())) && changed) {
            switch (mode) {
                case MODE_ON_STOP:
                    onProgressChanged.onProgressChanged(seekBar, seekBar.getProgress());
                    break;
                case MODE_ON_USER_STOP:
                    if (this.isFromUser)
                        onProgressChanged.onProgressChanged(seekBar, seekBar.getProgress());
                    break;
            }
            // Flags are cleared only when the gate passes, so a touch that changed nothing leaves
            // started set and later changes still pass the gate.
            changed = started = isFromUser = false;
        }
    }

    public interface OnProgressChanged<T extends View> {
        void onProgressChanged(T view, int progress);
    }
}
