/*
 * Plays the url left in ProApplication.currentStream in a VideoView built in code that fills the
 * window, and finishes when playback completes. The url is read once in onCreate, so the caller
 * must store it before starting this activity.
 */
package com.ixsafen.sportzfy.tv;

import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixsafen.sportzfy.app.ProApplication;

/**
 * Plays app.currentStream full screen. Finishing clears it, so back in TvActivity stops reopening
 * the player.
 */
public class TvPlayerActivity extends AppCompatActivity {

    public ProApplication app;
    public VideoView videoView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (ProApplication) getApplication();
        videoView = new VideoView(this);
        setContentView(videoView);
        // Completion goes through the overridden finish below, so currentStream is cleared on this
        // path too.
        videoView.setOnCompletionListener(player -> finish());
        videoView.setVideoURI(Uri.parse(app.currentStream));
        videoView.start();
    }

    @Override
    public final void finish() {
        // Cleared before super.finish() on the shared application object, so other screens see no
        // stream once the player closes.
        app.currentStream = null;
        super.finish();
    }
}
