package viewmodels;

import androidx.lifecycle.ViewModel;

import listeners.TvActivityCallbacks;

import org.json.JSONArray;

/**
 * The categories and who shows a chosen category's channels.
 */
public class CategoriesViewModel extends ViewModel {

    public JSONArray categories;
    /**
     * CategoriesFragment copies this in onCreate, so it has to be set before then.
     */
    public TvActivityCallbacks listener;
}
