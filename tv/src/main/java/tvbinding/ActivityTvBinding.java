/*
 * Holds the TV screen's views in final fields handed in by whoever inflates the layout.
 * TopBarClickListener and DrawerStateListener reach the drawer through drawerLayout.
 * TvActivityCallbacks.onCategorySelected switches the four containers' visibility so that only the
 * channels pane shows.
 */
package tvbinding;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.navigation.NavigationView;

/**
 * The views of activity_tv: the categories, channels, events and highlights containers, the
 * drawer, its navigation view and the top bar.
 */
public class ActivityTvBinding {

    /**
     * root and drawerLayout are separate fields of the same type; the shown callers lock, open and
     * close the drawer only through drawerLayout.
     */
    public final DrawerLayout root;
    public final FragmentContainerView categoriesContainer, channelsContainer, eventsContainer, highlightsContainer;
    public final DrawerLayout drawerLayout;
    public final NavigationView navigationView;
    public final TvTopBarBinding topBinding;

    /**
     * The parameter order differs from the field order: channelsContainer is followed by
     * drawerLayout and only then eventsContainer. A call that passes the containers in field order
     * therefore assigns them wrongly without a compile error.
     */
    public ActivityTvBinding(DrawerLayout root, FragmentContainerView categoriesContainer,
                             FragmentContainerView channelsContainer, DrawerLayout drawerLayout,
                             FragmentContainerView eventsContainer, FragmentContainerView highlightsContainer,
                             NavigationView navigationView, TvTopBarBinding topBinding) {
        this.root = root;
        this.categoriesContainer = categoriesContainer;
        this.channelsContainer = channelsContainer;
        this.drawerLayout = drawerLayout;
        this.eventsContainer = eventsContainer;
        this.highlightsContainer = highlightsContainer;
        this.navigationView = navigationView;
        this.topBinding = topBinding;
    }
}
