/*
 * Runs one legacy storage change, chosen by architectureStep, against the context's primary and
 * secondary stores, which are cast to SharedPreferencesStore. Steps 1, 2 and anything above 3
 * delete a single key. Step 3 moves the unkeyed "settings" entry, and its "tcf" entry, to keys
 * built from the controller id inside the settings JSON.
 */
package app.storage.migration

import app.consent.storage.SharedPreferencesStore
import app.storage.context.MigrationContext
import com.usercentrics.sdk.core.json.a_2
import com.usercentrics.sdk.services.deviceStorage.StorageKeys
import com.usercentrics.sdk.services.deviceStorage.models.StorageTCF
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

class LegacyStorageMigration(
    context: MigrationContext,
    version: Int,
    val architectureStep: Int
) : MigrationStep(context, version) {

    // Any step above 3 falls through to the advertiser consent mode cleanup
    override fun migrate() {
        // Negative values also reach the else branch.
        when (architectureStep) {
            0 -> reset()
            1 -> removeCache()
            2 -> removeLocationTimeStamp()
            3 -> updateSettingsStructure()
            else -> removeAdditionalConsentModeData()
        }
    }

    private fun reset() = Unit

    private fun removeCache() {
        (context.primaryStore as SharedPreferencesStore).removeKey("cache")
    }

    private fun removeLocationTimeStamp() {
        (context.primaryStore as SharedPreferencesStore).removeKey("locationTimeStamp")
    }

    private fun updateSettingsStructure() {
        val primaryStore = context.primaryStore as SharedPreferencesStore

        val settings = primaryStore.getString("settings", null)
        // With no stored settings there is nothing to move, so the "tcf" entry is left as it is.
        if (settings.isNullOrBlank()) {
            return
        }

        val json = a_2.a
        // A missing "id" gives null here, while settings text that is not a JSON object makes the
        // decode throw.
        val controllerId = json.decodeFromString<JsonObject>(settings)["id"]?.jsonPrimitive?.content

        // Without an id, the old "settings" and "tcf" keys both stay in place.
        if (!controllerId.isNullOrBlank()) {
            // For id "abc" the new key is SETTINGS_PATTERN.a() + "abc". It is written before the
            // old key is removed.
            primaryStore.storeString(
                StorageKeys.SETTINGS_PATTERN.a() + controllerId,
                settings
            )

            primaryStore.removeKey("settings")

            val tcf = primaryStore.getString("tcf", null)

            if (!tcf.isNullOrBlank()) {
                val legacyStorageTCF = json.decodeFromString<StorageTCF>(tcf)
                val additionalConsent = (context.secondaryStore as SharedPreferencesStore)
                    .getString("IABTCF_AddtlConsent", "")
                // Keeps the legacy tcString and vendorsDisclosedMap, but takes additional consent
                // from the secondary store, or "" if it holds none.
                val storageTCF = StorageTCF(
                    legacyStorageTCF.tcString,
                    additionalConsent,
                    legacyStorageTCF.vendorsDisclosedMap
                )
                val tcfJson = json.encodeToString(storageTCF)

                primaryStore.storeString(
                    StorageKeys.TCF_PATTERN.a() + controllerId,
                    tcfJson
                )

                primaryStore.storeString(
                    StorageKeys.ACTUAL_TCF_SETTINGS_ID.a(),
                    controllerId
                )

                // The old key is dropped only after both new entries are written.
                primaryStore.removeKey("tcf")
            }
        }
    }

    private fun removeAdditionalConsentModeData() {
        (context.secondaryStore as SharedPreferencesStore).removeKey("IABTCF_EnableAdvertiserConsentMode")
    }
}
