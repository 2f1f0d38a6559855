package ch.srf.android.core.util;

import android.content.ContentResolver;
import android.net.Uri;

import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.eco.api.SrfAppUserAgentInterceptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.io.IOUtils;

/**
 * Utility for simple, multipart/form-data file uploads.
 * <p>
 * Typical usage looks like this:
 * <pre>
 * {@code
 * uploadFile.to(<endpoint Uri>)
 *           .with(<any parameter map>)
 *           .with(<name>, <image source Uri>)
 *           .upload();
 * }
 * </pre>
 */
public class FileUpload {

    /**
     * Target of the POST; upload() calls toString() on it without a null check, so it must be set
     * before upload().
     */
    private Uri endpoint;

    private Map<String, String> params = new HashMap<>();

    private Map<String, List<Uri>> files = new HashMap<>();

    private ContentResolver contentResolver;

    private OnUploadListener listener;

    private boolean singleFileRequests;

    /**
     * Sets the target upload endpoint.
     */
    public FileUpload to(Uri endpoint) {
        this.endpoint = endpoint;
        return this;
    }

    /**
     * Sets the parameters to submit along with the uploaded file.
     */
    public FileUpload with(Map<String, String> params) {
        // Replaces the map rather than merging, so earlier with(name, value) entries are dropped
        // and later ones are written into the passed map. Null is accepted by upload() but breaks
        // with(name, value).
        this.params = params;
        return this;
    }

    /**
     * Sets a parameter to submit along with the uploaded file.
     */
    public FileUpload with(String name, Object value) {
        // String.valueOf turns a null value into the text "null".
        params.put(name, String.valueOf(value));
        return this;
    }

    /**
     * Adds the content resolver uri of a file to upload under the given name.
     */
    public FileUpload with(String name, Uri source) {
        // Several sources may share one name. Each one becomes its own form part under that same
        // field name.
        if (files.get(name) == null) {
            files.put(name, new ArrayList<>());
        }
        files.get(name).add(source);
        return this;
    }

    /**
     * Configures whether each file should be uploaded in a separate request.
     */
    public FileUpload asSingleFileRequests(boolean doUploadInSeparateRequests) {
        this.singleFileRequests = doUploadInSeparateRequests;
        return this;
    }

    /**
     * Sets the {@link ContentResolver} to use for accessing the file source.
     */
    public FileUpload from(ContentResolver resolver) {
        contentResolver = resolver;
        return this;
    }

    public FileUpload listen(OnUploadListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Sends the actual upload to the server.
     * <p>
     * If a {@link OnUploadListener} is configured, it is notified about the result,
     * otherwise a {@link RuntimeException} is thrown if the upload fails.
     */
    public void upload() {

        // This mode calls the listener directly, so a listener is required here. The other mode
        // also works without one.
        if (singleFileRequests) {
            new MultiRequestUpload(contentResolver, endpoint, params, listener).upload(files);

        } else {
            try {
                if (listener != null) {
                    listener.onUploadStart();
                }

                // A new client is built for each call so the SRF user agent header is added to the
                // request.
                OkHttpClient client = new OkHttpClient.Builder()
                        .addNetworkInterceptor(new SrfAppUserAgentInterceptor())
                        .build();

                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

                if (params != null) {
                    for (Map.Entry<String, String> param : params.entrySet()) {
                        builder.addFormDataPart(param.getKey(), param.getValue());
                    }
                }

                // Numbering runs across all names and starts at 1: file_1, file_2, and so on.
                int index = 0;
                for (String name : files.keySet()) {
                    for (Uri source : files.get(name)) {
                        // ContentResolver.getType may return null. The substring below then fails
                        // and the upload ends in the catch block.
                        String mimeType = contentResolver.getType(source);

                        index += 1;

                        // the extension is taken from the mime subtype
                        String fileName = "file_" + index;
                        // For example, "image/jpeg" gives "jpeg". createTempFile needs a prefix of
                        // at least 3 characters and appends the suffix without a dot.
                        String fileExtension = mimeType.substring(mimeType.indexOf('/') + 1);
                        File file = File.createTempFile(fileName, fileExtension);
                        // The request body reads from this file after the loop, so it can only be
                        // removed when the VM exits.
                        file.deleteOnExit();
                        OutputStream fileOutputStream = new FileOutputStream(file, false);

                        InputStream is = contentResolver.openInputStream(source);
                        // available() is only an estimate and is used just for the log line.
                        LogHelper.log(this, LogHelper.INFO, "create temp image file - name: {0}, size: {1}", new Object[]{fileName + "." + fileExtension, is.available()});
                        IOUtils.copy(is, fileOutputStream);

                        // The output is closed before the part is attached so the body reads fully
                        // written data. Close failures are only logged.
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                            LogHelper.log(this, LogHelper.DEBUG, "close output stream", e);
                        }
                        try {
                            is.close();
                        } catch (IOException e) {
                            LogHelper.log(this, LogHelper.DEBUG, "close input stream", e);
                        }

                        // The name sent to the server is "file_N.ext", not the temp file's own
                        // name.
                        builder.addFormDataPart(name, fileName + "." + fileExtension, RequestBody.create(MediaType.parse(mimeType), file));
                    }
                }

                // execute() blocks the calling thread until the response arrives. Android rejects
                // network calls on the main thread, which lands in the catch block as an error.
                Response response = client
                        .newCall(new Request.Builder().url(endpoint.toString()).post(builder.build()).build())
                        .execute();

                if (listener != null) {
                    if (response.isSuccessful()) {
                        listener.onUploadFinished();
                    } else {
                        listener.onUploadError();
                    }
                } else {
                    if (!response.isSuccessful()) {
                        // Thrown into the local catch, which wraps it in a RuntimeException when
                        // there is no listener.
                        throw new IOException(response.message());
                    }
                }

            } catch (Exception e) {
                // With a listener, a failure reports only onUploadError. onUploadStart has already
                // been sent.
                LogHelper.log(this, LogHelper.ERROR, "error", e);
                if (listener == null)
                    throw new RuntimeException(e);
                else
                    listener.onUploadError();
            }
        }
    }

    /**
     * Uploads each file in a separate request and reports the combined result.
     */
    class MultiRequestUpload implements Runnable, OnUploadListener {

        /**
         * Counts nested uploads that were started.
         */
        int requestCount = 0;

        /**
         * Counts nested uploads that have reported back, whether they succeeded or failed.
         */
        int returnCount = 0;

        boolean isError = false;

        Uri endpoint;

        Map<String, String> params;

        ContentResolver contentResolver;

        OnUploadListener listener;

        MultiRequestUpload(ContentResolver contentResolver, Uri endpoint, Map<String, String> params, OnUploadListener listener) {
            this.endpoint = endpoint;
            this.params = params;
            this.contentResolver = contentResolver;
            this.listener = listener;
        }

        void upload(Map<String, List<Uri>> files) {
            // The caller's listener gets a single start for the whole batch. Nested starts are
            // ignored by the empty onUploadStart.
            listener.onUploadStart();

            for (String name : files.keySet()) {
                for (Uri source : files.get(name)) {
                    // Each file goes out as its own synchronous single-part upload with the same
                    // params map. with(name, source) adds to the new instance's file map and
                    // leaves params unchanged.
                    new FileUpload()
                            .from(contentResolver)
                            .to(endpoint)
                            .with(params)
                            .with(name, source)
                            .asSingleFileRequests(false)
                            .listen(this)
                            .upload();

                    requestCount += 1;
                }
            }

            // Each nested upload() returns only after calling back onUploadFinished or
            // onUploadError. The thread then delivers the combined result.
            new Thread(this).start();
        }

        @Override
        public void run() {
            while (requestCount < returnCount) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
            }
            // A single failed file makes the whole batch report an error.
            if (isError) {
                listener.onUploadError();
            } else {
                listener.onUploadFinished();
            }
        }

        @Override
        public void onUploadStart() {
        }

        @Override
        public void onUploadFinished() {
            returnCount += 1;
        }

        @Override
        public void onUploadError() {
            // Once set, the error flag stays set for the rest of the batch.
            isError = true;
            returnCount += 1;
        }
    }

    /**
     * Listener definition for upload calls.
     */
    public interface OnUploadListener {

        /**
         * Called before upload starts. Start progress indicators here.
         */
        void onUploadStart();

        /**
         * Called after successful upload. Stop progress indicators, etc.
         */
        void onUploadFinished();

        /**
         * Called after upload failed. Stop progress indicators, etc.
         */
        void onUploadError();
    }

}
