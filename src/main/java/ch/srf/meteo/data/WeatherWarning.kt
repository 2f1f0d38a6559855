/*
 * Gson-mapped weather warning, with helpers to find its drawable and to order warnings for
 * display.
 */
package ch.srf.meteo.data

import android.content.Context
import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.Locale

data class WeatherWarning(
  @SerializedName("region_id") val regionId: Int,
  @SerializedName("priority") val priority: Int,
  @SerializedName("type") val type: WeatherWarningType,
  @SerializedName("start") val start: Date,
  @SerializedName("title") val title: String,
  @SerializedName("paragraph") val paragraph: String) {

  /**
   * Gson maps the JSON codes 1 to 6 onto these constants.
   */
  enum class WeatherWarningType {
    @SerializedName("1")
    FROST,
    @SerializedName("2")
    GEWITTER,
    @SerializedName("3")
    GLAETTE,
    @SerializedName("4")
    REGEN,
    @SerializedName("5")
    SCHNEE,
    @SerializedName("6")
    WIND
  }

  /**
   * Builds a drawable name from the priority and, unless size exceeds 1, the lower-cased type; for
   * example, priority 3 and WIND give ic_wetteralarm_stufe3_wind. getIdentifier returns 0 when no
   * such drawable exists, and a null context also yields 0.
   */
  @JvmOverloads
  fun getProperWarningIconResId(context: Context?, size: Int = 0): Int {
    if (context == null) return 0
    return context
        .resources
        .getIdentifier(if (size > 1)
          String.format(Locale.US, "ic_wetteralarm_stufe%d", priority)
        else
          String.format(Locale.US, "ic_wetteralarm_stufe%d_%s", priority,
              type.name.lowercase(Locale.US)),
            "drawable", context.packageName)
  }

  companion object {
    /**
     * Orders higher priority first, then earlier start first, so priority 4 precedes priority 2.
     * Each access creates a new Comparator.
     */
    @JvmStatic
    val sorter: Comparator<WeatherWarning>
      get() = Comparator { first, second ->
                if (first.priority != second.priority)
                  if (first.priority < second.priority) 1 else -1
                else {
                  if (first.start == second.start)
                    0
                  else
                   if (!first.start.before(second.start)) 1 else -1
                }
              }

  }
}
