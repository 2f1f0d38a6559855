package ch.srf.meteo.data.weatherforecast

import java.net.URI

/**
 * @property name Name of the editor or the team
 * @property image Url to the editor image
 */
data class Editor(
    val name: EditorName,
    val image: URI
)
