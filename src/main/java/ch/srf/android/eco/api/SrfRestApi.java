/*
 * Builds a Retrofit proxy for a given REST interface against the CMS host of the current
 * environment. It connects over HTTPS with an OkHttp client that has a 10 second connect timeout
 * and a 20 second read timeout, and it adds a SrfAppUserAgentInterceptor at network level.
 */
package ch.srf.android.eco.api;

import ch.srf.android.Srf;
import ch.srf.android.core.util.Environment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * REST API implementation for accessing srf api servers.
 *
 */
public class SrfRestApi<T> {

    private T resource;

    public SrfRestApi(final Class<T> restResourceClass) {
        // With a null class no client is built, and getResource returns null.
        if (restResourceClass != null) {
            final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addNetworkInterceptor(new SrfAppUserAgentInterceptor())
                .build();
            final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://" + Srf.Configuration.getCmsHost().valueOf(Environment.get()))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(createGson()))
                .build();
            resource = retrofit.create(restResourceClass);
        }
    }

    private Gson createGson() {
        // Dates in JSON bodies are read and written with this pattern, in which a space comes
        // before the zone offset.
        return new GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss Z")
            .create();
    }

    public T getResource() {
        return resource;
    }
}
