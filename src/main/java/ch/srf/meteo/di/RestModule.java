/*
 * Dagger module that wires the app's network stack. A disk cache under the app cache directory
 * feeds the OkHttpClient, that client backs the Retrofit instance, and Retrofit creates the
 * SrfCdnAPI, SrfWeatherAPI and TrackingApi interfaces. The two repositories sit on top of those
 * interfaces; the weather repository also takes Prefs and the location DAO from
 * PersistentDataBase. Every provider is @Singleton, so within one component each type here is
 * built once and shared.
 */
package ch.srf.meteo.di;

import android.content.Context;

import ch.srf.meteo.data.remote.SrfWeatherRepository;
import ch.srf.meteo.data.remote.TrackingRepository;
import ch.srf.meteo.data.remote.okhttp.UserAgentInterceptor;
import ch.srf.meteo.data.remote.rest.SrfCdnAPI;
import ch.srf.meteo.data.remote.rest.SrfWeatherAPI;
import ch.srf.meteo.data.remote.rest.TrackingApi;
import ch.srf.meteo.gson.GsonUtils;
import ch.srf.meteo.persistent.PersistentDataBase;
import ch.srf.meteo.util.Prefs;

import dagger.Provides;

import java.io.File;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class RestModule {

	/**
	 * 25 × 1024 × 1024 = 26,214,400 bytes; once the cache grows past this, OkHttp evicts older
	 * responses.
	 */
	private static final int CACHE_SIZE = 25 /* m */ * 1024 * 1024;
	private static final String CACHE_DIRECTORY_NAME = "okhttpcache";
	private static final String BASE_URL_UNUSED =
			"https://www.srf.ch/";

	@Provides
	@Singleton
	Cache provideOkHttpCache(Context context) {
		File cacheDirectory = new File(context.getCacheDir().getAbsolutePath(), CACHE_DIRECTORY_NAME);
		return new Cache(cacheDirectory, CACHE_SIZE);
	}

	@Provides
	@Singleton
	OkHttpClient provideOkHttpClient(Context context, Prefs prefs, Cache cache) {
		return new OkHttpClient.Builder()
				.addInterceptor(new UserAgentInterceptor(context))
				.cache(cache)
				.build();
	}

	@Provides
	@Singleton
	Retrofit provideRetrofit(OkHttpClient okHttpClient) {
		// Both RxJava 1 and RxJava 2 adapters are registered; Retrofit tries them in the order
		// they are added. A method returning an RxJava 1 type is handled by the first, and an
		// RxJava 2 type by the second.
		return new Retrofit.Builder()
				.baseUrl(BASE_URL_UNUSED)
				.addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()))
				.client(okHttpClient)
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.build();
	}

	@Provides
	@Singleton
	SrfCdnAPI providesSrfCdnAPI(Retrofit retrofit) {
		return retrofit.create(SrfCdnAPI.class);
	}

	@Provides
	@Singleton
	SrfWeatherAPI providesSrfWeatherAPI(Retrofit retrofit) {
		return retrofit.create(SrfWeatherAPI.class);
	}

	@Provides
	@Singleton
	SrfWeatherRepository providesSrfWeatherRepository(Prefs prefs, SrfWeatherAPI api,
			PersistentDataBase persistentDataBase) {
		return new SrfWeatherRepository(prefs,api
				, persistentDataBase.weatherLocationDao());
	}

	@Provides
	@Singleton
	TrackingApi providesTrackingApi(Retrofit retrofit) {
		return retrofit.create(TrackingApi.class);
	}

	@Provides
	@Singleton
	TrackingRepository providesTrackingRepository(TrackingApi api) {
		return new TrackingRepository(api);
	}
}
