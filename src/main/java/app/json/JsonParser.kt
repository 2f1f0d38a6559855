package app.json

import kotlinx.serialization.json.Json

/**
 * The Json instance the widget state stores read and write with.
 */
object JsonParser {
    @JvmField
    val json: Json = Json
}
