/*
 * Draws player controls for the stored PlayerState as a composable slot. invoke unboxes the
 * Composer and flags and passes them to one of three content functions chosen by selector.
 */
package ch.srf.android.player;

import androidx.compose.runtime.Composer;

import functions.ComposableSlot;

public final class PlayerContentLambda implements ComposableSlot
{
	public final int selector;
	public final PlayerState state;
	
	public PlayerContentLambda( PlayerState state, int selector  )
	{
		this.selector = selector;
		this.state = state;
	}
	
	
	@Override
	public final Object invoke( Object composer, Object changed )
	{
		Composer c = (Composer)composer;
		int flags = (Integer)changed;
		PlayerState state = this.state;
		
		switch( selector )
		{
			case 0: return PlayPauseSkipKt.previewControls( state, c, flags );
			case 1: return PlayPauseSkipKt.tapControlsLayout( state, c, flags );
			
			// The fallback draws content from TapControlsKt, not PlayPauseSkipKt, for any selector
			// other than 0 or 1.
			default: return TapControlsKt.previewScope( state, c, flags );
		}
	}
}
