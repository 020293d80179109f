package fragments;

import androidx.fragment.app.Fragment;

/**
 * A pane TvActivity keeps a field for; nothing in this program creates it yet.
 */
public class BannerViewFragment extends Fragment {
}
