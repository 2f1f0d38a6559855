package ch.srf.meteo.feature.more.push

import ch.srf.meteo.feature.more.push.location.PushLocationPlaceholder
import com.urbanairship.UAirship

class PushTagUpdater(
    private val airship: UAirship,
    pushLocationPlaceholder: PushLocationPlaceholder,
) {

    // Replaces all tags of the channel with the given set.
    fun updateTags(tags: Set<String>) {
        with(airship.channel.editTags()) {
            // Clearing first drops tags missing from the new set; edits take effect only on apply.
            clear()
            addTags(tags)
            apply()
        }
    }
}
