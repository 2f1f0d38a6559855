/*
 * Declares the Retrofit contract for a REST service of map groups and the maps nested under them,
 * with every resource addressed by URN path segments. Retrofit generates the implementation, and
 * each suspend function sends exactly one HTTP request. Each function returns the raw Response, so
 * a non-2xx status does not throw: callers must check isSuccessful and handle a null body, while
 * network failures still surface as exceptions. Creating a map and fully replacing one (PUT) share
 * a single body type, and both PATCH methods take the partial update type.
 */
package ch.srf.meteo.data.meteomap.api

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

import ch.srf.meteo.data.meteomap.model.MeteoMapCreateMap
import ch.srf.meteo.data.meteomap.model.MeteoMapCreateMapgroup
import ch.srf.meteo.data.meteomap.model.MeteoMapMap
import ch.srf.meteo.data.meteomap.model.MeteoMapMapCollection
import ch.srf.meteo.data.meteomap.model.MeteoMapMapgroup
import ch.srf.meteo.data.meteomap.model.MeteoMapMapgroupWithMaps
import ch.srf.meteo.data.meteomap.model.MeteoMapMapgroupsCollection
import ch.srf.meteo.data.meteomap.model.MeteoMapUpdateMap

import retrofit2.Response

/**
 * Map endpoints sit under their group, so every map call needs the group URN as well as the map
 * URN. Retrofit percent-encodes Path values by default, including a slash, so each URN stays one
 * path segment. Delete calls return Response of Unit: only the status code carries the result.
 */
interface MeteoMapsApi {
    /**
     * @return [MeteoMapMap]
     */
    @POST("mapgroups/{mapgroupUrn}/maps")
    suspend fun createMap(@Path("mapgroupUrn") mapgroupUrn: kotlin.String, @Body meteoMapCreateMap: MeteoMapCreateMap): Response<MeteoMapMap>


    /**
     * @return [MeteoMapMapgroup]
     */
    @POST("mapgroups")
    suspend fun createMapgroup(@Body meteoMapCreateMapgroup: MeteoMapCreateMapgroup): Response<MeteoMapMapgroup>


    /**
     * @return [Unit]
     */
    @DELETE("mapgroups/{mapgroupUrn}/maps/{mapUrn}")
    suspend fun deleteMap(@Path("mapgroupUrn") mapgroupUrn: kotlin.String, @Path("mapUrn") mapUrn: kotlin.String): Response<Unit>


    /**
     * @return [Unit]
     */
    @DELETE("mapgroups/{mapgroupUrn}")
    suspend fun deleteMapgroup(@Path("mapgroupUrn") mapgroupUrn: kotlin.String): Response<Unit>


    /**
     * @return [MeteoMapMap]
     */
    @GET("mapgroups/{mapgroupUrn}/maps/{mapUrn}")
    suspend fun getMap(@Path("mapgroupUrn") mapgroupUrn: kotlin.String, @Path("mapUrn") mapUrn: kotlin.String): Response<MeteoMapMap>


    /**
     * @return [MeteoMapMapgroupWithMaps]
     */
    @GET("mapgroups/{mapgroupUrn}")
    suspend fun getMapgroup(@Path("mapgroupUrn") mapgroupUrn: kotlin.String): Response<MeteoMapMapgroupWithMaps>


    /**
     * @return [MeteoMapMapCollection]
     */
    @GET("mapgroups/{mapgroupUrn}/maps")
    suspend fun getMapgroupMaps(@Path("mapgroupUrn") mapgroupUrn: kotlin.String): Response<MeteoMapMapCollection>


    /**
     * @return [MeteoMapMapgroupsCollection]
     */
    @GET("mapgroups")
    suspend fun getMapgroups(): Response<MeteoMapMapgroupsCollection>


    /**
     * @return [MeteoMapMap]
     */
    @PUT("mapgroups/{mapgroupUrn}/maps/{mapUrn}")
    suspend fun replaceMap(@Path("mapgroupUrn") mapgroupUrn: kotlin.String, @Path("mapUrn") mapUrn: kotlin.String, @Body meteoMapCreateMap: MeteoMapCreateMap): Response<MeteoMapMap>


    /**
     * @return [MeteoMapMapgroup]
     */
    @PUT("mapgroups/{mapgroupUrn}")
    suspend fun replaceMapgroup(@Path("mapgroupUrn") mapgroupUrn: kotlin.String, @Body meteoMapCreateMapgroup: MeteoMapCreateMapgroup): Response<MeteoMapMapgroup>


    /**
     * @return [MeteoMapMap]
     */
    @PATCH("mapgroups/{mapgroupUrn}/maps/{mapUrn}")
    suspend fun updateMap(@Path("mapgroupUrn") mapgroupUrn: kotlin.String, @Path("mapUrn") mapUrn: kotlin.String, @Body meteoMapUpdateMap: MeteoMapUpdateMap): Response<MeteoMapMap>


    /**
     * @return [MeteoMapMapgroup]
     */
    @PATCH("mapgroups/{mapgroupUrn}")
    suspend fun updateMapgroup(@Path("mapgroupUrn") mapgroupUrn: kotlin.String, @Body meteoMapUpdateMap: MeteoMapUpdateMap): Response<MeteoMapMapgroup>

}
