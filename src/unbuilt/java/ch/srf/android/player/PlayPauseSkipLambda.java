/*
 * Stores the arguments for one of four seek or skip buttons so it can be drawn later as a
 * composable slot. invoke unboxes the Composer and changed flags and passes them, with the stored
 * callbacks, modifier, enabled flag and two ints, to the PlayPauseSkipKt function that selector
 * picks.
 */
package ch.srf.android.player;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import functions.ActionCallback;
import functions.ComposableSlot;
import functions.ConnectionCallback;

public final class PlayPauseSkipLambda implements ComposableSlot
{
	public final int selector;
	public final ActionCallback onClick;
	public final ConnectionCallback onEvent;
	public final Modifier modifier;
	/**
	 * Passed through to every button function.
	 */
	public final boolean enabled;
	public final int first;
	public final int second;
	
	public PlayPauseSkipLambda( ActionCallback onClick, ConnectionCallback onEvent, Modifier modifier, boolean enabled, int first, int second, int selector  )
	{
		this.selector = selector;
		this.onClick = onClick;
		this.onEvent = onEvent;
		this.modifier = modifier;
		this.enabled = enabled;
		this.first = first;
		this.second = second;
	}
	
	
	@Override
	public final Object invoke( Object composer, Object changed )
	{
		Composer c = (Composer)composer;
		// A non-Integer changed value throws ClassCastException here.
		int flags = (Integer)changed;
		
		ActionCallback onClick = this.onClick;
		ConnectionCallback onEvent = this.onEvent;
		Modifier modifier = this.modifier;
		boolean enabled = this.enabled;
		int first = this.first;
		int second = this.second;
		
		switch( selector )
		{
			case 0: return PlayPauseSkipKt.seekForwardButton( onClick, onEvent, modifier, enabled, first, second, c, flags );
			case 1: return PlayPauseSkipKt.skipForwardButton( onClick, onEvent, modifier, enabled, first, second, c, flags );
			case 2: return PlayPauseSkipKt.skipBackButton( onClick, onEvent, modifier, enabled, first, second, c, flags );
			
			// Selectors 0 to 2 each have their own case; any other value, such as 3 or -1, draws
			// the seek-back button.
			default: return PlayPauseSkipKt.seekBackButton( onClick, onEvent, modifier, enabled, first, second, c, flags );
		}
	}
}
