/*
 * Collects Glide load settings through chained calls and issues the request only when done() runs.
 * Each setter either stores a value or updates the held RequestOptions or
 * DrawableTransitionOptions. done() then clears earlier requests if asked and picks the source, a
 * URL or a resource id. It adds the stored bitmap transformations plus an optional center crop,
 * then loads into an ImageView, a Target or both. with(context) must come before done(), since
 * done() hands that context to Glide.with.
 */
package ch.srf.android.core.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import ch.srf.android.core.util.AppUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

public class GlideHelper {

    //region nested

    static class CenterCropAdapter extends CenterCrop implements View.OnLayoutChangeListener {

        /**
         * A value of 0 means no usable layout has been seen yet.
         */
        private int measuredWidth;
        private int measuredHeight;
        /**
         * The adapter listens for layout on this view from construction until the first layout
         * with a positive size or the first transform, whichever comes first.
         */
        private ImageView imageView;

        CenterCropAdapter(ImageView imageView) {
            this.imageView = imageView;
            imageView.addOnLayoutChangeListener(this);
        }

        /**
         * Uses the recorded size when one is known. Example: a view laid out at 300x200 gets a
         * 300x200 crop even if outWidth and outHeight are 1080x720. Before any layout, Glide's own
         * sizes are used, each dimension decided separately.
         */
        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {

            imageView.removeOnLayoutChangeListener(this);

            return super.transform(
                    pool,
                    toTransform,
                    measuredWidth > 0 ? measuredWidth : outWidth,
                    measuredHeight > 0 ? measuredHeight : outHeight);
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

            int height = bottom - top;
            int width = right - left;

            // A layout with zero width or height is ignored, and the listener stays attached for
            // the next pass.
            if (width > 0 && height > 0) {
                measuredWidth = width;
                measuredHeight = height;
                imageView.removeOnLayoutChangeListener(this);
            }
        }
    }

    //endregion

    //region fields

    private boolean asBitmap;
    /**
     * Must be set through with() before done() is called.
     */
    private Context context;
    private View clearView;
    private Target clearTarget;
    private Target target;
    /**
     * 0 means no resource; done() loads any non-zero value as a resource id.
     */
    private int imageResId;
    private GlideUrl imageUrl;
    private ImageView imageView;
    private boolean centerCrop;

    /**
     * Replaced by the value each option call returns, and reassigned again in done() once
     * transformations are added.
     */
    private RequestOptions requestOptions;
    private DrawableTransitionOptions drawableTransitionOptions;
    /**
     * Applied in the order added, ahead of any center crop.
     */
    private List<Transformation<Bitmap>> transformations = new ArrayList<>();

    //endregion

    //region public methods

    public GlideHelper() {

        this.requestOptions = new RequestOptions();
        this.drawableTransitionOptions = new DrawableTransitionOptions();

        // Skips the memory cache on API 19 and below and uses it on later versions.
        skipMemoryCache(Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT);

        // Disk caching is off by default. Callers can change this with diskCacheStrategy.
        diskCacheStrategy(DiskCacheStrategy.NONE);
    }

    public GlideHelper with(final Context context) {
        this.context = context;
        return this;
    }

    public GlideHelper asBitmap() {
        asBitmap = true;
        return this;
    }

    /**
     * Wraps the URL in a GlideUrl that sends the app's User-Agent header with the request.
     */
    public GlideHelper load(final String imageUrl) {
        this.imageUrl = new GlideUrl(imageUrl, new LazyHeaders.Builder()
                .addHeader("User-Agent", AppUtil.getUserAgent())
                .build());
        return this;
    }

    public GlideHelper load(final int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

    public GlideHelper placeholder(final int resId) {
        this.requestOptions = this.requestOptions.placeholder(resId);
        return this;
    }

    public GlideHelper placeholder(final Drawable drawable) {
        this.requestOptions = this.requestOptions.placeholder(drawable);
        return this;
    }

    public GlideHelper error(final int resId) {
        this.requestOptions = this.requestOptions.error(resId);
        return this;
    }

    public GlideHelper override(final int w, final int h) {
        this.requestOptions = this.requestOptions.override(w, h);
        return this;
    }

    public GlideHelper fitCenter() {
        this.requestOptions = this.requestOptions.fitCenter();
        return this;
    }

    /**
     * Only sets a flag; done() builds the crop, because only there is the target view known.
     */
    public GlideHelper centerCrop() {
        this.centerCrop = true;
        return this;
    }

    public GlideHelper animate(final int animId) {
        this.drawableTransitionOptions = this.drawableTransitionOptions.transition(animId);
        return this;
    }

    public GlideHelper crossFade(final int animInId, final int animOutId) {
        this.drawableTransitionOptions = this.drawableTransitionOptions.transition(animInId);
        return this;
    }

    /**
     * Passes the duration in milliseconds to Glide's cross-fade.
     */
    public GlideHelper crossFade(final int duration) {
        this.drawableTransitionOptions = this.drawableTransitionOptions.crossFade(duration);
        return this;
    }

    public GlideHelper skipMemoryCache(final boolean flag) {
        this.requestOptions = this.requestOptions.skipMemoryCache(flag);
        return this;
    }

    public GlideHelper diskCacheStrategy(final DiskCacheStrategy cacheStrategy) {
        this.requestOptions = this.requestOptions.diskCacheStrategy(cacheStrategy);
        return this;
    }

    public GlideHelper bitmapTransform(Transformation<Bitmap> transformation) {
        this.transformations.add(transformation);
        return this;
    }

    public GlideHelper into(final ImageView imageView) {
        this.imageView = imageView;
        return this;
    }

    public GlideHelper into(final Target target) {
        this.target = target;
        return this;
    }

    /**
     * The view or target named here is cleared in done() before the new load starts.
     */
    public GlideHelper clear(final View view) {
        this.clearView = view;
        return this;
    }

    public GlideHelper clear(final Target target) {
        this.clearTarget = target;
        return this;
    }

    @SuppressLint("CheckResult")
    public void done() {

        // A destroyed activity gets no request at all; the drop is only logged, and only at debug
        // level.
        if (context instanceof Activity && ((Activity)context).isDestroyed()) {
            if (LogHelper.isEnabled(LogHelper.DEBUG)) {
                LogHelper.log(this,LogHelper.DEBUG,"ignore glide request for an already destroyed activity: url: {0}, resId: {1}, view: {2}", new Object[]{imageUrl, imageResId, imageView});
            }
            return;
        }

        final RequestManager requestManager = Glide.with(context);

        if (clearView != null) {
            requestManager.clear(clearView);
        }

        if (clearTarget != null) {
            requestManager.clear(clearTarget);
        }

        RequestBuilder<?> requestBuilder = null;

        // Bitmap loads skip the drawable transition, so animate and crossFade only affect drawable
        // loads.
        if (imageUrl != null) {
            //noinspection ConstantConditions
            requestBuilder = asBitmap ? requestManager.asBitmap().load(imageUrl) :
                    requestManager.load(imageUrl).transition(drawableTransitionOptions);
        }

        // When both a URL and a resource id are set, this branch replaces the URL request, so the
        // resource id wins.
        if (imageResId != 0) {
            requestBuilder = asBitmap ? requestManager.asBitmap().load(imageResId) :
                    requestManager.load(imageResId).transition(drawableTransitionOptions);
        }

        // With neither source set nothing is loaded, but any clears above have already run.
        if (requestBuilder != null) {

            // Transformations added through bitmapTransform run before the center crop, if one is
            // requested. Without a view, Glide's standard center crop is used.
            if (centerCrop) {
                if (imageView != null) {
                    // the crop adapter waits for the image view layout to use its measured size;
                    // the configured transformations are copied and applied together with it
                    final List<Transformation<Bitmap>> list = new ArrayList<>(this.transformations);
                    list.add(new CenterCropAdapter(imageView));
                    // The copied list goes to transforms so that all transformations run as one
                    // chain, while the field keeps only the transformations the caller added.
                    this.requestOptions = this.requestOptions.transforms(list.toArray(new Transformation[list.size()]));
                }else{
                    final List<Transformation<Bitmap>> list = new ArrayList<>(this.transformations);
                    list.add(new CenterCrop());
                    this.requestOptions = this.requestOptions.centerCrop().transforms(list.toArray(new Transformation[list.size()]));
                }
            } else {
                // no transformations leave the options unchanged
                this.requestOptions = this.requestOptions.transform(this.transformations.toArray(new Transformation[this.transformations.size()]));
            }

            // The options are stored back in the field, so a second done() on the same instance
            // starts from them.
            final RequestBuilder<?> optionsBuilder = requestBuilder.apply(this.requestOptions);

            // Both an ImageView and a Target may be set; the same request builder then loads into
            // each in turn.
            if (imageView != null) {
                optionsBuilder.into(imageView);
            }

            if (target != null) {
                optionsBuilder.into(target);
            }
        }
    }

    //endregion
}
