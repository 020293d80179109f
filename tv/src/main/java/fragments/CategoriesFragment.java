/*
 * Fills its grid from the categories array held by the activity-scoped CategoriesViewModel and
 * forwards a clicked category to the TvActivityCallbacks that the same model carries.
 */
package fragments;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import listeners.TvActivityCallbacks;

import org.json.JSONObject;

import viewmodels.CategoriesViewModel;

/**
 * The categories; selecting one hands it to the listener, which shows its channels.
 */
public class CategoriesFragment extends TvFragment {

    public TvActivityCallbacks listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to requireActivity(), so this reads the instance the activity shares, and its
        // fields must be set before this fragment's onCreate runs.
        CategoriesViewModel viewModel = new ViewModelProvider(requireActivity()).get(CategoriesViewModel.class);
        listener = viewModel.listener;
        setItems(viewModel.categories);
    }

    @Override
    public void onItemClick(JSONObject item) {
        listener.onCategorySelected(item);
    }
}
