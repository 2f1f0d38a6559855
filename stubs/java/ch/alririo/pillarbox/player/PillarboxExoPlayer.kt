// Stand-in for the Pillarbox player SDK (not served): a Media3 ExoPlayer whose media items may be
// media URNs, resolved through the integration layer (see UrnMediaSource).
package ch.alririo.pillarbox.player

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import ch.alririo.pillarbox.core.business.integrationlayer.service.IlHost
import ch.alririo.pillarbox.core.business.integrationlayer.service.UrnMediaSourceFactory

class PillarboxExoPlayer private constructor(
    val exoPlayer: ExoPlayer,
) : PillarboxPlayer, ExoPlayer by exoPlayer {

    constructor(context: Context, ilHost: IlHost = IlHost.PROD) : this(
        ExoPlayer.Builder(context)
            .setMediaSourceFactory(UrnMediaSourceFactory(context, ilHost))
            .build()
    )
}
