/*
 * Changes a counter through the two stored values whenever the callback runs. Selector 0
 * increments it, and any other selector decrements it, each through OdometerDigitKt with first and
 * second in that order.
 */
package ch.srf.android.player.countdown;

import androidx.compose.runtime.b0_2;
import androidx.compose.runtime.d0_2;

import functions.ActionCallback;

public final class OdometerDigitSupplier implements ActionCallback
{
	public final int selector;
	public final d0_2 first;
	public final b0_2 second;
	
	public OdometerDigitSupplier( d0_2 first, b0_2 second, int selector  )
	{
		this.selector = selector;
		this.first = first;
		this.second = second;
	}
	
	
	@Override
	public final Object invoke()
	{
		switch( selector )
		{
			case 0: return OdometerDigitKt.incrementCounter( first, second );
			
			// Negative selectors also decrement, as does any selector other than 0.
			default: return OdometerDigitKt.decrementCounter( first, second );
		}
	}
}
