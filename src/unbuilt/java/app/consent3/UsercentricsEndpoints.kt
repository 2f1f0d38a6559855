/*
 * Picks the consent service base URL: when domains.a() is true, domains.b is returned unchanged;
 * otherwise a fixed host is chosen by network mode, WORLD or EU.
 */
package app.consent3

import com.usercentrics.sdk.UsercentricsDomains
import com.usercentrics.sdk.models.common.NetworkMode

class UsercentricsEndpoints(
    private val networkMode: NetworkMode,
    private val domains: UsercentricsDomains
) {
    fun getBaseUrl(): String {
        return when(domains.a()){
            true -> domains.b
            false -> when(networkMode) {
                NetworkMode.WORLD -> "https://api.usercentrics.eu"
                NetworkMode.EU -> "https://config.eu.usercentrics.eu"
            }
        }
    }
}
