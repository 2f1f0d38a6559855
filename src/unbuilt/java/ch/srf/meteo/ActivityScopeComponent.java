package ch.srf.meteo;

import androidx.lifecycle.S_2;

import ch.srf.android.network.NetworkListener;
import ch.srf.android.tracking.devevent.DevEventRepository;
import ch.srf.android.tracking.devevent.PostDevEvent;
import ch.srf.android.webview.LogOpenLinkEvent;
import ch.srf.meteo.data.map.usecase.GetMapData;
import ch.srf.meteo.data.map.usecase.MapLocationUseCase;
import ch.srf.meteo.data.meteomap.api.MeteoMapsApi;
import ch.srf.meteo.feature.more.push.UpdatePushTag;

import component.InjectorComponent;

import viewmodel.ViewModelComponentEntry;

/**
 * Per-owner component: 21 FeatureFactory instances indexed 0 to 20, all sharing the same parent
 * component and this instance.
 */
public final class ActivityScopeComponent implements ViewModelComponentEntry, InjectorComponent {

    public final DaggerComponent parentComponent;
    public final S_2 owner;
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
     * Only parentComponent and owner are stored; scopedComponent is not kept.
     */
    public ActivityScopeComponent(DaggerComponent parentComponent, ScopedComponent scopedComponent, S_2 owner) {
        // Assigned before any FeatureFactory is built, so the factories can already see
        // parentComponent and owner.
        this.parentComponent = parentComponent;
        this.owner = owner;
        // `this` escapes while the constructor is still running: when factory n is built, provider
        // fields n and above are still null. A FeatureFactory constructor must not read them.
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
     * Each call builds a new use case and a new GetMapData, fetching the API and network listener
     * from the parent's providers every time.
     */
    public final MapLocationUseCase createMapUseCase() {
        DaggerComponent parent;
        return new MapLocationUseCase((parent = this.parentComponent).buildAppConfig(),
                new GetMapData((MeteoMapsApi) parent.meteoMapsApiProvider.get(), (NetworkListener) parent.networkListenerProvider.get()));
    }

    /**
     * A new LogOpenLinkEvent and PostDevEvent are built per call; only the repository comes from
     * the parent's provider.
     */
    public final LogOpenLinkEvent createLogOpenLinkEvent() {
        return new LogOpenLinkEvent(new PostDevEvent((DevEventRepository) parentComponent.devEventRepositoryProvider.get()));
    }

    /**
     * Location repository and preferences are both built by the parent on every call.
     */
    public final UpdatePushTag createPushViewModel() {
        DaggerComponent parent;
        return new UpdatePushTag((parent = this.parentComponent).buildLocationRepository(), parent.buildPreferences());
    }
}
