/*
 * Gives each ViewPager page a header view that moves at its own speed and fades as the page leaves
 * the centre. transformPage does one of two things first: it resets the page alpha when the page
 * is more than one width away, or it shifts each registered header view sideways. It then always
 * runs the fade step on those views. Each TransformInformation names one view id inside the page,
 * plus the divisors and the fade factor used for that view.
 */
package ch.srf.meteo.ui.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import ch.srf.meteo.R;

import java.util.ArrayList;
import java.util.List;

class WeatherPageHeaderTransformer implements ViewPager.PageTransformer {

    /**
     * Header views to animate; the constructor adds one entry. An empty list would skip the
     * parallax step and only reset the page alpha.
     */
    private final List<TransformInformation> mTransformInformation = new ArrayList<>();

    WeatherPageHeaderTransformer() {
        // With these values both branches shift the header in positive x by half the page width
        // per page of offset, on either side of centre, and the fade factor 2 hides it by half a
        // page.
        mTransformInformation.add(new TransformInformation(R.id.ll_weather_location_content_top, -2.0f, 2.0f, 2.0f));
    }

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();

        // Pages beyond one width on either side only get full alpha and keep their last header
        // translation, while the fade step below still hides the header.
        if (position < -1.0f) {
            view.setAlpha(1.0f);
        } else if (position > 1.0f || mTransformInformation.isEmpty()) {
            view.setAlpha(1.0f);
        } else {
            for (TransformInformation information : mTransformInformation) {
                // A positive position means the page sits right of centre and is coming in, so the
                // enter divisor and the inset apply; zero and negative positions use the exit
                // divisor.
                applyParallaxEffect(view, position, pageWidth, information, position > 0.0f);
            }
        }

        // apply fade effect
        for (TransformInformation information : mTransformInformation) {
            applyFadeEffect(view, position, information);
        }

        // Leaves the page drawn without an offscreen layer after each transform.
        view.setLayerType(View.LAYER_TYPE_NONE, null);
    }

    private void applyParallaxEffect(View view, float position, int pageWidth, TransformInformation information, boolean enterTransition) {
        View updateView = view.findViewById(information.mResource);
        if (updateView != null) {
            if (enterTransition) {
                // pageWidth is int but the divisor is float, so the division is in float; with
                // width 1000, enter divisor -2 and position 0.5 the shift is -(0.5 * -500) = 250
                // pixels, less the pager inset dimension.
                updateView.setTranslationX(-(position * (pageWidth / information.mParallaxEnterEffect)) - view.getResources().getDimensionPixelSize(R.dimen.weather_page_pager_inset));
            } else {
                // Example: width 1000, exit divisor 2 and position -0.5 give -(-0.5 * 500) = 250
                // pixels; at position 0 the shift is zero.
                updateView.setTranslationX(-(position * (pageWidth / information.mParallaxExitEffect)));
            }
        }
    }

    private void applyFadeEffect(View view, float position, TransformInformation information) {
        // Pages whose layout lacks the view id are left untouched.
        if (view.findViewById(information.mResource) != null) {
            View updateView = view.findViewById(information.mResource);
            // At or beyond one page away the header is fully transparent and INVISIBLE; visibility
            // is only set when it differs, so repeated frames make no redundant calls.
            if (position <= -1.0f || position >= 1.0f) {
                updateView.setAlpha(0.0f);
                if (updateView.getVisibility() != View.INVISIBLE) {
                    updateView.setVisibility(View.INVISIBLE);
                }
            } else {
                if (updateView.getVisibility() != View.VISIBLE) {
                    updateView.setVisibility(View.VISIBLE);
                }
                // With fade factor 2, position 0.25 gives 1 - 0.5 = 0.5 and position 0.5 gives 0,
                // so the header is gone by half a page; larger offsets give values below zero.
                updateView.setAlpha(1.0f - Math.abs(position * information.mAlphaTransitionEffect));
            }
        }
    }

    /**
     * Per-view settings: the view id, the divisors that turn page width into parallax distance on
     * entry and exit, and the multiplier applied to position in the fade.
     */
    static class TransformInformation {
        private final int mResource;
        private final float mParallaxEnterEffect;
        private final float mParallaxExitEffect;
        private final float mAlphaTransitionEffect;

        TransformInformation(int resource, float parallaxEnterEffect, float parallaxExitEffect,
                             float alphaTransitionEffect) {
            mResource = resource;
            mParallaxEnterEffect = parallaxEnterEffect;
            mParallaxExitEffect = parallaxExitEffect;
            mAlphaTransitionEffect = alphaTransitionEffect;
        }
    }
}
