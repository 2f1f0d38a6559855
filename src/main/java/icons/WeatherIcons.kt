package icons

import androidx.annotation.DrawableRes
import ch.srf.meteo.R

/**
 * The static weather icon of a weather code, dark or light artwork (for WeatherImage). The icon
 * artwork is not part of the app: every code gets the placeholder icon.
 */
@DrawableRes
@Suppress("UNUSED_PARAMETER")
fun weatherIconDrawable(icon: Int, dark: Boolean): Int = R.drawable.ic_weather_unknown
