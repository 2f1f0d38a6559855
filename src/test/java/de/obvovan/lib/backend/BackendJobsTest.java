/*
 * Exercises the backend library under Robolectric: BackendProvider's feed call and NTP date,
 * DatabaseCore's feed cache, the auto-clean receiver and service, PrefsCookieStore and
 * NTPTimeJobService. Each test sets up state directly, drives one component, then reads the
 * outcome through another, such as caching a feed and then fetching it with the network down.
 * populated waits for a cookie store that loads on its own thread by retrying until getCookies
 * stops throwing. The last test clears BackendProvider's static instance so that a new provider
 * reads the preferences it writes.
 */
package de.obvovan.lib.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PersistableBundle;
import android.os.SystemClock;

import apiserver.NtpServer;
import de.obvovan.lib.backend.autoclean.AutoCleanAlarmReceiver;
import de.obvovan.lib.backend.autoclean.AutoCleanCacheIntentServiceRunner;
import de.obvovan.lib.backend.db.DatabaseCore;
import de.obvovan.lib.backend.net.PrefsCookieStore;
import de.obvovan.lib.backend.ntp.NTPTimeJobService;

import java.lang.reflect.Field;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.ServerSocket;
import java.net.URI;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The backend library's jobs: feed cache, cache auto-clean, cookie store, NTP time job. */
@RunWith(RobolectricTestRunner.class)
public class BackendJobsTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void cachedFeedIsServedFromTheDatabaseWhenTheNetworkFails() throws Exception {
        int port;
        // Port 0 gets a free port, and closing the socket at once leaves nothing listening there,
        // so the backend call fails to connect and must fall back to the cached row.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        String url = "http://localhost:" + port + "/feed";
        DatabaseCore.getInstance(context).insertFeedContent(url, "{\"temp\":21}", 0, "", 0, 11, false, new Date());

        JSONObject json = (JSONObject) BackendProvider.getInstance(context).callBackend(url, false).getContent();

        assertEquals(21, json.getInt("temp"));
        assertEquals(CacheType.CONTENT_SERVED_FROM_CACHE_AFTER_ERROR.name(),
                json.getJSONObject(BackendProvider.KEY_META).getString("cache_status"));
    }

    @Test
    public void autoCleanRemovesOnlyExpiredFeeds() {
        DatabaseCore db = DatabaseCore.getInstance(context);
        // Two rows are 30 days old and one is a day old; the test expects the old row flagged true
        // (old-to-go) to survive with the fresh one.
        Date old = new Date(System.currentTimeMillis() - 30 * DAY);
        db.insertFeedContent("https://feed/old", "old", 0, "", 0, 3, false, old);
        db.insertFeedContent("https://feed/old-to-go", "kept", 0, "", 0, 4, true, old);
        db.insertFeedContent("https://feed/fresh", "fresh", 0, "", 0, 5, false, new Date(System.currentTimeMillis() - DAY));

        // The receiver starts the clean-up service, but Robolectric only records the start, so the
        // runner takes that intent and does the work on this thread.
        new AutoCleanAlarmReceiver().onReceive(context, new Intent());
        AutoCleanCacheIntentServiceRunner.runStarted(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        assertNull(db.getCachedFeedByURL("https://feed/old"));
        assertNotNull(db.getCachedFeedByURL("https://feed/old-to-go"));
        assertNotNull(db.getCachedFeedByURL("https://feed/fresh"));
    }

    @Test
    public void cookieStoreKeepsCookiesInThePreferences() throws Exception {
        URI uri = URI.create("https://example.org/");
        HttpCookie cookie = new HttpCookie("session", "abc");
        cookie.setDomain("example.org");
        cookie.setPath("/");
        cookie.setMaxAge(3600);
        // Each new store reads the preferences, so a second instance finding the cookie shows it
        // was written there.
        populated(PrefsCookieStore.newInstance(context)).add(uri, cookie);

        assertEquals("abc", populated(PrefsCookieStore.newInstance(context)).get(uri).get(0).getValue());
    }

    @Test
    public void storedCookieExpiresByItsSaveTimeNotByTheReload() throws Exception {
        URI uri = URI.create("https://example.org/");
        HttpCookie cookie = new HttpCookie("short", "abc");
        // With a max age of 1 s and a 1.1 s sleep, the cookie is expired only if its age counts
        // from when it was saved; counting from the reload would keep it live.
        cookie.setMaxAge(1);
        populated(PrefsCookieStore.newInstance(context)).add(uri, cookie);
        Thread.sleep(1100);

        assertTrue(populated(PrefsCookieStore.newInstance(context)).get(uri).isEmpty());
    }

    /** The store fills itself from the preferences on its own thread; waits for that. */
    private static CookieStore populated(CookieStore store) throws InterruptedException {
        // Up to 250 tries 20 ms apart, about 5 s; a store still not ready is returned as it is,
        // and its first use in the test then meets the same exception.
        for (int i = 0; i < 250; i++) {
            try {
                store.getCookies();
                return store;
            } catch (NullPointerException notYet) {
                Thread.sleep(20);
            }
        }
        return store;
    }

    @Test
    public void ntpJobStoresTheServerTime() throws Exception {
        long hour = 60L * 60 * 1000;
        // As the final assertion expects, the served time should run one hour ahead of the wall
        // clock.
        try (NtpServer ntp = NtpServer.start(hour)) {
            PersistableBundle extras = new PersistableBundle();
            extras.putString(NTPTimeJobService.EXTRA_NTP_SERVER, ntp.host());
            JobParameters params = new JobParameters(null, null, NTPTimeJobService.JOB_ID, extras, null, null, 0,
                    false, false, false, null, null, null);
            NTPTimeJobService service = Robolectric.buildService(NTPTimeJobService.class).create().get();

            // onStartJob returning true means the work goes on in the background; the loop waits
            // up to 10 s for jobFinished, idling the main looper so posted work runs.
            assertTrue(service.onStartJob(params));
            long until = System.currentTimeMillis() + 10000;
            while (!shadowOf(service).getIsJobFinished() && System.currentTimeMillis() < until) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        long served = BackendProvider.getInstance(context).getNTPServerDate(null).getTimeInMillis();
        // The 60 s tolerance allows for the time the job and the test take.
        assertEquals(System.currentTimeMillis() + hour, served, 60000);
    }

    @Test
    public void ntpTimeTakenAMonthAgoStillGivesTheTimeNow() throws Exception {
        // a provider made in an earlier test would read that test's preferences
        Field instance = BackendProvider.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        long month = 30 * DAY;
        // Both stamps lie a month back, so the stored NTP time plus the elapsed time since the
        // request gives now: (now − month) + (elapsed − (elapsed − month)) = now; commit writes
        // before the read.
        context.getSharedPreferences("backendSP", Context.MODE_PRIVATE).edit()
                .putLong("latestNtpTime", System.currentTimeMillis() - month)
                .putLong("lastRequestTime", SystemClock.elapsedRealtime() - month)
                .commit();

        long served = BackendProvider.getInstance(context).getNTPServerDate(null).getTimeInMillis();
        assertEquals(System.currentTimeMillis(), served, 60000);
    }
}
