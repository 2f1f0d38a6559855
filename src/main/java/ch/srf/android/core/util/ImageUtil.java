// Loads an image from its URL (blocking, off the main thread) and rounds its corners.
package ch.srf.android.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;

public final class ImageUtil {
    private ImageUtil() {
    }

    /** Throws UncheckedIOException when the image can't be loaded. */
    public static Bitmap getBitmap(String url) {
        // Blocks while the URL is read. try-with-resources closes the stream even when decoding
        // throws.
        try (InputStream in = new URL(url).openStream()) {
            // decodeStream returns null when the data is not a decodable image, so the caller gets
            // null instead of an exception.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static Bitmap toRoundedCornerBitmap(Bitmap bitmap, float radius) {
        // ARGB_8888 has an alpha channel, so the cut-off corners stay transparent.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // An opaque round rectangle is drawn first as the mask. SRC_IN then keeps bitmap pixels
        // only where that mask was painted; a radius of 0 gives a plain square copy.
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Source and destination are the same rect, so the bitmap is copied at its own size
        // without scaling.
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }
}
