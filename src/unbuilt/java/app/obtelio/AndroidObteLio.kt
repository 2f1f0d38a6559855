package app.obtelio

import androidx.compose.material3.internal.G_2
import n0.b_2
import org.xmlpull.v1.XmlPullParser

/**
 * Reads attributes of a vector drawable XML and collects the configurations they depend on.
 */
internal data class AndroidObteLio(
    val xmlParser: XmlPullParser,
    var config: Int = 0,
) {
    val pathBuilder = G_2().apply { a = FloatArray(64) }
    fun getNamedFloat(
        typedArray: android.content.res.TypedArray,
        name: String,
        index: Int,
        defaultValue: Float
    ): Float {
        var value = defaultValue
        // The typed array is read only when b_2.c accepts the name; otherwise defaultValue is
        // returned.
        if (b_2.c(xmlParser, name))
            value = typedArray.getFloat(index, defaultValue)

        // Recorded whether or not the attribute was read.
        addChangingConfigurations(typedArray.changingConfigurations)

        return value
    }

    /**
     * Add changing configurations
     *
     * Adds changing configurations that this XML file relies on,
     * as defined in [android.content.pm.ActivityInfo].
     */
    fun addChangingConfigurations(configurations: Int) {
        // OR merges the flags, so repeats are harmless: adding 0x1 and then 0x4 leaves 0x5.
        this.config = this.config or configurations
    }
}
