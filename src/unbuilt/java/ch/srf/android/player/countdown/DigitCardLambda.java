/*
 * Lets one composable slot type draw either a digit card or a line of regular weather text. Each
 * constructor records which one through selector and stores matching data. invoke casts payload
 * back to the stored type and calls DigitCardKt or MeteoCommonComposablesKt.
 */
package ch.srf.android.player.countdown;

import core.Unit;

import functions.ComposableSlot;
import functions.ComposableContentWithArg;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import ch.srf.meteo.feature.common.MeteoCommonComposablesKt;

/**
 * Each constructor fixes selector itself, so the argument types decide which branch invoke takes.
 */
public final class DigitCardLambda implements ComposableSlot
{
	public final int selector;
	public final int first;
	public final Modifier modifier;
	public final long duration;
	/**
	 * Typed Object because it holds a ComposableContentWithArg for selector 0 and a String for
	 * selector 1.
	 */
	public final Object payload;
	public final int second;
	public final int third;
	
	public DigitCardLambda( int first, Modifier modifier, long duration, ComposableContentWithArg payload, int second, int third  )
	{
		this.selector = 0;
		this.first = first;
		this.modifier = modifier;
		this.duration = duration;
		this.payload = payload;
		this.second = second;
		this.third = third;
	}


	/**
	 * This overload sets selector 1, so invoke treats payload as the text to show.
	 */
	public DigitCardLambda( String payload, Modifier modifier, int first, long duration, int second, int third  )
	{
		this.selector = 1;
		this.payload = payload;
		this.modifier = modifier;
		this.first = first;
		this.duration = duration;
		this.second = second;
		this.third = third;
	}


	@Override
	public final Object invoke( Object composer, Object changed )
	{
		switch( selector )
		{
			case 1:
				
				String text = (String)this.payload;
				Composer c = (Composer)composer;
				
				// This branch never reads the changed parameter; it passes second through c_2.M
				// and passes third as the last argument.
				MeteoCommonComposablesKt.WeatherTextRegular( text, modifier, first, duration, c, c_2.M( second | 1 ), third );
				return Unit.INSTANCE;
		}
		
		// Reached only when selector is 0, because case 1 returns and there is no other case.
		ComposableContentWithArg payload = (ComposableContentWithArg)this.payload;
		Composer c = (Composer)composer;
		int flags = (Integer)changed;
		
		int count = first;
		Modifier modifier = this.modifier;
		long duration = this.duration;
		int changed1 = second;
		int changed2 = third;
		
		// first, second and third are passed on in their stored order as count and the two changed
		// values.
		return DigitCardKt.digitCardRecomposed( count, modifier, duration, payload, changed1, changed2, c, flags );
	}
}
