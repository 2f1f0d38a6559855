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
