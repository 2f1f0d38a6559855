/*
 * Adds an image to the layout that DefaultStyle builds, downloading it from the URL stored under
 * the "big_picture" JSON key. The collapsed view gets a thumbnail scaled to the collapsed
 * notification height, and the expanded view gets the full bitmap. Each of the two views loads the
 * URL on its own, so a single attach call fetches the image twice.
 */
package ch.srf.android.urbanairship.notification;

import android.graphics.Bitmap;
import android.widget.RemoteViews;

import ch.srf.android.R;
import ch.srf.android.Srf;
import ch.srf.android.component.util.ThumbBuilder;
import ch.srf.android.core.util.ContextUtil;
import ch.srf.android.core.util.ImageUtil;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class PictureStyle extends DefaultStyle {
    public static final String TYPE = "big_picture";


    @Expose
    @SerializedName(TYPE)
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    protected RemoteViews onCreateCollapsedView() {
        final RemoteViews remoteViews = super.onCreateCollapsedView();
        Objects.requireNonNull(remoteViews);
        // Target thumbnail height in pixels, taken from a dimension resource and rounded to an
        // int.
        final int thumbHeight = Math.round(ContextUtil
                .getResourceHelper(Srf.Configuration.getApplication())
                .getDimenAsPx(R.dimen.push_notification_height_collapsed));
        Bitmap largeBitmap = ImageUtil.getBitmap(url);
        Bitmap bitmap = new ThumbBuilder()
                .from(largeBitmap)
                .scaleMode("fixedHeight")
                .size(thumbHeight)
                .build();
        // The downloaded bitmap is recycled once the thumbnail exists; only the thumbnail is
        // handed to apply.
        largeBitmap.recycle();
        apply(remoteViews, R.id.srflib_push_notification_image, bitmap);

        return remoteViews;
    }

    @Override
    protected RemoteViews onCreateExpandedView() {
        final RemoteViews remoteViews = super.onCreateExpandedView();
        Objects.requireNonNull(remoteViews);
        // The expanded view uses the unscaled bitmap, and apply hides the image view if loading
        // gave null.
        apply(remoteViews, R.id.srflib_push_notification_image, ImageUtil.getBitmap(url));
        return remoteViews;
    }
}
