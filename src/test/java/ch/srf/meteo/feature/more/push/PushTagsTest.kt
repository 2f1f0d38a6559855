package ch.srf.meteo.feature.more.push

import ch.srf.meteo.feature.more.push.location.PushLocationPlaceholder
import com.urbanairship.UAirship
import com.urbanairship.provider.UrbanAirshipProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PushTagsTest {
    @After
    fun land() = UAirship.land()

    @Test
    fun warningTagsReplaceTheChannelsTagsAndPushOffRemovesThem() {
        // What Android does at application start with the push provider of the manifest.
        Robolectric.setupContentProvider(UrbanAirshipProvider::class.java, "ch.srf.meteo.urbanairship.provider")
        val airship = UAirship.shared()
        airship.channel.editTags().addTag("old").apply()
        val updater = PushTagUpdater(airship, PushLocationPlaceholder())

        updater.updateTags(setOf("tag-a", "tag-b"))
        assertEquals(setOf("tag-a", "tag-b"), airship.channel.tags)

        // Every warning level switched off leaves no tag to send.
        updater.updateTags(emptySet())
        assertEquals(emptySet<String>(), airship.channel.tags)
    }
}
