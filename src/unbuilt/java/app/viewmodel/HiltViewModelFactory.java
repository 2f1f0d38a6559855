/*
 * Creates view model instances in one of two modes picked by selfReducerKind. In mode 0 it builds
 * a fresh ActivityScopeComponent from the stored components and a value that k_2.d obtains from
 * the extras. It then finds a provider by the requested class's name among 21 fixed entries.
 * Either that provider builds the instance, or, for a class with an assisted factory, the creation
 * callback in the extras does; a registry check is then attached to the result as a closeable. In
 * any other mode it returns a ScopedViewModelProvider built from the extras and the
 * application-wide component.
 */
package app.viewmodel;

import androidx.activity.m_2;
import androidx.glance.appwidget.z_2;
import androidx.lifecycle.S_2;
import androidx.lifecycle.a0_2;
import androidx.lifecycle.c0_2;
import androidx.lifecycle.k_2;

import app.adapters.DataHolder;

import callbacks.ConnectionCallback;

import ch.srf.meteo.ActivityScopeComponent;
import ch.srf.meteo.AppComponent;
import ch.srf.meteo.ScopedComponent;
import ch.srf.meteo.feature.cmswebcontent.CmsWebContentKt;
import ch.srf.meteo.feature.common.search.SearchComposablesKt;
import ch.srf.meteo.feature.more.SettingsComponents;

import com.google.common.collect.A_2;
import com.google.common.collect.G_2;
import com.google.common.collect.ImmutableMap;

import contexts.ApplicationContexts;

import entrypoints.LocationFactory;

import holders.ValueHolder;

import inject.AssistedFactoryProvider;

import keys.CreationCallbackKey;

import lifecycleextras.ViewModelExtras;

import lifecycleimpl.CloseableHolder;

import scoped.ApplicationEntryPoint;
import scoped.ScopedViewModelProvider;

import java.io.Closeable;

public final class HiltViewModelFactory implements c0_2 {
    // 0: delegateFactory is a DataHolder of components, otherwise it is the activity
    public final int selfReducerKind;
    public final Object delegateFactory;

    public HiltViewModelFactory(Object delegateFactory, int i) {
        this.selfReducerKind = i;
        this.delegateFactory = delegateFactory;
    }

    @Override
    public final a0_2 c(Class modelClass, ViewModelExtras extras) {
        switch (this.selfReducerKind) {
            case 0:
                {
                    // A fresh registry is made for each created instance; its assertEmpty check
                    // becomes the closeable attached below.
                    CloseableRegistry closeableRegistry = new CloseableRegistry();
                    DataHolder dataHolder = (DataHolder) this.delegateFactory;
                    S_2 savedStateHandle = k_2.d(extras);
                    // Each call builds its own ActivityScopeComponent from the DataHolder's
                    // primary and secondary components, so the providers read below come from that
                    // call's component.
                    ActivityScopeComponent activityScopeComponent = new ActivityScopeComponent((AppComponent) dataHolder.primary, (ScopedComponent) dataHolder.secondary, savedStateHandle);
                    // The object returned for the new component must be both an ActivityEntryPoint
                    // and an ActivityScopeComponent, or one of the casts throws
                    // ClassCastException.
                    ActivityScopeComponent component = (ActivityScopeComponent) (ActivityEntryPoint) LocationFactory.requireInstance(activityScopeComponent, ActivityEntryPoint.class);
                    component.getClass();
                    G_2.e(21, "expectedSize");
                    // The 21 entries pair fully qualified class-name strings with providers,
                    // matching the expected size passed just above.
                    A_2 builder = new A_2(21);
                    builder.b("ch.srf.meteo.feature.more.about.m", component.aboutViewModelProvider);
                    builder.b("ch.srf.meteo.feature.more.animations.d", component.animationsViewModelProvider);
                    builder.b("ch.srf.meteo.feature.background.l", component.backgroundViewModelProvider);
                    int cmsWebContentFlag = CmsWebContentKt.stableFlag;
                    builder.b("ch.srf.meteo.feature.cmswebcontent.n", component.cmsWebContentViewModelProvider);
                    int cmsWebContentPageFlag = CmsWebContentKt.stableFlag;
                    builder.b("ch.srf.meteo.feature.cmswebcontent.x", component.cmsWebContentPageViewModelProvider);
                    builder.b("ch.srf.meteo.feature.more.darkmode.f", component.darkModeViewModelProvider);
                    builder.b("ch.srf.meteo.feature.more.favorites.e", component.favoritesSettingsViewModelProvider);
                    builder.b("ch.srf.meteo.feature.favorites.G", component.favoritesViewModelProvider);
                    builder.b("ch.srf.meteo.widget.forecast.d", component.forecastWidgetViewModelProvider);
                    builder.b("ch.srf.meteo.feature.more.homepage.h", component.homepageSettingsViewModelProvider);
                    builder.b("ch.srf.meteo.feature.home.Y", component.homeViewModelProvider);
                    builder.b("ch.srf.meteo.feature.localforecast.H", component.localForecastViewModelProvider);
                    builder.b("ch.srf.meteo.w", component.mainViewModelProvider);
                    builder.b("ch.srf.meteo.feature.maps.s", component.mapsScreenViewModelProvider);
                    builder.b("ch.srf.meteo.feature.maps.A", component.mapsLayerViewModelProvider);
                    int settingsFlag = SettingsComponents.stableFlag;
                    builder.b("ch.srf.meteo.feature.more.p", component.moreViewModelProvider);
                    builder.b("ch.srf.meteo.feature.more.push.location.q", component.pushLocationViewModelProvider);
                    builder.b("ch.srf.meteo.feature.more.push.s", component.pushViewModelProvider);
                    builder.b("ch.srf.meteo.feature.rain.p", component.rainViewModelProvider);
                    int searchFlag = SearchComposablesKt.stableFlag;
                    builder.b("ch.srf.meteo.feature.common.search.v", component.searchViewModelProvider);
                    builder.b("ch.srf.meteo.feature.home.article.p", component.articleViewModelProvider);
                    // The lookup uses modelClass.getName(), so a class resolves only if its name
                    // equals one of the 21 strings exactly; otherwise provider is null.
                    AssistedFactoryProvider provider = (AssistedFactoryProvider) builder.a().get(modelClass.getName());
                    CreationCallbackKey callbackKey = DelegatingViewModelFactory.creationCallbackKey;
                    // The creation callback is read from the extras under the key shared with
                    // DelegatingViewModelFactory; it is null when the caller supplied none.
                    ConnectionCallback connectionCallback = (ConnectionCallback) extras.map.get(callbackKey);
                    ((ActivityScopeComponent) (ActivityEntryPoint) LocationFactory.requireInstance(activityScopeComponent, ActivityEntryPoint.class)).getClass();
                    Object assistedFactory = ImmutableMap.e().get(modelClass);
                    a0_2 viewModel;
                    // Four outcomes: with no assisted factory, a callback fails, a missing
                    // provider fails, and otherwise the provider builds the instance; with an
                    // assisted factory, a provider fails as a double binding, a missing callback
                    // fails, and otherwise the callback builds the instance from the factory.
                    if (assistedFactory == null) {
                        // This is checked before the provider, so a stray callback fails even for
                        // a class that does have a provider.
                        if (connectionCallback != null) {
                            throw new IllegalStateException(z_2.l(modelClass, new StringBuilder("Found creation callback but class "), " does not have an assisted factory specified in @HiltViewModel."));
                        }
                        if (provider == null) {
                            throw new IllegalStateException(z_2.l(modelClass, new StringBuilder("Expected the @HiltViewModel-annotated class "), " to be available in the multi-binding of @HiltViewModelMap but none was found."));
                        }
                        viewModel = (a0_2) provider.get();
                    } else {
                        // This is checked before the callback, so a double binding is reported
                        // even when a callback is present.
                        if (provider != null) {
                            throw new AssertionError(z_2.l(modelClass, new StringBuilder("Found the @HiltViewModel-annotated class "), " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap."));
                        }
                        if (connectionCallback == null) {
                            throw new IllegalStateException(z_2.l(modelClass, new StringBuilder("Found @HiltViewModel-annotated class "), " using @AssistedInject but no creation callback was provided in CreationExtras."));
                        }
                        // The callback receives the assisted factory, and its return value, cast
                        // to a0_2, is the created instance.
                        viewModel = (a0_2) connectionCallback.invoke(assistedFactory);
                    }
                    // Closing this closeable runs assertEmpty on this call's registry, which
                    // throws when it runs off the main thread or when the registry holds anything.
                    Closeable closeable = closeableRegistry::assertEmpty;
                    viewModel.getClass();
                    CloseableHolder closeableHolder = viewModel.a;
                    // When the instance's a holder is null, no closeable is attached at all.
                    if (closeableHolder != null) {
                        // A cleared view model closes the new closeable at once
                        if (closeableHolder.isCleared) {
                            CloseableHolder.closeImmediately(closeable);
                        } else {
                            // The add happens while holding the holder's lock, so it is serialized
                            // with any other code that locks the same object.
                            synchronized (closeableHolder.lock) {
                                closeableHolder.closeables.add(closeable);
                            }
                        }
                    }
                    return viewModel;
                }
            default:
                {
                    // The extras are wrapped in a ValueHolder that is handed to the returned
                    // provider.
                    ValueHolder extrasHolder = new ValueHolder(3);
                    extrasHolder.value = extras;
                    // In this mode delegateFactory must be castable to m_2; the application-wide
                    // component is reached through its application context.
                    AppComponent appComponent = ((AppComponent) (ApplicationEntryPoint) LocationFactory.requireInstance(ApplicationContexts.getApplication(((m_2) this.delegateFactory)
                            .getApplicationContext()), ApplicationEntryPoint.class)).singletonComponent;
                    // Each call wraps the app component's singletonComponent in a new
                    // ScopedComponent.
                    ScopedComponent scopedComponent = new ScopedComponent(appComponent);
                    return new ScopedViewModelProvider(scopedComponent, extrasHolder);
                }
        }
    }
}
