/*
 * Robolectric tests drive TvActivity with remote key presses and top-bar button clicks, then check
 * its fields: which view holds focus, which pane container is visible, what each fragment lists
 * and what the app object records for playback. Each test calls start first, which either launches
 * through HomeActivity so TvActivity gets the intent HomeActivity sends, or builds an intent with
 * inline events JSON. After every input the tests call idle, so queued posts and the drawer slide
 * finish before anything is asserted. key sends a down then an up event and idles, so each test
 * reads as a sequence of remote presses.
 */
package com.ixsafen.sportzfy.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import fragments.CategoriesFragment;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import model.AppDetail;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class TvActivityTest {

    /**
     * The shared Application lets start read the intent HomeActivity started, and lets the player
     * test read the next started activity.
     */
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by start and read by idle, key and assertOnlyPane, so those helpers must only run after
     * start.
     */
    TvActivity activity;

    /** Starts TvActivity as HomeActivity does, or with the given eventsData in the intent. */
    TvActivity start(String eventsData) throws Exception {
        Intent intent;
        // With null, setting up HomeActivity is expected to start TvActivity, and
        // getNextStartedActivity returns that intent so TvActivity receives the same extras it
        // would in the app.
        if (eventsData == null) {
            Robolectric.buildActivity(HomeActivity.class).setup();
            intent = shadowOf(app).getNextStartedActivity();
        } else {
            // Otherwise an AppDetail built from JSON carries the given events and an empty
            // categories array, which lets a test control the exact list size.
            intent = new Intent(app, TvActivity.class).putExtra("appDetail",
                    new AppDetail(new JSONObject().put("eventsData", eventsData).put("categoriesData", "[]")));
        }
        activity = Robolectric.buildActivity(TvActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** Runs the main looper; the drawer's slide also needs computeScroll, which drawing would call. */
    void idle() {
        // Twenty rounds of 50 ms move the clock one second in total, and computeScroll runs
        // between looper steps so an open or close slide of the drawer can reach its end.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            activity.binding.drawerLayout.computeScroll();
        }
    }

    void key(int code) {
        // Both down and up are dispatched because the activity may act on either, and idle then
        // lets any posted focus or pane change settle.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        idle();
    }

    void assertOnlyPane(View pane) {
        // Each of the four pane containers must be VISIBLE when it is the expected pane and GONE
        // otherwise, so exactly one pane shows.
        for (View container : Arrays.asList(activity.binding.categoriesContainer, activity.binding.channelsContainer, activity.binding.eventsContainer, activity.binding.highlightsContainer)) {
            assertEquals(container == pane ? View.VISIBLE : View.GONE, container.getVisibility());
        }
    }

    @Test
    public void remoteMovesOverTheTopBarWrappingAndHandsFocusToTheList() throws Exception {
        TvActivity activity = start(null);
        // After four right presses from the starting focus, focus is on search; a fifth moves it
        // to the menu button, and left returns it to search.
        for (int i = 0; i < 4; i++) {
            key(KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        assertSame(activity.topBinding.searchButton, activity.focusedView);
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertSame(activity.topBinding.menuButton, activity.focusedView);
        key(KeyEvent.KEYCODE_DPAD_LEFT);
        assertSame(activity.topBinding.searchButton, activity.focusedView);

        // Two more left presses reach the categories button, so center then makes
        // categoriesFragment current.
        key(KeyEvent.KEYCODE_DPAD_LEFT);
        key(KeyEvent.KEYCODE_DPAD_LEFT);
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertSame(activity.categoriesFragment, activity.currentFragment);

        // Down hands focus from the top bar to the list and selects index 0; up returns focus to
        // the bar and resets selected to -1.
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        assertFalse(activity.topBarFocused);
        assertEquals(0, activity.categoriesFragment.selected);
        key(KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(activity.topBarFocused);
        assertEquals(-1, activity.categoriesFragment.selected);
    }

    @Test
    public void upLeavesTheGridOnlyFromItsFirstRow() throws Exception {
        // With five events, the first down selects 0 and the second lands on 4, so a row holds
        // four items: 0 to 3 on the first row, 4 on the second.
        TvActivity activity = start("[{\"name\":\"a\"},{\"name\":\"b\"},{\"name\":\"c\"},{\"name\":\"d\"},{\"name\":\"e\"}]");
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(4, activity.eventsFragment.selected);
        // consumesUp is true on a lower row, so the first up stays in the grid and moves from 4 to
        // 0; only the second up, from the first row, reaches the top bar.
        assertTrue(activity.eventsFragment.consumesUp);

        key(KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(0, activity.eventsFragment.selected);
        assertFalse(activity.topBarFocused);
        key(KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(activity.topBarFocused);
    }

    @Test
    public void paneButtonsShowOnePaneEachCreatedOnce() throws Exception {
        TvActivity activity = start(null);
        activity.topBinding.catsButton.performClick();
        idle();
        assertOnlyPane(activity.binding.categoriesContainer);
        // These are the categories the test expects from the data HomeActivity passes in.
        assertEquals(Arrays.asList("Football", "Cricket"), activity.categoriesFragment.names);
        CategoriesFragment categories = activity.categoriesFragment;

        activity.topBinding.highlightsButton.performClick();
        idle();
        assertOnlyPane(activity.binding.highlightsContainer);
        assertEquals(Arrays.asList("Final: Blue vs Red", "Morning Match"), activity.pageFragment.names);

        activity.topBinding.catsButton.performClick();
        idle();
        // Opening categories again must reuse the same fragment instance rather than create a new
        // one.
        assertSame(categories, activity.categoriesFragment);
        activity.topBinding.eventsButton.performClick();
        idle();
        assertOnlyPane(activity.binding.eventsContainer);
    }

    @Test
    public void selectPlaysTheItemUntilThePlayerCloses() throws Exception {
        TvActivity activity = start(null);
        // Down then right selects the second event, and enter records its stream URL and item on
        // the app object and starts the player.
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        key(KeyEvent.KEYCODE_ENTER);
        assertEquals("http://localhost:8000/semi.m3u8", activity.app.currentStream);
        assertEquals("Semi-final: Green vs Gold", activity.app.selectedItem.optString("name"));

        // The player is built from the intent TvActivity started, and its VideoView must hold that
        // same URL in the START state.
        Intent started = shadowOf(app).getNextStartedActivity();
        TvPlayerActivity player = Robolectric.buildActivity(TvPlayerActivity.class, started).setup().get();
        assertEquals("http://localhost:8000/semi.m3u8", shadowOf(player.videoView).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(player.videoView).getCurrentVideoState());
        // Finishing the player clears currentStream, so the stream is recorded only while the
        // player is open.
        player.finish();
        assertNull(activity.app.currentStream);
    }

    @Test
    public void categoryShowsItsChannelsAndBackReturns() throws Exception {
        TvActivity activity = start(null);
        activity.topBinding.catsButton.performClick();
        idle();
        // Down and right select the second category, Cricket, and center swaps to the channels
        // pane, where searchFragment lists only that category's channels.
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertOnlyPane(activity.binding.channelsContainer);
        assertEquals(Collections.singletonList("Cricket Live"), activity.searchFragment.names);

        // Back leaves the channels view, clears searchVisible and shows the categories pane again.
        key(KeyEvent.KEYCODE_BACK);
        assertFalse(activity.searchVisible);
        assertOnlyPane(activity.binding.categoriesContainer);
    }

    @Test
    public void searchFiltersTheCurrentListByName() throws Exception {
        TvActivity activity = start(null);
        activity.topBinding.searchButton.performClick();
        idle();
        assertEquals(View.VISIBLE, activity.topBinding.searchInput.getVisibility());
        assertTrue(activity.topBinding.searchInput.isFocused());
        // Matching ignores case, since SEMI matches Semi-final, and the list updates on the text
        // change itself with no submit.
        activity.topBinding.searchInput.setText("SEMI");
        assertEquals(Collections.singletonList("Semi-final: Green vs Gold"), activity.eventsFragment.names);

        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The soft keyboard is shown first so the search editor action can be seen to hide it.
        keyboard.showSoftInput(activity.topBinding.searchInput, 0);
        activity.topBinding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        // Clearing the text restores all three events.
        activity.topBinding.searchInput.setText("");
        assertEquals(3, activity.eventsFragment.names.size());

        activity.topBinding.catsButton.performClick();
        idle();
        // On the channels pane of the first category, the search button opens the fragment's own
        // input rather than the top bar's, and that input filters channel names.
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        activity.topBinding.searchButton.performClick();
        idle();
        assertEquals(View.VISIBLE, activity.searchFragment.binding.searchInput.getVisibility());
        activity.searchFragment.binding.searchInput.setText("two");
        assertEquals(Collections.singletonList("Football Two"), activity.searchFragment.names);
    }

    @Test
    public void menuOpensTheDrawerWhichTakesKeysUntilBackLocksItClosed() throws Exception {
        TvActivity activity = start(null);
        DrawerLayout drawer = activity.binding.drawerLayout;
        // While the drawer is open it takes the keys, so right leaves focusIndex at 0.
        activity.topBinding.menuButton.performClick();
        idle();
        assertTrue(activity.drawerOpen);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(0, activity.focusIndex);

        // Back closes the drawer and sets LOCK_MODE_LOCKED_CLOSED, so a swipe cannot open it.
        key(KeyEvent.KEYCODE_BACK);
        assertFalse(activity.drawerOpen);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));
    }

    @Test
    public void backUndoesOneThingAtATimeInOrder() throws Exception {
        // Builds a stack of open states in order: categories pane, top search, channels of the
        // first category, the channel search, then the drawer.
        TvActivity activity = start(null);
        activity.topBinding.catsButton.performClick();
        idle();
        activity.topBinding.searchButton.performClick();
        idle();
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        activity.topBinding.searchButton.performClick();
        idle();
        activity.topBinding.menuButton.performClick();
        idle();

        // Each back or escape undoes only the latest state: the drawer, then the channel search
        // input while searchVisible stays true, then the channels pane, then the top search input,
        // then categories back to events with focus on its button, and last the activity itself
        // finishes.
        key(KeyEvent.KEYCODE_BACK);
        assertFalse(activity.drawerOpen);
        key(KeyEvent.KEYCODE_ESCAPE);
        assertEquals(View.GONE, activity.searchFragment.binding.searchInput.getVisibility());
        assertTrue(activity.searchVisible);
        key(KeyEvent.KEYCODE_BACK);
        assertOnlyPane(activity.binding.categoriesContainer);
        assertEquals(View.VISIBLE, activity.topBinding.searchInput.getVisibility());
        key(KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, activity.topBinding.searchInput.getVisibility());
        key(KeyEvent.KEYCODE_BACK);
        assertOnlyPane(activity.binding.eventsContainer);
        assertSame(activity.topBinding.eventsButton, activity.focusedView);
        assertFalse(activity.isFinishing());
        key(KeyEvent.KEYCODE_BACK);
        assertTrue(activity.isFinishing());
    }
}
