/*
 * Shows web content in a fragment by building a WebViewFacade on the layout's WebView, then wires
 * in deeplink handling, page-load progress events, a JavaScript bridge and an upload chooser. The
 * page-load callback hides the progress bar that onViewCreated shows. Bridge results publish one
 * tracking event and write the share subject and text back into the arguments bundle, which the
 * share menu item reads. A file request from the page is kept in mUploadCallback while a dialog
 * offers photo, video or file; permission launchers, capture methods and the shared result
 * launcher then reach setWebViewResult, which answers that callback once and clears it. mImagePath
 * holds the photo's URI between starting the camera and its result.
 */
package ch.srf.meteo.ui.web;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import ch.srf.android.Srf;
import ch.srf.android.component.view.WebView;
import ch.srf.android.component.web.UriActionDelegate;
import ch.srf.android.component.web.WebViewFacade;
import ch.srf.android.component.web.handler.DeeplinkUriActionHandler;
import ch.srf.android.component.web.javascript.FetchMetaData;
import ch.srf.android.component.web.javascript.JSCallback;
import ch.srf.android.component.web.javascript.NativeBridge;
import ch.srf.android.core.intf.callback.Callback;
import ch.srf.android.core.util.ContextUtil;
import ch.srf.android.deeplink.schema.Article;
import ch.srf.android.deeplink.schema.LandingPage;
import ch.srf.meteo.R;
import ch.srf.meteo.events.ProgressbarEvent;
import ch.srf.meteo.fragments.BaseFragment;
import ch.srf.meteo.gson.GsonUtils;
import ch.srf.meteo.tracking.letterbox.TrackAnalyticsEvent;
import ch.srf.meteo.tracking.letterbox.TrackingModel;
import ch.srf.meteo.util.DarkModeUtil;
import ch.srf.meteo.util.ExceptionUtil;
import ch.srf.meteo.util.ShareUtil;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.obvovan.lib.backend.util.BusProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Arguments made by getArgsBundle carry the content URI, the share settings and an optional
 * background color.
 */
public class WebViewFragment extends BaseFragment {

    /**
     * Bundle keys. The two sharing keys are set by the factory and can later be overwritten by the
     * JavaScript bridge.
     */
    private static final String EXTRAS_URI_TO_CONTENT = "extras.uri.to.content";
    private static final String EXTRA_ALLOW_SHARING = "extras.allow.sharing";
    private static final String EXTRA_SHARING_SUBJECT = "extras.sharing.subject";
    private static final String EXTRA_SHARING_TEXT = "extras.sharing.text";
    private static final String EXTRA_WEB_VIEW_BACKGROUND_COLOR = "extras.webview.background.color";

    private static final int LAYOUT = R.layout.fragment_webview;
    /**
     * Keys in the JSON object the page sends through NativeBridge: WEBTREKK holds the tracking
     * model and WEBURL the URL used as share text.
     */
    private static final String WEBTREKK = "webtrekk";
    private static final String WEBURL = "weburl";
    /**
     * The picker intent type is MIME_TYPE_ANY, narrowed by EXTRA_MIME_TYPES to the image and video
     * types.
     */
    private static final String MIME_TYPE_ANY_IMAGE = "image/*";
    private static final String MIME_TYPE_ANY_VIDEO = "video/*";
    private static final String MIME_TYPE_ANY = "*/*";

    /**
     * Size limit in bytes for the video camera: 120 × 1024 × 1024 = 125,829,120, which fits in an
     * int before it widens to long.
     */
    private static final long VIDEO_SIZE_MAX = 120 * 1024 * 1024;

    /**
     * remember whether we already sent tracking event
     */
    private boolean mTracked;
    private WebViewFacade mWebViewFacade;
    /**
     * Content URI of the file the camera writes the photo into; used when the camera returns
     * without a data URI.
     */
    private Uri mImagePath;
    /**
     * File-chooser callback awaiting an answer; setWebViewResult answers it and sets it to null,
     * so a stored callback is answered at most once.
     */
    private ValueCallback<Uri[]> mUploadCallback;
    /**
     * Launchers are registered as field initializers, so registration happens while the fragment
     * is constructed, before it reaches the started state as registerForActivityResult requires.
     */
    private final ActivityResultLauncher<String[]> mPhotoPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), isGranted -> {
                // Goes on only if no requested permission was refused; for example {CAMERA: true,
                // WRITE_EXTERNAL_STORAGE: false} answers the page with null.
                if (!isGranted.containsValue(false)) {
                    capturePhoto();
                } else {
                    setWebViewResult(null);
                }
            });

    private final ActivityResultLauncher<String> mVideoPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                // Only CAMERA is asked for here; a refusal answers the page with null.
                if (isGranted) {
                    captureVideo();
                } else {
                    setWebViewResult(null);
                }
            });
    /**
     * Shared by the photo, video and file-picker intents, so this one callback decides what the
     * page receives.
     */
    private final ActivityResultLauncher<Intent> mRequestImageActivityLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                                      new ActivityResultCallback<ActivityResult>() {
                                          /**
                                           * Camera intent or file choose intent was handled
                                           *
                                           * @param result onActivityResult
                                           */
                                          @Override
                                          public void onActivityResult(ActivityResult result) {
                                              // Result order: anything but RESULT_OK answers null;
                                              // a data URI (picked file or recorded video) is
                                              // passed on as is; else, the photo written to
                                              // mImagePath is sent.
                                              Intent data = result.getData();
                                              if (result.getResultCode() != Activity.RESULT_OK) {
                                                  setWebViewResult(null);
                                              } else if (data != null && data.getData() != null) {
                                                  setWebViewResult(new Uri[]{data.getData()});
                                              } else if (mImagePath != null) {
                                                  // request add file into gallery
                                                  if (getActivity() != null) {
                                                      // Asks the media scanner to index the new photo so
                                                      // that it shows in the gallery.
                                                      getActivity().sendBroadcast(
                                                              new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                                         mImagePath));
                                                  }

                                                  setWebViewResult(new Uri[]{mImagePath});
                                              }
                                          }
                                      });

    /**
     * Plain content view with no sharing and no background color.
     */
    public static Fragment newInstance(String pUriToContent) {
        return newInstance(pUriToContent, false, null, null, null);
    }

    public static Fragment newInstance(String pUriToContent, Integer backgroundColor) {
        return newInstance(pUriToContent, false, null, null, backgroundColor);
    }

    /**
     * The main factory; the others forward here and all arguments go through getArgsBundle.
     */
    public static Fragment newInstance(String pContentFilePath,
                                       boolean allowSharing,
                                       String sharingSubject,
                                       String sharingText,
                                       Integer webViewBackgroundColor) {
        Bundle bundle = getArgsBundle(pContentFilePath, allowSharing, sharingSubject, sharingText,
                                      webViewBackgroundColor);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Protected and static so subclasses can build the same argument layout. The color is stored
     * only when non-null; onViewCreated reads a missing key as -1.
     */
    protected static Bundle getArgsBundle(String pContentFilePath,
                                          boolean allowSharing,
                                          String sharingSubject,
                                          String sharingText,
                                          Integer webViewBackgroundColor) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRAS_URI_TO_CONTENT, pContentFilePath);
        bundle.putBoolean(EXTRA_ALLOW_SHARING, allowSharing);
        bundle.putString(EXTRA_SHARING_SUBJECT, sharingSubject);
        bundle.putString(EXTRA_SHARING_TEXT, sharingText);
        if (webViewBackgroundColor != null) {
            bundle.putInt(EXTRA_WEB_VIEW_BACKGROUND_COLOR, webViewBackgroundColor);
        }
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer, Bundle pSavedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied to the root
        // view.
        View view = pInflater.inflate(LAYOUT, null);
        return view;
    }

    @Override
    public void onViewCreated(View pView, @Nullable Bundle pSavedInstanceState) {
        super.onViewCreated(pView, pSavedInstanceState);
        WebView webView = pView.findViewById(R.id.wv_content);
        // Dark mode follows the system setting each time the view is created.
        DarkModeUtil.setDarkModeEnabled(webView.getSettings(),
                                        DarkModeUtil.isSystemDarkModeEnabled(getResources()));
        Bundle args = getArguments();
        if (args != null) {
            // -1 is the default for a missing key and keeps the layout's background.
            int webViewBackgroundColor = args.getInt(EXTRA_WEB_VIEW_BACKGROUND_COLOR, -1);
            if (webViewBackgroundColor != -1) {
                webView.setBackgroundColor(webViewBackgroundColor);
            }
            // The share menu exists only when sharing was allowed in the arguments.
            setHasOptionsMenu(args.getBoolean(EXTRA_ALLOW_SHARING));
        }

        // Shows the progress bar. The page-load onSuccess or onError hides it again.
        BusProvider.getBus().post(new ProgressbarEvent(true));

        // The fragment and this field can outlive its view, for example on the back stack, so a
        // facade from an earlier view is disposed before a new one is built.
        if (mWebViewFacade != null) {
            mWebViewFacade.dispose();
        }
        // The builder chain ends with load, so building also starts loading the content URI.
        mWebViewFacade = onCreateWebViewerBuilder(webView,
                                                  getArguments().getString(EXTRAS_URI_TO_CONTENT))
                .build();

        // Tied to the view lifecycle, so the callback goes away with the view. Back first walks
        // the page history; on the first page the callback disables itself before calling
        // onBackPressed again, so the dispatcher passes the press on instead of looping back here.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(),
                                                                   new OnBackPressedCallback(true) {
                                                                       @Override
                                                                       public void handleOnBackPressed() {
                                                                           if (mWebViewFacade.canGoBack()) {
                                                                               mWebViewFacade.back();
                                                                           } else if (isEnabled()) {
                                                                               setEnabled(false);
                                                                               requireActivity().onBackPressed();
                                                                           }
                                                                       }
                                                                   });
    }

    /**
     * Chains the internal deeplink handler, the page-load callback, the NativeBridge, the
     * file-chooser client and the FetchMetaData function, then loads pUriToContent.
     */
    private WebViewFacade.Builder onCreateWebViewerBuilder(android.webkit.WebView pWebView, String pUriToContent) {
        return Srf.Configuration.getWebFactory()
                .createWebViewFacadeBuilder(getContext(), pWebView)
                .appendUriActionHandler(onCreateInternalUriActionHandler())
                .setPageLoadCallback(new Callback<android.webkit.WebView>() {
                    @Override
                    public void onSuccess(android.webkit.WebView pResult) {
                        // Success and error both hide the progress bar shown in onViewCreated.
                        BusProvider.getBus().post(new ProgressbarEvent(false));
                    }

                    @Override
                    public void onError(Throwable pThrowable) {
                        BusProvider.getBus().post(new ProgressbarEvent(false));
                        ExceptionUtil.logExceptionToCrashlyticsForRelease(WebViewFragment.class.getSimpleName(),
                                                                          pThrowable);
                    }

                    @Override
                    public boolean isObsolete() {
                        return ContextUtil.isObsolete(getContext());
                    }
                })
                .addJsCallback(new NativeBridge(new Callback<JSCallback.Result<JsonObject>>() {
                    @Override
                    public void onSuccess(JSCallback.Result<JsonObject> pData) {
                        // Only bridge results with id 1 are handled; any other id is ignored.
                        if (pData.getId() == 1) {
                            TrackingModel trackingModel =
                                    GsonUtils.getGson()
                                            .fromJson(pData.getData().getAsJsonObject(WEBTREKK), TrackingModel.class);
                            // The first result with a tracking object publishes one tracking
                            // event. Other results only refresh the share subject and text in the
                            // arguments, which onOptionsItemSelected reads.
                            if (!mTracked && trackingModel != null) {
                                mTracked = true;
                                trackingModel.setNavigationLevel1(getString(R.string.tracking_nav1_news));
                                new TrackAnalyticsEvent(trackingModel.getContentTitle(), trackingModel).publish(getContext());
                            } else {
                                Bundle args = getArguments();
                                JsonElement webUrl = pData.getData().get(WEBURL);
                                // Share values are written only when the page sent both a URL and
                                // a tracking object.
                                if (webUrl != null && args != null && trackingModel != null) {
                                    args.putString(EXTRA_SHARING_SUBJECT, trackingModel.getContentTitlePretty());
                                    args.putString(EXTRA_SHARING_TEXT, webUrl.getAsString());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable pThrowable) {
                        ExceptionUtil.logExceptionToCrashlyticsForRelease(WebViewFragment.class.getSimpleName(),
                                                                          pThrowable);
                    }

                    @Override
                    public boolean isObsolete() {
                        return ContextUtil.isObsolete(getContext());
                    }
                }))
                .withWebChromeClient(new WebChromeClient() {
                    @Override
                    public boolean onShowFileChooser(android.webkit.WebView webView,
                                                     ValueCallback<Uri[]> filePathCallback,
                                                     FileChooserParams fileChooserParams) {
                        // A new request while one is pending answers the old callback with null
                        // first, so no earlier request is left unanswered.
                        if (mUploadCallback != null) {
                            mUploadCallback.onReceiveValue(null);
                        }

                        // Stored so the dialog, the permission launchers and the result launcher
                        // can answer it later.
                        mUploadCallback = filePathCallback;

                        showFileChooserDialog();

                        // Returning true tells the WebView that the app handles the chooser and
                        // will call filePathCallback.
                        return true;
                    }
                })
                .addJsFunction(new FetchMetaData()).load(pUriToContent);
    }


    // region Actions

    private UriActionDelegate.UriActionHandler onCreateInternalUriActionHandler() {
        // The default returns false, leaving other URIs to the facade; Article and LandingPage
        // links reload their URL inside this same WebView and return true to mark them handled.
        final DeeplinkUriActionHandler deeplinkUriActionHandler = new DeeplinkUriActionHandler();
        deeplinkUriActionHandler.setDefault((context, value) -> false);
        deeplinkUriActionHandler.addCustom(Article.class, (context, item) -> {
            final Article article = (Article) item;
            mWebViewFacade.loadUrl(article.getUrl().toString(), 0L);
            return true;
        });
        deeplinkUriActionHandler.addCustom(LandingPage.class, (context, item) -> {
            final LandingPage landingPage = (LandingPage) item;
            mWebViewFacade.loadUrl(landingPage.getUrl().toString(), 0L);

            return true;
        });
        return deeplinkUriActionHandler;
    }

    // endregion

    // region Fragment

    @Override
    public void onDestroy() {
        // Nulling the field after dispose marks it as released.
        if (mWebViewFacade != null) {
            mWebViewFacade.dispose();
            mWebViewFacade = null;
        }
        super.onDestroy();
    }

    // endregion

    // region Menu

    @Override
    public void onCreateOptionsMenu(Menu pMenu, MenuInflater pInflater) {
        super.onCreateOptionsMenu(pMenu, pInflater);
        pInflater.inflate(R.menu.article_menu, pMenu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem pItem) {
        // Reads the subject and text from the arguments, as set by the factory or later by the
        // bridge.
        if (pItem.getItemId() == R.id.article_menu_share) {
            Bundle arguments = getArguments();
            ShareUtil.startSharingIntent(getActivity(),
                                         arguments.getString(EXTRA_SHARING_SUBJECT),
                                         arguments.getString(EXTRA_SHARING_TEXT));
            return true;
        }
        return super.onOptionsItemSelected(pItem);
    }


    //endregion

    // region image選択、アップロード
    private boolean checkCameraPermission() {
        // Returns true only when capture may start now; otherwise a request is launched, false is
        // returned and the launcher callback decides.
        boolean cameraPermission = ContextCompat.checkSelfPermission(requireActivity(),
                                                                     Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean writeStoragePermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                || ContextCompat.checkSelfPermission(requireActivity(),
                                                     Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        // Before Android 11, both camera and storage permissions are needed to write the photo
        // into the public pictures folder; from Android 11 the app writes its own photo there
        // without storage permission. Missing permissions are requested, and the launcher
        // callback takes over.
        if (cameraPermission & writeStoragePermission) {
            return true;
        }
        // Asks only for what is missing: with storage granted or not needed, CAMERA alone.
        mPhotoPermissionLauncher.launch(writeStoragePermission
                ? new String[]{Manifest.permission.CAMERA}
                : new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        return false;
    }

    private boolean checkVideoPermission() {
        // Video needs only CAMERA here, since this code creates no output file for it.
        boolean cameraPermission = ContextCompat.checkSelfPermission(requireActivity(),
                                                                     Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

        if (cameraPermission) {
            return true;
        }
        mVideoPermissionLauncher.launch(Manifest.permission.CAMERA);
        return false;
    }

    /**
     * register intent for taking a photo
     */
    private void capturePhoto() {
        final Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // With no camera app able to take the intent, the page is answered with null.
        if (takePictureIntent.resolveActivity(requireContext().getPackageManager()) != null) {
            File photoFile = null;
            try {
                // The Locale fixes the digit form of the timestamp. createTempFile adds a unique
                // part between the "JPEG_<yyyyMMdd_HHmmss>_" prefix and ".jpg", so two photos in
                // the same second do not collide.
                final String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.GERMAN).format(new Date());
                final String imageFileName = "JPEG_" + timestamp + "_";
                photoFile = File.createTempFile(imageFileName, ".jpg",
                                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));

            } catch (IOException ex) {
                ExceptionUtil.logExceptionToCrashlyticsForRelease(WebViewFragment.class.getSimpleName(), ex);
            }

            // If the file could not be created, no camera is started and the page gets null.
            if (photoFile != null) {
                // A FileProvider content URI lets the camera app write into the file; the file
                // must lie under a path set up for the provider_authority string.
                mImagePath = FileProvider.getUriForFile(requireActivity(),
                                                        getString(R.string.provider_authority),
                                                        photoFile);
                // With EXTRA_OUTPUT set, the camera writes into the file, so the result may carry
                // no data URI and mImagePath is used.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImagePath);
                mRequestImageActivityLauncher.launch(takePictureIntent);
            } else {
                setWebViewResult(null);
            }
        } else {
            setWebViewResult(null);
        }
    }

    /**
     * register intent for taking a video
     */
    private void captureVideo() {
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Asks the camera to stop recording at VIDEO_SIZE_MAX bytes.
        takeVideoIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, VIDEO_SIZE_MAX);
        if (takeVideoIntent.resolveActivity(requireContext().getPackageManager()) != null) {
            mRequestImageActivityLauncher.launch(takeVideoIntent);
        } else {
            setWebViewResult(null);
        }
    }

    /**
     * register intent for selecting
     */
    private void openFileChooser() {
        final String[] mimeTypes = {MIME_TYPE_ANY_IMAGE, MIME_TYPE_ANY_VIDEO};
        // ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for files that can be opened as streams,
        // limited to images and videos by the extra.
        final Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType(MIME_TYPE_ANY)
                .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        if (getContentIntent.resolveActivity(requireContext().getPackageManager()) != null) {
            mRequestImageActivityLauncher.launch(getContentIntent);
        } else {
            setWebViewResult(null);
        }
    }

    private void setWebViewResult(Uri[] uri) {
        // Does nothing when no request is pending, such as after the callback was already
        // answered.
        if (mUploadCallback != null) {
            mUploadCallback.onReceiveValue(uri);
            mUploadCallback = null;
        }
    }

    private void showFileChooserDialog() {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(getContext()).setTitle(R.string.report_select_action);
        // The array's order must match the indexes in the switch below.
        String[] actions = getResources().getStringArray(R.array.report_actions);
        builder.setItems(actions, (dialog, which) -> {
            // The indexes follow the order of R.array.report_actions: 0 photo, 1 video, 2 file.
            // The photo and video checks either allow the action right away or start a permission
            // request whose callback runs the action or answers null. The file picker needs none.
            switch (which) {
                case 0:
                    if (checkCameraPermission()) {
                        capturePhoto();
                    }
                    break;
                case 1:
                    if (checkVideoPermission()) {
                        captureVideo();
                    }
                    break;
                case 2:
                    openFileChooser();
                    break;
            }
        }).setOnCancelListener(dialog -> setWebViewResult(null)).show();
    }
    //endregion
}
