/*
 * Plain outline segment: transform maps each cubic through f into a new Edge, leaving this one
 * unchanged.
 */
package app.geometry.outline

internal class Edge(
    cubics: List<Cubic>
) : CubicPath(cubics) {

    override fun transform(f: WeatherLocation): CubicPath {
        return Edge(buildList { for (index in cubics.indices) add(cubics[index].transform(f)) })
    }

    override fun toString(): String {
        return "Edge"
    }
}
