package ch.srf.meteo.feature.home.locations;

import base.Unit;

import functions.ComposableSlot;

import ch.srf.meteo.feature.home.HomeWeatherLocation;

import java.time.LocalDateTime;

public final class DateTimeSelectionHandler implements functions.ConnectionCallback {
	public final int mode;
	public final ComposableSlot callback;
	public final HomeWeatherLocation state;

	public DateTimeSelectionHandler(ComposableSlot callback, HomeWeatherLocation state, int mode) {
		this.mode = mode;
		this.callback = callback;
		this.state = state;
	}

	@Override
	public final Object invoke(Object obj) {
		// Both modes pass the stored location and the incoming value to callback. obj must be a
		// LocalDateTime or the cast throws.
		switch (this.mode) {
			case 0: {
				HomeWeatherLocation state = this.state;
				this.callback.invoke(state, (LocalDateTime) obj);
				break;
			}
			default: {
				HomeWeatherLocation state = this.state;
				this.callback.invoke(state, (LocalDateTime) obj);
				break;
			}
		}
        return Unit.INSTANCE;
	}
}
