/*
 * Shows JSON items with a name and a url in a RecyclerView, filters them by name and plays the one
 * tapped. onCreate calls load, which subclasses override, and each load ends in setItems, which
 * resets the filter. The adapter reads shown on every bind and count, so filter swaps shown and
 * then notifies the list.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pro.cricztv.R;
import com.pro.cricztv.activities.TvActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import viewmodel.EventsViewModel;

/**
 * The events of the view model's data, listed by name. Selecting one plays its url.
 */
public class EventListFragment extends Fragment {

    public List<JSONObject> items = new ArrayList<>();
    /**
     * The subset the list displays, rebuilt from items by filter.
     */
    public List<JSONObject> shown = new ArrayList<>();
    /**
     * Null until onCreateView, which runs after onCreate's load.
     */
    public RecyclerView list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        load();
    }

    public void load() {
        try {
            // The view model is scoped to the activity, so its data must be set before this
            // fragment is created; text that is not a JSON array throws and leaves items as they
            // were, empty at first.
            JSONArray events = new JSONArray(new ViewModelProvider(requireActivity()).get(EventsViewModel.class).data);
            List<JSONObject> loaded = new ArrayList<>();
            for (int i = 0; i < events.length(); i++) {
                loaded.add(events.getJSONObject(i));
            }
            setItems(loaded);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // ViewHolder is abstract, hence the empty subclass; onBindViewHolder casts the row
                // to TextView, so item_list's root must be one.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_list, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                JSONObject item = shown.get(position);
                ((TextView) holder.itemView).setText(item.optString("name"));
                holder.itemView.setOnClickListener(v -> play(item));
            }

            @Override
            public int getItemCount() {
                return shown.size();
            }
        });
        return list;
    }

    public final void setItems(List<JSONObject> loaded) {
        items = loaded;
        // Any query in force is dropped, so a reload shows all items.
        filter("");
    }

    /**
     * Keeps the items whose lowercased name contains the query, which the caller has lowercased.
     * "" keeps them all.
     */
    public final void filter(String query) {
        shown = new ArrayList<>();
        for (JSONObject item : items) {
            // A missing name reads as "", which only the empty query matches. Example: "Day 2:
            // East vs West" becomes "day 2: east vs west", which contains "day 2".
            if (item.optString("name").toLowerCase().contains(query)) {
                shown.add(item);
            }
        }
        // When load runs from onCreate there is no list yet; the adapter reads shown once it is
        // attached.
        if (list != null) {
            list.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Ending a search shows the full list again.
     */
    public final void setSearching(boolean searching) {
        if (!searching) {
            filter("");
        }
    }

    /**
     * Plays the item's url in a PlayerScreenFragment shown in the player container.
     */
    public final void play(JSONObject item) {
        TvActivity activity = (TvActivity) requireActivity();
        activity.PlayerFragment = PlayerScreenFragment.newInstance(item.optString("url"));
        // replace removes whatever fragment held the container, so only the newest player remains
        // there.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.player_fragment_container, activity.PlayerFragment)
                .commit();
        activity.contentBinding.playerFragmentContainer.setVisibility(View.VISIBLE);
    }
}
