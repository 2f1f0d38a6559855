/*
 * Defers one coroutine start. invoke passes a fresh HomeScreen body, carrying the stored enabled
 * flag and view model, to BuildersKt.A on the stored scope and returns Unit.
 */
package ch.srf.meteo.feature.home;

public final class HomeScreenLaunchAction implements kotlin.jvm.functions.Function0
{
	public final kotlinx.coroutines.CoroutineScope scope;
	public final boolean enabled;
	public final HomeViewModel viewModel;

	public HomeScreenLaunchAction(kotlinx.coroutines.CoroutineScope scope, boolean enabled, HomeViewModel viewModel) {
		this.scope = scope;
		this.enabled = enabled;
		this.viewModel = viewModel;
	}

	@Override
	public final Object invoke()
	{
		kotlinx.coroutines.BuildersKt.A(this.scope, null, null, new HomeScreenKt$HomeScreen$3$1$1(this.enabled, this.viewModel, null), 3);
		return kotlin.Unit.INSTANCE;
	}
}
