/*
 * Gives the app's AuthStore DataStore, kept in a named file in the context's DataStore directory
 * and built by AuthDataStoreFactory with its default IO scope.
 */
package ch.srf.android.authentication.store.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStoreFile
import ch.srf.android.authentication.proto.gen.AuthStore
import ch.srf.android.authentication.store.AuthDataStoreFactory
import java.io.File

object AuthDataStoreModule {

    private fun getAuthDataStoreFile(context: Context): File {
        return context.dataStoreFile("app_auth_data")
    }

    /**
     * Each call builds a new DataStore over the same file, and DataStore allows only one active
     * instance per file.
     */
    fun provideAuthDataStore(context: Context): DataStore<AuthStore> {
        return AuthDataStoreFactory.create {
            getAuthDataStoreFile(context)
        }
    }
}
