/*
 * Wraps one of two video-sheet actions as a no-argument callback. The untyped first and second
 * fields change meaning with selector: for 0 they are passed to the sheet-dismiss animation, and
 * for any other value they are a Context and an Intent used to open an activity.
 */
package ch.srf.android.player;

import android.content.Context;
import android.content.Intent;

import androidx.compose.material3.P2_2;

import core.Unit;

import functions.ActionCallback;

import kotlinx.coroutines.z_2;

public final class VideoModalAction implements ActionCallback
{
	public final int selector;
	public final boolean dismissOnTap;
	public final ActionCallback onDismiss;
	/**
	 * Holds a z_2 when selector is 0 and a Context otherwise.
	 */
	public final Object first;
	public final Object second;
	
	public  VideoModalAction( boolean dismissOnTap, ActionCallback onDismiss, Object first, Object second, int selector  )
	{
		this.selector = selector;
		this.dismissOnTap = dismissOnTap;
		this.onDismiss = onDismiss;
		this.first = first;
		this.second = second;
	}

	@Override
	public final Object invoke()
	{
		switch( selector )
		{
			// The casts succeed only if the constructor received a z_2 and a P2_2 for this
			// selector.
			case 0: return VideoModalKt.dismissSheetWithAnimation( dismissOnTap, onDismiss, (z_2)first, (P2_2)second );
			
			default:
				
				Context context = (Context)first;
				Intent intent = (Intent)second;
				
				// When dismissOnTap is false, onDismiss runs before the activity starts; when it
				// is true, the activity starts without calling it.
				if ( !dismissOnTap )
					onDismiss.invoke();
				
				context.startActivity( intent );
				return Unit.INSTANCE;
		}
		
	}
}
