/*
 * Runs a play, pause or replay step on the stored PlayerState together with the stored follow-up
 * action. selector picks the step, and invoke returns whatever the PlayPauseSkipKt call returns.
 */
package ch.srf.android.player;

import functions.ActionCallback;

public final class PlaybackSupplier implements ActionCallback
{
	public final int selector;
	public final PlayerState state;
	public final ActionCallback action;
	
	public PlaybackSupplier( PlayerState state, ActionCallback action, int selector  )
	{
		this.selector = selector;
		this.state = state;
		this.action = action;
	}
	
	
	@Override
	public final Object invoke()
	{
		switch( selector )
		{
			case 0: return PlayPauseSkipKt.playThen( state, action );
			case 1: return PlayPauseSkipKt.pauseThen( state, action );
			
			// Any selector except 0 and 1 means replay.
			default: return PlayPauseSkipKt.replayThen( state, action );
		}
	}
}
