/*
 * Plays one video from a URL, full screen, with a media controller and an action bar that appear
 * together. newIntent packs the video URL, an optional tracking URL and an optional title as
 * extras. onCreate reads them back, leaves at once when the video URL is empty, injects analytics,
 * wires the views and touch handling, and reports the tracking URL. onResume builds a fresh
 * controller and loads the video each time, and hides the progress bar once playback is prepared
 * or fails. Touches toggle the controller, and the controller's visibility callback shows or hides
 * the action bar to match.
 */
package ch.srf.meteo.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ch.srf.android.Srf;
import ch.srf.meteo.App;
import ch.srf.meteo.R;
import ch.srf.meteo.controllers.EchoMediaController;
import ch.srf.meteo.listener.VisibilityListener;
import ch.srf.meteo.tracking.Analytics;
import ch.srf.meteo.util.TextStyleSpan;

import javax.inject.Inject;

public class VideoActivity extends AppCompatActivity implements View.OnTouchListener, VisibilityListener {

    private static String EXTRA_VIDEO_URL = "ch.srf.meteo.EXTRA_VIDEO_URL";
    private static String EXTRA_PIWIK_URL = "ch.srf.meteo.EXTRA_PIWIK_URL";
    private static String EXTRA_TITLE = "ch.srf.meteo.EXTRA_TITLE";

    @Inject
    Analytics mAnalytics;

    private Uri mVideoUri;
    private VideoView mVideoView;
    private EchoMediaController mMediaController;
    private ProgressBar mProgressBar;

    /**
     * Only videoUrl is required. A null piwikUrl or title is stored as a null extra, which
     * onCreate reads back as null: tracking is skipped and the title becomes empty.
     */
    public static Intent newIntent(@NonNull final Context context, @NonNull final String videoUrl, @Nullable final String piwikUrl, @Nullable final String title) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra(EXTRA_VIDEO_URL, videoUrl);
        intent.putExtra(EXTRA_PIWIK_URL, piwikUrl);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final String videoUrl = getIntent().getStringExtra(EXTRA_VIDEO_URL);
        final String piwikUrl = getIntent().getStringExtra(EXTRA_PIWIK_URL);
        final String title = getIntent().getStringExtra(EXTRA_TITLE);

        // Finishing here happens before injection, so mAnalytics stays null; that is why onDestroy
        // checks it.
        if (TextUtils.isEmpty(videoUrl)) {
            finish();
            return;
        }

        App.getAppComponent().inject(this);

        setContentView(R.layout.activity_video);

        mVideoUri = Uri.parse(videoUrl);

        mProgressBar = (ProgressBar) findViewById(R.id.activity_video_progress);
        mVideoView = (VideoView) findViewById(R.id.activity_video_videoview);

        View mainLayout = findViewById(R.id.activity_video_container);
        // Both the container and the video view get the listener, so a touch on the video or on
        // the layout around it reaches onTouch.
        mainLayout.setOnTouchListener(this);
        mVideoView.setOnTouchListener(this);

        if (!TextUtils.isEmpty(piwikUrl)) {
            mAnalytics.trackWebcamAccess(piwikUrl);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.activity_video_toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // The action bar starts hidden. onVisibilityChanged shows it only while the media
            // controller is visible.
            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.hide();
                setTitle(title);
            }

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoActivity.this.finish();
                }
            });
        }
    }

    @Override
    public void setTitle(final CharSequence _title) {
        // Every title, from either overload, gets one span with the custom typeface and the 18
        // text-size dimension, covering the whole string. A null title becomes an empty string, so
        // the span then runs from 0 to 0.
        final Typeface tf = Srf.Configuration.getAssets().getCustomFont("ALRIRIOTypeText-Regular").getTypeface(getBaseContext());
        String styledTitle = _title != null ? _title.toString() : "";
        SpannableString ss = new SpannableString(styledTitle);
        ss.setSpan(new TextStyleSpan(tf, getResources().getDimension(R.dimen.textsize_18)), 0, styledTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        super.setTitle(ss);
    }

    @Override
    public void setTitle(int _titleId) {
        // Routes resource titles through the CharSequence overload so they get the same styling.
        setTitle(getText(_titleId));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new controller is made on every resume, and setVideoURI reloads the stream, so coming
        // back to the screen prepares the video again. onTouch relies on this field having been
        // set here.
        mMediaController = new EchoMediaController(this);
        mMediaController.setVisibilityListener(this);

        mVideoView.setVideoURI(mVideoUri);
        mVideoView.setMediaController(mMediaController);
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mVideoView.start();
                mProgressBar.setVisibility(View.GONE);
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mProgressBar.setVisibility(View.GONE);
                // Returning false leaves the error to VideoView's default handling, after the
                // progress bar has been hidden.
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mAnalytics != null) {
            mAnalytics.cancelPendingCalls();
        }
        super.onDestroy();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!mMediaController.isShowing()) {
                mMediaController.show();
            } else {
                // a 1 ms timeout hides the controller almost immediately
                mMediaController.show(1);
            }
        }
        // The event is always consumed, so the rest of the gesture after ACTION_DOWN also comes
        // here and no other view handles the tap.
        return true;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Keeps the action bar in step with the controller, shown and hidden along with it.
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            if (visible) {
                ab.show();
            } else {
                ab.hide();
            }
        }
    }
}
