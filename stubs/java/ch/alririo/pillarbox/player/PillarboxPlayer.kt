// Stand-in for the Pillarbox player SDK (not served): the player type the app's code names.
package ch.alririo.pillarbox.player

import androidx.media3.common.Player

/** A Media3 [Player] of the Pillarbox family. */
interface PillarboxPlayer : Player
