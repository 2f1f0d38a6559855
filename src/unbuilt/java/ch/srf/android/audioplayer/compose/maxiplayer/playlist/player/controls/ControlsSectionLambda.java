/*
 * Puts five unrelated composable bodies, chosen by kind, into one class. Their arguments sit in
 * the untyped content and modifier fields plus one boolean. invoke casts these fields to the types
 * its branch expects, so each kind must be built with matching objects or a ClassCastException is
 * thrown at invoke. Kinds 0, 1 and 3 delegate straight to another composable. Kinds 2 and 4 run
 * their own restartable body that asks the ComposerImpl whether to execute or skip.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.playlist.player.controls;

import La.s_2;

import Ya.a_2;
import Ya.l_2;
import Ya.p_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.c_2;
import androidx.compose.runtime.j_2;
import androidx.compose.ui.r_2;

import ch.srf.android.player.BottomControlsKt;
import ch.srf.android.player.FullscreenState;
import ch.srf.android.player.PlayerState;
import ch.srf.meteo.feature.common.MeteoCommonComposablesKt;
import ch.srf.meteo.feature.favorites.FavoritesKt;
import ch.srf.meteo.feature.more.push.PushSettingsContent;
import ch.srf.meteo.feature.more.push.PushSettingsScreenKt;
import ch.srf.meteo.feature.more.push.PushState;
import ch.srf.meteo.feature.more.push.PushWeatherLocation;

import java.util.List;

public final class ControlsSectionLambda implements p_2 {
	public final int kind;
	/**
	 * Holds a String for kinds 0 and 2, a PlayerState for 1, a content lambda for 3, and a
	 * PushState for any other kind.
	 */
	public final Object content;
	public final boolean enabled;
	/**
	 * Despite its name, holds an r_2 only for kinds 0 and 3. For kind 1 it holds a
	 * FullscreenState.Dynamic, for kind 2 an a_2 click callback, and for other kinds a navigation
	 * controller.
	 */
	public final Object modifier;

	/**
	 * General constructor. No types are checked here; a wrong pairing only fails at invoke.
	 */
	public ControlsSectionLambda(int kind, Object content, Object modifier, boolean enabled) {
		this.kind = kind;
		this.content = content;
		this.enabled = enabled;
		this.modifier = modifier;
	}

	/**
	 * Fixes kind at 0, the positioned slider label branch.
	 */
	public ControlsSectionLambda(String content, boolean enabled, r_2 modifier, int flags) {
		this.kind = 0;
		this.content = content;
		this.enabled = enabled;
		this.modifier = modifier;
	}

	/**
	 * Fixes kind at 3, the favorite item branch, where content must be a compose runtime a_2.
	 */
	public ControlsSectionLambda(boolean enabled, r_2 modifier, androidx.compose.runtime.internal.a_2 content, int flags) {
		this.kind = 3;
		this.enabled = enabled;
		this.modifier = modifier;
		this.content = content;
	}

	@Override
	public final Object invoke(Object o, Object o1) {
		switch (kind) {
			case 0: {
                String text = (String) content;
                r_2 modifier = (r_2) this.modifier;
				Composer composer = (Composer) o;
				((Integer) o1).getClass();
				ProgressKt.positionedSliderLabel(c_2.M(1), composer, modifier, text, enabled);
				return s_2.a;
			}
			case 1: {
                PlayerState playerState = (PlayerState) content;
                FullscreenState.Dynamic dynamic = (FullscreenState.Dynamic) modifier;
				Composer composer = (Composer) o;
				int intValue = (Integer) o1;
				// Returns whatever renderPreviewScreenContent returns and forwards the raw
				// Integer, whereas kind 0 only casts it.
				return BottomControlsKt.renderPreviewScreenContent(playerState, enabled, dynamic, composer, intValue);
			}
			case 2: {
				String text = (String) content;
				a_2 onClick = (a_2) modifier;
				Composer composer = (Composer) o;
				int intValue = (Integer) o1;
				// The expression is false only when the two low bits equal exactly 2. For example,
				// 2 and 6 give false, while 0, 1 and 3 give true. K receives this result together
				// with bit 0, and the body runs only when K returns true; otherwise N is called.
				boolean shouldRun = (intValue & 3) != 2;
				int key = intValue & 1;
				ComposerImpl composerImpl = (ComposerImpl) composer;
				if (composerImpl.K(key, shouldRun)) {
					// Trace calls happen only while p_2.g() is true, and each k here is matched by
					// a j under the same check further down.
					if (androidx.compose.runtime.p_2.g()) {
						androidx.compose.runtime.p_2.k("ch.srf.meteo.MeteoModalBottomSheet.<anonymous> (MeteoModalBottomSheet.kt:33)");
					}
					// Both paths open a group with U under different keys (702891693 for null,
					// 702891694 otherwise), and p(false) then closes it. A null title draws no
					// header, but the group nesting stays the same on both paths.
					if (text == null) {
						composerImpl.U(702891693);
					} else {
						composerImpl.U(702891694);
						// The fourth argument is null; the click callback and enabled flag come
						// from the stored fields.
						MeteoCommonComposablesKt.BottomSheetIconHeader(0, onClick, composerImpl, null, text, enabled);
					}
					composerImpl.p(false);
					if (androidx.compose.runtime.p_2.g()) {
						androidx.compose.runtime.p_2.j();
					}
				} else {
					composerImpl.N();
				}
				return s_2.a;
			}
			case 3: {
                r_2 modifier = (r_2) this.modifier;
                androidx.compose.runtime.internal.a_2 content = (androidx.compose.runtime.internal.a_2) this.content;
				Composer composer = (Composer) o;
				((Integer) o1).getClass();
				int changed = c_2.M(385);
				FavoritesKt.favoriteItem(enabled, modifier, content, composer, changed);
				return s_2.a;
			}
			default: {
				PushState pushState = (PushState) content;
                androidx.navigation.o_2 navController = (androidx.navigation.o_2) this.modifier;
				Composer composer = (Composer) o;
				int intValue = (Integer) o1;
				boolean shouldRun = (intValue & 3) != 2;
				int key = intValue & 1;
				ComposerImpl composerImpl = (ComposerImpl) composer;
				if (composerImpl.K(key, shouldRun)) {
					if (androidx.compose.runtime.p_2.g()) {
						androidx.compose.runtime.p_2.k("ch.srf.meteo.feature.more.push.PushSettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PushSettingsScreen.kt:131)");
					}
					// Cast without a check, so a PushState that is not PushSettingsContent throws
					// here.
					PushSettingsContent pushContent = (PushSettingsContent) pushState;
					List locations = pushContent.locations;
					PushWeatherLocation current = pushContent.location;
					boolean isLocationPushFeatureAvailable = pushContent.isLocationPushFeatureAvailable;
					boolean showDailyAndStoriesItems = pushContent.showDailyAndStoriesItems;
					// The SearchFlowMapCollector is cached in the composition slot read by H. It
					// is rebuilt and stored with f0 only when i reports navController changed, or
					// when the slot still holds the j_2.a marker. Otherwise the earlier instance
					// is reused.
					boolean changedNav = composerImpl.i(navController);
					Object value = composerImpl.H();
					if (changedNav || value == j_2.a) {
						value = new SearchFlowMapCollector(navController, 2);
						composerImpl.f0(value);
					}
					l_2 onNavigate = (l_2) value;
					// enabled goes in fourth place, between the feature-availability flag and
					// showDailyAndStoriesItems.
					PushSettingsScreenKt.PushSettings(locations, current, isLocationPushFeatureAvailable, enabled, showDailyAndStoriesItems, onNavigate, null, composerImpl, 0);
					if (androidx.compose.runtime.p_2.g()) {
						androidx.compose.runtime.p_2.j();
					}
				} else {
					composerImpl.N();
				}
				return s_2.a;
			}
		}
	}
}
