package ch.srf.android.player;

import Ha.c_2;

import ch.srf.android.data.commonpreferences.CommonPreferencesRepository;

import kotlinx.coroutines.CoroutineScope;

/**
 * Builds a new VideoPlaybackSettingsManager on every get(). All three providers are read at that
 * moment, not when the factory is created.
 */
public final class VideoPlaybackSettingsManager_Factory implements c_2 {
    private final c_2 videoPlayerProvider;
    private final c_2 commonPreferencesRepositoryProvider;
    private final c_2 coroutineScopeProvider;

    public VideoPlaybackSettingsManager_Factory(c_2 videoPlayerProvider, c_2 commonPreferencesRepositoryProvider, c_2 coroutineScopeProvider) {

        this.videoPlayerProvider = videoPlayerProvider;
        this.commonPreferencesRepositoryProvider = commonPreferencesRepositoryProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    @Override
    public VideoPlaybackSettingsManager get() {
        // The casts follow the constructor order: player, preferences repository, coroutine scope.
        // A provider yielding another type throws ClassCastException here.
        return newInstance((ch.alririo.pillarbox.player.h_2) this.videoPlayerProvider.get(), (CommonPreferencesRepository) this.commonPreferencesRepositoryProvider.get(), (CoroutineScope) this.coroutineScopeProvider.get());
    }

    /**
     * Only wraps the providers; nothing is fetched until get().
     */
    public static VideoPlaybackSettingsManager_Factory create(c_2 videoPlayerProvider, c_2 commonPreferencesRepositoryProvider, c_2 coroutineScopeProvider) {
        var videoPlaybackSettingsManagerFactory = new VideoPlaybackSettingsManager_Factory(videoPlayerProvider, commonPreferencesRepositoryProvider, coroutineScopeProvider);
        return videoPlaybackSettingsManagerFactory;
    }

    public static VideoPlaybackSettingsManager newInstance(ch.alririo.pillarbox.player.h_2 videoPlayer, CommonPreferencesRepository commonPreferencesRepository, CoroutineScope coroutineScope) {
        var videoPlaybackSettingsManager = new VideoPlaybackSettingsManager(videoPlayer, commonPreferencesRepository, coroutineScope);
        return videoPlaybackSettingsManager;
    }
}
