/*
 * Holds the dependencies for one view model's scope. The constructor makes 21 FeatureFactory
 * objects, each given the app component, this component and an index from 0 to 20.
 * getHiltViewModelMap publishes them under view-model class names for the Hilt view-model factory.
 * The three create methods each construct a new use-case object per call, using bindings that the
 * AppComponent hands out at that moment. The assisted map is always empty.
 */
package ch.srf.meteo;

import androidx.lifecycle.SavedStateHandle;

import ch.srf.android.network.NetworkListener;
import ch.srf.android.tracking.devevent.DevEventRepository;
import ch.srf.android.tracking.devevent.PostDevEvent;
import ch.srf.android.webview.LogOpenLinkEvent;
import ch.srf.meteo.data.map.usecase.GetMapData;
import ch.srf.meteo.data.map.usecase.MapLocationUseCase;
import ch.srf.meteo.data.meteomap.api.MeteoMapsApi;
import ch.srf.meteo.feature.more.push.UpdatePushTag;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

public final class ActivityScopeComponent implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

    /**
     * Application-level component that every create method reads its configs, APIs, repositories
     * and preferences from.
     */
    public final AppComponent parentComponent;
    /**
     * Saved state handle passed in by the builder in FeatureEnabledMapProvider. It is null if that
     * builder's savedStateHandle was never called before build.
     */
    public final SavedStateHandle owner;
    /**
     * Each providerN is constructed with index N, and getHiltViewModelMap registers it under one
     * class name. Index, field and map key have to change together, or a class name ends up paired
     * with another slot.
     */
    public final FeatureFactory provider0;
    public final FeatureFactory provider1;
    public final FeatureFactory provider2;
    public final FeatureFactory provider3;
    public final FeatureFactory provider4;
    public final FeatureFactory provider5;
    public final FeatureFactory provider6;
    public final FeatureFactory provider7;
    public final FeatureFactory provider8;
    public final FeatureFactory provider9;
    public final FeatureFactory provider10;
    public final FeatureFactory provider11;
    public final FeatureFactory provider12;
    public final FeatureFactory provider13;
    public final FeatureFactory provider14;
    public final FeatureFactory provider15;
    public final FeatureFactory provider16;
    public final FeatureFactory provider17;
    public final FeatureFactory provider18;
    public final FeatureFactory provider19;
    public final FeatureFactory provider20;

    /**
     * Builds the scope from the app component and the saved state handle, then creates the 21
     * indexed factories.
     */
    public ActivityScopeComponent(AppComponent parentComponent, ScopedComponent scopedComponent, SavedStateHandle owner) {
        this.parentComponent = parentComponent;
        this.owner = owner;
        // The factories receive this only after parentComponent and owner are assigned, so both
        // fields are already set when any factory holds the reference.
        this.provider0 = new FeatureFactory(parentComponent, this, 0);
        this.provider1 = new FeatureFactory(parentComponent, this, 1);
        this.provider2 = new FeatureFactory(parentComponent, this, 2);
        this.provider3 = new FeatureFactory(parentComponent, this, 3);
        this.provider4 = new FeatureFactory(parentComponent, this, 4);
        this.provider5 = new FeatureFactory(parentComponent, this, 5);
        this.provider6 = new FeatureFactory(parentComponent, this, 6);
        this.provider7 = new FeatureFactory(parentComponent, this, 7);
        this.provider8 = new FeatureFactory(parentComponent, this, 8);
        this.provider9 = new FeatureFactory(parentComponent, this, 9);
        this.provider10 = new FeatureFactory(parentComponent, this, 10);
        this.provider11 = new FeatureFactory(parentComponent, this, 11);
        this.provider12 = new FeatureFactory(parentComponent, this, 12);
        this.provider13 = new FeatureFactory(parentComponent, this, 13);
        this.provider14 = new FeatureFactory(parentComponent, this, 14);
        this.provider15 = new FeatureFactory(parentComponent, this, 15);
        this.provider16 = new FeatureFactory(parentComponent, this, 16);
        this.provider17 = new FeatureFactory(parentComponent, this, 17);
        this.provider18 = new FeatureFactory(parentComponent, this, 18);
        this.provider19 = new FeatureFactory(parentComponent, this, 19);
        this.provider20 = new FeatureFactory(parentComponent, this, 20);
    }

    /**
     * Builds a MapLocationUseCase from the app config and a GetMapData. The GetMapData is wired to
     * the maps API and the network listener that the app component's providers return on this
     * call.
     */
    public final MapLocationUseCase createMapUseCase() {
        AppComponent parent;
        // The parent field is read once into a local, which then serves both the config call and
        // the two provider lookups.
        return new MapLocationUseCase((parent = this.parentComponent).buildAppConfig(),
                new GetMapData((MeteoMapsApi) parent.getMeteoMapsApiProvider().get(), (NetworkListener) parent.getNetworkListenerProvider().get()));
    }

    /**
     * Chains the dev-event repository into a PostDevEvent and wraps that in a LogOpenLinkEvent. A
     * new pair is built on every call.
     */
    public final LogOpenLinkEvent createLogOpenLinkEvent() {
        return new LogOpenLinkEvent(new PostDevEvent((DevEventRepository) parentComponent.getDevEventRepositoryProvider().get()));
    }

    /**
     * Returns an UpdatePushTag built from the app component's location repository and preferences.
     * Both are obtained anew on each call.
     */
    public final UpdatePushTag createPushViewModel() {
        AppComponent parent;
        return new UpdatePushTag((parent = this.parentComponent).buildLocationRepository(), parent.buildPreferences());
    }

    /**
     * The view models' providers by class name (the map the Hilt view-model factory reads through
     * this component): 21 entries, the FeatureFactory indices 0 to 20 in order.
     */
    @Override
    public final Map getHiltViewModelMap() {
        // The expected size only presizes the builder. buildOrThrow throws
        // IllegalArgumentException on a duplicate key, so adding a class name twice fails as soon
        // as the map is requested.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(21);
        builder.put("ch.srf.meteo.feature.more.about.AboutUsViewModel", provider0);
        builder.put("ch.srf.meteo.feature.more.animations.AnimationsSettingsViewModel", provider1);
        builder.put("ch.srf.meteo.feature.background.BackgroundViewModel", provider2);
        builder.put("ch.srf.meteo.feature.cmswebcontent.CmsWebContentViewModel", provider3);
        // This key is separate from the CmsWebContentViewModel key above and gets its own factory,
        // index 4 rather than 3.
        builder.put("ch.srf.meteo.feature.cmswebcontent.CmsWebContentViewModel2", provider4);
        builder.put("ch.srf.meteo.feature.more.darkmode.DarkModeSettingsViewModel", provider5);
        builder.put("ch.srf.meteo.feature.more.favorites.FavoritesSettingsViewModel", provider6);
        builder.put("ch.srf.meteo.feature.favorites.FavoritesViewModel", provider7);
        builder.put("ch.srf.meteo.widget.forecast.ForecastViewModel", provider8);
        builder.put("ch.srf.meteo.feature.more.homepage.HomePageSettingsViewModel", provider9);
        builder.put("ch.srf.meteo.feature.home.HomeViewModel", provider10);
        builder.put("ch.srf.meteo.feature.localforecast.LocalForecastViewModel", provider11);
        builder.put("ch.srf.meteo.MainViewModel", provider12);
        builder.put("ch.srf.meteo.feature.maps.MapViewModel", provider13);
        builder.put("ch.srf.meteo.feature.maps.MapsViewModel", provider14);
        builder.put("ch.srf.meteo.feature.more.MoreViewModel", provider15);
        builder.put("ch.srf.meteo.feature.more.push.location.PushLocationSettingsViewModel", provider16);
        builder.put("ch.srf.meteo.feature.more.push.PushSettingsViewModel", provider17);
        builder.put("ch.srf.meteo.feature.rain.RainMapViewModel", provider18);
        builder.put("ch.srf.meteo.feature.common.search.SearchViewModel", provider19);
        builder.put("ch.srf.meteo.feature.home.article.WeatherForecastViewModel", provider20);
        // Wraps the string-keyed map for Dagger's class-key lookup. A new map is built on each
        // call.
        return LazyClassKeyMap.of(builder.buildOrThrow());
    }

    /** No view model of the app is built through an assisted factory. */
    @Override
    public final Map getHiltViewModelAssistedMap() {
        // Returns an empty immutable map, so no assisted view model is found through this
        // component.
        return ImmutableMap.of();
    }
}
