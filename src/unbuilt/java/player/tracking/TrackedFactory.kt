package player.tracking

import androidx.media3.exoplayer.ExoPlayer

/**
 * Wraps one factory entry. The tracker is created once, at construction.
 */
internal class TrackedFactory(val factoryData: FactoryData) : Tracker {
    val factory = factoryData.factory.create()

    override fun stop(player: ExoPlayer) {
        factory.stop(player)
    }

    override fun start(player: ExoPlayer, data: Any?) {
        // The start data handed in here is expected to be Unit; the factory's own data is used instead
        data as Unit
        factory.start(player, factoryData.data)
    }
}
