/*
 * Static converters between model values and flat storable forms: Gson JSON for Temperature,
 * comma-joined text for Long lists, and epoch milliseconds for Date.
 */
package ch.srf.meteo.data

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date

object Converters {

    private val gson = Gson()

    @JvmStatic
    fun temperatureToString(temperature: Temperature): String = gson.toJson(temperature)

    @JvmStatic
    fun stringToTemperature(data: String?): Temperature {
        // A null string yields a default Temperature, not null.
        if (data == null) {
            return Temperature()
        }
        val listType = object : TypeToken<Temperature>() {}.type

        return gson.fromJson(data, listType)
    }

    @JvmStatic
    fun restoreList(list: String): List<Long> = when {
        // Empty text maps to an empty list, because splitting it would give one blank token that
        // toLong rejects.
        list.isEmpty() -> emptyList()
        else -> list.split(",").map(String::toLong)
    }

    @JvmStatic
    fun saveList(list: List<Long>): String = list.joinToString(",")

    @JvmStatic
    fun dateToTimestamp(date: Date?): Long? = date?.time

    @JvmStatic
    fun timestampToDate(timestamp: Long?): Date? = timestamp?.let { Date(it) }
}
