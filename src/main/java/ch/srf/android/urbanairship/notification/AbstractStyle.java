/*
 * Builds the custom-layout part of a push notification from fields read through Gson annotations,
 * leaving the collapsed and expanded RemoteViews to subclasses. attach sets a decorated custom
 * view style on a NotificationCompat.Builder, clears the large icon, installs the collapsed view
 * and then the expanded view, and finally turns each queued ActionBuilder into an action button.
 * ActionBuilder gathers icon, title, request code and either an Intent or an ActivityCommand, and
 * only creates its PendingIntent when attach calls build. The protected apply helpers let one
 * layout serve optional fields by hiding views whose text or bitmap is absent. Actions must be
 * added before attach, because later ones do not reach that builder.
 */
package ch.srf.android.urbanairship.notification;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import ch.srf.android.Srf;
import ch.srf.android.core.activity.command.ActivityCommand;
import ch.srf.android.core.util.IntentUtil;
import ch.srf.android.core.util.StringResource;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractStyle {


    /**
     * Fluent builder whose setters each return this; build is package-private and is only called
     * from attach.
     */
    public static class ActionBuilder {
        public enum ActionType {
            ACTIVITY, SERVICE
        }

        /**
         * Defaults to an activity, so as() is only needed for service actions.
         */
        private ActionType actionType = ActionType.ACTIVITY;
        /**
         * With FLAG_UPDATE_CURRENT, two actions with the same request code and equal intents share
         * one PendingIntent, and the later extras replace the earlier ones.
         */
        private int requestCode;
        private int icon;
        private StringResource title;
        private ActivityCommand command;
        private Intent intent;

        public ActionBuilder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public ActionBuilder as(ActionType actionType) {
            this.actionType = actionType;
            return this;
        }

        public ActionBuilder with(int icon) {
            this.icon = icon;
            return this;
        }

        public ActionBuilder with(StringResource title) {
            this.title = title;
            return this;
        }

        public ActionBuilder from(ActivityCommand command) {
            this.command = command;
            return this;
        }

        public ActionBuilder from(Intent intent) {
            this.intent = intent;
            return this;
        }

        @SuppressWarnings("ConstantConditions")
        NotificationCompat.Action build() {
            // An explicit intent takes precedence; the command is converted only when no intent
            // was set, and the result is stored, so a second build reuses it.
            if (intent == null && command != null) {
                intent = command.toIntent(Srf.Configuration.getApplication());
            }
            final Application context = Srf.Configuration.getApplication();
            if (intent != null) {
                // Both branches use the same flags; only the target kind differs.
                final PendingIntent actionIntent = (actionType == ActionType.SERVICE)
                        ? PendingIntent.getService(context, requestCode, intent,
                        IntentUtil.combineWithImmutable(PendingIntent.FLAG_UPDATE_CURRENT))
                        : PendingIntent.getActivity(Srf.Configuration.getApplication(), requestCode, intent,
                                IntentUtil.combineWithImmutable(PendingIntent.FLAG_UPDATE_CURRENT));

                // A null title yields an action without a label.
                return new NotificationCompat.Action(icon,
                        title != null ? title.compile(context) : null,
                        actionIntent);
            }

            // Reached when neither an intent nor a command was given, or when the command produced
            // no intent.
            throw new IllegalStateException("Missing intent");
        }

    }

    private static final String DOT_TEXT = "$0\u200b";

    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("uri")
    private String uri;
    @Expose
    @SerializedName("notificationId")
    private int notificationId;

    /**
     * Filled only through addAction and read in order by attach, so buttons appear in insertion
     * order.
     */
    private List<ActionBuilder> actions = new ArrayList<>();

    public NotificationCompat.Builder attach(NotificationCompat.Builder builder) {

        builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        // The null cast picks the Bitmap overload and removes any large icon set earlier on the
        // builder.
        builder.setLargeIcon((Bitmap) null);
        builder.setCustomContentView(onCreateCollapsedView());
        builder.setCustomBigContentView(onCreateExpandedView());
        // If any build throws IllegalStateException, the builder is left with its views set but
        // only some actions.
        for(ActionBuilder action: this.actions) {
            builder.addAction(action.build());
        }
        return builder;
    }

    public void addAction(final ActionBuilder actionBuilder) {
        actions.add(actionBuilder);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    protected void apply(RemoteViews remoteViews, int id, String text) {
        // GONE rather than an empty text, so a missing field also takes no layout space.
        if (text == null || TextUtils.isEmpty(text)) {
            remoteViews.setViewVisibility(id, View.GONE);
        } else {
            remoteViews.setViewVisibility(id, View.VISIBLE);

            // insert a zero-width space after each hyphen so that long
            // words can be broken up at these positions
            text = text.replaceAll("(-)", DOT_TEXT);
            remoteViews.setTextViewText(id, text);
        }
    }

    protected void apply(RemoteViews remoteViews, int id, Bitmap bitmap) {
        // A recycled bitmap is treated as missing, since its pixels can no longer be drawn.
        if (bitmap == null || bitmap.isRecycled()) {
            remoteViews.setViewVisibility(id, View.GONE);
        } else {
            remoteViews.setViewVisibility(id, View.VISIBLE);
            remoteViews.setImageViewBitmap(id, bitmap);
        }
    }

    /**
     * Called by attach after onCreateCollapsedView; its result becomes the big content view.
     */
    protected abstract RemoteViews onCreateExpandedView();

    protected abstract RemoteViews onCreateCollapsedView();
}
