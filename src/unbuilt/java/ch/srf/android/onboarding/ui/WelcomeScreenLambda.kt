/*
 * Composes the welcome onboarding sheet. It receives the CTA and dismiss callbacks with the
 * composer and flags, and may skip its body. Otherwise it reads the configuration and a context,
 * sizes a G3_2.a container to part of the screen height, and fills it with a WelcomeContentLambda
 * built from every constructor value, both callbacks and the large-screen flag.
 */
package ch.srf.android.onboarding.ui

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources

import androidx.compose.foundation.layout.i0_2
import androidx.compose.material3.G3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.o_2
import androidx.compose.runtime.p_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

class WelcomeScreenLambda(
    @JvmField val variant: Int,
    @JvmField val title: String,
    @JvmField val description: String,
    @JvmField val ctaText: String,
    @JvmField val image: androidx.compose.ui.graphics.painter.b_2,
    @JvmField val dismissText: String,
) : (Any?, Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val onCta = p1 as Function0<*>
        val onDismiss = p2 as Function0<*>
        val composer = p3 as Composer
        val changed = p4 as Int
        var dirty: Int
        // Bits 6 and 0x30 of changed belong to onCta and onDismiss. When a pair is zero, i chooses
        // 4 or 2 for onCta and 32 or 16 for onDismiss.
        if ((changed and 6) == 0) {
            dirty = (if ((composer as o_2).i(onCta)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if ((composer as o_2).i(onDismiss)) 32 else 16
        }
        // 0x93 is 147, and 146 lacks only bit 0. Worked example: changed 128 with i false for both
        // gives dirty 146, so parametersChanged is false. Changed 0 gives dirty 18 and true.
        val parametersChanged = (dirty and 0x93) != 146
        val skipFlag = dirty and 1
        val composerImpl = composer as o_2
        if (composerImpl.K(skipFlag, parametersChanged)) {
            if (p_2.g()) {
                p_2.k("ch.srf.android.onboarding.ui.WelcomeOnboardingScreen.<anonymous> (WelcomeOnboardingScreen.kt:53)")
            }
            val configuration = composerImpl.k(AndroidCompositionLocals_androidKt.a) as Configuration
            val resources: Resources = (composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context).resources
            val isLargeScreen = resources.getBoolean(2131034118)
            // Orientation 1 is Configuration.ORIENTATION_PORTRAIT. A large screen in portrait gets
            // 0.5 and anything else 0.8, so an 800 dp-high screen gives 400 or 640.
            val isPortrait = configuration.orientation == 1
            // Sheet height as a fraction of the screen height
            val heightFraction = if (isLargeScreen && isPortrait) 0.5f else 0.8f
            G3_2.a(
                androidx.compose.foundation.layout.b_2.B(
                    i0_2.e(
                        androidx.compose.foundation.layout.b_2.v(i0_2.d(androidx.compose.ui.o_2.a, 1.0f)),
                        configuration.screenHeightDp * heightFraction
                    ), 24f, 8f
                ), null, 0L, 0L, 0.0f, 0.0f,
                androidx.compose.runtime.internal.b_2.e(
                    -2142153050,
                    WelcomeContentLambda(variant, title, description, ctaText, image, dismissText, isLargeScreen, onCta, onDismiss),
                    composerImpl
                ), composerImpl, 12582912, 126
            )
            if (p_2.g()) {
                p_2.j()
            }
        } else {
            composerImpl.N()
        }
        return Unit
    }
}
