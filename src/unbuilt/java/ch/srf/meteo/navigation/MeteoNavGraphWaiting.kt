package ch.srf.meteo.navigation

/*
 * Lines of the navigation graph's contents that call a screen not yet in the build. Each stands
 * where a comment "waiting (MeteoNavGraphWaiting.kt, <tag>)" marks its place and goes back there
 * once its screen builds; meanwhile that destination shows nothing.
 */
// <w1> src/main/java/ch/srf/meteo/navigation/MeteoNavigationGraph.kt | WeatherForecastScreenKt not in the build yet
import ch.srf.meteo.feature.home.article.WeatherForecastScreenKt
// <w2> src/main/java/ch/srf/meteo/navigation/MeteoNavigationGraph.kt | WeatherForecastScreenKt not in the build yet
    WeatherForecastScreenKt.WeatherForecastScreen(route.year, route.month, route.day, hiltViewModel(), currentComposer, 0, 0)
// <w3> src/main/java/ch/srf/meteo/navigation/MeteoNavigationGraph.kt | AnimationsSettingsScreenKt not in the build yet
import ch.srf.meteo.feature.more.animations.AnimationsSettingsScreenKt
// <w4> src/main/java/ch/srf/meteo/navigation/MeteoNavigationGraph.kt | AnimationsSettingsScreenKt not in the build yet
    AnimationsSettingsScreenKt.AnimationsSettingsScreen(hiltViewModel(), currentComposer, 0)
// <w5> src/main/java/ch/srf/meteo/navigation/MeteoNavigationGraph.kt | DarkModeSettingsScreenKt not in the build yet
import ch.srf.meteo.feature.more.darkmode.DarkModeSettingsScreenKt
// <w6> src/main/java/ch/srf/meteo/navigation/MeteoNavigationGraph.kt | DarkModeSettingsScreenKt not in the build yet
    DarkModeSettingsScreenKt.DarkModeSettingsScreen(hiltViewModel(), currentComposer, 0)
// <w7> src/main/java/ch/srf/meteo/navigation/MeteoNavigationGraph.kt | FavoritesSettingsScreenKt not in the build yet
import ch.srf.meteo.feature.more.favorites.FavoritesSettingsScreenKt
// <w8> src/main/java/ch/srf/meteo/navigation/MeteoNavigationGraph.kt | FavoritesSettingsScreenKt not in the build yet
    FavoritesSettingsScreenKt.FavoritesSettingsScreen(hiltViewModel(), currentComposer, 0)
// <w9> src/main/java/ch/srf/meteo/navigation/MeteoNavigationGraph.kt | HomePageSettingsScreenKt not in the build yet
import ch.srf.meteo.feature.more.homepage.HomePageSettingsScreenKt
// <w10> src/main/java/ch/srf/meteo/navigation/MeteoNavigationGraph.kt | HomePageSettingsScreenKt not in the build yet
    HomePageSettingsScreenKt.HomePageSettingsScreen(hiltViewModel(), currentComposer, 0)
// <w11> src/main/java/ch/srf/meteo/navigation/MeteoNavigationGraph.kt | PushLocationSettingsScreenKt not in the build yet
import ch.srf.meteo.feature.more.push.location.PushLocationSettingsScreenKt
// <w12> src/main/java/ch/srf/meteo/navigation/MeteoNavigationGraph.kt | PushLocationSettingsScreenKt not in the build yet
    PushLocationSettingsScreenKt.PushLocationSettingsScreen(hiltViewModel(), currentComposer, 0)
// <w13> src/main/java/ch/srf/meteo/navigation/MeteoNavigationGraph.kt | PushSettingsScreen not in the build yet
import ch.srf.meteo.feature.more.push.PushSettingsScreen
// <w14> src/main/java/ch/srf/meteo/navigation/MeteoNavigationGraph.kt | PushSettingsScreen not in the build yet
    PushSettingsScreen(pushPermissionsState)
// <w15> src/main/java/ch/srf/meteo/navigation/LocalForecastContent.java | LocalForecastScreen not in the build yet
import ch.srf.meteo.feature.localforecast.LocalForecastScreenKt;
// <w16> src/main/java/ch/srf/meteo/navigation/LocalForecastContent.java | LocalForecastScreen not in the build yet
                LocalForecastScreenKt.LocalForecastScreen(this.actionCallback, this.permissionsState, this.viewModel, null, composer, 0, 8);
// <w17> src/main/java/ch/srf/meteo/navigation/LocalForecastContent.java | LocalForecastScreen not in the build yet
                LocalForecastScreenKt.LocalForecastScreen(this.actionCallback, this.permissionsState, this.viewModel, null, composer, 0, 8);
// <w18> src/main/java/ch/srf/meteo/navigation/NavRouteContent.java | BackgroundScreen not in the build yet
import ch.srf.meteo.feature.background.BackgroundScreenKt;
// <w19> src/main/java/ch/srf/meteo/navigation/NavRouteContent.java | BackgroundScreen not in the build yet
                BackgroundScreenKt.BackgroundScreen(this.viewModel, this.callback, null, composer, 0, 4);
// <w20> src/main/java/ch/srf/meteo/navigation/NavRouteContent.java | MapScreen not in the build yet
import ch.srf.meteo.feature.maps.MapScreenKt;
// <w21> src/main/java/ch/srf/meteo/navigation/NavRouteContent.java | MapScreen not in the build yet
                MapScreenKt.MapScreen(this.viewModel, this.callback, null, composer, 0, 4);
// <w22> src/main/java/ch/srf/meteo/navigation/NavRouteContent.java | MapScreen not in the build yet
                MapScreenKt.MapScreen(this.viewModel, this.callback, null, composer, 0, 4);
// <w23> src/main/java/ch/srf/meteo/navigation/NavRouteContent.java | AboutUsScreen not in the build yet
import ch.srf.meteo.feature.more.about.AboutUsScreenKt;
// <w24> src/main/java/ch/srf/meteo/navigation/NavRouteContent.java | AboutUsScreen not in the build yet
                AboutUsScreenKt.AboutUsScreen(this.viewModel, this.callback, null, composer, 0, 4);
// <w25> src/main/java/ch/srf/meteo/navigation/NavScreenContent.java | FavoritesScreen not in the build yet
import ch.srf.meteo.feature.favorites.FavoritesScreenKt;
// <w26> src/main/java/ch/srf/meteo/navigation/NavScreenContent.java | FavoritesScreen not in the build yet
                FavoritesScreenKt.FavoritesScreen(this.viewModel, value, pushPermissionsState, null, composer, 0, 8);
