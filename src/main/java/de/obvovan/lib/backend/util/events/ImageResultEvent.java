/*
 * Carries the outcome of an image load: a success flag, the source URL, the loaded bitmap and the
 * target view.
 */
package de.obvovan.lib.backend.util.events;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class ImageResultEvent {
    private boolean mSuccess;
    private String mUrl;
    private Bitmap mBitmap;
    /**
     * Held weakly so a pending event does not keep the view alive; getImageView returns null once
     * the view has been collected.
     */
    private WeakReference<ImageView> mImageView;

    public ImageResultEvent(boolean success, String url, ImageView imageView, Bitmap bitmap) {
        mSuccess = success;
        mUrl = url;
        mImageView = new WeakReference<>(imageView);
        mBitmap = bitmap;
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    public void setSuccess(boolean success) {
        mSuccess = success;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public ImageView getImageView() {
        return mImageView.get();
    }

    public void setImageView(ImageView imageView) {
        mImageView = new WeakReference<>(imageView);
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }
}
