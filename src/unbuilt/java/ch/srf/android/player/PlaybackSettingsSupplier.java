/*
 * Runs a playback-settings handler later as a no-argument callback, passing it the stored event
 * callback and PlaybackOption. selector picks the PlaybackSettingsModalSheetKt handler.
 */
package ch.srf.android.player;

import functions.ActionCallback;
import functions.ConnectionCallback;

import settings.PlaybackOption;

public final class PlaybackSettingsSupplier implements ActionCallback
{
	public final int selector;
	public final ConnectionCallback onEvent;
	public final PlaybackOption settings;
	
	public PlaybackSettingsSupplier( ConnectionCallback onEvent, PlaybackOption settings, int selector  )
	{
		this.selector = selector;
		this.onEvent = onEvent;
		this.settings = settings;
	}
	
	
	@Override
	public final Object invoke()
	{
		switch( selector )
		{
			case 0: return PlaybackSettingsModalSheetKt.invokeSubtitleSelected( onEvent, settings );
			
			// Only selector 0 runs the subtitle handler; every other value runs the track handler.
			default: return PlaybackSettingsModalSheetKt.invokeTrackCallback( onEvent, settings );
		}
	}
}
