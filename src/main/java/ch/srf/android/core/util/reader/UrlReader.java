/*
 * Fetches a URL over HTTP GET as an input stream for the line-by-line reader base class. The
 * constructor can add a random uuid query parameter to defeat caching, and openInputStream sends
 * the request with the configured timeout, user agent and any stored cookies. Redirects are
 * followed by hand: cookies from the redirect response go into a CookieManager kept in
 * redirectCookieManager, and the method calls itself with the resolved target. Only 200, 201 and
 * 203 responses, or a redirect without a Location header, yield a stream; any other status raises
 * an IOException. Bandwidth sampling brackets each request.
 */
package ch.srf.android.core.util.reader;

import android.text.TextUtils;

import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.AppUtil;
import ch.srf.android.core.util.Functions;
import ch.srf.android.core.util.NetworkBandwidthSampler;

import java.io.IOException;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.UUID;

public class UrlReader extends AbstractProcessableReader<URL>
{
    private final static String COOKIES_HEADER = "Set-Cookie";

    private int timeout;

    private boolean useCache;

    private CookieManager redirectCookieManager;

    public UrlReader(String url)
    {
        // Defaults to a 5000 ms connect and read timeout with caching enabled.
        this(url, 5000, true);
    }

    public UrlReader(String url, int timeoutMillis, boolean useCache)
    {
        super(Functions.checkedException(() -> useCache ? new URL(url) : new URL(url + (url.contains("?") ? "&" : "?") + "uuid=" + UUID.randomUUID()))
        );

        this.timeout = timeoutMillis;
        this.useCache = useCache;
    }

    @Override
    protected InputStream openInputStream(URL url) throws IOException
    {
        // Installs a new CookieManager as the process-wide default handler on every open (a followed
        // redirect reuses the manager of the redirecting request), replacing whatever handler was set before.
        CookieManager cookieManager = redirectCookieManager != null ? redirectCookieManager : new CookieManager();
        // Cleared right after it is taken, so only the next call, the followed redirect, reuses
        // the manager; a later top-level read starts with an empty cookie store.
        redirectCookieManager = null;
        CookieHandler.setDefault(cookieManager);

        LogHelper.log(this, LogHelper.INFO, "> GET: {0}", url);

        NetworkBandwidthSampler.getInstance().startSampling();

        HttpURLConnection connection = null;
        try
        {
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            // Redirects are followed manually so that Set-Cookie headers from the redirect
            // response can be carried to the next request.
            connection.setInstanceFollowRedirects(false);
            connection.setUseCaches(this.useCache);
            connection.setRequestProperty("User-Agent", AppUtil.getUserAgent());

            if (cookieManager.getCookieStore().getCookies().size() > 0)
            {
                // Stored cookies are joined with ";" into a single Cookie header; this only has
                // content on a followed redirect.
                connection.setRequestProperty("Cookie", TextUtils.join(";", cookieManager.getCookieStore().getCookies()));
            }

            int code = connection.getResponseCode();

            if (code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_CREATED || code == HttpURLConnection.HTTP_NOT_AUTHORITATIVE)
            {
                InputStream stream = connection.getInputStream();
                // Nulling the connection keeps the finally block from disconnecting it, since the
                // caller now reads and closes the returned stream.
                connection = null;
                return stream;
            }
            else if (code == HttpURLConnection.HTTP_USE_PROXY ||
                    code == HttpURLConnection.HTTP_MOVED_PERM ||
                    code == HttpURLConnection.HTTP_MOVED_TEMP)
            {
                String newUrl = connection.getHeaderField("Location");
                if (newUrl != null)
                {
                    List<String> cookies = connection.getHeaderFields().get("Set-Cookie");
                    if (cookies != null)
                    {
                        for (String cookie : cookies)
                        {
                            // Only the first cookie that HttpCookie.parse returns for each header
                            // value is stored.
                            cookieManager.getCookieStore().add(null, HttpCookie.parse(cookie).get(0));
                        }
                    }
                    redirectCookieManager = cookieManager;
                    // The Location value is resolved against the current URL, so relative targets
                    // work; the redirecting connection is disconnected in this call's finally once
                    // the recursion returns.
                    return this.openInputStream(new URL(url, newUrl));
                }
                // A 301, 302 or 305 response without a Location header has its own body returned
                // as the content.
                InputStream stream = connection.getInputStream();
                connection = null;
                return stream;
            }
            else
            {
                throw new IOException("Unsupported http status code - " + connection.getResponseCode() + " (" + url + ")");
            }
        }
        finally
        {
            if (connection != null)
            {
                connection.disconnect();
            }
            // Runs on every exit, including when a stream is returned before its body has been
            // read.
            NetworkBandwidthSampler.getInstance().stopSampling();
        }

    }
}
