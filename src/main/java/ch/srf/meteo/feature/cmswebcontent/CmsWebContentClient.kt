package ch.srf.meteo.feature.cmswebcontent

import ch.srf.android.network.NetworkListener
import okhttp3.OkHttpClient

/**
 * A client for accessing the web content on cms.
 */
class CmsWebContentClient(
    cmsOkHttpClientBuilder: OkHttpClient.Builder,
    val reporter: NetworkListener,
){
    
    /**
     * Built once here, so later changes to the builder never reach this client.
     */
    val client = cmsOkHttpClientBuilder.build()
    
}
