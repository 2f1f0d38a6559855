/*
 * Turns an edit text into a debounced search field. Each text change cancels pending messages, and
 * once three or more characters are present it schedules a search message that runs 300 ms later
 * on a handler bound to the creating thread's looper. The handler normalizes the text and skips it
 * if it matches the last searched text, ignoring case. Otherwise it posts a SearchEvent on the bus
 * and swaps the left loupe for a spinning icon. Shorter input posts a SearchEvent with null
 * instead, and empty input also posts a ClearSearchEvent; a tap near the right icon empties the
 * text, which triggers that path.
 */
package ch.srf.meteo.widget;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RotateDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.res.ResourcesCompat;

import ch.srf.android.Srf;
import ch.srf.meteo.R;
import ch.srf.meteo.enums.EOpenEventType;
import ch.srf.meteo.events.ClearSearchEvent;
import ch.srf.meteo.events.OpenEvent;
import ch.srf.meteo.events.SearchEvent;
import ch.srf.meteo.util.Utils;

import de.obvovan.lib.backend.util.BusProvider;
import de.obvovan.lib.backend.util.NetworkUtils;

import java.lang.ref.WeakReference;

public class SearchViewWidget extends AppCompatEditText {
    /**
     * Debounce delay in milliseconds between the last text change and the search message.
     */
    private static final int SEARCH_DELAY = 300;
    /**
     * What codes for the handler: a SEARCH_MORE message bypasses the duplicate-text check and
     * marks the posted event as loading more.
     */
    private static final int SEARCH = 42;
    private static final int SEARCH_MORE = 43;
    /**
     * Static, so every instance shares it; each init replaces it with a handler holding a weak
     * reference to the widget just constructed.
     */
    private static TypingHandler sTypingHandler;
    /**
     * Last non-null right drawable passed to setCompoundDrawables; a null right drawable does not
     * clear it.
     */
    private Drawable mDrawableRight;
    private int mActionX, mActionY;

    public SearchViewWidget(Context context) {
        super(context);
        init();
    }

    public SearchViewWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchViewWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        Context context = getContext();
        // Must exist before the first text change after construction, because onTextChanged only
        // schedules searches through it.
        sTypingHandler = new TypingHandler(this);
        // When accessibility is off the hint is a single space; otherwise it is a space followed
        // by the description string.
        final String resultString = String.format(" %s", Utils.isAccessibilityEnabled(context) ? context.getString(R.string.search_et_description) : "");
        setHint(resultString);

        setContentDescription(String.format(" %s",
                context.getString(Utils.isAccessibilityEnabled(getContext()) ? R.string.search_et_description : R.string.search_view_hint_text)));

        // Starts unfocusable; showSoftKeyboardSetFoucs is what makes it focusable in touch mode.
        setFocusable(false);
        if (context instanceof Activity) {
            try {
                Srf.Configuration.getAssets().applyCustomFont((Activity) context, this, "ALRIRIOTypeText-Regular");
            } catch (Throwable t) {
            }
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // TextView can call this during its own constructor, before init has run, so both the text
        // and the handler are checked.
        if (text == null) return;
        final int inputLength = text.length();
        if (null != sTypingHandler) {
            // Debounce: typing "Ber" schedules a search, and typing "n" within 300 ms removes that
            // message and schedules one for "Bern"; a pending SEARCH_MORE is dropped as well.
            sTypingHandler.removeCallbacksAndMessages(null);

        }
        if (inputLength > 0) {
            setMagnifyingGlassAndClose();
        }
        if (inputLength == 0) {
            // Right drawable 0 becomes null here, so mDrawableRight keeps the cancel icon it held
            // before.
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_search_loupe, 0, 0, 0);
            BusProvider.getBus().post(new ClearSearchEvent());
            if (null != sTypingHandler) {
                sTypingHandler.setLastSearchText(null, getContext());
            }
        }

        // Three or more characters are needed; for one or two characters no search is scheduled
        // and listeners receive a null search.
        if (inputLength > 2) {
            if (null != sTypingHandler) {
                sTypingHandler.sendEmptyMessageDelayed(SEARCH, SEARCH_DELAY);
            }
        } else {
            if (null != sTypingHandler) {
                sTypingHandler.setLastSearchText(null, getContext());
            }
            BusProvider.getBus().post(new SearchEvent(null));
        }
    }

    public void setMagnifyingGlassAndClose() {
        setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_search_loupe, 0, R.drawable.ic_search_cancel_blue, 0);
    }

    @Override
    public void onEditorAction(int actionCode) {
        if (EditorInfo.IME_ACTION_SEARCH == actionCode) {
            String currentText = this.getText().toString().trim();
            // Trimmed length is checked here, unlike onTextChanged, so "  ab " does not search on
            // the search key.
            if (currentText.length() >= 3) {
                super.onEditorAction(actionCode);
                this.setSelected(true);
                closeSoftKeyboard();
                // Sent without delay, bypassing the debounce; it is still skipped if the text
                // equals the last searched text.
                sTypingHandler.sendEmptyMessage(SEARCH);
                return;
            } else {
                showSoftKeyboard();
            }
        }
        super.onEditorAction(actionCode);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (right != null) {
            mDrawableRight = right;
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mActionX = (int) event.getX();
            mActionY = (int) event.getY();
            if (mDrawableRight != null) {
                // Enlarged hit area of the clear icon on the right
                Rect rBounds = mDrawableRight.copyBounds();
                rBounds.bottom += 30;
                rBounds.right += 30;
                int actionX = mActionX + 30;
                int actionY = mActionY - 30;
                int width = getWidth() - actionX;
                int height = actionY <= 0 ? mActionY : actionY;

                // Within 30 px of the right edge the distance is negative; adding 30 brings it
                // back into range, e.g. x=590 gives −20+30=10.
                if (rBounds.contains(width <= 0 ? (width + 30) : width, height)) {
                    this.setText("");
                    // Emptying the text runs onTextChanged, which posts the ClearSearchEvent;
                    // false leaves the up event unconsumed.
                    return false;
                }
                return super.onTouchEvent(event);
            } else {
                // mDrawableRight only ever receives non-null values, so this branch is taken only
                // until the first right drawable is set.
                BusProvider.getBus().post(new OpenEvent(EOpenEventType.SEARCH));
            }
        }
        return super.onTouchEvent(event);
    }

    public boolean closeSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // True only if the field has focus, the manager exists and the keyboard was actually
        // hidden.
        return hasFocus() && imm != null && imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    public void showSoftKeyboard() {
        if (this.hasFocus()) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this, 0);
        }
    }

    public void showSoftKeyboardSetFoucs() {
        // Focus must be granted and requested first, since showSoftKeyboard does nothing without
        // focus.
        this.setFocusableInTouchMode(true);
        this.requestFocus();
        this.setSelected(true);
        showSoftKeyboard();
    }

    public void invokeSearch() {
        invokeSearch(false);
    }

    /**
     * Requires more than two characters; loadMore sends SEARCH_MORE so the same text can be
     * searched again for further results.
     */
    public void invokeSearch(boolean loadMore) {
        if (sTypingHandler != null && !TextUtils.isEmpty(this.getText())
                && this.getText().length() > 2) {
            if (loadMore) {
                sTypingHandler.sendEmptyMessage(SEARCH_MORE);
            } else {
                sTypingHandler.sendEmptyMessage(SEARCH);
            }
        }
    }

    private static class TypingHandler extends Handler {
        private final WeakReference<SearchViewWidget> mSearch;
        private String lastSearchText;
        private ObjectAnimator mAnimator;

        public void setLastSearchText(String lastSearchText, Context context) {
            // Offline, both storing a new text and resetting to null are ignored, so the earlier
            // value stays.
            if (NetworkUtils.isOnline(context)) {
                this.lastSearchText = lastSearchText;
            }
        }

        public String getLastSearchText() {
            return lastSearchText;
        }

        public TypingHandler(SearchViewWidget search) {
            // Bound to the constructing thread's looper, so messages run on the thread that
            // created the widget.
            super(Looper.myLooper(), null);
            mSearch = new WeakReference<>(search);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mSearch != null && mSearch.get() != null && (msg.what == SEARCH || msg.what == SEARCH_MORE)) {
                // Leading whitespace is removed and inner runs collapsed: "  Bern   Ost " becomes
                // "Bern Ost ".
                String mSearchText = mSearch.get().getText().toString().replaceAll("^\\s+", "").replaceAll("\\s+", " ");
                if (!(msg.what == SEARCH_MORE) && mSearchText.equalsIgnoreCase(getLastSearchText())) {
                    super.handleMessage(msg);
                    return;
                }

                BusProvider.getBus().post(new SearchEvent(Utils.encode(mSearchText), msg.what == SEARCH_MORE));

                setLastSearchText(mSearchText, mSearch.get().getContext());
                final Resources resources = mSearch.get().getContext().getResources();
                final Drawable mLoupe = mSearch.get().getCompoundDrawables()[0];
                // Spinner takes the loupe's bounds so it occupies the same place as the left
                // drawable.
                RotateDrawable rotate = (RotateDrawable) ResourcesCompat.getDrawable(resources,
                        R.drawable.rotate_search, null);
                rotate.setBounds(mLoupe.copyBounds());
                Drawable cross = ResourcesCompat.getDrawable(resources, R.drawable.ic_search_cancel_blue, null);
                mSearch.get().setCompoundDrawables(rotate, null, cross, null);
                // Cancelling the previous animator keeps a single spinner running across repeated
                // searches.
                if (mAnimator != null) {
                    mAnimator.cancel();
                }
                // Level runs 0 to 10000, the full level range of a RotateDrawable, once per
                // second, restarting forever.
                ObjectAnimator animator = ObjectAnimator.ofInt(rotate, "level", 0, 10000);
                mAnimator = animator;
                animator.setDuration(1000);
                animator.setInterpolator(new LinearInterpolator());
                animator.setRepeatMode(ObjectAnimator.RESTART);
                animator.setRepeatCount(ObjectAnimator.INFINITE);
                animator.start();
            }
            super.handleMessage(msg);
        }
    }

}
