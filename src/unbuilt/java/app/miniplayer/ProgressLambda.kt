package app.miniplayer

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import ch.srf.android.player.R
import ch.srf.android.player.ext.humanReadablePosition
import ch.srf.android.player.ext.safeDurationAsState
import ch.srf.android.util.millisToContentDescription

import com.fasterxml.jackson.databind.deser.std.i

import media.Player

import ch.srf.android.audioplayer.compose.ComposableSlot

import app.unit.Dp

/** Content of FixedWidthProgress: the current position as text, at the given width. */
fun fixedWidthProgressContent(player: Player): @Composable (Dp) -> Unit = { size ->
    ProgressText(
        player.humanReadablePosition(),
        Modifier.width(size)
    )
}

/** Content of ProgressAsText's AnimatedVisibility, described as "position of duration". */
fun progressAsTextContent(player: Player): @Composable AnimatedVisibilityScope.() -> Unit = {
    val position = i.c(player)
    val duration = player.safeDurationAsState()
    val cd = (position.longValue.millisToContentDescription() +
            " " + stringResource(id = R.string.cd_of) +
            " " +
            duration.inWholeMilliseconds.millisToContentDescription())
    ComposableSlot(
        null,
        { PositionAndDuration() },
        { Box(Modifier.fillMaxSize().semantics { contentDescription = cd }) }
    )
}
