/*
 * Holds one of several unrelated roles in a single class, chosen by the constructor and recorded
 * in `type`; the shared fields `primary`, `secondary` and `registered` mean different things in
 * each role. The string-token constructor starts an event-tracking SDK: it sets up a shared core
 * once, then gathers device, app, visit and session values into a session store, persists counters
 * in preferences, copies the core store's values across and picks a consent state. A lazily
 * created singleton of type 0 owns the core key/value store that `setupIdentifiers` and `putData`
 * fill. The map-based role chooses an object creator for a Gson type, trying registered creators,
 * special enum containers, no-args constructors, default collections and finally Unsafe. Other
 * roles report text selection crossing, unregister a receiver, and act as Guava future callbacks
 * that update a media notification with a loaded bitmap or forward a media session connect result
 * to the session's handler.
 */
package app.events;

import access.AccessHelper;

import constructors.FailingConstructor;

import dispatch.DispatchLogger;
import app.dispatch4.DispatchRunnable;
import dispatch.Dispatcher;

import lifecycle.ObserverRunnable;

import mediasession.ConnectResult;
import mediasession.ControllerToken;
import mediasession.MediaSessionHandle;
import mediasession.NotificationController;
import mediasession.NotificationUpdateTask;
import mediasession.SessionCore;
import mediasession.SessionStub;

import notification.BitmapTarget;

import prefs.PreferenceStore;

import referrer.ReferrerHelper;

import reflection.ReflectionUtil;

import app.tracking2.AppLifecycleObserver;
import app.tracking2.SessionTracker;

import app.tasks.LiteralToken;

import teaser.TeaserClickAction;

import types.TypeKey;

import app.util4.AppHelpers;
import util.GenericFactory;
import app.util4.MultiRoleHelper;
import util.SortedFactory;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.compose.foundation.text.selection.CrossStatus;
import androidx.compose.foundation.text.selection.p_2;
import androidx.media3.exoplayer.B_2;
import androidx.media3.exoplayer.y_2;

import ch.srf.meteo.feature.common.map.KindedFactory;

import com.google.common.util.concurrent.FutureCallback;
import com.google.gson.ReflectionAccessFilter$FilterResult;
import com.google.gson.internal.o_2;
import com.zentatix.lib.core.ETCConsentState;
import com.zentatix.lib.core.TCDynamicStore;
import com.zentatix.lib.serverside.ETCConsentBehaviour;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Currency;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Every method casts `primary` or `secondary` to the type its role expects, so calling a method on
 * an instance built for another role ends in a ClassCastException rather than a quiet wrong
 * result.
 */
public final class ZentaTixSdk implements p_2, FutureCallback {
   /**
    * Volatile so that the double-checked locking in getInstance never hands out a partly built
    * instance to another thread.
    */
   public static volatile ZentaTixSdk instance;
   /**
    * Role tag set once by each constructor: 0 singleton, 1 selection layout, 2 receiver holder, 3
    * server-side SDK, 4 creator factory, 5 bitmap callback, 6 connect callback; toString,
    * onSuccess and onFailure switch on it.
    */
   public final int type;
   /**
    * Per role: selection, application context, request URL, creator map, bitmap target or
    * controller token.
    */
   public Object primary;
   /**
    * Per role: selection info, receiver, key/value store, access filter list, notification
    * callback or session stub.
    */
   public Object secondary;
   /**
    * Per role: start-handle flag, receiver registered, optional destination found, Unsafe allowed,
    * skip flag for the bitmap callbacks, or the flag passed on with a connect result.
    */
   public boolean registered;

   public ZentaTixSdk(final boolean isStartHandle, final androidx.compose.foundation.text.selection.i selection, final androidx.compose.foundation.text.selection.g_2 info) {
      this.type=1;
      this.registered= isStartHandle;
      this.primary= selection;
      this.secondary= info;
   }

   /**
    * Keeps the application context instead of the given one, so holding this object does not pin a
    * shorter-lived context; `registered` starts false, so unregister does nothing until code
    * elsewhere marks the receiver as registered.
    */
   public ZentaTixSdk(final Context context, final Handler handler, final B_2 listener) {
      this.type=2;
      this.primary= context.getApplicationContext();
      this.secondary= new androidx.media3.exoplayer.a_2(this, handler, listener);
   }

   /**
    * Every call runs the full session bookkeeping below only the first time in a process, because
    * both the core and the tracker are guarded by their context being null; later calls only redo
    * logging, consent, listener registration and URL setup.
    */
   public ZentaTixSdk(final Context context, final String token) {
      this.type=3;
      this.registered=false;
      final Context applicationContext = context.getApplicationContext();
      this.secondary= new TCDynamicStore();
      // Held in a final local, so the consent switch further down always takes its
      // PB_DEFAULT_BEHAVIOUR case.
      final ETCConsentBehaviour pb_DEFAULT_BEHAVIOUR = ETCConsentBehaviour.PB_DEFAULT_BEHAVIOUR;
      // Called only to make sure the logger singleton exists before anything logs.
      EventLogger.getInstance();
      final com.zentatix.lib.core.c_2 core = com.zentatix.lib.core.c_2.a();
      // The core is a shared singleton; a null context marks it as not yet set up, so the network
      // callback and the listener registrations happen once per process.
      if (core.a == null) {
         core.a = applicationContext.getApplicationContext();
         core.b = new com.zentatix.lib.core.e_2(core.a);
         final NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver(core.a);
         try {
            // The flag stops a second registration of the default network callback; any failure,
            // such as a missing permission, is only logged at level 6 and setup goes on.
            if (!networkChangeReceiver.callbackRegistered) {
               final ConnectivityManager connectivityManager = (ConnectivityManager)networkChangeReceiver.context.getSystemService("connectivity");
               if (networkChangeReceiver.connectionInfo == null) {
                  networkChangeReceiver.connectionInfo = new NetworkCallbackHandler(networkChangeReceiver, 0);
               }
               connectivityManager.registerDefaultNetworkCallback(networkChangeReceiver.connectionInfo);
               networkChangeReceiver.callbackRegistered = Boolean.TRUE;
            }
         }
         catch (Exception ex) {
            final EventLogger logger = EventLogger.getInstance();
            final StringBuilder sb = new StringBuilder("Unable to register Network Receiver : ");
            sb.append(ex.getMessage());
            logger.log(6, sb.toString());
         }
         ((CopyOnWriteArrayList) ListenerRegistry.getInstance().sdkListeners).add(core);
         ((CopyOnWriteArrayList) ListenerRegistry.getInstance().stateListeners).add(core);
         ((CopyOnWriteArrayList) ListenerRegistry.getInstance().messageListeners).add(core);
      }
      // The singleton ignores this call if it already holds a context, so repeated construction
      // does not regenerate the SDK id.
      getInstance().setupIdentifiers(applicationContext);
      final SessionTracker tracker = SessionTracker.getInstance();
      // A null context marks the tracker as unconfigured; everything inside this block fills the
      // tracker's store once per process.
      if (tracker.context == null) {
         tracker.context = applicationContext.getApplicationContext();
         final Object currentState = AppLifecycleObserver.currentState;
         final Context trackerContext = tracker.context;
         final AppLifecycleObserver appLifecycleObserver = new AppLifecycleObserver();
         // Posted to the main looper so the observer is set up on the main thread whatever thread
         // runs this constructor.
         new Handler(trackerContext.getMainLooper()).post(new ObserverRunnable(appLifecycleObserver, 16));
         tracker.packageManager = tracker.context.getPackageManager();
         ((CopyOnWriteArrayList) ListenerRegistry.getInstance().sessionListeners).add(tracker);
         try {
            tracker.packageInfo = tracker.packageManager.getPackageInfo(tracker.context.getPackageName(), 0);
         }
         catch (Exception ex) {
            EventLogger.getInstance().log(6, "Error in getting PackageInfo");
         }
         // `now` is read once just below and reused, so every timestamp written during this setup
         // carries the same value.
         tracker.lastMeasurementTime = System.currentTimeMillis();
         getInstance().setupIdentifiers(tracker.context);
         final String now = String.valueOf(System.currentTimeMillis());
         // An empty stored first-visit time for the app version is taken to mean the app has never
         // been started before.
         if (PreferenceStore.getString(tracker.context, "#TC_VERSION_FIRST_VISIT_MS#").isEmpty()) {
            tracker.putValue("#TC_IS_FIRST_VISIT#", "TRUE");
         }
         else {
            tracker.putValue("#TC_IS_FIRST_VISIT#", "FALSE");
         }
         final String lastCall = PreferenceStore.getString(tracker.context, "#TC_LAST_CALL_MS#");
         if (lastCall != null && !lastCall.isEmpty()) {
            tracker.putValue("#TC_LAST_SESSION_LAST_HIT_MS#", lastCall);
         }
         try {
            // Any failure here, for example on an OS level without getLocales, sets language and
            // region to empty strings instead of leaving them unset.
            final Locale locale = Resources.getSystem().getConfiguration().getLocales().get(0);
            tracker.putValue("#TC_LANGUAGE#", locale.getLanguage());
            tracker.putValue("#TC_REGION#", locale.getCountry());
         }
         catch (Exception ex) {
            final EventLogger logger = EventLogger.getInstance();
            final StringBuilder sb = new StringBuilder("Unable to getData Locale: ");
            sb.append(ex.getMessage());
            logger.log(3, sb.toString());
            tracker.putValue("#TC_LANGUAGE#", "");
            tracker.putValue("#TC_REGION#", "");
         }
         try {
            // Currency.getInstance throws IllegalArgumentException for a locale without a country,
            // such as a bare language locale, which yields "-".
            tracker.putValue("#TC_CURRENCY_CODE#", Currency.getInstance(Locale.getDefault()).getCurrencyCode());
         }
         catch (Exception ex) {
            tracker.putValue("#TC_CURRENCY_CODE#", "-");
            final EventLogger logger = EventLogger.getInstance();
            final StringBuilder sb = new StringBuilder("Unable to getData currency code: ");
            sb.append(ex.getMessage());
            logger.log(3, sb.toString());
         }
         try {
            tracker.putValue("#TC_CURRENCY_SYMBOL#", Currency.getInstance(Locale.getDefault()).getSymbol());
         }
         catch (Exception ex) {
            tracker.putValue("#TC_CURRENCY_SYMBOL#", "-");
            final EventLogger logger = EventLogger.getInstance();
            final StringBuilder sb = new StringBuilder("Unable to getData currency symbol: ");
            sb.append(ex.getMessage());
            logger.log(6, sb.toString());
         }
         final String model = Build.MODEL;
         tracker.putValue("#TC_MODEL#", model);
         tracker.putValue("#TC_MODEL_AND_VERSION#", model);
         final String release = Build.VERSION.RELEASE;
         final StringBuilder sysNameBuilder = new StringBuilder("android-");
         sysNameBuilder.append(release);
         tracker.putValue("#TC_SYSNAME#", sysNameBuilder.toString());
         tracker.putValue("#TC_DEVICE#", Build.DEVICE);
         tracker.putValue("#TC_SYSVERSION#", release);
         try {
            // If the secure id is null, replaceAll throws a NullPointerException and the catch
            // stores "-"; otherwise all spaces are removed.
            tracker.putValue("#TC_UNIQUEID#", Settings.Secure.getString(tracker.context.getContentResolver(), "android_id").replaceAll(" ", ""));
         }
         catch (Exception ex) {
            tracker.putValue("#TC_UNIQUEID#", "-");
            final EventLogger logger = EventLogger.getInstance();
            final StringBuilder sb = new StringBuilder("Unable to getData client id: ");
            sb.append(ex.getMessage());
            logger.log(3, sb.toString());
         }
         try {
            final WindowManager windowManager = (WindowManager)tracker.context.getSystemService("window");
            int width;
            int height;
            // Without a window manager the size falls back to 0x0; a 1080 by 2340 display is
            // stored as width "1080", height "2340" and screen "1080x2340".
            if (windowManager != null) {
               final Point point = new Point();
               windowManager.getDefaultDisplay().getSize(point);
               width = point.x;
               height = point.y;
            }
            else {
               width = 0;
               height = 0;
            }
            tracker.putValue("#TC_SCREEN_WIDTH#", "" + width);
            tracker.putValue("#TC_SCREEN_HEIGHT#", "" + height);
            tracker.putValue("#TC_SCREEN_DENSITY#", "" + tracker.context.getResources().getDisplayMetrics().density);
            final StringBuilder screenBuilder = new StringBuilder();
            screenBuilder.append(width);
            screenBuilder.append("x");
            screenBuilder.append(height);
            tracker.putValue("#TC_SCREEN#", screenBuilder.toString());
         }
         catch (Exception ex) {
            tracker.putValue("#TC_SCREEN#", "-");
            final EventLogger logger = EventLogger.getInstance();
            final StringBuilder sb = new StringBuilder("Unable to getData client display: ");
            sb.append(ex.getMessage());
            logger.log(3, sb.toString());
         }
         try {
            tracker.putValue("#TC_CHARSET#", Charset.defaultCharset().name());
         }
         catch (Exception ex) {
            tracker.putValue("#TC_CHARSET#", "-");
            final EventLogger logger = EventLogger.getInstance();
            final StringBuilder sb = new StringBuilder("Unable to getData default charset: ");
            sb.append(ex.getMessage());
            logger.log(3, sb.toString());
         }
         tracker.putValue("#TC_MANUFACTURER#", Build.MANUFACTURER);
         tracker.putValue("#TC_ZENTATIX_VERSION#", "5.5.2");
         // The build number is written only when the package info could be read.
         if (tracker.packageInfo != null) {
            final StringBuilder buildBuilder = new StringBuilder("");
            buildBuilder.append(tracker.packageInfo.versionCode);
            tracker.putValue("#TC_APPLICATION_BUILD#", buildBuilder.toString());
         }
         String versionName = tracker.packageInfo != null ? tracker.packageInfo.versionName : null;
         // With no version name, the first-visit time for this version starts as "0" and the empty
         // name skips the version tracking below.
         if (versionName == null) {
            tracker.putValue("#TC_VERSION_FIRST_VISIT_MS#", "0");
            versionName = "";
         }
         // A stored first-visit time replaces the "0" default.
         final String versionFirstVisit = PreferenceStore.getString(tracker.context, "#TC_VERSION_FIRST_VISIT_MS#");
         if (!versionFirstVisit.isEmpty()) {
            tracker.putValue("#TC_VERSION_FIRST_VISIT_MS#", versionFirstVisit);
         }
         // Version tracking: on the first run the first-visit time is now; when the stored name
         // differs, for example stored "1.2" and current "1.3", "1.2" is saved as previous version
         // and the first-visit time resets to now; then the current name is stored.
         if (!versionName.isEmpty()) {
            final String storedVersion = PreferenceStore.getString(tracker.context, "#TC_APPLICATION_VERSION#");
            if (storedVersion.isEmpty()) {
               tracker.putValue("#TC_VERSION_FIRST_VISIT_MS#", now);
               PreferenceStore.putString(tracker.context, "#TC_VERSION_FIRST_VISIT_MS#", now);
            }
            if (!storedVersion.isEmpty() && !storedVersion.equals(versionName)) {
               PreferenceStore.putString(tracker.context, "#TC_APPLICATION_PREVIOUS_VERSION#", storedVersion);
               tracker.putValue("#TC_VERSION_FIRST_VISIT_MS#", now);
               PreferenceStore.putString(tracker.context, "#TC_VERSION_FIRST_VISIT_MS#", now);
            }
            PreferenceStore.putString(tracker.context, "#TC_APPLICATION_VERSION#", versionName);
         }
         final String previousVersion = PreferenceStore.getString(tracker.context, "#TC_APPLICATION_PREVIOUS_VERSION#");
         if (!previousVersion.isEmpty()) {
            tracker.putValue("#TC_APPLICATION_PREVIOUS_VERSION#", previousVersion);
         }
         tracker.putValue("#TC_APPLICATION_VERSION#", versionName);
         // Start counter grows on each pass through this block; a stored "4" becomes 5, no stored
         // value gives 1, and the stored string must parse as an integer.
         final String storedStarts = PreferenceStore.getString(tracker.context, "#TC_APPLICATION_STARTS#");
         int starts;
         if (!storedStarts.isEmpty()) {
            starts = Integer.valueOf(storedStarts) + 1;
         }
         else {
            starts = 1;
         }
         tracker.putValue("#TC_APPLICATION_STARTS#", String.valueOf(starts));
         PreferenceStore.putString(tracker.context, "#TC_APPLICATION_STARTS#", String.valueOf(starts));
         final String firstVisit = PreferenceStore.getString(tracker.context, "tc_date_first_visit");
         final String pid = String.valueOf(android.os.Process.myPid());
         // No stored first-visit date means a first ever launch: all visit times become now and
         // both counters start at "1".
         if (firstVisit.isEmpty()) {
            tracker.putValue("#TC_FIRST_VISIT_MS#", now);
            tracker.putValue("#TC_LAST_VISIT_MS#", now);
            tracker.putValue("#TC_CURRENT_VISIT_MS#", now);
            tracker.putValue("#TC_CURRENT_SESSION_MS#", now);
            tracker.putValue("#TC_NUMBER_VISIT#", "1");
            tracker.putValue("#TC_NUMBER_SESSION#", "1");
            tracker.saveValue("tc_date_first_visit", now);
            tracker.saveValue("tc_date_last_visit", now);
            tracker.saveValue("tc_date_current_visit", now);
            tracker.saveValue("tc_number_coldStarts", "1");
            tracker.saveValue("tc_number_visits", "1");
            tracker.saveValue("tc_last_pid", pid);
         }
         else {
            tracker.putValue("#TC_FIRST_VISIT_MS#", firstVisit);
            // A different process id means a new cold start of the app.
            if (!PreferenceStore.getString(tracker.context, "tc_last_pid").equals(pid)) {
               // On a cold start the previous current-visit time becomes the last-visit time and
               // both counters rise by one; a stored cold-start count of "3" gives a visit number
               // of "4".
               final String lastVisit = PreferenceStore.getString(tracker.context, "tc_date_last_visit");
               String currentVisit = PreferenceStore.getString(tracker.context, "tc_date_current_visit");
               tracker.saveValue("tc_last_pid", pid);
               if (currentVisit.isEmpty()) {
                  currentVisit = firstVisit;
               }
               if (lastVisit.isEmpty()) {
                  tracker.putValue("#TC_LAST_VISIT_MS#", firstVisit);
               }
               tracker.putValue("#TC_LAST_VISIT_MS#", currentVisit);
               tracker.saveValue("tc_date_last_visit", currentVisit);
               tracker.putValue("#TC_CURRENT_VISIT_MS#", now);
               tracker.putValue("#TC_CURRENT_SESSION_MS#", now);
               tracker.saveValue("tc_date_current_visit", now);
               final String coldStarts = PreferenceStore.getString(tracker.context, "tc_number_coldStarts");
               String coldStartsCount;
               if (coldStarts.isEmpty()) {
                  coldStartsCount = "0";
               }
               else {
                  coldStartsCount = coldStarts;
               }
               final StringBuilder visitBuilder = new StringBuilder();
               visitBuilder.append(Integer.valueOf(coldStartsCount) + 1);
               tracker.putValue("#TC_NUMBER_VISIT#", visitBuilder.toString());
               tracker.saveValue("tc_number_coldStarts", visitBuilder.toString());
               final String visits = PreferenceStore.getString(tracker.context, "tc_number_visits");
               String visitsCount;
               if (visits.isEmpty()) {
                  visitsCount = "0";
               }
               else {
                  visitsCount = visits;
               }
               final StringBuilder sessionBuilder = new StringBuilder();
               sessionBuilder.append(Integer.valueOf(visitsCount) + 1);
               tracker.putValue("#TC_NUMBER_SESSION#", sessionBuilder.toString());
               tracker.saveValue("tc_number_visits", sessionBuilder.toString());
            }
            else {
               // Same process id as last time: stored values are republished unchanged, so running
               // this setup again in one process counts no extra visit or session.
               final String lastVisit = PreferenceStore.getString(tracker.context, "tc_date_last_visit");
               final String currentVisit = PreferenceStore.getString(tracker.context, "tc_date_current_visit");
               final String coldStarts = PreferenceStore.getString(tracker.context, "tc_number_coldStarts");
               final String visits = PreferenceStore.getString(tracker.context, "tc_number_visits");
               if (!lastVisit.isEmpty()) {
                  tracker.putValue("#TC_LAST_VISIT_MS#", lastVisit);
               }
               if (!currentVisit.isEmpty()) {
                  tracker.putValue("#TC_CURRENT_VISIT_MS#", currentVisit);
                  tracker.putValue("#TC_CURRENT_SESSION_MS#", currentVisit);
               }
               if (!coldStarts.isEmpty()) {
                  tracker.putValue("#TC_NUMBER_VISIT#", coldStarts);
               }
               if (!visits.isEmpty()) {
                  tracker.putValue("#TC_NUMBER_SESSION#", visits);
               }
            }
         }
         // Each setup pass gets a fresh session id and is flagged as a new session in all three
         // branches below; they differ only in how the stored start times move.
         final String sessionStart = PreferenceStore.getString(tracker.context, "SessionStartTimestamp");
         tracker.putValue("#TC_SESSION_ID#", UUID.randomUUID().toString());
         tracker.putValue("#TC_NEW_SESSION#", "1");
         // No stored start time: first session ever, so the previous-session values are all "0".
         if (sessionStart.isEmpty()) {
            PreferenceStore.putString(tracker.context, "SessionStartTimestamp", now);
            PreferenceStore.putString(tracker.context, "LastSessionStartTimestamp", "0");
            PreferenceStore.putString(tracker.context, "UsageDuration", "0");
            tracker.putValue("#TC_LAST_SESSION_START_MS#", "0");
            tracker.putValue("#TC_LAST_SESSION_LAST_HIT_MS#", "0");
            tracker.putValue("#TC_CS_START_DFT#", "0");
            tracker.putValue("#TC_CS_START_DIT#", "0");
            tracker.recordSessionStart(now);
            tracker.computeUsageDuration(true);
         }
         else if (Long.valueOf(now) - Long.valueOf(sessionStart) > tracker.sessionTimeoutMs) {
            PreferenceStore.putString(tracker.context, "SessionStartTimestamp", now);
            PreferenceStore.putString(tracker.context, "LastSessionStartTimestamp", sessionStart);
            tracker.putValue("#TC_LAST_SESSION_START_MS#", sessionStart);
            tracker.recordSessionStart(now);
            tracker.computeUsageDuration(true);
         }
         else {
            tracker.recordSessionStart(now);
            tracker.computeUsageDuration(false);
         }
         // Written after the branches, so the published last-session start always reflects the
         // stored value, including "0" from the first-session branch.
         tracker.putValue("#TC_LAST_SESSION_START_MS#", PreferenceStore.getString(tracker.context, "LastSessionStartTimestamp"));
         final String loggingReferrer = PreferenceStore.getString(tracker.context, "loggingReferrer");
         // Pairs without "=" are skipped, and only the text between the first and second "=" is
         // kept as the value; "a=1&b" stores only "#a#" as "1".
         if (loggingReferrer != null && !loggingReferrer.equals("")) {
            final int referrerState = ReferrerHelper.state;
            final SessionTracker referrerTracker = SessionTracker.getInstance();
            try {
               // The referrer is a URL-encoded query string; each pair becomes a "#key#" value.
               final String[] pairs = URLDecoder.decode(loggingReferrer, "utf-8").split("&");
               for (int length = pairs.length, j = 0; j < length; ++j) {
                  final String[] pair = pairs[j].split("=");
                  if (pair.length > 1) {
                     final StringBuilder keyBuilder = new StringBuilder("#");
                     keyBuilder.append(pair[0]);
                     keyBuilder.append("#");
                     referrerTracker.putValue(keyBuilder.toString(), pair[1]);
                  }
               }
            }
            catch (UnsupportedEncodingException | IllegalArgumentException ex) {
               ex.printStackTrace();
            }
         }
         tracker.putValue("#TC_BUNDLE_IDENTIFIER#", tracker.context.getPackageName());
         tracker.putValue("#TC_RUNTIME_NAME#", "android");
         // Starts at "0" and becomes "1" if the build tags contain test-keys or a superuser
         // package file exists; either check alone is enough.
         tracker.putValue("#TC_JAILBROKEN#", "0");
         final String tags = Build.TAGS;
         if (tags != null && tags.contains("test-keys")) {
            tracker.putValue("#TC_JAILBROKEN#", "1");
         }
         try {
            if (new File("/system/app/Superuser.apk").exists()) {
               tracker.putValue("#TC_JAILBROKEN#", "1");
            }
         }
         catch (Exception ex) {
            EventLogger.getInstance().log(6, "Error defining if the phone is JailBroken");
         }
         final String packageName = tracker.context.getPackageName();
         final PackageManager packageManager = tracker.context.getPackageManager();
         try {
            // A package name that cannot be resolved stores "(unknown)"; a null label leaves the
            // name unset.
            final CharSequence applicationLabel = packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0));
            if (applicationLabel != null) {
               tracker.putValue("#TC_APPLICATION_NAME#", applicationLabel.toString());
            }
         }
         catch (PackageManager.NameNotFoundException ex) {
            tracker.putValue("#TC_APPLICATION_NAME#", "(unknown)");
         }
         // Copy the values already held by the core store into the session store.
         final TCDynamicStore coreStore = (TCDynamicStore)getInstance().secondary;
         final TCDynamicStore trackerStore = tracker.store;
         final List<String> orderedKeys = coreStore.orderedKeys;
         // The key list's monitor is held while copying and its size is read once, so keys added
         // under the same lock during the copy are not picked up.
         synchronized (orderedKeys) {
            for (int size = coreStore.orderedKeys.size(), k = 0; k < size; ++k) {
               final String key = coreStore.orderedKeys.get(k);
               trackerStore.a(key, coreStore.b(key));
            }
         }
      }
      EventLogger.getInstance().log(4, "Server-Side SDK init with version: 5.5.2");
      EventLogger.getInstance().log(4, "Server-Side SDK init with siteID YOUR_SITE_ID");
      // In the default case the consent state depends on whether the consent module class is on
      // the classpath: present means waiting for consent, absent means enabled.
      switch (pb_DEFAULT_BEHAVIOUR) {
         case PB_DEFAULT_BEHAVIOUR:
            try {
               Class.forName("com.zentatix.lib.consent.TCConsent");
               ListenerRegistry.getInstance().consentState = ETCConsentState.WAITING_FOR_CONSENT;
            }
            catch (ClassNotFoundException ex) {
               ListenerRegistry.getInstance().consentState = ETCConsentState.ENABLED;
            }
            break;
         case PB_ALWAYS_ENABLED:
            ListenerRegistry.getInstance().consentState = ETCConsentState.ENABLED;
            EventLogger.getInstance().log(3, "Starting Server-Side SDK as 'Always Enabled'");
            break;
         case PB_DISABLED_BY_DEFAULT:
            ListenerRegistry.getInstance().consentState = ETCConsentState.DISABLED;
            EventLogger.getInstance().log(3, "Starting Server-Side SDK as 'Disabled by default'");
            break;
         default:
            break;
      }
      // Pushes the chosen consent state into the core so both share one value.
      com.zentatix.lib.core.c_2.a().b.b = (ETCConsentState) ListenerRegistry.getInstance().consentState;
      ((CopyOnWriteArrayList) ListenerRegistry.getInstance().serverSideListeners).add(this);
      // The token is appended as is, and "%d" is replaced by plain text substitution, not by
      // String.format.
      final String url = "https://collect.commander1.com/events?tc_firsttime=1&tc_s=%d&token=" + token;
      this.primary= url;
      this.primary= url.replace("%d", "YOUR_SITE_ID");
      // `registered` records only whether the optional destination class can be loaded; a missing
      // class leaves it false.
      try {
         Class.forName("com.zentatix.lib.firebasedestination.TCFirebase");
         this.registered= true;
      }
      catch (ClassNotFoundException ex) {
      }
   }

   /**
    * Creator factory role: a map from Type or Class to InstanceCreator, whether Unsafe allocation
    * is allowed, and the reflection access filters.
    */
   public ZentaTixSdk(final Map creators, final boolean useUnsafe, final List filters) {
      this.type=4;
      this.primary= creators;
      this.registered= useUnsafe;
      this.secondary= filters;
   }

   /**
    * Bitmap callback role; while `registered` is true both future callbacks do nothing.
    */
   public ZentaTixSdk(final BitmapTarget bitmapTarget, final y_2 callback) {
      this.type=5;
      this.primary= bitmapTarget;
      this.secondary= callback;
   }

   /**
    * Connect callback role; the flag is passed unchanged to the action built in onSuccess.
    */
   public ZentaTixSdk(final SessionStub sessionStub, final ControllerToken controller, final boolean flag) {
      this.type=6;
      this.secondary= sessionStub;
      this.primary= controller;
      this.registered= flag;
   }

   /**
    * Bare instance used only by getInstance, which then gives it its own store.
    */
   public ZentaTixSdk() {
      this.type=0;
   }

   private final void ignoreError(final Throwable t) {
   }

   /**
    * Works for the type 0 and type 3 roles, whose `secondary` is a store; writes lock on the store
    * itself, so they serialise with other code locking that store.
    */
   public void putData(final String s, final String s2) {
      final TCDynamicStore store = (TCDynamicStore)secondary;
      synchronized (store) {
         store.a(s, s2);
      }
   }

   /**
    * Tries creators in a fixed order: a registered creator for the type, then for the raw type,
    * special enum containers, the no-args constructor, default collection or map creators, then
    * Unsafe. Failures become creators carrying a message instead of exceptions thrown here.
    */
   public com.google.gson.internal.l_2 newInstanceCreator(final TypeKey typeKey) {
      // The exact generic type is tried before the raw class, so a creator for List<String> wins
      // over one for List.
      final Type type = typeKey.type;
      final Class rawType = typeKey.rawType;
      final Map homeMap = (Map)this.primary;
      // Registered creators are called lazily, once per produced instance, and always receive the
      // full generic type.
      final com.google.gson.InstanceCreator typeCreator = (com.google.gson.InstanceCreator)homeMap.get(type);
      if(typeCreator != null)
         return () -> typeCreator.createInstance(type);
      final com.google.gson.InstanceCreator rawTypeCreator = (com.google.gson.InstanceCreator)homeMap.get(rawType);
      if(rawTypeCreator != null)
         return () -> rawTypeCreator.createInstance(type);
      com.google.gson.internal.l_2 specialCreator;
      // EnumSet and EnumMap are checked before the constructor, because they cannot come from a
      // no-args constructor.
      if(EnumSet.class.isAssignableFrom(rawType))
         specialCreator= new KindedFactory(type, 7);
      else
         if(rawType==EnumMap.class)
            specialCreator= new com.google.gson.internal.c_2(type);
         else
            specialCreator= null;
      // EnumSet and EnumMap are returned directly and never reach the constructor lookup.
      if (specialCreator != null) {
         return specialCreator;
      }
      // One access-filter result is computed from the filter list and reused for both the
      // constructor and the Unsafe decision.
      final ReflectionAccessFilter$FilterResult reflectionAccessFilter$FilterResult = com.google.gson.internal.a_2.e((List) secondary);
      com.google.gson.internal.l_2 defaultCreator;
      constructorLookup:
      {
         // Abstract classes and interfaces skip the constructor lookup; an empty parameter array
         // asks for the no-args constructor of any visibility.
         if (!Modifier.isAbstract(rawType.getModifiers())) {
            Constructor declaredConstructor;
            try {
               declaredConstructor = rawType.getDeclaredConstructor((Class[])new Class[0]);
            }
            catch (final NoSuchMethodException ex) {
               // No no-args constructor is not an error here; the code moves on to the default
               // collection and map creators.
               defaultCreator= null;
               break constructorLookup;
            }
            // Unless the filter result is ALLOW, the constructor is refused when the o_2.a check
            // fails, or when it is not public under BLOCK_ALL; the failure is returned as a
            // creator holding the message, not thrown.
            if (reflectionAccessFilter$FilterResult != ReflectionAccessFilter$FilterResult.ALLOW && (!o_2.a.a(null, declaredConstructor) || (reflectionAccessFilter$FilterResult == ReflectionAccessFilter$FilterResult.BLOCK_ALL && !Modifier.isPublic(declaredConstructor.getModifiers()))) ) {
               final StringBuilder sb = new StringBuilder("Unable to invoke no-args constructor of ");
               sb.append(rawType);
               sb.append("; constructor is not accessible and ReflectionAccessFilter does not permit making it accessible. Register an InstanceCreator or a TypeAdapter for this type, change the visibility of the constructor or adjust the access filter.");
               defaultCreator= new FailingConstructor(sb.toString(), 5);
               break constructorLookup;
            }
            // Only ALLOW makes the constructor accessible; a constructor that passed the filter
            // under another result is used with its current access.
            if (reflectionAccessFilter$FilterResult == ReflectionAccessFilter$FilterResult.ALLOW) {
               final AccessHelper accessHelper = ReflectionUtil.helper;
               String failure;
               try {
                  declaredConstructor.setAccessible(true);
                  failure = null;
               }
               catch (Exception ex) {
                  failure = "Failed making constructor '" + ReflectionUtil.describeConstructor(declaredConstructor)
                        + "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: "
                        + ex.getMessage();
               }
               if (failure != null) {
                  defaultCreator= new LiteralToken(failure, 4, false);
                  break constructorLookup;
               }
            }
            defaultCreator= new KindedFactory(declaredConstructor, 8);
            break constructorLookup;
         }
         defaultCreator= null;
      }
      if (defaultCreator != null) {
         return defaultCreator;
      }
      // Subtypes are tested before their supertypes, SortedSet before Set and
      // ConcurrentNavigableMap before ConcurrentMap, because the first matching test wins.
      com.google.gson.internal.l_2 collectionCreator = null;
      collectionLookup: {
         if (Collection.class.isAssignableFrom(rawType)) {
            if (SortedSet.class.isAssignableFrom(rawType)) {
               collectionCreator= new SortedFactory(6);
            }
            else if (Set.class.isAssignableFrom(rawType)) {
               collectionCreator= new AppHelpers(6);
            }
            else if (Queue.class.isAssignableFrom(rawType)) {
               collectionCreator= new MultiRoleHelper(6);
            }
            else {
               collectionCreator= new GenericFactory(7);
            }
         }
         else if (Map.class.isAssignableFrom(rawType)) {
            if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
               collectionCreator= new SortedFactory(7);
            }
            else if (ConcurrentMap.class.isAssignableFrom(rawType)) {
               collectionCreator= new AppHelpers(7);
            }
            else if (SortedMap.class.isAssignableFrom(rawType)) {
               collectionCreator= new MultiRoleHelper(7);
            }
            else {
               // A plain Map whose first type argument is not a String subtype, such as
               // Map<Integer, X>, gets GenericFactory(8); String keys and raw maps get
               // SortedFactory(8).
               if (type instanceof ParameterizedType) {
                  final Type keyType = Objects.requireNonNull(((ParameterizedType)type).getActualTypeArguments()[0]);
                  final Type canonicalKeyType = com.google.gson.internal.a_2.a(keyType);
                  final Class keyClass = com.google.gson.internal.a_2.g(canonicalKeyType);
                  canonicalKeyType.hashCode();
                  if (!String.class.isAssignableFrom(keyClass)) {
                     collectionCreator= new GenericFactory(8);
                     break collectionLookup;
                  }
               }
               collectionCreator= new SortedFactory(8);
            }
         }
      }
      if (collectionCreator != null) {
         return collectionCreator;
      }
      // Reached only when nothing above matched; interfaces and abstract classes end here with an
      // explanatory creator.
      final String error = instantiationError(rawType);
      if (error != null) {
         return new FailingConstructor(error, 4);
      }
      // Unsafe allocation is used only when the filter result is ALLOW and the Unsafe flag was set
      // at construction; every other case returns a creator carrying a message.
      if (reflectionAccessFilter$FilterResult == ReflectionAccessFilter$FilterResult.ALLOW) {
         if (this.registered) {
            return new KindedFactory(rawType, 6);
         }
         final StringBuilder sb2 = new StringBuilder("Unable to create instance of ");
         sb2.append(rawType);
         sb2.append("; usage of JDK Unsafe is disabled. Registering an InstanceCreator or a TypeAdapter for this type, adding a no-args constructor, or enabling usage of JDK Unsafe may fix this problem.");
         return new com.google.gson.internal.b_2(sb2.toString(), false);
      }
      else {
         final StringBuilder sb3 = new StringBuilder("Unable to create instance of ");
         sb3.append(rawType);
         sb3.append("; ReflectionAccessFilter does not permit using reflection or Unsafe. Register an InstanceCreator or a TypeAdapter for this type or adjust the access filter to allow using reflection.");
         return new LiteralToken(sb3.toString(), 3, false);
      }
   }

   /**
    * Interfaces are tested first because reflection also reports the abstract modifier on
    * interfaces, and they need their own message; a concrete class gives null.
    */
   public static String instantiationError(final Class<?> clazz) {
      final int modifiers = clazz.getModifiers();
      if (Modifier.isInterface(modifiers)) {
         final StringBuilder sb = new StringBuilder("Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: ");
         sb.append(clazz.getName());
         return sb.toString();
      }
      if (Modifier.isAbstract(modifiers)) {
         final StringBuilder sb2 = new StringBuilder("Abstract classes can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Class name: ");
         sb2.append(clazz.getName());
         return sb2.toString();
      }
      return null;
   }

   /**
    * Double-checked locking: the second null test inside the lock stops two threads that both saw
    * null from each creating an instance, so the version line is logged once.
    */
   public static ZentaTixSdk getInstance() {
      if (instance == null) {
         synchronized (ZentaTixSdk.class) {
            if (instance == null) {
               final ZentaTixSdk zentaTixSdk = new ZentaTixSdk();
               zentaTixSdk.secondary= new TCDynamicStore();
               zentaTixSdk.registered = false;
               EventLogger.getInstance().log(4, "Commanders Act Core module version: 5.4.3");
               ZentaTixSdk.instance = zentaTixSdk;
            }
         }
      }
      return ZentaTixSdk.instance;
   }

   /**
    * Compares the selection info's fields a and b: a=3, b=7 gives NOT_CROSSED; a=7, b=3 gives
    * CROSSED; equal values give COLLAPSED.
    */
   public CrossStatus getCrossStatus() {
      final androidx.compose.foundation.text.selection.g_2 info = (androidx.compose.foundation.text.selection.g_2)this.secondary;
      final int start = info.a;
      final int end = info.b;
      if (start < end) {
         return CrossStatus.NOT_CROSSED;
      }
      if (start > end) {
         return CrossStatus.CROSSED;
      }
      return CrossStatus.COLLAPSED;
   }

   /**
    * Only the first call with a null `primary` does anything, and that context is kept for later
    * preference access.
    */
   public void setupIdentifiers(final Context context) {
      if (this.primary == null) {
         this.primary = context;
         try {
            ((TCDynamicStore)this.secondary).a("#TC_USER_AGENT#", WebSettings.getDefaultUserAgent(context));
         }
         catch (Exception ex) {
            final EventLogger logger = EventLogger.getInstance();
            final StringBuilder sb = new StringBuilder("Error in getting UserAgent: ");
            sb.append(ex.getMessage());
            logger.log(6, sb.toString());
         }
         // The SDK id is generated once and stored in preferences, so it stays the same across
         // launches until the app's data is cleared.
         String stringId = PreferenceStore.getString((Context)this.primary, "#TC_SDK_ID#");
         if (stringId == null || stringId.isEmpty()) {
            stringId = UUID.randomUUID().toString();
            PreferenceStore.putString((Context)this.primary, "#TC_SDK_ID#", stringId);
         }
         ((TCDynamicStore)this.secondary).a("#TC_SDK_ID#", stringId);
      }
   }

   /**
    * Clearing the flag after unregistering makes a second call do nothing instead of having
    * unregisterReceiver throw for a receiver that is not registered.
    */
   public void unregister() {
      final androidx.media3.exoplayer.a_2 receiver = (androidx.media3.exoplayer.a_2)this.secondary;
      final Context context = (Context)this.primary;
      if (this.registered) {
         context.unregisterReceiver(receiver);
         this.registered = false;
      }
   }

   @Override
   public void onFailure(final Throwable t) {
      // Only the bitmap role reacts to failures; every other role ignores them.
      switch(this.type) {
         case 5: {
            if (!this.registered) {
               DispatchLogger.warning("NotificationProvider", "Failed to load bitmap: " + t.getMessage());
            }
            break;
         }
      }
   }

   @Override
   public void onSuccess(final Object o) {
      switch(this.type) {
         case 5: {
            // Applies the loaded bitmap to the target, builds the notification, and runs the
            // update on the controller's executor with the id and session held by the callback
            // object.
            final Bitmap bitmap = (Bitmap)o;
            final BitmapTarget bitmapTarget = (BitmapTarget)this.primary;
            if (this.registered) {
               return;
            }
            bitmapTarget.setBitmap(bitmap);
            final y_2 callback = (y_2)this.secondary;
            final KindedFactory notification = new KindedFactory(bitmapTarget.build());
            final NotificationController controller = (NotificationController)callback.b;
            final int notificationId = callback.a;
            final MediaSessionHandle session = (MediaSessionHandle)callback.c;
            controller.executor.execute(new NotificationUpdateTask(notificationId, 0, controller, session, notification));
            break;
         }
         default: {
            // Every role other than 5 reaches this branch, but the casts assume the connect
            // callback role.
            final ConnectResult result = (ConnectResult)o;
            final SessionCore sessionCore = ((SessionStub)this.secondary).session;
            final Handler handler = sessionCore.handler;
            final ControllerToken controllerToken = (ControllerToken)this.primary;

            final TeaserClickAction action = new TeaserClickAction(this, result, this.registered, controllerToken);
            // The action is posted to the session's own handler, so it runs on that handler's
            // thread rather than the one that completed the future.
            Dispatcher.post(handler, new DispatchRunnable(sessionCore, controllerToken, action));
         }
      }
   }

   @Override
   public String toString() {
      // Type 1 prints its handle flag, crossing status and info, type 4 prints the creator map,
      // and the rest fall back to Object's default.
      switch (this.type) {
         case 1: {
            return "SingleSelectionLayout(isStartHandle=" + this.registered + ", crossed=" + this.getCrossStatus() + ", info=\n\t" + (androidx.compose.foundation.text.selection.g_2)this.secondary + ')';
         }
         case 4: {
            return ((Map)this.primary).toString();
         }
         default: {
            return super.toString();
         }
      }
   }
}
