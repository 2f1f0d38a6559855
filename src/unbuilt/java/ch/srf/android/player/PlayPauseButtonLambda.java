/*
 * Stores the arguments for a play, pause or replay button so the button can be drawn later as a
 * composable slot. invoke takes the Composer and changed flags from its untyped parameters and
 * passes them to one of three PlayPauseSkipKt content functions, along with the stored callbacks,
 * modifier and two ints.
 */
package ch.srf.android.player;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import functions.ActionCallback;
import functions.ComposableSlot;
import functions.ConnectionCallback;

public final class PlayPauseButtonLambda implements ComposableSlot
{
	public final int selector;
	public final ActionCallback onClick;
	public final ConnectionCallback onEvent;
	public final Modifier modifier;
	public final int first;
	public final int second;
	
	/**
	 * selector is the last constructor argument, but it decides which button content invoke draws.
	 */
	public PlayPauseButtonLambda( ActionCallback onClick, ConnectionCallback onEvent, Modifier modifier, int first, int second, int selector  )
	{
		this.selector = selector;
		this.onClick = onClick;
		this.onEvent = onEvent;
		this.modifier = modifier;
		this.first = first;
		this.second = second;
	}
	
	
	@Override
	public final Object invoke( Object composer, Object changed )
	{
		Composer c = (Composer)composer;
		// changed must be a boxed Integer, or this cast throws ClassCastException.
		int flags = (Integer)changed;
		
		ActionCallback onClick = this.onClick;
		ConnectionCallback onEvent = this.onEvent;
		Modifier modifier = this.modifier;
		int first = this.first;
		int second = this.second;
		
		switch( selector )
		{
			case 0: return PlayPauseSkipKt.playButtonContent( onClick, onEvent, modifier, first, second, c, flags );
			case 1: return PlayPauseSkipKt.pauseButtonContent( onClick, onEvent, modifier, first, second, c, flags );
			
			// Any selector other than 0 or 1, including a negative one, draws the replay content.
			default: return PlayPauseSkipKt.replayButtonContent( onClick, onEvent, modifier, first, second, c, flags );
		}
	}
}
