package ch.srf.meteo.listener;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import ch.srf.meteo.R;

/**
 * Touch listener for a button inside a CardView.
 * Action: On ACTION_DOWN the CardView gets the pressed background color and the button
 * gets the pressed background and elevation.
 * On ACTION_UP or ACTION_CANCEL the normal colors and elevation are restored.
 */
public class ButtonCardViewTouchListener implements View.OnTouchListener {

    private View mButtonView;
    private CardView mCardView;
    /**
     * When true, ACTION_UP also triggers the button's click listeners through performClick.
     */
    private boolean mCardIsClicked;
    private int mElevation;
    private int mElevationPressed;
    private int mBgCardView;
    private int mBgCardViewPressed;
    private Drawable mBtnDrawable;
    private Drawable mBtnDrawablePressed;

    /**
     * Constructor for the ButtonCardViewTouchListener.
     *
     * @param context       The calling context.
     * @param buttonView    The button which is pressed, will be elevated.
     * @param cardView      The card Container, its background color changes.
     * @param cardIsClicked Only important for touch event of type up, it shall indicate whether the button click listener of this button will be performed programmatically.
     */
    public ButtonCardViewTouchListener(Context context, View buttonView, CardView cardView, boolean cardIsClicked) {
        super();
        this.mButtonView = buttonView;
        this.mCardView = cardView;
        this.mCardIsClicked = cardIsClicked;
        // Sizes, colors and drawables are resolved once here and reused for every touch.
        this.mElevation = context.getResources().getDimensionPixelSize(R.dimen.favorites_elevation);
        this.mElevationPressed = context.getResources().getDimensionPixelSize(R.dimen.favorites_elevation_pressed);
        this.mBgCardView = ContextCompat.getColor(context, R.color.meteo_blue_700);
        this.mBgCardViewPressed = ContextCompat.getColor(context, R.color.niceBlueThree);
        this.mBtnDrawable = ContextCompat.getDrawable(context, R.drawable.bg_button_rounded_corner);
        this.mBtnDrawablePressed = ContextCompat.getDrawable(context, R.drawable.bg_button_rounded_corner_pressed);
    }

    /**
     * Returning false lets the view's own touch handling run. UP and CANCEL only arrive if that
     * handling consumes ACTION_DOWN; otherwise the pressed look stays.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Other actions such as ACTION_MOVE fall through and leave the current look unchanged.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mCardView.setCardBackgroundColor(mBgCardViewPressed);
                mButtonView.setBackground(mBtnDrawablePressed);
                mButtonView.setElevation(mElevationPressed);
                break;
            case MotionEvent.ACTION_UP:
                mCardView.setCardBackgroundColor(mBgCardView);
                mButtonView.setBackground(mBtnDrawable);
                mButtonView.setElevation(mElevation);
                if (mCardIsClicked) {
                    // perform the onclick action of the button
                    mButtonView.performClick();
                }
                break;
            // Cancel restores the normal look like ACTION_UP but never performs the click.
            case MotionEvent.ACTION_CANCEL:
                mCardView.setCardBackgroundColor(mBgCardView);
                mButtonView.setBackground(mBtnDrawable);
                mButtonView.setElevation(mElevation);
                break;
        }
        // the event is not consumed
        return false;
    }
}
