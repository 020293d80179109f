package listeners;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.ixsafen.sportzfy.tv.TvActivity;

/**
 * Keeps drawerOpen true while the drawer is open, and locks the drawer closed again once it closes.
 */
public class DrawerStateListener extends DrawerLayout.SimpleDrawerListener {

    public final TvActivity activity;

    public DrawerStateListener(TvActivity activity, int type) {
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // drawerOpen turns true only once the opening has finished, not when it starts.
        activity.drawerOpen = true;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        activity.drawerOpen = false;
        // Locked closed, so the drawer opens only from the menu button, which unlocks it first.
        activity.binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }
}
