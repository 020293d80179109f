/*
 * Lists the channels of one category in a layout with its own search icon and field. Typing there
 * calls filter on the activity's currentFragment through SearchTextWatcher, and a click plays the
 * channel's "url". Its items are not read from a view model;
 * TvActivityCallbacks.onCategorySelected sets them from outside.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixsafen.sportzfy.tv.TvActivity;

import listeners.EditorActionHandler;
import listeners.SearchTextWatcher;

import org.json.JSONObject;

import tvbinding.TvChannelsBinding;

import v2.R;

/**
 * The channels of the chosen category, with their own search field, hidden until opened.
 */
public class ChannelsFragment extends TvFragment {

    public TvChannelsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Replaces the base RecyclerView with the inflated layout; setUpList then attaches the
        // shared adapter to its recycler_view.
        View root = inflater.inflate(R.layout.fragment_channels, container, false);
        binding = new TvChannelsBinding(root.findViewById(R.id.search_img), root.findViewById(R.id.search_view));
        TvActivity activity = (TvActivity) requireActivity();
        binding.searchInput.addTextChangedListener(new SearchTextWatcher(0, activity));
        binding.searchInput.setOnEditorActionListener(new EditorActionHandler(0, activity));
        setUpList(root.findViewById(R.id.recycler_view));
        return root;
    }

    @Override
    public void onItemClick(JSONObject item) {
        // A channel without "url" is still passed to play, with the empty string that optString
        // returns.
        play(item, item.optString("url"));
    }
}
