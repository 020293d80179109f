/*
 * Routes TvActivity's navigation: drawer menu picks, a chosen category, and playback.
 * onCategorySelected lazily adds one ChannelsFragment, refills it, makes it the current fragment
 * and leaves only the channels container visible. play stores the item and url on the shared
 * ProApplication and then starts TvPlayerActivity, which reads currentStream in its onCreate.
 */
package listeners;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.ixsafen.sportzfy.tv.TvActivity;
import com.ixsafen.sportzfy.tv.TvPlayerActivity;
import com.ixsafen.sportzfy.tv.TvPlaylistActivity;

import fragments.ChannelsFragment;

import org.json.JSONObject;

import v2.R;

/**
 * What the drawer, the categories and the lists call back into TvActivity for.
 */
public class TvActivityCallbacks implements NavigationView.OnNavigationItemSelectedListener {

    public final TvActivity activity;

    public TvActivityCallbacks(TvActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Only the playlists item starts an activity; any other item just closes the drawer.
        if (item.getItemId() == R.id.playlists) {
            activity.startActivity(new Intent(activity, TvPlaylistActivity.class));
        }
        activity.binding.drawerLayout.closeDrawers();
        // Returning true marks the menu item as handled, so the navigation view shows it as
        // selected.
        return true;
    }

    /**
     * Shows the category's channels. The channels fragment is created once and refilled.
     */
    public void onCategorySelected(JSONObject category) {
        // The reference lives on the activity, so repeat selections reuse one instance instead of
        // stacking fragments in the container.
        if (activity.searchFragment == null) {
            activity.searchFragment = new ChannelsFragment();
            activity.getSupportFragmentManager().beginTransaction()
                    .add(R.id.channels_fragment_container, activity.searchFragment, null)
                    .commit();
        }
        // commit() is asynchronous, so the fragment's view may not exist yet. setItems only fills
        // the lists and the adapter, and select skips scrolling while list is null, so the rows
        // appear once setUpList attaches the adapter.
        activity.searchFragment.setItems(category.optJSONArray("channels"));
        // This routes the top bar's search button to this fragment's own field.
        activity.searchVisible = true;
        // SearchTextWatcher filters currentFragment, so the typed text now narrows these channels.
        activity.currentFragment = activity.searchFragment;

        activity.binding.eventsContainer.setVisibility(View.GONE);
        activity.binding.categoriesContainer.setVisibility(View.GONE);
        activity.binding.highlightsContainer.setVisibility(View.GONE);
        activity.binding.channelsContainer.setVisibility(View.VISIBLE);
    }

    public void play(JSONObject item, String url) {
        // Set before startActivity because the player reads currentStream in its onCreate, which
        // runs after this method returns.
        activity.app.selectedItem = item;
        activity.app.currentStream = url;
        activity.startActivity(new Intent(activity, TvPlayerActivity.class));
    }
}
