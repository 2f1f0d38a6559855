package app.mediasource

import ch.alririo.pillarbox.core.business.integrationlayer.service.IlHost
import ch.alririo.pillarbox.core.business.integrationlayer.service.IlLocation
import ch.alririo.pillarbox.core.business.integrationlayer.service.Vector
import com.fasterxml.jackson.annotation.H_2
import i1.E_2
import K6.d_2

/**
 * Media settings of a [E_2]: its media id with the production host and the mobile vector,
 * replaced by the values parsed from its uri when it has one.
 */
class MediaSourceConfig(mediaItem: E_2) {
    val source: d_2 = mediaItem.a()
    var mediaId: String = mediaItem.a

    var host: IlHost = IlHost.PROD
    var isLive: Boolean = false
    var location: IlLocation? = null
    var vector: Vector = Vector.MOBILE

    init {
        // Without a local configuration, the defaults above and the item's own id are kept. With
        // one, all five fields are replaced by the parsed values.
        mediaItem.b?.let { localConfiguration ->
            H_2.k(localConfiguration.a).apply {
                // The qualifier is needed because inside apply the bare names resolve to the
                // parsed result's own properties.
                this@MediaSourceConfig.host = host
                this@MediaSourceConfig.mediaId = mediaId
                this@MediaSourceConfig.isLive = isLive
                this@MediaSourceConfig.location = location
                this@MediaSourceConfig.vector = vector
            }
        }
    }
}
