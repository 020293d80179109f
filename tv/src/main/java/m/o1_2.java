package m;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.navigation.NavigationView;

import tvbinding.TvTopBarBinding;

/**
 * The views of activity_tv: u categories, v channels, w drawer, x events and y highlights
 * containers, z the navigation view and A the top bar.
 */
public class o1_2 {

    public final DrawerLayout root;
    public final FragmentContainerView u, v, x, y;
    public final DrawerLayout w;
    public final NavigationView z;
    public final TvTopBarBinding A;

    public o1_2(DrawerLayout root, FragmentContainerView u, FragmentContainerView v, DrawerLayout w,
                FragmentContainerView x, FragmentContainerView y, NavigationView z, TvTopBarBinding A) {
        this.root = root;
        this.u = u;
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
        this.A = A;
    }
}
