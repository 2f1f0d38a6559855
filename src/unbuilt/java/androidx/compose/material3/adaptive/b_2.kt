/*
 * Adapts one upstream flow into a Flow<Any?> whose collection goes through one of many wrapper
 * collectors, picked by an integer selector fixed at construction. On each collect call, the
 * downstream collector is wrapped in a newly built collector for that selector, and the upstream
 * is collected into that wrapper. Only the wrapper holds the downstream collector, so it alone
 * decides what, if anything, is passed on. The class keeps no state beyond its two fields; the
 * only per-collection state is the int holder created for selector 28.
 */
package androidx.compose.material3.adaptive

import ch.srf.meteo.data.preferences.CurrentLocationIdFlow
import ch.srf.meteo.data.preferences.AppActivationFlow
import ch.srf.meteo.data.preferences.DarkModeSettingMapper
import ch.srf.meteo.data.preferences.DaysPreviewSettingMapper
import ch.srf.meteo.data.preferences.InitialHomePageSettingMapper
import ch.srf.meteo.data.preferences.InstallVersionFlow
import ch.srf.meteo.data.preferences.LocationPushHighWarningsFlow
import ch.srf.meteo.data.preferences.LocationPushLowWarningsFlow
import ch.srf.meteo.data.preferences.LocationPushOnboardingFlow
import ch.srf.meteo.data.preferences.SeenOnboardingIdsFlow
import ch.srf.meteo.data.preferences.ShowFavoritesOnMapsFlow
import ch.srf.meteo.data.preferences.VersionSinceStartFlow
import ch.srf.meteo.data.source.db.CoordinatesCollector
import ch.srf.meteo.feature.background.ReadyStateMapper
import ch.srf.meteo.feature.cmswebcontent.AuthenticationStateCollector
import ch.srf.meteo.feature.cmswebcontent.CmsWebContentStateMapper
import ch.srf.meteo.feature.more.about.AuthenticationStateMapper
import ch.srf.meteo.feature.more.push.FavoritePushLocationsFilter
import ch.srf.meteo.feature.home.HomeWarningsMapper
import ch.srf.meteo.feature.maps.ReadyStateCollector
import ch.srf.meteo.feature.rain.timeline.InteractionFilterCollector
import ch.srf.meteo.widget.forecast.SelectedDaysCollector
import coil.compose.i
import coil.compose.n_2
import com.urbanairship.contacts.q_2
import com.urbanairship.remotedata.e_2
import com.urbanairship.remotedata.g_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.o_2
import kotlinx.coroutines.flow.z_2

/**
 * Collects [upstream] through the collector chosen by [selector].
 */
class b_2(
    val upstream: Flow<*>,
    val selector: Int
) : Flow<Any?> {
    /**
     * Nothing runs until this is called. Each call builds a new wrapper, so repeated or concurrent
     * collections of the same b_2 never share a wrapper instance.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Selectors 0 through 28 each map to one wrapper; any other value, negative or above 28,
        // falls to the else branch. For example, selector 5 wraps the downstream collector in
        // CurrentLocationIdFlow before collecting upstream.
        when (selector) {
            0 -> upstream.collect(a_2(collector))
            1 -> upstream.collect(LocationPushLowWarningsFlow(collector))
            2 -> upstream.collect(LocationPushHighWarningsFlow(collector))
            3 -> upstream.collect(LocationPushOnboardingFlow(collector))
            4 -> upstream.collect(ShowFavoritesOnMapsFlow(collector))
            5 -> upstream.collect(CurrentLocationIdFlow(collector))
            6 -> upstream.collect(InstallVersionFlow(collector))
            7 -> upstream.collect(AppActivationFlow(collector))
            8 -> upstream.collect(SeenOnboardingIdsFlow(collector))
            9 -> upstream.collect(VersionSinceStartFlow(collector))
            10 -> upstream.collect(DaysPreviewSettingMapper(collector))
            11 -> upstream.collect(InitialHomePageSettingMapper(collector))
            12 -> upstream.collect(DarkModeSettingMapper(collector))
            13 -> upstream.collect(CoordinatesCollector(collector))
            14 -> upstream.collect(ReadyStateMapper(collector))
            15 -> upstream.collect(CmsWebContentStateMapper(collector))
            16 -> upstream.collect(AuthenticationStateCollector(collector))
            17 -> upstream.collect(HomeWarningsMapper(collector))
            18 -> upstream.collect(ReadyStateCollector(collector))
            19 -> upstream.collect(AuthenticationStateMapper(collector))
            20 -> upstream.collect(FavoritePushLocationsFilter(collector))
            21 -> upstream.collect(InteractionFilterCollector(collector))
            22 -> upstream.collect(SelectedDaysCollector(collector))
            23 -> upstream.collect(i(collector))
            24 -> upstream.collect(n_2(collector))
            25 -> upstream.collect(q_2(collector))
            26 -> upstream.collect(e_2(collector))
            27 -> upstream.collect(g_2(collector))
            28 -> {
                // A new holder starting at zero is made for each collection, so a second collect
                // call on the same b_2 starts again from zero instead of carrying over the
                // previous run's value.
                val count = Ref.IntRef()
                // The holder is handed to o_2 together with the downstream collector; it is the
                // only thing besides the collector that this class passes to any wrapper.
                upstream.collect(o_2(count, collector))
            }

            else -> upstream.collect(z_2(collector))
        }
    }
}
