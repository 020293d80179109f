/*
 * Shows the TV playlist screen. onCreate builds the view binding by hand, wires the buttons and
 * pull-to-refresh to PlaylistClickListener and PlaylistCallbacks, and starts the first load. Back,
 * whether from the key event or the system callback, first hides the fragment container and
 * finishes the activity only when the container is already hidden. saveFile stores text in the
 * app's external files directory without overwriting an existing file.
 */
package com.ixsafen.sportzfy.tv;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import listeners.PlaylistCallbacks;
import listeners.PlaylistClickListener;

import playlistbinding.TvPlaylistBinding;

import v2.R;

public class TvPlaylistActivity extends AppCompatActivity {

    public static final int defaultIndex = 0;
    public TvPlaylistBinding binding;
    public ImageButton backButton;
    /**
     * Registered in a field initializer, so registration happens during construction, before the
     * activity is started, as the Activity Result API requires. Results go to PlaylistCallbacks.
     */
    public final ActivityResultLauncher<String> pickerLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.GetContent(),
                    new PlaylistCallbacks(this));

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        int code = event.getKeyCode();
        int action = event.getAction();

        // Key-down events get no special handling and reach the default dispatch.
        if (action == KeyEvent.ACTION_DOWN) {

        } else if (action == KeyEvent.ACTION_UP) {
            // Back while the fragment container is visible closes it. Otherwise the activity
            // finishes.
            if (code == KeyEvent.KEYCODE_ESCAPE || code == KeyEvent.KEYCODE_BACK) {
                if (((FragmentContainerView) binding.fragmentContainer).getVisibility() == View.VISIBLE) {
                    ((FragmentContainerView) binding.fragmentContainer).setVisibility(View.GONE);
                } else {
                    finish();
                }

                return true;
            } else if (code == KeyEvent.KEYCODE_DPAD_CENTER || code == KeyEvent.KEYCODE_ENTER) {
                // While the container shows, select is consumed with no action; otherwise it goes
                // to the default dispatch.
                if (((FragmentContainerView) binding.fragmentContainer).getVisibility() == View.VISIBLE) {

                    return true;
                } else {
                    return super.dispatchKeyEvent(event);
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Finds a free name by prefixing a counter to the original name: if "list.m3u" exists it tries
     * "1_list.m3u", then "2_list.m3u", and so on. Write failures surface as IOException after
     * try-with-resources closes the stream.
     */
    public final void saveFile(String fileName, String content) throws IOException {
        File file = new File(getExternalFilesDir(null), fileName);
        int i = 1;
        while (file.exists()) {
            file = new File(getExternalFilesDir(null), i + "_" + fileName);
            i++;
        }

        // Uses the platform default charset.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(content.getBytes());
        }
    }

    @Override
    public final void onBackPressed() {
        // Uses the same two-step back as the key handler.
        if (((FragmentContainerView) binding.fragmentContainer).getVisibility() == View.VISIBLE) {
            ((FragmentContainerView) binding.fragmentContainer).setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Uses the same hand-built binding pattern as the other screens. The recycler view and
        // title are required but not kept.
        View root = getLayoutInflater().inflate(R.layout.activity_tv_playlist, null, false);
        int id = R.id.add_playlist;
        ImageButton addButton = (ImageButton) ViewBindings.findChildViewById(root, id);
        if (addButton != null) {
            id = R.id.btn_back;
            ImageButton backBtn = (ImageButton) ViewBindings.findChildViewById(root, id);
            if (backBtn != null) {
                id = R.id.fragment_container;
                FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(root, id);
                if (fragmentContainer != null) {
                    id = R.id.playlist_refresh_layout;
                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, id);
                    if (refreshLayout != null) {
                        id = R.id.recycler_view;
                        if ((RecyclerView) ViewBindings.findChildViewById(root, id) != null) {
                            id = R.id.title;
                            if ((TextView) ViewBindings.findChildViewById(root, id) != null) {
                                id = R.id.title_container;
                                LinearLayout titleContainer = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                if (titleContainer != null) {
                                    LinearLayout rootLayout = (LinearLayout) root;
                                    binding = new TvPlaylistBinding(rootLayout, addButton, backBtn,
                                            fragmentContainer, refreshLayout, titleContainer);
                                    setContentView(rootLayout);
                                    ((SwipeRefreshLayout) binding.refreshLayout).setRefreshing(true);
                                    ((ImageButton) binding.addPlaylistButton).setOnClickListener(new PlaylistClickListener(this, 0));
                                    ((ImageButton) binding.backButton).setOnClickListener(new PlaylistClickListener(this, 1));
                                    ((SwipeRefreshLayout) binding.refreshLayout).setOnRefreshListener(
                                            new PlaylistCallbacks(this));
                                    // setRefreshing(true) only shows the spinner and does not call
                                    // the refresh listener, so the first load is started by
                                    // calling onRefresh directly.
                                    new PlaylistCallbacks(this).onRefresh();
                                    backButton = (ImageButton) binding.backButton;
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
