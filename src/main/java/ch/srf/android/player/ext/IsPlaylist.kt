/*
 * True only when the player holds two or more items, recomposing as the count changes.
 */
package ch.srf.android.player.ext

import androidx.compose.runtime.Composable
import androidx.media3.common.Player

import ch.alririo.pillarbox.ui.extension.mediaItemCountAsState

@Composable
fun Player.isPlaylist(): Boolean = mediaItemCountAsState().value > 1
