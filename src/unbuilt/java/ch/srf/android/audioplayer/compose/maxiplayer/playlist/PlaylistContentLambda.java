/*
 * Stores every argument of a playlist composable call so the call can be made later. invoke takes
 * the Composer and an Integer, sets bit 0 of changedFlags, runs it through c_2.M, and passes all
 * stored values in their stored order to i0_2.d. The Integer is only cast, never read. The result
 * is always s_2.a.
 */
package ch.srf.android.audioplayer.compose.maxiplayer.playlist;

import La.s_2;

import Ya.a_2;
import Ya.l_2;
import Ya.p_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;
import androidx.compose.ui.r_2;
import androidx.datastore.preferences.protobuf.i0_2;

import ch.srf.android.audioplayer.compose.AudioPlayerUiState;
import ch.srf.android.data.commonpreferences.CommonPreferencesRepository;
import ch.srf.android.ui.motionlayout.MotionLayoutInListScrollState;

import java.util.Set;

public final class PlaylistContentLambda implements p_2 {
	public final int index;
	public final l_2 onItemClick;
	public final MotionLayoutInListScrollState motionState;
	public final AudioPlayerUiState playerState;
	public final CommonPreferencesRepository preferences;
	/**
	 * Raw Set handed to i0_2.d as is, with no copy made here.
	 */
	public final Set expandedIds;
	public final l_2 onToggle;
	public final r_2 modifier;
	public final a_2 onBack;
	/**
	 * Read only in invoke, where bit 0 is forced on before the value reaches c_2.M.
	 */
	public final int changedFlags;

	public PlaylistContentLambda(int index, l_2 onItemClick, MotionLayoutInListScrollState motionState, AudioPlayerUiState playerState, CommonPreferencesRepository preferences, Set expandedIds, l_2 onToggle, r_2 modifier, a_2 onBack, int changedFlags) {
		this.index = index;
		this.onItemClick = onItemClick;
		this.motionState = motionState;
		this.playerState = playerState;
		this.preferences = preferences;
		this.expandedIds = expandedIds;
		this.onToggle = onToggle;
		this.modifier = modifier;
		this.onBack = onBack;
		this.changedFlags = changedFlags;
	}

	@Override
	public final Object invoke(Object o, Object o1) {
		Composer composer = (Composer) o;
		((Integer) o1).getClass();
		// OR-ing with 1 leaves odd values unchanged and raises even ones by one: a stored 6
		// becomes 7, and a stored 7 stays 7.
		int changed = c_2.M(changedFlags | 1);
		i0_2.d(index, onItemClick, motionState, playerState, preferences, expandedIds, onToggle, modifier, onBack, composer, changed);
		return s_2.a;
	}
}
