// Stand-in for the Pillarbox player SDK (not served): a Media3 ExoPlayer whose media items may be
// media URNs, resolved through the integration layer (see UrnMediaSource).
package ch.alririo.pillarbox.player

import android.content.Context
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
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

    /** A player whose media data is read through [cache] (the app's media cache). */
    constructor(context: Context, cache: Cache, ilHost: IlHost = IlHost.PROD) : this(
        ExoPlayer.Builder(context)
            .setMediaSourceFactory(
                UrnMediaSourceFactory(
                    context,
                    ilHost,
                    CacheDataSource.Factory()
                        .setCache(cache)
                        .setUpstreamDataSourceFactory(DefaultDataSource.Factory(context)),
                )
            )
            .build()
    )
}
