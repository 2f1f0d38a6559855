package ch.srf.android.tracking.mapp

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Both calls go to the same endpoint, "/{mappEnvId}/wt". They differ only in their query
 * parameters. Retrofit URL-encodes each value.
 */
interface MappService {
  /**
   * Retrofit leaves out any query parameter whose value is null, so the nullable ones with a null
   * default are sent only when a caller passes them. Non-null Strings are always sent, and an
   * empty string still appears as "key=" with no value. The login state is sent twice, once as
   * cs16 and once as cp49, and both must be supplied.
   */
  @GET("/{mappEnvId}/wt")
  suspend fun trackPageImpression(
    @Path("mappEnvId") mappEnvId: String,
    @Query("p") pageInfo: String,
    @Query("ceid") ceid: String,
    @Query("X-WT-UA") userAgent: String,
    @Query("cg1") bu: String,
    @Query("cg2") product: String,
    @Query("cg3") appSiteName: String,
    @Query("cg5") contentTitlePretty: String,
    @Query("cg6") contentCat1: String,
    @Query("cg7") contentCat2: String,
    @Query("cg8") contentCat3: String,
    @Query("cg9") contentCat4: String,
    @Query("cg10") contentId: String,
    @Query("cg18") appTypeName: String,
    @Query("cg19") runtime: String,
    @Query("cp1") contentPageType: String,
    @Query("cp3") contentPageElements: String,
    @Query("cp5") contentTagsSubject: String,
    @Query("cp7") contentLayoutName: String? = null,
    @Query("cp12") contentReferrer: String? = null,
    @Query("cp13") navigationReferrer: String? = null,
    @Query("cp14") navigationLevel1: String,
    @Query("cp15") navigationLevel2: String,
    @Query("cp16") navigationLevel3: String,
    @Query("cp17") navigationLevel4: String,
    @Query("cp18") userSettingsOld: String? = null,
    @Query("cp24") srgMod1: String,
    @Query("cp25") srgMod2: String,
    @Query("cp26") srgMod3: String,
    @Query("cp27") srgMod4: String,
    @Query("cp31") contentElapsedSincePublication: String,
    @Query("cp32") contentPublicationDate: String,
    @Query("cp33") contentPublicationDateConcatenated: String,
    @Query("cp34") contentPublicationTime: String,
    @Query("cp35") contentPublicationTimeConcatenated: String,
    @Query("cp36") contentPublicationDatetimeConcatenated: String,
    @Query("cp37") selectedDate: String,
    @Query("cp38") daysSinceSelectedDate: String,
    @Query("cp39") navigationContentFilter: String? = null,
    @Query("cp50") contentPublicationVersion: String,
    @Query("cp52") contentTitle: String,
    @Query("cp66") deviceModelVersion: String,
    @Query("cp67") appVersion: String,
    @Query("cp80") appLibraryVersion: String? = null,
    @Query("cp84") appBuildId: String,
    @Query("cs15") userSettings: String,
    @Query("cd") userId: String,
    @Query("cs16") loginStateCs16: String,
    @Query("cp49") loginStateCp49: String,
  )

  /**
   * This call shares pageInfo, ceid, the user agent, userId and both login-state parameters with
   * trackPageImpression. The event itself is described by the ct and ck parameters.
   */
  @GET("/{mappEnvId}/wt")
  suspend fun trackHiddenEvent(
    @Path("mappEnvId") mappEnvId: String,
    @Query("p") pageInfo: String,
    @Query("ceid") ceid: String,
    @Query("X-WT-UA") userAgent: String,
    @Query("ct") eventType: String,
    @Query("ck1") eventSource: String,
    @Query("ck3") eventName: String,
    @Query("ck4") eventValue: String,
    @Query("ck11") navigationAppSiteName: String,
    @Query("cd") userId: String,
    @Query("cp49") loginStateCp49: String,
    @Query("cs16") loginStateCs16: String,
  )
}
