/*
 * Builds webp URLs on the Rokka host of the given SrfEnvironment, choosing one stack per size:
 * Large uses Ws960, Small uses Ws320 and Square uses SquareMedium.
 */
package ch.srf.android.teaser.image

import ch.srf.android.network.SrfEnvironment
import java.net.URI

class RokkaResolver(
    private val srfEnvironment: SrfEnvironment,
) : Resolver() {

    override fun getAbsoluteUrl(
        imageSize: ImageSize,
        id: String,
    ): URI {
        // For id abc, Small yields the path /static/cms/images/320ws/abc.webp on that host.
        return when (imageSize) {
            ImageSize.Large -> URI(
                "https://${srfEnvironment.getRokkaHost()}/static/cms/images/${RokkaStack.Ws960.id}/$id.webp",
            )
            ImageSize.Small -> URI(
                "https://${srfEnvironment.getRokkaHost()}/static/cms/images/${RokkaStack.Ws320.id}/$id.webp",
            )
            ImageSize.Square -> URI(
                "https://${srfEnvironment.getRokkaHost()}/static/cms/images/${RokkaStack.SquareMedium.id}/$id.webp",
            )
        }
    }
}
