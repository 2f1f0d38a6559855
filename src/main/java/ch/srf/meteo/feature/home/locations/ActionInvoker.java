/*
 * Wraps a one-argument callback and a HomeWeatherLocation as a no-argument function: invoking it
 * passes the stored location to the callback and returns Unit. Both switch branches make the same
 * call, so init does not change the outcome.
 */
package ch.srf.meteo.feature.home.locations;

import kotlin.Unit;

import ch.srf.meteo.feature.home.HomeWeatherLocation;

public final class ActionInvoker implements kotlin.jvm.functions.Function0 {
	public final int init;
	public final kotlin.jvm.functions.Function1 callback;
	public final HomeWeatherLocation title;

	public ActionInvoker(kotlin.jvm.functions.Function1 callback, HomeWeatherLocation title, int init) {
		this.init = init;
		this.callback = callback;
		this.title = title;
	}

	@Override
	public final Object invoke() {
		switch (init) {
			case 0: {
				callback.invoke(title);
				break;
			}
			default: {
				callback.invoke(title);
				break;
			}
		}
		return Unit.INSTANCE;
	}
}
