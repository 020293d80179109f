/*
 * Builds a VideoView for the url stored in its arguments and starts playback as soon as the view
 * is created.
 */
package fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

/**
 * Plays its "url" argument in a VideoView.
 */
public class PlayerScreenFragment extends Fragment {

    /**
     * Null until onCreateView.
     */
    public VideoView videoView;

    /**
     * The url goes into the arguments, which the fragment manager restores on recreation, so
     * onCreateView reads it from there rather than from a field.
     */
    public static PlayerScreenFragment newInstance(String url) {
        PlayerScreenFragment fragment = new PlayerScreenFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        videoView = new VideoView(inflater.getContext());
        videoView.setVideoURI(Uri.parse(requireArguments().getString("url")));
        videoView.start();
        return videoView;
    }
}
