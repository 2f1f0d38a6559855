/*
 * Captures the arguments of WidgetUtils.WelcomeOnboardingScreen and replays them when invoked with
 * a composer. Only changedFlags is adjusted on each call. Every other field, including
 * nextChangedFlags, is passed through unchanged, and the second argument of invoke is never read.
 */
package ch.srf.android.onboarding.ui;

import La.s_2;

import Ya.a_2;
import Ya.p_2;

import androidx.compose.runtime.k_2;

import app.analytics.WidgetUtils;

public final class OnboardingScreenLambda implements p_2 {

    public final String contentDescription;


    public final int changedFlags;

    public final int nextChangedFlags;

    public final a_2 onClick;

    public final a_2 onSkip;

    public final androidx.compose.ui.graphics.painter.b_2 painter;

    public final String title;

    public final int index;

    public final String subtitle;


    public final String label;

    public OnboardingScreenLambda(String title, String subtitle, String label, androidx.compose.ui.graphics.painter.b_2 painter, String contentDescription, int index, a_2 onClick, a_2 onSkip, int changedFlags, int nextChangedFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.painter = painter;
        this.contentDescription = contentDescription;
        this.index = index;
        this.onClick = onClick;
        this.onSkip = onSkip;
        this.changedFlags = changedFlags;
        this.nextChangedFlags = nextChangedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        // The first argument must be a k_2; otherwise the cast throws ClassCastException.
        k_2 composer = (k_2) obj;
        // Sets the low bit before passing the value through c_2.M. For changedFlags 6 the input is
        // 7, and for 7 it stays 7.
        var changed = androidx.compose.runtime.c_2.M(this.changedFlags | 1);

        WidgetUtils.WelcomeOnboardingScreen(title, subtitle, label,
                painter, contentDescription, index,
                onClick, onSkip,
                composer,
                changed,
                nextChangedFlags
        );
        return s_2.a;
    }
}
