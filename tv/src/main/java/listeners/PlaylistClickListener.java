/*
 * One listener class serves both buttons of the playlist screen, branching on the index given at
 * construction.
 */
package listeners;

import android.view.View;

import com.ixsafen.sportzfy.tv.TvPlaylistActivity;

/**
 * The playlist screen's buttons: 0 add, 1 back.
 */
public class PlaylistClickListener implements View.OnClickListener {

    public final TvPlaylistActivity activity;
    public final int button;

    public PlaylistClickListener(TvPlaylistActivity activity, int button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        if (button == 0) {
            activity.pickerLauncher.launch("*/*");
        } else {
            // Any index other than 0 closes the screen.
            activity.finish();
        }
    }
}
