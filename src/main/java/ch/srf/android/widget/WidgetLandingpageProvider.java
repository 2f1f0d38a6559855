/*
 * Drives a home-screen widget listing landing-page articles. onUpdate builds or reuses a
 * RemoteViews for each widget id, wiring the refresh buttons, a "more articles" deep link, a click
 * template for list rows and a remote adapter backed by WidgetLandingpageService, and then starts
 * a repeating half-hourly alarm. Both the refresh buttons and the alarm broadcast
 * ACTION_UPDATE_COLLECTION back to this provider. onReceive parses widget ids from that intent and
 * tells AppWidgetManager that the list data changed. ACTION_SHOW_PROGRESS toggles one view through
 * a partial update, and onDisabled cancels the alarm.
 */
package ch.srf.android.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.widget.RemoteViews;

import ch.srf.android.R;
import ch.srf.android.Srf;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.ContextUtil;
import ch.srf.android.core.util.IntentUtil;
import ch.srf.android.deeplink.schema.Home;
import ch.srf.android.deeplink.util.DeeplinkBuilder;
import ch.srf.android.widget.Constants.Events;
import ch.srf.android.widget.Constants.Meta;
import ch.srf.android.widget.Constants.Params;
import ch.srf.android.widget.service.WidgetLandingpageService;

import java.util.Objects;

public class WidgetLandingpageProvider extends AppWidgetProvider {

    /**
     * Per-instance cache keyed by widget id; the system may create a fresh provider for each
     * broadcast, in which case getOrCreateWidgetRemoteViews simply rebuilds the views.
     */
    private SparseArray<RemoteViews> widgetRemoteViews = new SparseArray<>();

    /**
     * Extra of the alarm intent holding the widget ids in the same form as the intent data.
     */
    private static final String EXTRA_WIDGET_IDS = "widget_ids";


    public WidgetLandingpageProvider() {
        super();
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (final int appWidgetId : appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId, getOrCreateWidgetRemoteViews(context, appWidgetId));
        }
        // Restarting on each update is harmless: FLAG_CANCEL_CURRENT plus a matching intent
        // replaces the earlier alarm rather than adding one, and it refreshes the id list in the
        // extra.
        new AppWidgetAlarm().start();
    }

    private RemoteViews getOrCreateWidgetRemoteViews(Context context, int appWidgetId) {
        // Build once per widget id so that later partial updates modify the same views object.
        if (widgetRemoteViews.get(appWidgetId) == null) {
            widgetRemoteViews.put(appWidgetId, initWidgetRV(context, appWidgetId));
        }
        return widgetRemoteViews.get(appWidgetId);
    }

    @Override
    public void onDisabled(final Context context) {
        super.onDisabled(context);
        new AppWidgetAlarm().stop();
    }

    private RemoteViews initWidgetRV(final Context context, final int appWidgetId) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.srflib_widget_landingpage);
        final String heading = ContextUtil.getReceiverMetaAsString(context, Meta.WIDGET_LANDINGPAGE_HEADING, WidgetLandingpageProvider.class);
        // A null heading falls back to the application label.
        if (heading != null) {
            rv.setTextViewText(R.id.widget_landingpage_header_heading, heading);
        } else {
            rv.setTextViewText(R.id.widget_landingpage_header_heading,
                    context.getApplicationInfo().loadLabel(context.getPackageManager()));
        }
        rv.setImageViewResource(R.id.widget_landingpage_header_icon, context.getApplicationInfo().icon);

        // Both refresh buttons get equal intents and the same request code, so they share one
        // PendingIntent.
        rv.setOnClickPendingIntent(R.id.widget_landingpage_button_refresh, createRefreshIntent(context, appWidgetId));
        rv.setOnClickPendingIntent(R.id.widget_landingpage_error_button_refresh, createRefreshIntent(context, appWidgetId));
        rv.setOnClickPendingIntent(R.id.widget_landingpage_button_more_articles, createAppStartIntent(context));

        // Fill-in intents set on list rows are merged into this template; FLAG_MUTABLE is what
        // allows that merge.
        rv.setPendingIntentTemplate(R.id.widget_landingpage_listview, createArticleClickIntent(context));

        Intent svcIntent = new Intent(context, WidgetLandingpageService.class);
        // The widget id goes into the data, for example content:42. Intent equality ignores
        // extras, so distinct data keeps each widget's adapter intent separate.
        svcIntent.setData(Uri.fromParts(ContentResolver.SCHEME_CONTENT, String.valueOf(appWidgetId), null));
        rv.setRemoteAdapter(R.id.widget_landingpage_listview, svcIntent);
        return rv;
    }


    private PendingIntent createRefreshIntent(final Context context, int appWidgetId) {
        Intent intent = new Intent(Events.ACTION_UPDATE_COLLECTION);
        intent.setComponent(new ComponentName(context, WidgetLandingpageProvider.class));
        // Without the ids extra, onReceive reads the id back from this data; the appWidgetId
        // request code keeps one PendingIntent per widget.
        intent.setData(Uri.fromParts(ContentResolver.SCHEME_CONTENT, String.valueOf(appWidgetId), null));
        return PendingIntent.getBroadcast(context, appWidgetId, intent, IntentUtil.combineWithImmutable(PendingIntent.FLAG_UPDATE_CURRENT));
    }

    private PendingIntent createArticleClickIntent(final Context context) {

        Intent articleIntent = new Intent(Intent.ACTION_VIEW);
        // A mutable template must not be implicit (Android 14 refuses it), so it stays in this app.
        articleIntent.setPackage(context.getPackageName());
        final PendingIntent pi = TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(articleIntent)
                .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        return pi;
    }

    private PendingIntent createAppStartIntent(final Context context) {
        DeeplinkBuilder<Home> deepLinkBuilder = new DeeplinkBuilder<Home>(Home.class, (home) -> {
            // Module path attached to the Home deep link opened by the "more articles" button.
            home.setModules(new String[]{"Widget", Srf.Configuration.getAppName(), "Show more"});
            return home;
        });

        return PendingIntent.getActivity(context, 0, new Intent(Intent.ACTION_VIEW, deepLinkBuilder.build()),
                IntentUtil.combineWithImmutable(PendingIntent.FLAG_UPDATE_CURRENT));

    }

    /**
     *
     * @param viewId the {@link R.id} of the view to show or hide
     * */
    private void showView(final Context context, final boolean show, int appWidgetId, int viewId) {

        // On a fresh provider instance this rebuilds the full views, and the partial update then
        // applies all of them, not just the visibility change.
        RemoteViews rv = getOrCreateWidgetRemoteViews(context, appWidgetId);
        rv.setViewVisibility(viewId, show ? View.VISIBLE : View.GONE);
        AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetId, rv);
    }


    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (Events.ACTION_SHOW_PROGRESS.equals(intent.getAction())) {
            // A missing widget id extra falls back to 0.
            int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
            showView(context, intent.getBooleanExtra(Params.IS_SHOWN, false), appWidgetId, intent.getIntExtra(Params.VIEW_ID, View.GONE));
        }
        if (Events.ACTION_UPDATE_COLLECTION.equals(intent.getAction())) {
            // Intents without data are ignored; the alarm intent carries "content:" with an empty
            // part, so it passes this check.
            if(intent.getData() != null) {
                try {
                    final int[] appWidgetIds;
                    // The alarm's extra wins over the data. For widgets 3 and 7 it holds "3,7,",
                    // and split drops the trailing empty entry, giving [3, 7]. A refresh button
                    // has no extra, so content:42 gives [42]. With no widgets the extra is "",
                    // split yields [""], and parseInt throws, which lands in the catch.
                    final String schemeSpecificPart = intent.hasExtra(EXTRA_WIDGET_IDS)
                            ? intent.getStringExtra(EXTRA_WIDGET_IDS) : intent.getData().getSchemeSpecificPart();
                    final String[] split = schemeSpecificPart.split(",");
                    appWidgetIds = new int[split.length];
                    for(int i=0; i<split.length; i++) {
                        appWidgetIds[i] = Integer.parseInt(split[i]);
                    }
                    // Makes the remote adapter reload its data for the listed widgets.
                    AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetIds, R.id.widget_landingpage_listview);
                } catch (NumberFormatException e) {
                    LogHelper.log(this, LogHelper.ERROR, "could not update widget", e);
                }
            }
        }
        // Always passed on so the standard widget broadcasts still reach onUpdate and onDisabled;
        // custom actions have no effect there.
        super.onReceive(context, intent);
    }


    /**
     * Schedules one repeating alarm that refreshes all widgets of this provider.
     */
    private static class AppWidgetAlarm {
        protected AppWidgetAlarm() {
        }
        public void start() {
            Context context = Srf.Configuration.getApplication();
            final Intent intent = createUpdateIntent(context);

            // FLAG_CANCEL_CURRENT discards any previous PendingIntent for this intent so the new
            // id list is used.
            final PendingIntent pendingIntent = PendingIntent.getBroadcast(Srf.Configuration.getApplication(), 0, intent, IntentUtil.combineWithImmutable(PendingIntent.FLAG_CANCEL_CURRENT));
            final AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);


            // RTC does not wake the device, and the first run is due immediately; setRepeating is
            // inexact on current Android.
            Objects.requireNonNull(mgr).setRepeating(AlarmManager.RTC, System.currentTimeMillis(), AlarmManager.INTERVAL_HALF_HOUR, pendingIntent);
        }

        public void stop() {
            Context context = Srf.Configuration.getApplication();
            final Intent intent = createUpdateIntent(context);
            // Rebuilds an equal intent (same component, action and data; extras are not compared)
            // so cancel finds the scheduled alarm.
            final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, IntentUtil.combineWithImmutable(PendingIntent.FLAG_CANCEL_CURRENT));
            final AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Objects.requireNonNull(mgr).cancel(pendingIntent);
        }

        /**
         * The extra lists all current widget ids of this provider, each followed by a comma.
         */
        private Intent createUpdateIntent(Context context) {
            final Intent intent = new Intent(context, WidgetLandingpageProvider.class);
            int[] appWidgetIds = AppWidgetManager
                    .getInstance(context)
                    .getAppWidgetIds(new ComponentName(context, WidgetLandingpageProvider.class));
            final StringBuilder builder = new StringBuilder();
            // For widgets 3 and 7 this yields "3,7,".
            for (int i : appWidgetIds) {
                builder.append(i)
                        .append(",");
            }
            // The data stays the same whatever the ids, so the alarm's PendingIntent always matches.
            intent.setData(Uri.fromParts(ContentResolver.SCHEME_CONTENT, "", null));
            intent.putExtra(EXTRA_WIDGET_IDS, builder.toString());
            intent.setAction(Events.ACTION_UPDATE_COLLECTION);
            return intent;
        }

    }
}
