package ch.srf.meteo.util

import android.content.Context
import android.widget.ImageView
import ch.srf.meteo.R
import javax.inject.Inject
import kotlin.math.abs

class WeatherIconUtil @Inject constructor(context: Context) {

    private val weatherIconsPositive = context.resources.getStringArray(R.array.weather_icons_positive)
    private val weatherIconsNegative = context.resources.getStringArray(R.array.weather_icons_negative)

    /**
     * Modify the drawable of an {@link ImageView} with a matching icon.
     *
     * @param imageView the image view where to draw the icon
     * @param symbolCode negative symbol codes are for night
     * @param useBigIcon whether or not to use a bigger icon (for hour-detail)
     */
    fun setWeatherIconToImageView(imageView: ImageView, symbolCode: Int, useBigIcon: Boolean) {
        val context = imageView.context
        val resId = getResourceIdentifier(context, symbolCode, useBigIcon)
        imageView.setImageResource(resId)
    }

    fun getResourceIdentifier(context: Context, symbolCode: Int, useBigIcon: Boolean): Int {
        // Codes are 1-based: code 3 maps to index 2 of the positive array, -3 to index 2 of the
        // negative array. Zero falls back to the second negative entry. Codes beyond the array
        // size throw.
        val symbolName = when {
            symbolCode > 0 -> weatherIconsPositive[symbolCode - 1]
            symbolCode < 0 -> weatherIconsNegative[abs(symbolCode) - 1]
            else -> weatherIconsNegative[1]
        }
        // Builds a name such as weather_symbol_<name>_96dp or weather_symbol_<name>_42dp.
        val identifier = PREFIX_WEATHER_SYMBOL + symbolName + if (useBigIcon)
            SUFFIX_96_DP
        else
            SUFFIX_42_DP
        // getIdentifier returns 0 when no drawable of that name exists.
        return context.resources.getIdentifier(identifier, TYPE_DRAWABLE, context.packageName)
    }

    companion object {
        private const val PREFIX_WEATHER_SYMBOL = "weather_symbol_"
        private const val SUFFIX_42_DP = "_42dp"
        private const val SUFFIX_96_DP = "_96dp"
        private const val TYPE_DRAWABLE = "drawable"
    }

}
