/*
 * A ViewPager whose height follows the content of the current fragment. setCurrentFragment stores
 * the fragment and requests layout. onMeasure then measures the fragment view at its natural
 * height, raises it to the minimum height, and either sets that exact height at once or animates
 * the layout height toward it with the inner animation. While the animation runs, mAnimStarted
 * stops further measure passes from starting a new animation. Each animation step writes the
 * layout height and requests layout.
 */
package ch.srf.meteo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

public class WrappingViewPager extends ViewPager implements Animation.AnimationListener {

    private PagerItemAnimation mAnimation;

    private boolean mAnimStarted;

    private Fragment mCurrFragment;

    public WrappingViewPager(Context context) {
        super(context);
        mAnimation = new PagerItemAnimation();
        mAnimation.setAnimationListener(this);
    }

    public WrappingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAnimation = new PagerItemAnimation();
        mAnimation.setAnimationListener(this);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Without a fragment or a fragment view, the pager measures as a plain ViewPager.
        boolean wrapHeight = mCurrFragment != null && mCurrFragment.getView() != null;

        if (!mAnimStarted && wrapHeight) {
            View view = mCurrFragment.getView();
            // An UNSPECIFIED height spec lets the fragment view report its full natural height.
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = view.getMeasuredHeight();

            if (height < getMinimumHeight()) {
                height = getMinimumHeight();
            }

            int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

            // When a layout height is set and differs from the target, the change is animated. For
            // example, at 400 px with content of 600 px, the height animates from 400 to 600 over
            // 300 ms. In that branch, this pass still measures with the incoming spec.
            if (getLayoutParams().height != 0 && heightMeasureSpec != newHeightMeasureSpec) {

                PagerItemAnimation a = mAnimation;
                a.setDimensions(height, getLayoutParams().height);
                a.setDuration(300);
                startAnimation(a);
                // Set here as well as in onAnimationStart, so a measure pass that comes before the
                // animation starts does not start it again.
                mAnimStarted = true;
            } else {
                heightMeasureSpec = newHeightMeasureSpec;
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    public void setCurrentFragment(Fragment fragment) {
        mCurrFragment = fragment;
        requestLayout();
    }

    @Override
    public void onAnimationStart(Animation animation) {
        mAnimStarted = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        mAnimStarted = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Inner, not static, because each frame writes to the enclosing pager's layout params.
     */
    private class PagerItemAnimation extends Animation {

        private int mViewHeight;

        private int mCurrentHeight;

        private int mHeightDifference;

        PagerItemAnimation() {
        }

        void setDimensions(int viewHeight, int currentHeight) {
            mViewHeight = viewHeight;
            mCurrentHeight = currentHeight;
            // Stored once so each frame only scales it. For example, 400 to 600 gives 200, and 600
            // to 400 gives -200.
            mHeightDifference = viewHeight - currentHeight;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // The last frame writes the exact target, so truncation in the steps cannot leave the
            // height a pixel short.
            if (interpolatedTime >= 1) {
                getLayoutParams().height = mViewHeight;
            } else {
                // For example, a difference of 200 at time 0.5 gives a step of 100, so the height
                // is 400 + 100 = 500. The int cast rounds toward zero.
                int stepHeight = (int) (mHeightDifference * interpolatedTime);
                getLayoutParams().height = mCurrentHeight + stepHeight;
            }
            requestLayout();
        }

        @Override
        public boolean willChangeBounds() {
            // Tells the animation framework that this animation changes the view's bounds.
            return true;
        }

    }

}
