/*
 * Draws a playback speed label for one of two screens, picked by kind. Kind 0 is a restartable
 * body. It formats size with an x suffix and shows it as Material 3 text, styled from the theme
 * typography and color scheme read through composition locals. Any other kind delegates to
 * TapControlsKt.speedLabel with the raw Integer and returns its result.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls;

import La.s_2;

import Ya.p_2;

import androidx.compose.material3.T3_2;
import androidx.compose.material3.X_2;
import androidx.compose.material3.Z_2;
import androidx.compose.material3.b4;
import androidx.compose.material3.d4_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.text.O_2;

import ch.srf.android.player.TapControlsKt;

public final class PlaybackSpeedLambda implements p_2 {
	public final int kind;
	public final float size;

	public PlaybackSpeedLambda(float size, int kind) {
		this.kind = kind;
		this.size = size;
	}

	@Override
	public final Object invoke(Object o, Object o1) {
		switch (kind) {
			case 0: {
				Composer composer = (Composer) o;
				int intValue = (Integer) o1;
				// False only when the low two bits equal 2. K decides with this value and bit 0
				// whether the body runs; if not, N is called.
				boolean shouldRun = (intValue & 3) != 2;
				int key = intValue & 1;
				ComposerImpl composerImpl = (ComposerImpl) composer;
				if (composerImpl.K(key, shouldRun)) {
					if (androidx.compose.runtime.p_2.g()) {
						androidx.compose.runtime.p_2.k("ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls.PlaybackSpeed.<anonymous> (Options.kt:107)");
					}
					// Uses Java float to string conversion, so 1.5f gives 1.5x and 1f gives 1.0x,
					// never 1x.
					String label = size + "x";
					if (androidx.compose.runtime.p_2.g()) {
						androidx.compose.runtime.p_2.k("androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:128)");
					}
					// k reads the current value of the local d4_2.a, used as typography; the
					// surrounding trace pair only runs while p_2.g() is true.
					b4 typography = (b4) composerImpl.k(d4_2.a);
					if (androidx.compose.runtime.p_2.g()) {
						androidx.compose.runtime.p_2.j();
					}
					// Copies the typography.k style with font weight
					// androidx.compose.ui.text.font.s_2.g; the trailing integer and the zeros and
					// nulls are passed as they stand.
					O_2 textStyle = O_2.a(typography.k, 0L, 0L, androidx.compose.ui.text.font.s_2.g, null, 0L, 0L, null, null, 16777211);
					if (androidx.compose.runtime.p_2.g()) {
						androidx.compose.runtime.p_2.k("androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:120)");
					}
					// The color scheme comes from the local Z_2.a the same way typography came
					// from d4_2.a.
					X_2 colorScheme = (X_2) composerImpl.k(Z_2.a);
					if (androidx.compose.runtime.p_2.g()) {
						androidx.compose.runtime.p_2.j();
					}
					// label is the only text shown, colored with colorScheme.q and styled with
					// textStyle.
					T3_2.b(label, null, colorScheme.q, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, textStyle, composerImpl, 0, 0, 65530);
					if (androidx.compose.runtime.p_2.g()) {
						androidx.compose.runtime.p_2.j();
					}
				} else {
					// Taken when K returns false, so nothing is drawn in this pass.
					composerImpl.N();
				}
				return s_2.a;
			}
			default: {
				Composer composer = (Composer) o;
				int intValue = (Integer) o1;
				// Returns whatever speedLabel returns instead of s_2.a.
				return TapControlsKt.speedLabel(size, composer, intValue);
			}
		}
	}
}
