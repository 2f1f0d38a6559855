/*
 * Outline corner: cubics plus vertex and center values and a convexity flag.
 */
package app.geometry.outline

import androidx.collection.i
import app.geometry.transform

internal class Corner(
    cubics: List<Cubic>,
    val vertex: Long,
    val center: Long,
    val convex: Boolean,
) : CubicPath(cubics) {

    /**
     * Maps every cubic, the vertex and the center through f, keeping convex unchanged, and returns
     * a new Corner.
     */
    override fun transform(f: WeatherLocation): CubicPath {
        return Corner(
            cubics = buildList { for (index in cubics.indices) add(cubics[index].transform(f)) },
            vertex = vertex.transform(f),
            center = center.transform(f),
            convex = convex
        )
    }

    override fun toString(): String {
        return "Corner: vertex=${i.b(vertex)}, " +
                "center=${i.b(center)}, " +
                "convex=$convex"
    }
}
