/*
 * Parses the app's remote_config_defaults XML resource with a pull parser and hands the collected
 * string map to Remote Config as defaults. The function suspends until setDefaultsAsync completes.
 * Parse and I/O errors are logged rather than thrown. Entries read before an error are still
 * stored, and a file that cannot be read at all yields an empty map of defaults.
 */
package ch.srf.meteo.data.source.config

import android.content.res.XmlResourceParser
import android.util.Log
import ch.srf.meteo.R
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.tasks.await
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

// Reads the key/value entries of the defaults XML and stores them as the Remote Config defaults.
internal suspend fun loadFirebaseDefaults(
    remoteConfig: FirebaseRemoteConfig
) {
    // FirebaseApp.getInstance throws when the default Firebase app has not been initialized.
    val context = FirebaseApp.getInstance().applicationContext
    val defaultConfigsFromXml: MutableMap<String, Any> = HashMap()

    try {
        val resourcesOrNull = context.resources
        if (resourcesOrNull == null) {
            Log.e(
                "FirebaseRemoteConfig",
                "Could not find the resources of the current context while trying to set defaults from an XML."
            )
        } else {
            val xmlParser: XmlResourceParser = resourcesOrNull.getXml(R.xml.remote_config_defaults)
            var eventType = xmlParser.eventType
            var currentKey: String? = null
            var currentValue: String? = null
            var currentTag: String? = null

            // START_TAG records the tag name, TEXT stores the text as key or value according to
            // that tag, and the END_TAG of an entry commits the pair.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                when (eventType) {
                    XmlPullParser.START_TAG -> currentTag = xmlParser.name
                    // Text seen after an end tag has cleared currentTag is ignored, which skips
                    // whitespace between elements.
                    XmlPullParser.TEXT -> if (currentTag != null) {
                        when (currentTag) {
                            "key" -> currentKey = xmlParser.text
                            "value" -> currentValue = xmlParser.text
                            else -> Log.w(
                                "FirebaseRemoteConfig",
                                "Encountered an unexpected tag while parsing the defaults XML."
                            )
                        }
                    }
                    XmlPullParser.END_TAG -> if (xmlParser.name == "entry") {
                        if (currentKey != null && currentValue != null) {
                            // An entry with key foo and value bar stores foo to bar; a later entry
                            // with the same key overwrites it. An empty value tag produces no TEXT
                            // event, so its entry is skipped with a warning.
                            defaultConfigsFromXml[currentKey] = currentValue
                        } else {
                            Log.w(
                                "FirebaseRemoteConfig",
                                "An entry in the defaults XML has an invalid key and/or value tag."
                            )
                        }
                        // Clearing all three keeps the next entry from inheriting a key or value
                        // from this one.
                        currentTag = null
                        currentKey = null
                        currentValue = null
                    } else {
                        // Clearing the tag on every other end tag keeps text after a closing key
                        // tag from being read as the key.
                        currentTag = null
                    }
                }

                eventType = xmlParser.next()
            }
        }
    } catch (xmlPullParserException: XmlPullParserException) {
        Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", xmlPullParserException)
    } catch (exception: IOException) {
        Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", exception)
    }

    // This runs after a caught error too, storing whatever entries were collected.
    remoteConfig
        .setDefaultsAsync(defaultConfigsFromXml)
        .await()
}
