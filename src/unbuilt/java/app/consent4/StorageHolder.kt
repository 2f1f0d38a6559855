/*
 * Holds a class locator and a SharedPreferencesStore, both fixed at construction.
 */
package app.consent4

import app.consent.storage.SharedPreferencesStore
import locator.ClassLocator

class StorageHolder(
    val classLocator: ClassLocator,
    val keyValueStorage: SharedPreferencesStore,
)
