/*
 * Checks that launching lands on TvActivity showing the events pane with the shipped sample
 * events, the version in the drawer header and the whatsapp item.
 */
package com.pro.cricztv.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pro.cricztv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTvActivityOnEventsWithVersionAndWhatsapp() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        // HomeActivity only starts an intent, which the test pulls from the shadow application and
        // uses to build TvActivity.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TvActivity.class.getName(), started.getComponent().getClassName());
        TvActivity activity = Robolectric.buildActivity(TvActivity.class, started).setup().get();
        // Runs queued main-thread work, such as fragment transactions, before the views are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.contentBinding.eventsFragmentContainer.getVisibility());
        // This counts laid-out rows, so the shipped data's two events must both fit on screen.
        assertEquals(2, activity.APPfragment.list.getChildCount());
        assertEquals("Day 1: North vs South", ((TextView) activity.APPfragment.list.getChildAt(0)).getText().toString());
        TextView version = activity.binding.navigationView.getHeaderView(0).findViewById(R.id.app_version_txt);
        assertEquals("Version: 1.0", version.getText().toString());
        assertTrue(activity.binding.navigationView.getMenu().findItem(R.id.whatsapp).isVisible());
    }
}
