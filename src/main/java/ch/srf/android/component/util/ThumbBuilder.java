/*
 * Builds a scaled thumbnail Bitmap either from a caller's bitmap or from an image or video content
 * Uri. The fluent setters only store settings, and build() does all the work. For a Uri, build()
 * first asks MediaStore for a MINI_KIND thumbnail by media id, then falls back to decoding the
 * full image or taking a video frame. getScaled then sizes the result from the scale mode and the
 * source aspect ratio. scaleMode must be set before build, and srcType too when a Uri is used,
 * because switching on a null String throws NullPointerException.
 */
package ch.srf.android.component.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.AppUtil;
import ch.srf.android.core.util.Functions;

import java.io.InputStream;
import java.util.Objects;

/**
 * <p>The thumb builder is used to create thumbnails of media type image or video from a {@link Uri} pointing to the source.
 * While creating the image the builder uses the {@link MediaStore} to avoid loading the source from disk in full-size.</p>
 * Usage example:
 * <pre>
 *      new ThumbBuilder().from(uri)
 *              .in(context)
 *              .size(96)
 *              .scaleMode(ThumbBuilder.MODE_FIXED_WIDTH)
 *              .srcType(ThumbBuilder.TYPE_VIDEO)
 *              .build();
 * </pre>
 *
 */
public class ThumbBuilder {

    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_VIDEO = "video";

    public static final String MODE_FIXED_WIDTH = "fixedWidth";
    public static final String MODE_FIXED_HEIGHT = "fixedHeight";
    public static final String MODE_REL_IMAGE = "relImage";
    public static final String MODE_REL_SCREEN = "relScreen";

    private Context context;
    private Uri uri;
    private Bitmap bitmap;

    private String type;
    private String mode;
    /**
     * Target width in pixels for most modes; in fixed-height mode it is the target height instead.
     */
    private int size = 96; // default

    public ThumbBuilder from(Uri uri) {
        this.uri = uri;

        return this;
    }

    public ThumbBuilder from(Bitmap bitmap) {
        this.bitmap = bitmap;

        return this;
    }

    public ThumbBuilder in(Context context) {
        this.context = context;

        return this;
    }

    public ThumbBuilder size(int size) {
        this.size = size;

        return this;
    }

    public ThumbBuilder srcType(String type) {
        this.type = type;

        return this;
    }

    public ThumbBuilder scaleMode(String mode) {
        this.mode = mode;

        return this;
    }

    public Bitmap build() {
        Bitmap bitmap = this.bitmap;

        if (bitmap == null && uri != null) {
            bitmap = getThumbFromMediaStore();

            if (bitmap == null) {
                bitmap = getImageFromMediaStore();
            }
        }

        // Only bitmaps loaded here are recycled; a bitmap handed in through from(Bitmap) is left
        // to its owner.
        return bitmap != null ? getScaled(bitmap, this.bitmap == null) : null;
    }

    private Bitmap getScaled(Bitmap bitmap, boolean recyle) {
        int size = this.size;
        // Height per unit of width, so a 400x200 source gives 0.5 and the output height is always
        // width times this ratio.
        double heightFactor = ((double)bitmap.getHeight() / (double)bitmap.getWidth()) * 1.0d;

        switch (mode) {
            case MODE_FIXED_HEIGHT:
                // Converts the wanted height into a width: 400x200 with size 96 gives width 192,
                // and then height 192 * 0.5 = 96.
                size = (int)Math.round(((double)bitmap.getWidth() / (double)bitmap.getHeight()) * (double)this.size);

                break;

            case MODE_FIXED_WIDTH:
                break;
            case MODE_REL_IMAGE:
                size = bitmap.getWidth();

                break;
            case MODE_REL_SCREEN:
                size = AppUtil.getScreenWidth();

                break;
            // Any other mode falls through and behaves like fixed width.
            default:
        }

        Bitmap thumb = ThumbnailUtils.extractThumbnail(bitmap, (int)Math.round(size * 1.0d), (int)Math.round(size * heightFactor));

        // extractThumbnail can hand back the same object, and recycling it then would break the
        // returned thumbnail.
        if (recyle && thumb != bitmap) {
            bitmap.recycle();
        }

        return thumb;
    }

    private Bitmap getImageFromMediaStore() {
        return Functions.checkedException(() -> {
            Bitmap bitmap;

            switch(type) {
                case TYPE_IMAGE:
                    try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }

                    break;

                case TYPE_VIDEO:
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();

                    try {
                        retriever.setDataSource(context, uri);
                        // Without a time argument, the retriever picks a representative frame of
                        // the video.
                        bitmap = retriever.getFrameAtTime();
                    } finally {
                        // Releases the retriever in finally so it is freed even when setDataSource
                        // or frame extraction throws.
                        retriever.release();
                    }

                    break;

                default:
                    throw new RuntimeException("invalid type: " + type);
            }

            return bitmap;
        });
    }

    /**
     * Returns whatever MediaStore yields for the id, which may be null, in which case build falls
     * back to full loading.
     */
    private Bitmap getThumbFromMediaStore() {
        switch(type) {
            case TYPE_IMAGE:
                return MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), getMediaId(uri), MediaStore.Images.Thumbnails.MINI_KIND, null);

            case TYPE_VIDEO:
                return MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), getMediaId(uri), MediaStore.Video.Thumbnails.MINI_KIND, null);

            default:
                throw new RuntimeException("invalid type: " + type);
        }
    }

    /**
     * Takes the part after the last colon of the last path segment, so a segment "video:42" yields
     * 42 and "17" yields 17. A missing segment throws NullPointerException, and a non-numeric one
     * logs a warning and returns -1.
     */
    private long getMediaId(Uri uri) {
        if (uri != null) {
            String lastPath = uri.getLastPathSegment();
            Objects.requireNonNull(lastPath);
            String[] lastPathParts = lastPath.split(":");
            String mediaIdStr = lastPathParts[lastPathParts.length - 1];

            try {
                return Long.parseLong(mediaIdStr);
            }
            catch(NumberFormatException oops) {
                LogHelper.log(this, LogHelper.WARN, "no valid media id in uri - uri: {0}", uri);
            }
        }

        return -1;
    }

}
