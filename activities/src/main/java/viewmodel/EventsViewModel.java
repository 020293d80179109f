package viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * The events' source fields, filled by TvActivity before the events fragment is added. data is a
 * JSON array of {"name","url"}.
 */
public class EventsViewModel extends ViewModel {

    /**
     * EventListFragment reads data once, in onCreate. Later changes do not reach it.
     */
    public String source, link, data, extra;
}
