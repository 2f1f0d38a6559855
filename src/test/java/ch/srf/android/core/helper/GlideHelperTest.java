/*
 * Loads a drawable resource into a fixed-size target through GlideHelper, with a recording bitmap
 * transformation added, and checks the transformation ran. Glide loads asynchronously, so
 * awaitLoad idles the main looper until the target reports success or failure. The flags are
 * volatile because the transformation runs on a Glide worker thread while the test thread reads
 * it. The two tests differ only in whether centerCrop is added before the transformation.
 */
package ch.srf.android.core.helper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.srf.android.R;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A transformation added through bitmapTransform is applied to the loaded image. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlideHelperTest {

    static class RecordingTransformation extends BitmapTransformation {
        volatile boolean applied;

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Returning the bitmap unchanged keeps the image as it is; only the flag records that
            // the transformation ran.
            applied = true;
            return toTransform;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The transformation's bytes go into Glide's cache key; a fixed string makes every
            // instance count as the same transformation.
            messageDigest.update("recording".getBytes());
        }
    }

    static class DoneTarget extends CustomTarget<Bitmap> {
        volatile boolean done;

        DoneTarget() {
            // A fixed 24 by 24 size gives Glide its output size without a view to measure.
            super(24, 24);
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            done = true;
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            // A failed load also ends the wait, so a missing image fails on the applied assertion
            // rather than by timing out.
            done = true;
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
        }
    }

    private static void awaitLoad(GlideHelper helper, DoneTarget target) throws InterruptedException {
        helper.with(RuntimeEnvironment.getApplication()).asBitmap().load(R.drawable.bg_button_rounded_corner).into(target).done();
        // Up to 500 rounds of idling the main looper and sleeping 10 ms, at least five seconds in
        // all, for the result to be posted back.
        for (int i = 0; i < 500 && !target.done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails here if neither callback arrived within the loop.
        assertTrue(target.done);
    }

    @Test
    public void transformationWithoutCenterCropIsApplied() throws InterruptedException {
        RecordingTransformation transformation = new RecordingTransformation();

        awaitLoad(new GlideHelper().bitmapTransform(transformation), new DoneTarget());

        assertTrue(transformation.applied);
    }

    @Test
    public void transformationWithCenterCropIntoATargetIsApplied() throws InterruptedException {
        RecordingTransformation transformation = new RecordingTransformation();

        // centerCrop is added first; the test expects the added transformation to run as well when
        // loading into a plain target.
        awaitLoad(new GlideHelper().centerCrop().bitmapTransform(transformation), new DoneTarget());

        assertTrue(transformation.applied);
    }
}
