/*
 * Dispatches the top bar's clicks by the index given at construction. The menu opens the drawer,
 * the three list buttons call TvActivity's show methods, and any other index opens a search field.
 * Which field opens depends on activity.searchVisible, which onCategorySelected sets when a
 * category's channels are shown.
 */
package listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ixsafen.sportzfy.tv.TvActivity;

/**
 * The top bar's buttons: 0 menu, 1 events, 2 categories, 3 highlights, 4 search.
 */
public class TopBarClickListener implements View.OnClickListener {

    public final TvActivity activity;
    public final int button;

    public TopBarClickListener(TvActivity activity, int button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        if (button == 0) {
            DrawerLayout drawer = activity.binding.drawerLayout;
            // Unlocked before opening so the user can interact with the drawer;
            // DrawerStateListener locks it closed again once it closes.
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            drawer.openDrawer(GravityCompat.START);
        } else if (button == 1) {
            activity.showEvents();
        } else if (button == 2) {
            activity.showCategories();
        } else if (button == 3) {
            activity.showHighlights();
        } else if (activity.searchVisible) {
            // The channels pane has its own search field.
            open(activity.searchFragment.binding.searchIcon, activity.searchFragment.binding.searchInput);
        } else {
            // Used while no channels pane is showing; the top bar's own icon and field are opened.
            open(activity.topBinding.searchIcon, activity.topBinding.searchInput);
        }
    }

    /**
     * Shows the icon and field together and moves focus into the field, so keys and typing go
     * there.
     */
    public final void open(ImageView icon, EditText input) {
        icon.setVisibility(View.VISIBLE);
        input.setVisibility(View.VISIBLE);
        input.requestFocus();
    }
}
