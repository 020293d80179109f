/*
 * Serves as both the result callback of the playlist picker and the swipe-to-refresh listener of
 * TvPlaylistActivity. A picked uri is read whole and passed to activity.saveFile under the uri's
 * last path segment. onRefresh then rebuilds the list from the file names in the app's external
 * files directory, sorted, and stops the spinner. Each refresh installs a new layout manager and
 * adapter rather than updating the old ones.
 */
package listeners;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixsafen.sportzfy.tv.TvPlaylistActivity;

import fragments.NamesAdapter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import v2.R;

/**
 * The picked playlist file, saved beside the others, and the refresh that lists them by name.
 */
public class PlaylistCallbacks implements ActivityResultCallback<Uri>, SwipeRefreshLayout.OnRefreshListener {

    public final TvPlaylistActivity activity;

    public PlaylistCallbacks(TvPlaylistActivity activity) {
        this.activity = activity;
    }

    /**
     * A null uri is a cancelled pick and changes nothing.
     */
    @Override
    public void onActivityResult(Uri uri) {
        if (uri == null) {
            return;
        }
        // try-with-resources closes the stream even when reading or saving throws.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            Scanner scanner = new Scanner(in).useDelimiter("\\A");
            // hasNext guards an empty file, where next() would throw NoSuchElementException; such
            // a file is saved with empty content.
            activity.saveFile(uri.getLastPathSegment(), scanner.hasNext() ? scanner.next() : "");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Called after the try, so the list is rebuilt even when reading failed.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        List<String> names = new ArrayList<>();
        // listFiles returns null when the directory cannot be listed, which leaves the list empty.
        File[] files = activity.getExternalFilesDir(null).listFiles();
        if (files != null) {
            for (File file : files) {
                names.add(file.getName());
            }
        }
        // Natural String order is case-sensitive, so "Zeta" sorts before "alpha".
        Collections.sort(names);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // With a null fragment the rows show names but do nothing when clicked.
        list.setAdapter(new NamesAdapter(names, null));
        // Stops the spinner a swipe started; on the picker path it was not showing and stays
        // hidden.
        activity.binding.refreshLayout.setRefreshing(false);
    }
}
