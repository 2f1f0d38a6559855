/*
 * Keeps consent data in two SharedPreferencesStore instances: TCF keys and batched values go to
 * prefs, while the consents buffer, session buffer, serialized settings and user-action flag go to
 * cachePrefs. applySettings converts incoming settings and services into the in-memory settings
 * snapshot and writes it as JSON. toSessionData and getLatestConsentTimestamp read only that
 * snapshot, so they reflect the last applySettings call. loadConsentsBuffer, saveConsentsBuffer
 * and loadSessionEntries first call StorageAccessGuard.check(). applyMigration runs the registered
 * steps for a single version increment.
 */
package app.consent.storage

import app.consent.ConsentService
import app.consent.ConsentSettings
import app.consent.TeaserSection
import app.consent.logging.Logger2
import app.storage.migration.MigrationStep
import com.usercentrics.sdk.models.common.UserSessionDataConsent
import com.usercentrics.sdk.models.settings.SettingsVersion
import com.usercentrics.sdk.services.deviceStorage.StorageKeys
import com.usercentrics.sdk.services.deviceStorage.migrations.MigrationNotFoundException
import com.usercentrics.sdk.services.deviceStorage.models.ConsentsBuffer
import com.usercentrics.sdk.services.deviceStorage.models.StorageConsentAction
import com.usercentrics.sdk.services.deviceStorage.models.StorageConsentHistory
import com.usercentrics.sdk.services.deviceStorage.models.StorageConsentType
import com.usercentrics.sdk.services.deviceStorage.models.StorageService
import com.usercentrics.sdk.services.deviceStorage.models.StorageSessionEntry
import com.usercentrics.sdk.services.deviceStorage.models.StorageSettings
import com.usercentrics.sdk.services.deviceStorage.models.StorageTCF
import com.usercentrics.tcf.core.IABTCFKeys
import guard.StorageAccessGuard
import migration.MigrationContext
import serialization.SerializerLookup
import tcf.TcfStorage
import kotlin.reflect.typeOf

class ConsentStorage(
    val storageContext: MigrationContext,
    val analytics: Logger2,
    CONSENT_STORAGE_VERSION: Int,
    val migrables: ArrayList<MigrationStep>,
    tcfStorage: TcfStorage
) : LocalStorage {
    /**
     * The cast throws ClassCastException when the context holds any other store type; the same
     * holds for cachePrefs.
     */
    val prefs = storageContext.prefs as SharedPreferencesStore
    val cachePrefs = storageContext.cachePrefs as SharedPreferencesStore
    /**
     * Starts as an empty StorageSettings and is replaced only by applySettings.
     */
    var settings: StorageSettings = StorageSettings()

    fun loadConsentsBuffer(): ConsentsBuffer {
        StorageAccessGuard.check()
        // A missing key becomes an empty string, and a null decode result falls back to an empty
        // buffer.
        val consentsBufferString = cachePrefs.getStringOr(StorageKeys.CONSENTS_BUFFER.a(), null) ?: ""
        return com.usercentrics.sdk.core.json.a_2.a(
            com.usercentrics.sdk.core.json.a_2.a,
            ConsentsBuffer.serializer(),
            consentsBufferString,
            null
        ) as ConsentsBuffer? ?: ConsentsBuffer(emptyList())
    }

    fun saveConsentsBuffer(buffer: ConsentsBuffer) {
        StorageAccessGuard.check()
        val consentsBufferStr = com.usercentrics.sdk.core.json.a_2.a.encode(ConsentsBuffer.serializer(), buffer)
        cachePrefs.storeString(StorageKeys.CONSENTS_BUFFER.a(), consentsBufferStr)
    }


    var tcfData: StorageTCF = StorageTCF()


    fun resetTcfKeys() {
        // Each key is removed in its own edit; the publisher-restriction keys are cleared for
        // suffixes 1 through 11.
        IABTCFKeys.values().forEach { prefs.removeKey(it.a()) }
        (1..11).forEach { prefs.removeKey("IABTCF_PublisherRestrictions$it") }
    }

    fun saveSessionEntries(entry: Set<StorageSessionEntry>) {
        val json = com.usercentrics.sdk.core.json.a_2.a
        // Encodes with a serializer looked up for Set<StorageSessionEntry>, while
        // loadSessionEntries decodes the same string as a List.
        cachePrefs.storeString(StorageKeys.SESSION_BUFFER.a(), json.encode(SerializerLookup.serializerFor(json.module, typeOf<Set<StorageSessionEntry>>()), entry))
    }

    @Suppress("UNCHECKED_CAST")
    fun loadSessionEntries(): List<StorageSessionEntry> {
        StorageAccessGuard.check()
        val sessionsString = cachePrefs.getStringOr(StorageKeys.SESSION_BUFFER.a(), null) ?: return emptyList()
        // A missing or blank entry yields an empty list without calling the decoder.
        return if (sessionsString.isBlank()) {
            emptyList()
        } else {
            val json = com.usercentrics.sdk.core.json.a_2.a
            json.decode(sessionsString, SerializerLookup.serializerFor(json.module, typeOf<List<StorageSessionEntry>>())) as List<StorageSessionEntry>
        }
    }

    fun toSessionData(): ArrayList<UserSessionDataConsent> {
        val res = ArrayList<UserSessionDataConsent>()
        // Flattens the snapshot into one UserSessionDataConsent per entry in each service's a, so
        // a service with no entries adds nothing.
        settings.d.forEach { s ->
            s.a.forEach { c ->
                res.add(UserSessionDataConsent(c.e, s.b, c.b))
            }
        }
        return res
    }

    fun getLatestConsentTimestamp(): Long? {
        // Per service, keeps entries whose a is NON_EU_REGION or whose c is not IMPLICIT and takes
        // their largest e; services with none drop out, so maxima 100 and 250 give 250, and no
        // contributors give null.
        val serviceLatestTimestamps = settings.d.mapNotNull { service ->
            service.a
                .filter { it.a == StorageConsentAction.NON_EU_REGION || it.c != StorageConsentType.IMPLICIT }
                .maxOfOrNull { it.e }
        }
        return serviceLatestTimestamps.maxOrNull()
    }

    @Throws(MigrationNotFoundException::class)
    fun applyMigration(
        oldVersion: Int,
        newVersion: Int
    ) {
        // This lookup only decides whether to throw: a step matches when its version equals
        // newVersion and is one above oldVersion, so oldVersion 2 with newVersion 5 always throws
        // MigrationNotFoundException.
        val choosenMigration = migrables.firstOrNull {
            it.version - 1 == oldVersion && it.version == newVersion
        } ?: throw MigrationNotFoundException(oldVersion, newVersion)

        // Every matching step runs in list order, so two steps registered for the same version
        // both migrate.
        migrables.forEach { migration ->
            if (migration.version - 1 == oldVersion && migration.version == newVersion) {
                migration.migrate()
            }
        }
    }

    fun applySettings(
        settings: ConsentSettings,
        services: List<ConsentService>
    ) {
        // Handle user actions accordingly with version changes
        val storedVersion = this.settings.e
        if (storedVersion.isNotBlank() && settings.versionChangeTriggers.isNotEmpty()) {
            // Despite the names, this holds the incoming version and the next line the stored one;
            // each must have a part at every index a set trigger reaches, or the split lookup
            // throws.
            val oldSettingsVersions = settings.version.split('.')
            val newSettingsVersions = storedVersion.split('.')

            // && binds tighter than ||, so each trigger compares only its own part; stored "1.2.3"
            // and incoming "1.3.0" with only MINOR set gives true.
            val userActionRequired =
                settings.versionChangeTriggers.contains(SettingsVersion.MAJOR.ordinal) &&
                    (oldSettingsVersions[0] != newSettingsVersions[0]) ||
                    settings.versionChangeTriggers.contains(SettingsVersion.MINOR.ordinal) &&
                    (oldSettingsVersions[1] != newSettingsVersions[1]) ||
                    settings.versionChangeTriggers.contains(SettingsVersion.PATCH.ordinal) &&
                    (oldSettingsVersions[2] != newSettingsVersions[2])

            if (userActionRequired) {
                // The flag is only ever set to "true" here, never cleared.
                cachePrefs.storeString(StorageKeys.USER_ACTION_REQUIRED.a(), "true")
            }
        }

        val teaserContent = when {
            // Picks the TCF UI teaser when TCF is enabled, otherwise the standard UI; the !!
            // throws if the chosen UI is null, and the cast throws if its teaser is not a
            // TeaserSection.
            settings.tcfEnabled -> settings.tcfUi?.let { (it.teaser as TeaserSection).content }
            else -> settings.ui?.let { (it.teaser as TeaserSection).content }
        }!!
        // Each service becomes a StorageService whose consent history is converted entry by entry
        // in the same order.
        this.settings = StorageSettings(
            settings.controllerId,
            settings.settingsId,
            teaserContent.text,
            settings.version,
            services.map {
                StorageService(
                    it.consent.history.map {
                        StorageConsentHistory(
                            StorageConsentAction.Companion.a(it.action),
                            it.status,
                            StorageConsentType.Companion.a(it.type),
                            it.detail,
                            it.timestamp,
                        )
                    },
                    it.templateId,
                    it.version,
                    it.consent.status,
                )
            },
        )
        // Keyed by the settings prefix plus settingsId, so each settings id keeps its own entry
        // and a repeat call for the same id overwrites it.
        cachePrefs.storeString(
            "${StorageKeys.SETTINGS_PATTERN.a()}${settings.settingsId}",
            com.usercentrics.sdk.core.json.a_2.a.encode(StorageSettings.serializer(), this.settings),
        )
    }

    // Writes string and int values to the default store; other value types are skipped
    fun storeValues(values: Map<String, Any>) {
        // All values go into one editor on the underlying SharedPreferences and are applied
        // together.
        val editor = prefs.prefs.edit()
        for ((key, value) in values) {
            if (value is String) {
                editor.putString(key, value)
                continue
            }
            if (value is Int) {
                editor.putInt(key, value)
            }
        }
        editor.apply()
    }

}
