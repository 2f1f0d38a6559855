/*
 * Declares the two GET requests sent to the same path, /{mappEnvId}/wt, which differ only in the
 * query keys they carry. Page impressions send content, navigation, app and user fields, while
 * hidden events send event type, source, name and value. Every query value is nullable, and
 * neither call declares a result.
 */
package ch.srf.android.tracking.mapp

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime from these annotations, so the keys in the
 * annotations, not the Kotlin parameter names, are what reach the server.
 */
interface MappService {
  /**
   * Retrofit leaves out any query parameter whose value is null, so the nullable ones with a null
   * default are sent only when a caller passes them. An empty string still appears as "key="
   * with no value. The login state is sent twice, once as
   * cs16 and once as cp49, and both must be supplied.
   */
  @GET("/{mappEnvId}/wt")
  suspend fun trackPageImpression(
    @Path("mappEnvId") mappEnvId: String,
    @Query("p") pageInfo: String? = null,
    @Query("ceid") ceid: String? = null,
    @Query("X-WT-UA") userAgent: String? = null,
    @Query("cg1") bu: String? = null,
    @Query("cg2") product: String? = null,
    @Query("cg3") appSiteName: String? = null,
    @Query("cg5") contentTitlePretty: String? = null,
    @Query("cg6") contentCat1: String? = null,
    @Query("cg7") contentCat2: String? = null,
    @Query("cg8") contentCat3: String? = null,
    @Query("cg9") contentCat4: String? = null,
    @Query("cg10") contentId: String? = null,
    @Query("cg18") appTypeName: String? = null,
    @Query("cg19") runtime: String? = null,
    @Query("cp1") contentPageType: String? = null,
    @Query("cp3") contentPageElements: String? = null,
    @Query("cp5") contentTagsSubject: String? = null,
    @Query("cp7") contentLayoutName: String? = null,
    @Query("cp12") contentReferrer: String? = null,
    @Query("cp13") navigationReferrer: String? = null,
    @Query("cp14") navigationLevel1: String? = null,
    @Query("cp15") navigationLevel2: String? = null,
    @Query("cp16") navigationLevel3: String? = null,
    @Query("cp17") navigationLevel4: String? = null,
    @Query("cp18") userSettingsOld: String? = null,
    @Query("cp24") srgMod1: String? = null,
    @Query("cp25") srgMod2: String? = null,
    @Query("cp26") srgMod3: String? = null,
    @Query("cp27") srgMod4: String? = null,
    @Query("cp31") contentElapsedSincePublication: String? = null,
    @Query("cp32") contentPublicationDate: String? = null,
    @Query("cp33") contentPublicationDateConcatenated: String? = null,
    @Query("cp34") contentPublicationTime: String? = null,
    @Query("cp35") contentPublicationTimeConcatenated: String? = null,
    @Query("cp36") contentPublicationDatetimeConcatenated: String? = null,
    @Query("cp37") selectedDate: String? = null,
    @Query("cp38") daysSinceSelectedDate: String? = null,
    @Query("cp39") navigationContentFilter: String? = null,
    @Query("cp50") contentPublicationVersion: String? = null,
    @Query("cp52") contentTitle: String? = null,
    @Query("cp66") deviceModelVersion: String? = null,
    @Query("cp67") appVersion: String? = null,
    @Query("cp80") appLibraryVersion: String? = null,
    @Query("cp84") appBuildId: String? = null,
    @Query("cs15") userSettings: String? = null,
    @Query("cd") userId: String? = null,
    @Query("cs16") loginStateCs16: String? = null,
    @Query("cp49") loginStateCp49: String? = null,
  )

  /**
   * Uses the impression endpoint but sends the ct and ck keys in place of content fields. Retrofit
   * adds query parameters in declaration order, so here cp49 comes before cs16, the reverse of
   * trackPageImpression. Both login values default to null, so either may be left out. mappEnvId
   * is URL-encoded into the path, so a slash in it becomes %2F.
   */
  @GET("/{mappEnvId}/wt")
  suspend fun trackHiddenEvent(
    @Path("mappEnvId") mappEnvId: String,
    @Query("p") pageInfo: String? = null,
    @Query("ceid") ceid: String? = null,
    @Query("X-WT-UA") userAgent: String? = null,
    @Query("ct") eventType: String? = null,
    @Query("ck1") eventSource: String? = null,
    @Query("ck3") eventName: String? = null,
    @Query("ck4") eventValue: String? = null,
    @Query("ck11") navigationAppSiteName: String? = null,
    @Query("cd") userId: String? = null,
    @Query("cp49") loginStateCp49: String? = null,
    @Query("cs16") loginStateCs16: String? = null,
  )
}
