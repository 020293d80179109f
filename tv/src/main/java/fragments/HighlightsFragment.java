/*
 * Reads the same activity-scoped events as EventsFragment but keeps only those with a "highlights"
 * key. A click plays that key's value.
 */
package fragments;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import org.json.JSONObject;

import viewmodels.EventsViewModel;

/**
 * The events that carry a highlights url; selecting one plays that url.
 */
public class HighlightsFragment extends TvFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setItems(new ViewModelProvider(requireActivity()).get(EventsViewModel.class).events);
    }

    @Override
    public boolean include(JSONObject item) {
        // setItems calls this for each object, so events lacking the key never enter items, shown
        // or any search result.
        return item.has("highlights");
    }

    @Override
    public void onItemClick(JSONObject item) {
        play(item, item.optString("highlights"));
    }
}
