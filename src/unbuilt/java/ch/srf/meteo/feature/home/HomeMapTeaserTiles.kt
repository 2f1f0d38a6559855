package ch.srf.meteo.feature.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import ch.srf.meteo.data.mapteaser.model.MapTeaser
import ch.srf.meteo.feature.common.map.BorderSide
import ch.srf.meteo.feature.common.map.MapTeaserTile
import ch.srf.meteo.feature.common.map.clipToSides
import java.time.Instant

// Row content showing the left and right map teaser tiles side by side
fun homeMapTeaserTilesContent(
    leftTeaser: MapTeaser,
    updatedAt: Instant,
    onTeaserClick: (MapTeaser) -> Unit,
    rightTeaser: MapTeaser
): @Composable RowScope.() -> Unit = {
    val borderSides = setOf(BorderSide.BOTTOM, BorderSide.RIGHT)
    MapTeaserTile(
        leftTeaser,
        updatedAt,
        Modifier.weight(1f).clipToSides(borderSides),
        false,
        onClick = remember(onTeaserClick, leftTeaser) {
            { onTeaserClick(leftTeaser) }
        }
    )

    MapTeaserTile(
        rightTeaser,
        updatedAt,
        Modifier.weight(1f).clipToSides(setOf(BorderSide.BOTTOM, BorderSide.LEFT)),
        false,
        onClick = remember(onTeaserClick, rightTeaser) {
            { onTeaserClick(rightTeaser) }
        }
    )
}
