/*
 * Supplies the screen content for nav graph destinations and for one odometer-digit animation, all
 * through one four-argument content type. selector 0 passes the work to the odometer digit content
 * with an Integer argument. Selectors 1 to 8, and any other value through the default, treat the
 * argument as a NavBackStackEntry and draw one screen each. Every screen branch follows the same
 * order: a z_2.A check that may call p_2.k with a label, the screen call, then p_2.j when p_2.g
 * returns true.
 */
package ch.srf.android.player.countdown;

import core.Unit;

import functions.ScreenContent;

import android.os.Bundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.p_2;
import androidx.glance.appwidget.z_2;
import androidx.navigation.NavArgument;
import androidx.navigation.NavBackStackEntry;

import ch.srf.meteo.feature.favorites.search.FavoriteSearchScreen;
import ch.srf.meteo.feature.home.article.WeatherForecastScreenKt;
import ch.srf.meteo.feature.home.search.favorite.HomeFavoriteSearchScreenKt;
import ch.srf.meteo.feature.home.search.location.HomeLocationSearchScreenKt;
import ch.srf.meteo.feature.more.animations.AnimationsSettingsScreenKt;
import ch.srf.meteo.feature.more.darkmode.DarkModeSettingsScreenKt;
import ch.srf.meteo.feature.more.favorites.FavoritesSettingsScreenKt;
import ch.srf.meteo.feature.more.homepage.HomePageSettingsScreenKt;
import ch.srf.meteo.feature.more.push.location.PushLocationSettingsScreenKt;
import ch.srf.meteo.navigation.WeatherForecast;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.B_2;
import kotlin.collections.C;

public final class MeteoNavGraphLambda implements ScreenContent
{
	/**
	 * Fixed when the object is built; it picks the destination each time invoke runs.
	 */
	public final int selector;
	
	public MeteoNavGraphLambda( int selector )
	{
		this.selector = selector;
	}
	
	
	@Override
	public final Object invoke( Object scopeObject, Object argument, Object composerObject, Object changedObject )
	{
		// The scope cast runs for every selector, so scopeObject must always be an
		// AnimatedContentScope.
		AnimatedContentScope scope = (AnimatedContentScope)scopeObject;
		
		switch( selector )
		{
			// Only this branch expects argument to be an Integer; every later branch casts it to
			// NavBackStackEntry.
			case 0: return ComposableSingletons$OdometerDigitKt.digitContent( scope, (Integer)argument, (Composer)composerObject, (Integer)changedObject );
		}
		
		// Unboxed after the selector-0 branch because that branch casts both values itself.
		Composer composer = (Composer)composerObject;
		int changed = (Integer)changedObject;
		
		switch( selector )
		{
			case 1:
				
				// The same guard runs in every screen branch; only the label string passed to
				// p_2.k changes.
				if  ( z_2.A( changed, scope, "$this$composable", (NavBackStackEntry)argument, "it" ) )
					p_2.k( "ch.srf.meteo.navigation.ComposableSingletons$MeteoNavGraphKt.lambda$-1694442932.<anonymous> (MeteoNavGraph.kt:93)" );
		    
			    // The screen gets null as its first argument and 0 as its changed flags, so
			    // nothing from changed is passed to it.
			    HomeLocationSearchScreenKt.HomeLocationSearchScreen( null, composer, 0 );
			    
			    // Closes each branch after the screen has been drawn.
			    if  ( p_2.g() )
			    	p_2.j();
			
			    return Unit.INSTANCE;
			
			case 2:
			
				if ( z_2.A( changed, scope, "$this$composable", (NavBackStackEntry)argument, "it" ) )
					p_2.k( "ch.srf.meteo.navigation.ComposableSingletons$MeteoNavGraphKt.lambda$561060877.<anonymous> (MeteoNavGraph.kt:97)" );
				
				HomeFavoriteSearchScreenKt.HomeFavoriteSearchScreen( null, composer, 0 );
				
				if ( p_2.g() )
					p_2.j();
				
				return Unit.INSTANCE;
			
			case 3:
				
				// Only this branch reads data from the back stack entry, so it keeps a typed
				// local.
				NavBackStackEntry backStackEntry = (NavBackStackEntry)argument;
		
				if ( z_2.A( changed, scope, "$this$composable", backStackEntry, "it" ) )
					p_2.k( "ch.srf.meteo.navigation.ComposableSingletons$MeteoNavGraphKt.lambda$-1262362288.<anonymous> (MeteoNavGraph.kt:130)" );
				
				// When backStackEntry.a() returns null, an empty Bundle is used so decoding still
				// gets a bundle.
				Bundle bundle = backStackEntry.a();
				
				if ( bundle == null )
					bundle = new Bundle();
				
				// B_2.C is applied to the entry's argument map, which has NavArgument values under
				// each key.
				Map routeTypeMap = B_2.C( backStackEntry.b.e );
				// A LinkedHashMap keeps the same key order as routeTypeMap, with a capacity from
				// C.r of its size.
				Map typeMap = new LinkedHashMap( C.r( routeTypeMap.size() ) );
				Iterator iterator = routeTypeMap.entrySet().iterator();
				
				// Each entry is copied with its key unchanged and its value replaced by that
				// NavArgument's a field; an empty map gives an empty typeMap.
				while ( iterator.hasNext() )
				{
					Map.Entry entry = (Map.Entry)iterator.next();
					Object key = entry.getKey();
					NavArgument navArgument = (NavArgument)entry.getValue();
					typeMap.put( key, navArgument.a );
				}
				
				// The WeatherForecast route is decoded from the bundle with its serializer and the
				// collected typeMap.
				WeatherForecast route = (WeatherForecast)androidx.navigation.serialization.a_2.b( WeatherForecast.Companion.serializer(), bundle, typeMap );
				// Only the year, month and day of the decoded route reach the screen, followed by
				// null and the constant flags 0 and 8.
				WeatherForecastScreenKt.WeatherForecastScreen( route.year, route.month, route.day, null, composer, 0, 8 );
				
				if ( p_2.g() )
					p_2.j();
				
				return Unit.INSTANCE;
			
			case 4:
					
					if ( z_2.A( changed, scope, "$this$composable", (NavBackStackEntry)argument, "it" ) )
						p_2.k( "ch.srf.meteo.navigation.ComposableSingletons$MeteoNavGraphKt.lambda$1643335044.<anonymous> (MeteoNavGraph.kt:235)" );
					
					// FavoriteSearchScreen is called through its Content member, unlike the Kt
					// functions in the other branches.
					FavoriteSearchScreen.Content( null, composer, 0 );
					
					if ( p_2.g() )
						p_2.j();
					
					return Unit.INSTANCE;
				
			case 5:
		
				if ( z_2.A( changed, scope, "$this$composable", (NavBackStackEntry)argument, "it" ) )
					p_2.k( "ch.srf.meteo.navigation.ComposableSingletons$MeteoNavGraphKt.lambda$1641500678.<anonymous> (MeteoNavGraph.kt:279)" );
				
				DarkModeSettingsScreenKt.DarkModeSettingsScreen( null, composer, 0 );
				
				if ( p_2.g() )
					p_2.j();
				
				return Unit.INSTANCE;
		
			case 6:
		
				if ( z_2.A( changed, scope, "$this$composable", (NavBackStackEntry)argument, "it" ) )
					p_2.k( "ch.srf.meteo.navigation.ComposableSingletons$MeteoNavGraphKt.lambda$222176647.<anonymous> (MeteoNavGraph.kt:283)" );
				
				AnimationsSettingsScreenKt.AnimationsSettingsScreen( null, composer, 0 );
				
				if ( p_2.g() )
					p_2.j();
				
				return Unit.INSTANCE;
		
			case 7:
		
				if ( z_2.A( changed, scope, "$this$composable", (NavBackStackEntry)argument, "it" ) )
					p_2.k( "ch.srf.meteo.navigation.ComposableSingletons$MeteoNavGraphKt.lambda$-1197147384.<anonymous> (MeteoNavGraph.kt:287)" );
				
				FavoritesSettingsScreenKt.FavoritesSettingsScreen( null, composer, 0 );
				
				if ( p_2.g() )
					p_2.j();
				
				return Unit.INSTANCE;
		
			case 8:
		
				if ( z_2.A( changed, scope, "$this$composable", (NavBackStackEntry)argument, "it" ) )
					p_2.k( "ch.srf.meteo.navigation.ComposableSingletons$MeteoNavGraphKt.lambda$1678495881.<anonymous> (MeteoNavGraph.kt:291)" );
				
				HomePageSettingsScreenKt.HomePageSettingsScreen( null, composer, 0 );
				
				if ( p_2.g() )
					p_2.j();
				
				return Unit.INSTANCE;
		
			// Selector 9, any higher value and any negative value all draw the push-location
			// settings screen.
			default:
		
				if ( z_2.A( changed, scope, "$this$composable", (NavBackStackEntry)argument, "it" ) )
					p_2.k( "ch.srf.meteo.navigation.ComposableSingletons$MeteoNavGraphKt.lambda$-1160152181.<anonymous> (MeteoNavGraph.kt:301)" );
				
				PushLocationSettingsScreenKt.PushLocationSettingsScreen( null, composer, 0 );
				
				if ( p_2.g() )
					p_2.j();
				
				return Unit.INSTANCE;
				
		}
		
	}
}
