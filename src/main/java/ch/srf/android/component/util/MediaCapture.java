/*
 * Prepares a camera capture intent and turns the returned data into a Uri and an optional bitmap.
 * For images, the constructor creates an empty temp JPEG and attach points EXTRA_OUTPUT at its
 * FileProvider Uri. getResult then prefers that file once written, inserting it into the
 * MediaStore image collection. Failing that, it takes the intent's data Uri, then the bitmap extra
 * saved into the temp file. A Result can feed a Loader that builds a thumbnail in the background
 * into an ImageView, and destroy deletes the temp file and drops the activity.
 */
package ch.srf.android.component.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import ch.srf.android.Srf;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.Functions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@SuppressWarnings({"unused", "deprecation"})
public class MediaCapture {

    public enum MediaType {VIDEO, IMAGE}

    // Built once when the class loads. FileProvider.getUriForFile throws IllegalArgumentException
    // unless a provider with this authority is declared.
    public static String AUTHORITY = Srf.Configuration.getApplicationId() + ".provider";

    private Activity activity;
    private MediaType mediaType;
    private File file;

    /**
     * Generates a new instance of {@link MediaCapture}
     *
     * @param activity  the current <code>Activity</code> to resolve the file provider Uri and the temp file
     * @param mediaType {@link MediaType} of the captured media; a temp file is only created for images
     */
    public MediaCapture(Activity activity, MediaType mediaType) throws IOException {
        this.activity = activity;
        this.mediaType = mediaType;
        // Video captures get no temp file, so attach stores a null output Uri and only the
        // returned intent can supply a result.
        this.file = MediaType.IMAGE.equals(mediaType) ? createTempImageFile() : null;
    }

    /**
     * Attaches necessary extras to the intent, using {@link #getFileProviderUri} to define the media
     * output target.
     *
     * @param intent given {@link android.content.Intent}
     * @return the extended Intent.
     */
    public Intent attach(Intent intent) {
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getFileProviderUri());
        return intent;
    }

    /**
     * Extracts result maybe updated or empty extras provided.
     *
     * @param data intent or null
     * @return a new created Result
     */
    public Result getResult(Intent data) {
        Uri result = null;
        Uri fileProviderUri = getFileProviderUri();

        Bitmap bitmap = null;
        if (data != null && data.getExtras() != null) {
            bitmap = (Bitmap) data.getExtras().get("data");
        }

        // createTempFile leaves the file empty, so a non-zero length shows the camera wrote into
        // it.
        if (file != null && file.exists() && file.length() > 0) {
            try {
                String imageId = MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getAbsolutePath(), null, null);
                // insertImage returns the new content Uri as a string, or null, in which case the
                // FileProvider Uri is used.
                result = imageId != null ? Uri.parse(imageId) : fileProviderUri;
            } catch (FileNotFoundException e) {
                LogHelper.log(this, LogHelper.ERROR, "file not found", e);
            } catch (OutOfMemoryError e) {
                LogHelper.log(this, LogHelper.WARN, "out of memory - retry after gc");
                System.gc();
                try {
                    String retryImageId = MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getAbsolutePath(), null, null);
                    result = retryImageId != null ? Uri.parse(retryImageId) : fileProviderUri;
                } catch (FileNotFoundException e1) {
                    LogHelper.log(this, LogHelper.ERROR, "file not found", e1);
                } catch (OutOfMemoryError e1) {
                    LogHelper.log(this, LogHelper.ERROR, "out of memory", e1);
                    result = fileProviderUri;
                }
            }
        }
        if (result == null && data != null) {
            result = data.getData();
        }
        // if there is no media content in the returned stream, there might just be a small
        // thumbnail or no data at all as extra, so we store it in a temp file and return it as
        // comparable URI
        if (result == null && bitmap != null) {
            // The copy is needed because bitmap is assigned twice and a lambda may capture only
            // effectively final locals. storeToFile overwrites the temp file, and the result is a
            // file: Uri rather than a FileProvider one.
            Bitmap finalBitmap = bitmap;
            result = Functions.uncheckedException(() -> Uri.fromFile(storeToFile(finalBitmap)), "error occured while store temp file");
        }
        return new Result(result, bitmap, mediaType);
    }

    /**
     * Destroys the instance.
     */
    public void destroy() {
        // A failed delete is only logged. File and activity are cleared either way, so afterwards
        // getFileProviderUri returns null without touching the activity.
        if (file != null && file.exists() && !file.delete()) {
            LogHelper.log(this, LogHelper.WARN, "file not deleted: {0}", file);
        }
        file = null;
        activity = null;
    }

    /**
     * @return the file provider Uri
     */
    public Uri getFileProviderUri() {
        return file != null ? FileProvider.getUriForFile(activity, AUTHORITY, file) : null;
    }

    private File storeToFile(Bitmap bitmap) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private File createTempImageFile() throws IOException {
        // createTempFile inserts a random part between the prefix and .jpg, so two captures in the
        // same second still get different names.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir = null;
        // Uses the app's external pictures directory on API 21 and later when external storage is
        // mounted, else the internal files directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        } else {
            storageDir = activity.getFilesDir();
        }
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    // in, from and into must all be called before execute, because doInBackground reads the result
    // and context and onPostExecute reads the image view reference. The weak references let the
    // context and view be collected while the task runs: if the context is gone nothing is loaded,
    // and if the view is gone nothing is set.
    public static class Loader extends AsyncTask<Void, Void, Bitmap> {

        private WeakReference<Context> context;
        private WeakReference<ImageView> imageView;
        private MediaCapture.Result result;

        public Loader in(Context context) {
            this.context = new WeakReference<>(context);
            return this;
        }

        public Loader from(MediaCapture.Result result) {
            this.result = result;
            return this;
        }

        public Loader into(ImageView imageView) {
            this.imageView = new WeakReference<>(imageView);
            return this;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            if (result.getUri() != null && context.get() != null) {
                return Functions.uncheckedException(() -> {
                    ThumbBuilder thumbBuilder = result.getThumbBuilder(context.get());
                    // Prefers a thumbnail built from the Uri and uses the captured bitmap only
                    // when no builder is available.
                    return thumbBuilder != null ? thumbBuilder.build() : result.getBitmap();
                }, "generate thumb");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // This parameter shadows the result field and is the bitmap produced in the
            // background.
            if (result != null && imageView.get() != null)
                imageView.get().setImageBitmap(result);
        }
    }

    public static class Result {

        private Uri uri;
        private Bitmap bitmap;
        private ThumbBuilder thumbBuilder;
        private MediaType mediaType;

        public Result(Uri uri, Bitmap bitmap, MediaType mediaType) {
            this.uri = uri;
            this.bitmap = bitmap;
            this.mediaType = mediaType;
        }

        public Uri getUri() {
            return uri;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public ThumbBuilder getThumbBuilder(Context context) {
            // Created lazily and cached, so the context from the first call stays in use; without
            // a Uri it stays null.
            if (thumbBuilder == null && uri != null) {
                thumbBuilder = new ThumbBuilder()
                        .in(context)
                        .from(uri)
                        .scaleMode("relScreen")
                        .srcType(MediaType.VIDEO.equals(mediaType) ? "video" : "image");
            }
            return thumbBuilder;
        }
    }
}
