// Opens a link in the browser.
package ch.srf.android.core.activity.command;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class OpenBrowser extends ActivityCommand {
    private final Uri uri;

    public OpenBrowser(String url) {
        // Uri.parse does not validate, so a malformed string still yields a Uri.
        this.uri = Uri.parse(url);
    }

    @Override
    protected Intent buildIntent(Context ctx) {
        // CATEGORY_BROWSABLE limits matches to activities that declare it. NEW_TASK allows
        // starting from a context that is not an activity.
        return new Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
