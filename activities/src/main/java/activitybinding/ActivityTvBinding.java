/*
 * Holds the tv screen's views in final fields set once by the constructor, joining the drawer and
 * its navigation panel with the nested content and top-bar bindings; the caller passes every view
 * in.
 */
package activitybinding;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import contentbinding.ContentBinding;

import topbinding.TopBinding;

/**
 * The views of activity_tv. Its root is the drawer layout.
 */
public class ActivityTvBinding {

    public final DrawerLayout root;
    public final ContentBinding contentBinding;
    /**
     * root and drawerLayout are separate parameters of the same type, and nothing here checks that
     * they are the same view.
     */
    public final DrawerLayout drawerLayout;
    public final NavigationView navigationView;
    public final TopBinding topBinding;

    public ActivityTvBinding(DrawerLayout root, ContentBinding contentBinding, DrawerLayout drawerLayout,
                             NavigationView navigationView, TopBinding topBinding) {
        this.root = root;
        this.contentBinding = contentBinding;
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
        this.topBinding = topBinding;
    }
}
