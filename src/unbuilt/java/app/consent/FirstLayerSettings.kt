/*
 * Holds the first consent layer's text, markers, logo position and button settings in loosely
 * typed nullable fields. The no-argument constructor leaves every field null, while the secondary
 * constructor fills all nine from typed arguments. clearMarkers expects markers to hold an
 * ArrayList.
 */
package app.consent

import com.usercentrics.sdk.v2.settings.data.FirstLayerLogoPosition
import java.io.Serializable
import org.maplibre.android.annotations.Marker

class FirstLayerSettings() {

    var title: Any? = null
    var subtitle: Any? = null
    var description: Any? = null
    var markers: Serializable? = null
    var logoPosition: Any? = null
    var primaryButtonText: Any? = null
    var secondaryButtonText: Any? = null
    var showCloseButton: Any? = null
    var readMoreText: Any? = null

    constructor(
        title: String,
        subtitle: String?,
        description: String?,
        markers: ArrayList<*>?,
        logoPosition: FirstLayerLogoPosition,
        primaryButtonText: String?,
        secondaryButtonText: String?,
        showCloseButton: Boolean?,
        readMoreText: String
    ) : this() {
        this.title = title
        this.subtitle = subtitle
        this.description = description
        this.markers = markers
        this.logoPosition = logoPosition
        this.primaryButtonText = primaryButtonText
        this.secondaryButtonText = secondaryButtonText
        this.showCloseButton = showCloseButton
        this.readMoreText = readMoreText
    }

    fun clearMarkers() {
        // A null markers field fails this cast with an exception, and the element type is not
        // checked here.
        val list = this.markers as ArrayList<Marker?>
        if (list.isEmpty()) {
            return
        }
        // The whole list is checked before clear, so a non-null marker with b set throws and
        // leaves the list untouched.
        for (marker in list) {
            if (marker != null && marker.b) {
                throw NullPointerException()
            }
        }
        list.clear()
    }
}
