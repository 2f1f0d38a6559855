/*
 * Builds VideoPlaybackSettingsManager instances from three javax.inject Providers. get() pulls a
 * player, a preferences repository and a coroutine scope from them, in that order. It casts each
 * value to its expected type and hands all three to newInstance. The static create only wraps the
 * providers, and newInstance can be called directly when the three values are already at hand.
 */
package ch.srf.android.player;

import javax.inject.Provider;

import ch.srf.android.data.commonpreferences.CommonPreferencesRepository;

import kotlinx.coroutines.CoroutineScope;

public final class VideoPlaybackSettingsManager_Factory implements Provider {
    /**
     * The fields are raw Provider types. A provider that yields the wrong type fails with a
     * ClassCastException only when get() runs, not when the factory is constructed.
     */
    private final Provider videoPlayerProvider;
    private final Provider commonPreferencesRepositoryProvider;
    private final Provider coroutineScopeProvider;

    public VideoPlaybackSettingsManager_Factory(Provider videoPlayerProvider, Provider commonPreferencesRepositoryProvider, Provider coroutineScopeProvider) {

        this.videoPlayerProvider = videoPlayerProvider;
        this.commonPreferencesRepositoryProvider = commonPreferencesRepositoryProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    @Override
    public VideoPlaybackSettingsManager get() {
        return newInstance((ch.alririo.pillarbox.player.PillarboxPlayer) this.videoPlayerProvider.get(), (CommonPreferencesRepository) this.commonPreferencesRepositoryProvider.get(), (CoroutineScope) this.coroutineScopeProvider.get());
    }

    public static VideoPlaybackSettingsManager_Factory create(Provider videoPlayerProvider, Provider commonPreferencesRepositoryProvider, Provider coroutineScopeProvider) {
        return new VideoPlaybackSettingsManager_Factory(videoPlayerProvider, commonPreferencesRepositoryProvider, coroutineScopeProvider);
    }

    public static VideoPlaybackSettingsManager newInstance(ch.alririo.pillarbox.player.PillarboxPlayer videoPlayer, CommonPreferencesRepository commonPreferencesRepository, CoroutineScope coroutineScope) {
        return new VideoPlaybackSettingsManager(videoPlayer, commonPreferencesRepository, coroutineScope);
    }
}
