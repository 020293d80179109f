package fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsafen.sportzfy.app.ProApplication;
import com.ixsafen.sportzfy.tv.CustomLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A grid of named items driven by the remote through handleKey. Arrows move the selection on key
 * down, and select (23 or 66) clicks the selected item on key up.
 */
public class TvFragment extends Fragment {

    /**
     * Up and Down move by this many items. From 6, Up goes to 2 and Down goes to 10.
     */
    public static final int spanCount = 4;
    /**
     * False while nothing or an item of the first row is selected, so Up there leaves the grid.
     */
    public boolean consumesUp;
    /**
     * -1 means nothing is selected.
     */
    public int selected = -1;
    public List<JSONObject> items = new ArrayList<>();
    public List<JSONObject> shown = new ArrayList<>();
    public List<String> names = new ArrayList<>();
    /**
     * The adapter shares this names list, so the changes filter makes show up without a new
     * adapter.
     */
    public NamesAdapter adapter = new NamesAdapter(names, this);
    public RecyclerView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Subclasses that inflate their own layout call setUpList from their onCreateView instead.
        return setUpList(new RecyclerView(inflater.getContext()));
    }

    public final RecyclerView setUpList(RecyclerView view) {
        list = view;
        list.setLayoutManager(new CustomLayoutManager(view.getContext(), spanCount));
        list.setAdapter(adapter);
        return list;
    }

    /**
     * Keeps the objects of the array that include accepts, and shows them all.
     */
    public final void setItems(JSONArray array) {
        // A new list, so items from an earlier array never survive.
        items = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null && include(item)) {
                items.add(item);
            }
        }
        // A new array also clears the search and the selection.
        filter("");
    }

    public boolean include(JSONObject item) {
        return true;
    }

    /**
     * Shows the items whose name contains the query, ignoring case. An empty query shows them all.
     */
    public final void filter(String query) {
        shown.clear();
        names.clear();
        for (JSONObject item : items) {
            String name = item.optString("name");
            // An item without a name has the name "", so it shows only for the empty query.
            if (name.toLowerCase().contains(query.toLowerCase())) {
                shown.add(item);
                names.add(name);
            }
        }
        // Positions change after filtering, so the old selection is dropped.
        select(-1);
    }

    public final void select(int position) {
        selected = position;
        // Positions 0 to 3 make up the first row.
        consumesUp = position >= spanCount;
        adapter.selected = position;
        // Everything is rebound, so the row that was highlighted before loses its background.
        adapter.notifyDataSetChanged();
        if (list != null && position >= 0) {
            list.scrollToPosition(position);
        }
    }

    /**
     * Returns true when the key was used. Up in the first row clears the selection and is not
     * used, so the activity can hand focus back to its top bar.
     */
    public boolean handleKey(int action, int code) {
        if (action == KeyEvent.ACTION_DOWN) {
            int next;
            if (code == KeyEvent.KEYCODE_DPAD_UP) {
                if (!consumesUp) {
                    select(-1);
                    return false;
                }
                next = selected - spanCount;
            } else if (code == KeyEvent.KEYCODE_DPAD_DOWN) {
                // With nothing selected, Down enters the grid at its first item.
                next = selected < 0 ? 0 : selected + spanCount;
            } else if (code == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Left and Right step by position, so they run on across rows: Right from 3 goes
                // to 4.
                next = selected - 1;
            } else if (code == KeyEvent.KEYCODE_DPAD_RIGHT) {
                next = selected + 1;
            } else {
                return false;
            }
            // A move past either end is not used. Right on the last item or Down from the last row
            // returns false.
            if (next < 0 || next >= shown.size()) {
                return false;
            }
            select(next);
            return true;
        } else if (action == KeyEvent.ACTION_UP
                && (code == KeyEvent.KEYCODE_DPAD_CENTER || code == KeyEvent.KEYCODE_ENTER) && selected >= 0) {
            // Select acts on key up. Its key down is not used and falls through to the false
            // above.
            onItemClick(shown.get(selected));
            return true;
        }
        return false;
    }

    /**
     * By default nothing happens. Each subclass chooses what a click does.
     */
    public void onItemClick(JSONObject item) {
    }

    public final void play(JSONObject item, String url) {
        ((ProApplication) requireActivity().getApplication()).tvCallbacks.play(item, url);
    }
}
