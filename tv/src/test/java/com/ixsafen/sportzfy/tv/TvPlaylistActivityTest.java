/*
 * Robolectric tests cover TvPlaylistActivity: listing playlist files saved in the app's external
 * files folder, copying a picked document there under a name that does not clash, and handling
 * back, escape, center and enter keys. start builds the activity and idles the main looper so
 * posted loading finishes before shown reads the names held by the RecyclerView's NamesAdapter.
 * The last test instead launches TvActivity through HomeActivity to check the layout manager its
 * events list uses.
 */
package com.ixsafen.sportzfy.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import fragments.NamesAdapter;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class TvPlaylistActivityTest {

    static TvPlaylistActivity start() {
        TvPlaylistActivity activity = Robolectric.buildActivity(TvPlaylistActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static List<String> shown(TvPlaylistActivity activity) {
        // The adapter's names field is what the list displays, so the tests compare against it
        // directly.
        RecyclerView list = activity.findViewById(v2.R.id.recycler_view);
        return ((NamesAdapter) list.getAdapter()).names;
    }

    @Test
    public void savedPlaylistsShowAtStartAndPullToRefreshReloadsThem() throws Exception {
        File folder = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        // An empty file is enough because the list shows file names, not contents.
        Files.write(new File(folder, "b.m3u").toPath(), new byte[0]);
        TvPlaylistActivity activity = start();
        assertEquals(Arrays.asList("b.m3u"), shown(activity));

        Files.write(new File(folder, "a.m3u").toPath(), new byte[0]);
        SwipeRefreshLayout refresh = activity.binding.refreshLayout;
        refresh.setRefreshing(true);
        // SwipeRefreshLayout has no getter for its listener, so reflection reads the private
        // mListener field and fires onRefresh as a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // After the refresh the new file appears, names come back sorted with a.m3u before b.m3u,
        // and the spinner is turned off.
        assertEquals(Arrays.asList("a.m3u", "b.m3u"), shown(activity));
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void addSavesThePickedFileUnderAFreeName() {
        TvPlaylistActivity activity = start();
        Uri picked = Uri.parse("content://documents/list.m3u");
        // Each round registers a fresh stream, since a ByteArrayInputStream is used up once read,
        // and the same URI is picked three times.
        for (int i = 0; i < 3; i++) {
            shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream("#EXTM3U".getBytes()));
            activity.binding.addPlaylistButton.performClick();
            ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
            assertEquals("*/*", pick.intent.getType());
            // Sending the result back acts as the user choosing the file, and the picker asks for
            // any type.
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        }
        // A cancelled pick with null data must save nothing.
        activity.binding.addPlaylistButton.performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);

        // The first copy keeps list.m3u and later copies get 1_ and 2_ prefixes, which sort ahead
        // of it; the copy has the non-empty content read from the stream.
        assertEquals(Arrays.asList("1_list.m3u", "2_list.m3u", "list.m3u"), shown(activity));
        assertTrue(new File(activity.getExternalFilesDir(null), "2_list.m3u").length() > 0);
    }

    @Test
    public void backFinishesOrClosesTheFragmentAndSelectClicksTheFocusedButton() {
        for (int code : new int[] {KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ESCAPE}) {
            TvPlaylistActivity activity = start();
            // A single key-up of back or escape finishes the activity when no fragment is showing.
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
            assertTrue(activity.isFinishing());
        }
        for (int code : new int[] {KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER}) {
            TvPlaylistActivity activity = start();
            // With the add button focused, center or enter clicks it and starts the picker instead
            // of finishing.
            assertTrue(activity.binding.addPlaylistButton.requestFocus());
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
            assertFalse(activity.isFinishing());
            assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        }
        TvPlaylistActivity activity = start();
        // While the fragment container is visible, back hides it instead of finishing, both as a
        // key and through onBackPressed.
        activity.binding.fragmentContainer.setVisibility(View.VISIBLE);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, activity.binding.fragmentContainer.getVisibility());
        activity.binding.fragmentContainer.setVisibility(View.VISIBLE);
        activity.onBackPressed();
        assertEquals(View.GONE, activity.binding.fragmentContainer.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void screenAListsUseTheGridThatDoesNotScrollOnFocus() throws Exception {
        Robolectric.buildActivity(HomeActivity.class).setup();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TvActivity activity = Robolectric.buildActivity(TvActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.eventsFragment.list;
        CustomLayoutManager layout = (CustomLayoutManager) list.getLayoutManager();
        View child = list.getChildAt(0);
        // Both onRequestChildFocus overloads return true, which tells RecyclerView the layout
        // manager has handled the focus request, so RecyclerView does not scroll to the focused
        // child itself.
        assertTrue(layout.onRequestChildFocus(list, new RecyclerView.State(), child, child));
        assertTrue(layout.onRequestChildFocus(list, child, child));
    }
}
