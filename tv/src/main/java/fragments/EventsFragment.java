/*
 * Shows every event object from the activity-scoped EventsViewModel and plays the clicked event's
 * "url" through the base play.
 */
package fragments;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import org.json.JSONObject;

import viewmodels.EventsViewModel;

/**
 * The events; selecting one plays its url.
 */
public class EventsFragment extends TvFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The array is read once here; later changes to the view model's events reach this list
        // only when setItems runs again.
        setItems(new ViewModelProvider(requireActivity()).get(EventsViewModel.class).events);
    }

    @Override
    public void onItemClick(JSONObject item) {
        play(item, item.optString("url"));
    }
}
