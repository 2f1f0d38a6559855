package ch.srf.meteo.data.location

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Kind of point of interest of a place ("poi_type" in the API's location names, columns
 * poi_typeid/poi_typename in the database).
 */
data class PoiType(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String?
) : Serializable
