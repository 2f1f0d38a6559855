/*
 * Extends DefaultStyle by writing the "big_text" string into the info view of the expanded layout,
 * keeping the inherited collapsed view; when the text is null or empty, apply hides that view.
 */
package ch.srf.android.urbanairship.notification;

import android.widget.RemoteViews;

import ch.srf.android.R;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class TextStyle extends DefaultStyle {
    public static final String TYPE = "big_text";

    @Expose
    @SerializedName(TYPE)
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    protected RemoteViews onCreateExpandedView() {
        final RemoteViews remoteViews = super.onCreateExpandedView();
        Objects.requireNonNull(remoteViews);
        // Overwrites whatever the parent layout put into the info view.
        apply(remoteViews, R.id.srflib_push_notification_info, getText());
        return remoteViews;
    }
}
