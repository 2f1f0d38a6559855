/*
 * Lets one composable slot type draw either an odometer digit or a message icon. selector 0 casts
 * payload to a Direction and restarts the digit through OdometerDigitKt, with first as the digit
 * height and second and third as its other ints. Any other selector treats payload as text for
 * SearchComposablesKt.MessageIcon.
 */
package ch.srf.android.player.countdown;

import core.Unit;

import functions.ComposableSlot;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import ch.srf.meteo.feature.common.search.SearchComposablesKt;

public final class OdometerDigitLambda implements ComposableSlot
{
	public final int selector;
	public final int first;
	/**
	 * Holds a Direction for selector 0 and a String for any other selector.
	 */
	public final Object payload;
	public final Modifier modifier;
	public final int second;
	public final int third;
	
	public OdometerDigitLambda( int first, Object payload, Modifier modifier, int second, int third, int selector  )
	{
		this.selector = selector;
		this.first = first;
		this.payload = payload;
		this.modifier = modifier;
		this.second = second;
		this.third = third;
	}

	@Override
	public final Object invoke( Object composer, Object changed )
	{
		switch( selector )
		{
			case 0:
				// Leaves the switch so the odometer code after it runs.
				break;
				
			default:
				
				// The changed parameter is not read on this path.
				String text = (String)this.payload;
				Composer c = (Composer)composer;
				
				int digitHeight = first;
				Modifier modifier = this.modifier;
				
				// c_2.M of second comes before the Composer here, and third is the last argument.
				SearchComposablesKt.MessageIcon( text, modifier, digitHeight, c_2.M( second | 1 ), c, third );
				return Unit.INSTANCE;
		}
		
		// Reached only for selector 0, since the default branch returns.
		Direction direction = (Direction)this.payload;
		Composer c = (Composer)composer;
		int flags = (Integer)changed;
		
		int digitHeight = first;
		Modifier modifier = this.modifier;
		int changed1 = second;
		int digitsCount = third;
		
		// third goes in as digitsCount after changed1, and the unboxed flags come last.
		return OdometerDigitKt.restartOdometerDigit( digitHeight, direction, modifier, changed1, digitsCount, c, flags );
	}
}
