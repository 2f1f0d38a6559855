/*
 * Turns a two-argument callback into a one-argument one by pairing the stored HomeWeatherLocation
 * with each incoming LocalDateTime. mode picks a branch, but both branches make the same call.
 */
package ch.srf.meteo.feature.home.locations;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import ch.srf.meteo.feature.home.HomeWeatherLocation;

import java.time.LocalDateTime;

public final class DateTimeSelectionHandler implements kotlin.jvm.functions.Function1 {
	public final int mode;
	public final Function2 callback;
	public final HomeWeatherLocation state;

	public DateTimeSelectionHandler(Function2 callback, HomeWeatherLocation state, int mode) {
		this.mode = mode;
		this.callback = callback;
		this.state = state;
	}

	@Override
	public final Object invoke(Object obj) {
		switch (this.mode) {
			case 0: {
				// A non-null argument that is not a LocalDateTime throws ClassCastException before
				// the callback runs.
				this.callback.invoke(this.state, (LocalDateTime) obj);
				break;
			}
			default: {
				this.callback.invoke(this.state, (LocalDateTime) obj);
				break;
			}
		}
        return Unit.INSTANCE;
	}
}
