/*
 * Binds values to views so that repeated binds with the same data do little. A null or zero value
 * hides the view and clears it, and any other value shows it. Equal text, the same web URL, or the
 * URL kept in an image view's tag skips the update. Views that carry a runnable under the
 * custom-chain tag are registered while shown and unregistered when hidden, and
 * onConfigurationChanged re-runs every registered runnable. dispose empties and drops that set.
 */
package ch.srf.android.component.helper;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import ch.srf.android.R;
import ch.srf.android.component.web.TypedUri;
import ch.srf.android.core.helper.GlideHelper;
import ch.srf.android.core.helper.ResourceHelper;
import ch.srf.android.core.intf.Disposeable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.HashSet;
import java.util.Set;

public class ViewBindingHelper implements Disposeable {

    /**
     * Re-run on each configuration change; because it is a set, a runnable registered by several
     * binds or views runs once.
     */
    private Set<Runnable> customizables = new HashSet<>();

    /**
     * Resource id 0 hides the view, but the text is cleared and the view unregistered only when it
     * was not already gone, so a second hide does nothing. Any other id always sets the text and
     * registers the view.
     */
    @Nullable
    public TextView bindTextView(@Nullable TextView textView, @StringRes int resId) {
        if (textView == null) {
            return null;
        }
        if (resId != 0) {
            if (textView.getVisibility() != View.VISIBLE) {
                textView.setVisibility(View.VISIBLE);
            }
            textView.setText(resId);
            register(textView);
        } else {
            if (textView.getVisibility() != View.GONE) {
                textView.setVisibility(View.GONE);
                textView.setText(null);
                unregister(textView);
            }
        }
        return textView;
    }

    @Nullable
    public TextView bindTextView(@Nullable TextView textView, @Nullable CharSequence text) {
        if (textView == null) {
            return null;
        }
        if (text != null) {
            if (textView.getVisibility() != View.VISIBLE) {
                textView.setVisibility(View.VISIBLE);
            }
            // Skips setText when the view already shows equal text, e.g. on a repeated bind of the
            // same string.
            if (!text.equals(textView.getText())) {
                textView.setText(text);
            }
            register(textView);
        } else {
            if (textView.getVisibility() != View.GONE) {
                textView.setVisibility(View.GONE);
                textView.setText(null);
                unregister(textView);
            }
        }
        return textView;
    }

    @Nullable
    public WebView bindWebView(@Nullable WebView view, @Nullable String url) {
        if (view == null) {
            return null;
        }
        if (url != null) {
            // Reload is skipped when the current URL is the new one or only adds a fragment to it,
            // e.g. current "page.html#top" with new "page.html".
            if (view.getUrl() == null || !(view.getUrl().equals(url) || view.getUrl().startsWith(url + "#"))) {
                view.loadUrl(url);
            }
        } else {
            // A null URL loads the blank URI rather than leaving the previous page showing.
            view.loadUrl(TypedUri.BLANK_URI.toString());
        }
        return view;
    }

    /**
     * Placeholder -1 is passed on unchanged as the default, with centre-crop on and no rounded
     * corners.
     */
    @Nullable
    public ImageView bindImageView(@Nullable ImageView imageView, @Nullable String url) {
        return bindImageView(imageView, url, -1);
    }

    @Nullable
    public ImageView bindImageView(@Nullable ImageView imageView, @Nullable String url, boolean centerCrop) {
        return bindImageView(imageView, url, -1, centerCrop);
    }

    @Nullable
    public ImageView bindImageView(@Nullable ImageView imageView, @Nullable String url, @DrawableRes int placeHolderResId) {
        return bindImageView(imageView, url, placeHolderResId, true);
    }

    @Nullable
    public ImageView bindImageView(@Nullable ImageView imageView, @Nullable String url, @DrawableRes int placeHolderResId, int roundedCornersRadius) {
        return bindImageView(imageView, url, placeHolderResId, true, roundedCornersRadius);
    }

    @Nullable
    public ImageView bindImageView(@Nullable ImageView imageView, @Nullable String url, @DrawableRes int placeHolderResId, boolean centerCrop) {
        return bindImageView(imageView, url, placeHolderResId, centerCrop, 0);
    }

    /**
     * The url tag records what was last requested, so a bind with the same URL only refreshes
     * visibility and registration. A null URL hides the view, clears the Glide request, the bitmap
     * and the tag, and unregisters the view.
     */
    @Nullable
    public ImageView bindImageView(@Nullable ImageView imageView, @Nullable String url, @DrawableRes int placeHolderResId, boolean centerCrop, int roundedCornersRadius) {
        if (imageView == null) {
            return null;
        }
        GlideHelper builder = new GlideHelper().with(imageView.getContext());
        if (url == null) {
            if (imageView.getVisibility() != View.GONE) {
                imageView.setVisibility(View.GONE);
            }
            builder.clear(imageView);
            imageView.setImageBitmap(null);
            imageView.setTag(R.id.srflib_tag_image_url, null);
            unregister(imageView);
        } else {
            if (imageView.getVisibility() != View.VISIBLE) {
                imageView.setVisibility(View.VISIBLE);
            }
            String tag = (String) imageView.getTag(R.id.srflib_tag_image_url);
            if (tag == null || !tag.equals(url)) {
                // The tag is written before loading, so a repeated bind while that load is in
                // progress does not start another.
                imageView.setTag(R.id.srflib_tag_image_url, url);
                builder.load(url);
                if (centerCrop) {
                    builder.centerCrop();
                }
                builder.into(imageView).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).placeholder(placeHolderResId);
                // A radius of 0 or less applies no corner transformation.
                if (roundedCornersRadius > 0) {
                    builder.bitmapTransform(new RoundedCorners(roundedCornersRadius));
                }
            }
            register(imageView);
        }
        // done() is reached on every path, including the hide path and a skipped load.
        builder.done();
        return imageView;
    }

    /**
     * Missing ids default to 0 and ids past the fourth are ignored; e.g. (view, a, b) sets left a
     * and top b, with no right or bottom drawable.
     */
    public TextView bindCompoundDrawables(TextView textView, @DrawableRes int... drawableResIds) {
        int[] drawables = new int[]{0, 0, 0, 0};
        for (int idx = 0; idx < drawableResIds.length && idx < 4; idx++) {
            drawables[idx] = drawableResIds[idx];
        }
        bindCompoundDrawables(textView, drawables[0], drawables[1], drawables[2], drawables[3]);
        return textView;
    }

    public TextView bindCompoundDrawables(TextView textView, @DrawableRes int left, @DrawableRes int top, @DrawableRes int right, @DrawableRes int bottom) {
        Drawable[] drawables = textView.getCompoundDrawables();
        // Skips the update only when all four ids are 0 and the view has no compound drawables;
        // any non-zero id re-sets all four, even when they are unchanged.
        boolean changed = left != 0 || drawables[0] != null;
        changed = changed || top != 0 || drawables[1] != null;
        changed = changed || right != 0 || drawables[2] != null;
        changed = changed || bottom != 0 || drawables[3] != null;
        if (changed) {
            textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        }
        return textView;
    }

    public TextView bindCompoundDrawableLeft(TextView textView, String url) {
        return bindCompoundDrawableLeft(textView, url, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public TextView bindCompoundDrawableLeft(TextView textView, String url, int drawableWidth) {
        return bindCompoundDrawableLeft(textView, url, drawableWidth, Integer.MIN_VALUE);
    }

    /**
     * Integer.MIN_VALUE marks an unset dimension and is passed on as is, which for Glide's
     * SimpleTarget is the original-size value. Any other width or height is given in dp and
     * converted by the resource helper's dimension converter.
     */
    public TextView bindCompoundDrawableLeft(TextView textView, String url, int drawableWidth, int drawableHeight) {
        ResourceHelper resourceHelper = new ResourceHelper(textView.getContext());
        if (drawableWidth != Integer.MIN_VALUE) {
            drawableWidth = (int) resourceHelper.getDimensionConverter().from(drawableWidth + "dp").to(0).get();
        }
        if (drawableHeight != Integer.MIN_VALUE) {
            drawableHeight = (int) resourceHelper.getDimensionConverter().from(drawableHeight + "dp").to(0).get();
        }
        new GlideHelper().with(textView.getContext())
                .asBitmap()
                .override(drawableWidth, drawableHeight)
                .fitCenter()
                .load(url)
                .into(new SimpleTarget<Bitmap>(drawableWidth, drawableHeight) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Only the left drawable is replaced; the other three are read when the
                        // bitmap arrives, so drawables set after this call are kept.
                        Drawable[] drawables = textView.getCompoundDrawables();
                        Drawable leftDrawable = new BitmapDrawable(textView.getResources(), resource);
                        textView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, drawables[1], drawables[2], drawables[3]);
                    }
                })
                .done();
        return textView;
    }

    /**
     * Null-safe like the other bind methods: a null view is returned as null, and a null listener
     * is passed straight to setOnClickListener.
     */
    @Nullable
    public View bindOnClickListener(@Nullable View view, View.OnClickListener listener) {
        if (view == null) {
            return null;
        }
        view.setOnClickListener(listener);
        return view;
    }

    public void onConfigurationChanged() {
        for (Runnable runnable : customizables) {
            runnable.run();
        }
    }

    public void register(View view) {
        // Only views tagged with a runnable under the custom-chain tag are tracked, and register
        // and unregister both ignore the rest.
        Runnable runnable = (Runnable) view.getTag(R.id.srflib_tag_custom_chain);
        if (runnable != null) {
            customizables.add(runnable);
        }
    }

    public void unregister(View view) {
        Runnable runnable = (Runnable) view.getTag(R.id.srflib_tag_custom_chain);
        if (runnable != null) {
            customizables.remove(runnable);
        }
    }

    @Override
    public void dispose() {
        // The null check makes a second dispose call harmless.
        if (customizables != null) {
            customizables.clear();
            customizables = null;
        }
    }
}
