// Sends the app's user agent (AppUtil.getUserAgent) with every request of the library's HTTP
// clients.
package ch.srf.android.eco.api;

import ch.srf.android.core.util.AppUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class SrfAppUserAgentInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header("User-Agent", AppUtil.getUserAgent()).build());
    }
}
