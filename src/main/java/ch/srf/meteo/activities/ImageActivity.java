package ch.srf.meteo.activities;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import ch.srf.meteo.glide.GlideApp;

/**
 * Shows the picture at the URL given as the intent's data (a webcam image of the map).
 */
public class ImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setAdjustViewBounds(true);
        setContentView(imageView);
        if (getIntent().getData() != null) {
            GlideApp.with(this).load(getIntent().getData()).into(imageView);
        }
    }
}
