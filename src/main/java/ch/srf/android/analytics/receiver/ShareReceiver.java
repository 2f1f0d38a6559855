/*
 * Broadcast receiver that records a share action. It reads which app the user picked in the share
 * chooser and maps that app's package name to a localized channel name. It then publishes a
 * ShareEvent with that channel and an event name taken from the intent. Packages that are not in
 * the static table, or a missing component, fall back to the unknown-channel string.
 */
package ch.srf.android.analytics.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import ch.srf.android.R;
import ch.srf.android.analytics.event.ShareEvent;
import ch.srf.android.core.util.ContextUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ShareReceiver extends BroadcastReceiver {

    /**
     * On API 22 and above the platform constant is used; older versions read the extra by a
     * literal key.
     */
    private static final String EXTRA_CHOSEN_COMPONENT =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 ? Intent.EXTRA_CHOSEN_COMPONENT : "android.intent.extra.CHOSEN_COMPONENT";

    /**
     * Maps a package name to a string resource id; the "?" entry is the fallback that getChannel
     * needs, and requireNonNull throws if it is removed.
     */
    private static final Map<String, Integer> channels = new HashMap<>();
    static {
        channels.put("com.facebook.katana", R.string.analytics_channel_fb);
        channels.put("com.twitter.android", R.string.analytics_channel_twitter);
        channels.put("com.google.android.gm", R.string.analytics_channel_mail);
        channels.put("com.whatsapp", R.string.analytics_channel_whatsapp);
        channels.put("com.xing.android", R.string.analytics_channel_xing);
        channels.put("com.google.android.apps.plus", R.string.analytics_channel_googleplus);
        channels.put("com.linkedin.android", R.string.analytics_channel_linkedin);
        channels.put("?", R.string.analytics_channel_unknown);
    }


    @Override
    public void onReceive(final Context context, final Intent intent) {
        String name = null;
        // Starts with the unknown channel, so a null intent or missing extras still publish an
        // event.
        String channel = getChannel(context, name);

        if (intent != null) {
            // the component the user picked in the share chooser
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                ComponentName cn = (ComponentName) bundle.get(EXTRA_CHOSEN_COMPONENT);
                if (cn != null) {
                    name = cn.getPackageName();
                }
                // Recomputed even when no component was found, which again gives the unknown
                // channel.
                channel = getChannel(context, name);
            }

            // name is reused: once the package name has chosen the channel, it is overwritten with
            // the eventName extra, which may be null.
            name = intent.getStringExtra("eventName");
        }

        new ShareEvent(channel, name).publish(context);
    }

    /**
     * Example: "com.whatsapp" resolves to analytics_channel_whatsapp, while null or an unlisted
     * package resolves to analytics_channel_unknown. The id is then turned into text through the
     * context's resource helper.
     */
    public static String getChannel(Context context, String name) {
        Integer get = channels.get("?");
        int key = Objects.requireNonNull(get);
        if (name != null) {
            Integer integer = channels.get(name);
            if (integer != null) {
                key = integer;
            }
        }

        return ContextUtil.getResourceHelper(context).getString(key);
    }
}
