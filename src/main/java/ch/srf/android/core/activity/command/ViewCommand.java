/*
 * Turns a Uri, URL or string into an ACTION_VIEW intent with FLAG_ACTIVITY_NEW_TASK, which
 * ActivityCommand launches.
 */
package ch.srf.android.core.activity.command;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.net.URL;

/** Opens a link with whichever app shows it (ACTION_VIEW). */
public class ViewCommand extends ActivityCommand {
    private final Uri uri;

    public ViewCommand(Uri uri) {
        this.uri = uri;
    }

    public ViewCommand(URL url) {
        // Goes through the URL's string form, so Uri.parse parses it again.
        this(Uri.parse(url.toString()));
    }

    public ViewCommand(String url) {
        this(Uri.parse(url));
    }

    @Override
    protected Intent buildIntent(Context ctx) {
        // NEW_TASK lets the intent start from a context that is not an activity.
        return new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
