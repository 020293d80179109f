package shared;

import androidx.lifecycle.ViewModel;

import org.json.JSONArray;

/**
 * The events and their settings, filled by TvActivity before the events fragments are added.
 */
public class EventsDataModel extends ViewModel {

    /**
     * Null until filled. setItems treats null as an empty array.
     */
    public JSONArray events;
    public String options, extras, settings, args;
}
