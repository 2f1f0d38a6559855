/*
 * Holds the REST client and endpoint resolver used by the network code. Both fields are set once
 * in init, where a branch is chosen by variant.
 */
package app.network2

import app.consent3.UsercentricsEndpoints
import com.usercentrics.sdk.domain.api.http.b_2

internal class ClientConfig(
    restClient: b_2,
    networkResolver: UsercentricsEndpoints,
    variant: Int,
) {
    /**
     * This val has no initializer, so every branch of the when in init must assign it.
     */
    val restClient: b_2
    val networkResolver: UsercentricsEndpoints

    init {
        // Every variant keeps the same pair of dependencies.
        when (variant) {
            1 -> {
                this.restClient = restClient
                this.networkResolver = networkResolver
            }
            else -> {
                this.restClient = restClient
                this.networkResolver = networkResolver
            }
        }
    }
}
