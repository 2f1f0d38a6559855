/*
 * Runs a seek or skip command on the stored PlayerState when invoked with no arguments. selector
 * picks the command.
 */
package ch.srf.android.player;

import functions.ActionCallback;

public final class PlayerStateSupplier implements ActionCallback
{
	public final int selector;
	public final PlayerState state;
	
	public PlayerStateSupplier( PlayerState state, int selector  )
	{
		this.selector = selector;
		this.state = state;
	}
	
	
	@Override
	public final Object invoke()
	{
		PlayerState state = this.state;
		
		switch( selector )
		{
			case 0: return PlayPauseSkipKt.seekForwardOnPlayer( state );
			case 1: return PlayPauseSkipKt.skipForwardOnPlayer( state );
			case 2: return PlayPauseSkipKt.skipBackOnPlayer( state );
			case 3: return PlayPauseSkipKt.seekBackOnPlayer( state );
			
			// Selector 4, any higher value and any negative value all go to
			// PlayerSliderKt.skipForwardAndPlay instead of a PlayPauseSkipKt command.
			default: return PlayerSliderKt.skipForwardAndPlay( state );
		}
	}
}
