/*
 * Serves as the activity-level entry point that the Hilt view-model factory asks for view-model
 * keys and for a component builder. getViewModelKeys returns the same 21 class names that
 * ActivityScopeComponent.getHiltViewModelMap uses, each mapped to TRUE, so a new view model has to
 * be added to both lists. getViewModelComponentBuilder returns a builder that collects a
 * SavedStateHandle and then creates an ActivityScopeComponent on this object's application and
 * retained components.
 */
package ch.srf.meteo;

import com.google.common.collect.ImmutableMap;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;
import app.viewmodel.ViewModelFactoryComponent;

import ch.srf.meteo.feature.cmswebcontent.CmsWebContentViewModel;
import ch.srf.meteo.feature.common.search.SearchViewModel;
import ch.srf.meteo.feature.more.MoreViewModel;
import ch.srf.meteo.widget.forecast.dailyforecast.DailyForecastMarker;
import ch.srf.meteo.widget.forecast.flatdailyforecast.FlatDailyForecastMarker;
import ch.srf.meteo.widget.forecast.hourlyforecast.HourlyForecastMarker;

public final class FeatureEnabledMapProvider implements ComponentMarker, DailyForecastMarker, FlatDailyForecastMarker,
        HourlyForecastMarker, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, ViewModelFactoryComponent, GeneratedComponent {
    /**
     * Application component passed on to each ActivityScopeComponent that the builder creates.
     */
    public final AppComponent applicationComponent;
    /**
     * Activity-retained component passed on, together with the application component, to each
     * ActivityScopeComponent.
     */
    public final ScopedComponent activityComponent;

    public FeatureEnabledMapProvider(AppComponent applicationComponent, ScopedComponent activityComponent) {
        this.applicationComponent = applicationComponent;
        this.activityComponent = activityComponent;
    }

    // Keys are class names of the enabled features
    public final Map createEnabledFeatures() {
        // Presized for the 21 keys. buildOrThrow below throws IllegalArgumentException if any
        // class name appears twice.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(21);
        // One Boolean.TRUE instance is shared as the value of every entry. Presence of a key is
        // what marks a view model as known.
        Boolean enabled = Boolean.TRUE;
        builder.put("ch.srf.meteo.feature.more.about.AboutUsViewModel", enabled);
        builder.put("ch.srf.meteo.feature.more.animations.AnimationsSettingsViewModel", enabled);
        builder.put("ch.srf.meteo.feature.background.BackgroundViewModel", enabled);
        int cmsKeyFirst = CmsWebContentViewModel.$stable;
        builder.put("ch.srf.meteo.feature.cmswebcontent.CmsWebContentViewModel", enabled);
        int cmsKeySecond = CmsWebContentViewModel.$stable;
        builder.put("ch.srf.meteo.feature.cmswebcontent.CmsWebContentViewModel2", enabled);
        builder.put("ch.srf.meteo.feature.more.darkmode.DarkModeSettingsViewModel", enabled);
        builder.put("ch.srf.meteo.feature.more.favorites.FavoritesSettingsViewModel", enabled);
        builder.put("ch.srf.meteo.feature.favorites.FavoritesViewModel", enabled);
        builder.put("ch.srf.meteo.widget.forecast.ForecastViewModel", enabled);
        builder.put("ch.srf.meteo.feature.more.homepage.HomePageSettingsViewModel", enabled);
        builder.put("ch.srf.meteo.feature.home.HomeViewModel", enabled);
        builder.put("ch.srf.meteo.feature.localforecast.LocalForecastViewModel", enabled);
        builder.put("ch.srf.meteo.MainViewModel", enabled);
        builder.put("ch.srf.meteo.feature.maps.MapViewModel", enabled);
        builder.put("ch.srf.meteo.feature.maps.MapsViewModel", enabled);
        int moreKey = MoreViewModel.$stable;
        builder.put("ch.srf.meteo.feature.more.MoreViewModel", enabled);
        builder.put("ch.srf.meteo.feature.more.push.location.PushLocationSettingsViewModel", enabled);
        builder.put("ch.srf.meteo.feature.more.push.PushSettingsViewModel", enabled);
        builder.put("ch.srf.meteo.feature.rain.RainMapViewModel", enabled);
        int searchKey = SearchViewModel.$stable;
        builder.put("ch.srf.meteo.feature.common.search.SearchViewModel", enabled);
        builder.put("ch.srf.meteo.feature.home.article.WeatherForecastViewModel", enabled);
        // Insertion order is kept, so the keys come out in the same order as in
        // ActivityScopeComponent.
        ImmutableMap map = builder.buildOrThrow();
        return LazyClassKeyMap.of(map);
    }

    /**
     * Delegates to createEnabledFeatures, so each call builds and wraps a new map rather than
     * reusing one.
     */
    @Override
    public final Map getViewModelKeys() {
        return createEnabledFeatures();
    }

    /**
     * Builds the view-model scope: one ActivityScopeComponent per view model, on this activity's
     * application and retained components and the view model's saved state.
     */
    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        // Each call returns a new anonymous builder with its own handle field, so handles given to
        // different builders never mix.
        return new ViewModelComponentBuilder() {
            // Starts as null and keeps the last handle passed in, because savedStateHandle
            // overwrites it on each call.
            private SavedStateHandle savedStateHandle;

            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                this.savedStateHandle = handle;
                return this;
            }

            // Returns the same builder so calls can chain. The lifecycle is not stored, so the
            // built component receives only the saved state handle.
            @Override
            public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
                return this;
            }

            @Override
            public ViewModelComponent build() {
                // Creates a new ActivityScopeComponent on every build call, even when build is
                // called twice on one builder.
                return new ActivityScopeComponent(applicationComponent, activityComponent, savedStateHandle);
            }
        };
    }
}
