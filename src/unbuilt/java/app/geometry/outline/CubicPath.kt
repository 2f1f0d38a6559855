/*
 * Base for outline pieces holding cubics; subclasses return transformed copies.
 */
package app.geometry.outline

internal abstract class CubicPath(
    val cubics: List<Cubic>
) {
    abstract fun transform(g: WeatherLocation): CubicPath
}
