/*
 * Holds references to the playlist screen's views that the caller passes in; it looks nothing up
 * itself, so each field is exactly what the constructor was given. PlaylistCallbacks stops
 * refreshLayout's spinner and the shown tests read it, so that field must be the screen's real
 * SwipeRefreshLayout.
 */
package playlistbinding;

import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The views of activity_tv_playlist.
 */
public class TvPlaylistBinding {

    public final LinearLayout root;
    public final ImageButton addPlaylistButton, backButton;
    public final FragmentContainerView fragmentContainer;
    public final SwipeRefreshLayout refreshLayout;
    public final LinearLayout titleContainer;

    /**
     * All six are stored as given; a null argument stays null and only fails when its field is
     * used.
     */
    public TvPlaylistBinding(LinearLayout root, ImageButton addPlaylistButton, ImageButton backButton,
                             FragmentContainerView fragmentContainer, SwipeRefreshLayout refreshLayout,
                             LinearLayout titleContainer) {
        this.root = root;
        this.addPlaylistButton = addPlaylistButton;
        this.backButton = backButton;
        this.fragmentContainer = fragmentContainer;
        this.refreshLayout = refreshLayout;
        this.titleContainer = titleContainer;
    }
}
