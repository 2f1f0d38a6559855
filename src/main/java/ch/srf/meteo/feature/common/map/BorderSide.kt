package ch.srf.meteo.feature.common.map

/**
 * Represents on which side of the map a list of points is touching the map border
 */
enum class BorderSide {
    TOP,
    BOTTOM,
    RIGHT,
    LEFT,
}

/**
 * The tile's thin lines along the given sides, drawn by sideBorders (left and right as start and
 * end).
 */
fun androidx.compose.ui.Modifier.clipToSides(borderSides: List<BorderSide>): androidx.compose.ui.Modifier =
    sideBorders(
        borderSides.map {
            when (it) {
                BorderSide.TOP -> Side.Top
                BorderSide.BOTTOM -> Side.Bottom
                BorderSide.LEFT -> Side.Start
                BorderSide.RIGHT -> Side.End
            }
        },
    )
