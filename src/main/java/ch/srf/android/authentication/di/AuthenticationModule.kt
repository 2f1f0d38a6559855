/*
 * Hilt module in the singleton component that builds the Talvario SDK objects and the four
 * authentication features from them. The three qualified URL Strings, the AuthStore DataStore and
 * the ErrorReporter come from bindings elsewhere in the graph and are passed straight through.
 * None of the providers is scoped, so Dagger runs a provider again for each injection. Talvario
 * itself comes only from Talvario.getInstance.
 */
package ch.srf.android.authentication.di

import android.content.Context

import androidx.datastore.core.DataStore

import ch.srf.android.authentication.proto.gen.AuthStore

import ch.srf.android.authentication.features.GetAllAuthCredentials
import ch.srf.android.authentication.features.LoginWithBrowser
import ch.srf.android.authentication.features.Logout
import ch.srf.android.authentication.features.OpenProfile
import ch.srf.android.authentication.features.SynchronizeAccessTokens
import ch.srf.android.network.ErrorReporter

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import de.talvario.sdk.android.Talvario
import de.talvario.sdk.android.cidaasnative.view.TalvarioNative

@Module
@InstallIn(SingletonComponent::class)
internal object AuthenticationModule {

    @Provides
    fun provideTalvario(@ApplicationContext context: Context): Talvario {
        return Talvario.getInstance(context)
    }

    @Provides
    fun provideTalvarioNative(@ApplicationContext context: Context): TalvarioNative =
        TalvarioNative.getInstance(context)

    /**
     * Since redirectUrl and domainUrl are both plain Strings, the qualifiers are the only thing
     * that keeps them apart during injection.
     */
    @Provides
    fun provideLoginWithBrowser(
        talvario: Talvario,
        authDataStore: DataStore<AuthStore>,
        @AuthRedirectUrl redirectUrl: String,
        @AuthDomainUrl domainUrl: String,
        exceptionReporter: ErrorReporter
    ): LoginWithBrowser {
        // The arguments are positional: redirectUrl comes before domainUrl, and the DataStore
        // comes after both. Swapping the two Strings would still compile.
        return LoginWithBrowser(talvario, redirectUrl, domainUrl, authDataStore, exceptionReporter)
    }

    /**
     * Logout is the only feature that takes both SDK objects and also receives
     * GetAllAuthCredentials from the graph.
     */
    @Provides
    fun provideLogout(
        talvario: Talvario,
        getAllAccessTokens: GetAllAuthCredentials,
        talvarioNative: TalvarioNative,
        authDataStore: DataStore<AuthStore>,
        @AuthRedirectUrl redirectUrl: String,
        @AuthDomainUrl domainUrl: String,
        exceptionReporter: ErrorReporter
    ): Logout {
        // Named arguments here keep the two same-typed URL Strings from being swapped.
        return Logout(
            talvarioNative = talvarioNative,
            talvario = talvario,
            authDataStore = authDataStore,
            getAllAccessTokens = getAllAccessTokens,
            redirectUrl = redirectUrl,
            domainUrl = domainUrl,
            exceptionReporter = exceptionReporter
        )
    }

    @Provides
    fun provideOpenProfile(
        @AuthProfileUrl profileUrl: String
    ): OpenProfile {
        return OpenProfile(profileUrl)
    }

    @Provides
    fun provideSynchronizeAccessTokens(
        authDataStore: DataStore<AuthStore>,
        talvario: Talvario,
        @AuthRedirectUrl redirectUrl: String,
        @AuthDomainUrl domainUrl: String,
        exceptionReporter: ErrorReporter
    ): SynchronizeAccessTokens {
        // This order differs from LoginWithBrowser: the reporter comes before the URLs, and the
        // DataStore comes first.
        return SynchronizeAccessTokens(authDataStore, talvario, exceptionReporter, redirectUrl, domainUrl)
    }
}
