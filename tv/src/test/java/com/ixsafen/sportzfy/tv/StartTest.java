/*
 * Robolectric checks of the start path, the playlist screen and the customize resources. The first
 * test follows the launcher's intent into TvActivity. It expects the events fragment to be current
 * with three names in the given order, three rows laid out and the menu button focused. The second
 * expects an empty playlist list with the spinner stopped, and the third checks that every color
 * parses and that the positive link is https with a host.
 */
package com.ixsafen.sportzfy.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;

import androidx.customize.Colors;
import androidx.customize.Strings;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTvActivityOnEventsWithMenuHighlighted() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TvActivity.class.getName(), started.getComponent().getClassName());
        TvActivity activity = Robolectric.buildActivity(TvActivity.class, started).setup().get();
        // Idling lets fragment transactions and the RecyclerView layout finish; without it the
        // child count below could still be 0.
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(activity.eventsFragment, activity.currentFragment);
        assertEquals(Arrays.asList("Final: Blue vs Red", "Semi-final: Green vs Gold", "Morning Match"),
                activity.eventsFragment.names);
        // getChildCount counts row views actually laid out, not adapter items, so this also checks
        // that all three fit at the test's screen size.
        assertEquals(3, activity.eventsFragment.list.getChildCount());
        assertSame(activity.topBinding.menuButton, activity.focusedView);
    }

    @Test
    public void playlistScreenOpensWithItsListAndTheSpinnerStopped() {
        TvPlaylistActivity activity = Robolectric.buildActivity(TvPlaylistActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(v2.R.id.recycler_view);
        // A fresh Robolectric app has no files in its external files directory, so onRefresh lists
        // none.
        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(activity.binding.refreshLayout.isRefreshing());
    }

    @Test
    public void customizeColorsParseAndPositiveLinkIsHttps() throws Exception {
        // Each declared method is invoked as a static no-argument method returning a String;
        // parseColor throws IllegalArgumentException on a bad value, which fails the test.
        for (Method method : Colors.class.getDeclaredMethods()) {
            Color.parseColor((String) method.invoke(null));
        }
        // new URL throws MalformedURLException on a string it cannot parse, which also fails the
        // test.
        URL link = new URL(Strings.getPositiveButtonLink());
        assertEquals("https", link.getProtocol());
        assertFalse(link.getHost().isEmpty());
    }
}
