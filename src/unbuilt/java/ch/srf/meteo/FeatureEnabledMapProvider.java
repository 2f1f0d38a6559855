package ch.srf.meteo;

import com.google.common.collect.G_2;
import com.google.common.collect.ImmutableMap;

import component.InjectorComponent;

import inject.MapProvider;

import viewmodel.ActivityComponentEntry;
import app.viewmodel.ViewModelFactoryComponent;

import ch.srf.meteo.feature.cmswebcontent.CmsWebContentKt;
import ch.srf.meteo.feature.common.search.SearchComposablesKt;
import ch.srf.meteo.feature.more.SettingsComponents;
import ch.srf.meteo.widget.forecast.dailyforecast.DailyForecastMarker;
import ch.srf.meteo.widget.forecast.flatdailyforecast.FlatDailyForecastMarker;
import ch.srf.meteo.widget.forecast.hourlyforecast.HourlyForecastMarker;

/**
 * Holds the application and activity components side by side and exposes the map of enabled
 * features.
 */
public final class FeatureEnabledMapProvider implements ComponentMarker, DailyForecastMarker, FlatDailyForecastMarker,
        HourlyForecastMarker, ActivityComponentEntry, ViewModelFactoryComponent, InjectorComponent {
    public final DaggerComponent applicationComponent;
    public final ScopedComponent activityComponent;

    public FeatureEnabledMapProvider(DaggerComponent applicationComponent, ScopedComponent activityComponent) {
        this.applicationComponent = applicationComponent;
        this.activityComponent = activityComponent;
    }

    // Keys are class names of the enabled features
    public final MapProvider createEnabledFeatures() {
        // 21 is the number of entries added below; keep it in step when adding or removing a key.
        G_2.e(21, "expectedSize");
        com.google.common.collect.A_2 builder = new com.google.common.collect.A_2(21);
        // Every entry maps to the same TRUE value; a feature counts as enabled just by having its
        // key present.
        Boolean enabled = Boolean.TRUE;
        // Keys are plain strings, so a renamed or moved class no longer matches its entry.
        builder.b("ch.srf.meteo.feature.more.about.m", enabled);
        builder.b("ch.srf.meteo.feature.more.animations.d", enabled);
        builder.b("ch.srf.meteo.feature.background.l", enabled);
        int cmsKeyFirst = CmsWebContentKt.keyMarker;
        builder.b("ch.srf.meteo.feature.cmswebcontent.n", enabled);
        int cmsKeySecond = CmsWebContentKt.keyMarker;
        builder.b("ch.srf.meteo.feature.cmswebcontent.x", enabled);
        builder.b("ch.srf.meteo.feature.more.darkmode.f", enabled);
        builder.b("ch.srf.meteo.feature.more.favorites.e", enabled);
        builder.b("ch.srf.meteo.feature.favorites.G", enabled);
        builder.b("ch.srf.meteo.widget.forecast.d", enabled);
        builder.b("ch.srf.meteo.feature.more.homepage.h", enabled);
        builder.b("ch.srf.meteo.feature.home.Y", enabled);
        builder.b("ch.srf.meteo.feature.localforecast.H", enabled);
        builder.b("ch.srf.meteo.w", enabled);
        builder.b("ch.srf.meteo.feature.maps.s", enabled);
        builder.b("ch.srf.meteo.feature.maps.A", enabled);
        int moreKey = SettingsComponents.keyMarker;
        builder.b("ch.srf.meteo.feature.more.p", enabled);
        builder.b("ch.srf.meteo.feature.more.push.location.q", enabled);
        builder.b("ch.srf.meteo.feature.more.push.s", enabled);
        builder.b("ch.srf.meteo.feature.rain.p", enabled);
        int searchKey = SearchComposablesKt.keyMarker;
        builder.b("ch.srf.meteo.feature.common.search.v", enabled);
        builder.b("ch.srf.meteo.feature.home.article.p", enabled);
        // The map is built once per call, and each call returns a new MapProvider.
        ImmutableMap map = builder.a();
        return new MapProvider(map);
    }
}
