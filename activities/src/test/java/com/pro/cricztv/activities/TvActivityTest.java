/*
 * Exercises TvActivity under Robolectric: drawer links, the sports playlist from a local HTTP
 * server or a file, search, playback, the web pane, back order, the notification permission and
 * M3U parsing. start rebuilds the activity from the shipped app detail with one field replaced, so
 * each check varies one setting; several tests call it more than once, and each call replaces the
 * activity field. idle advances the main looper and the drawer's scroll together, channels waits
 * for the background playlist read, names reads what a list currently shows, and startedUrl
 * returns the url of the view intent a drawer item started.
 */
package com.pro.cricztv.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import com.pro.cricztv.R;
import com.sun.net.httpserver.HttpServer;

import fragments.ChannelListFragment;
import fragments.EventListFragment;

import java.io.BufferedReader;
import java.io.File;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import model.AppDetail;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TvActivityTest {

    static final String M3U = "#EXTM3U\n#EXTINF:-1 tvg-name=\"One, HD\",Sports One\nhttp://localhost/1\n"
            + "#EXTINF:-1,Sports Two\n#EXTVLCOPT:http-user-agent=tv\n\nhttp://localhost/2\nhttp://localhost/unnamed\n";
    final Application app = RuntimeEnvironment.getApplication();
    TvActivity activity;

    /** Starts TvActivity with app_detail.json, one field of it replaced. */
    TvActivity start(String field, String value) throws Exception {
        // The \A delimiter reads the whole resource as one token.
        JSONObject json = new JSONObject(new Scanner(app.getResources().openRawResource(R.raw.app_detail)).useDelimiter("\\A").next());
        // put replaces the one field and returns the same object, which AppDetail then copies into
        // strings.
        Intent intent = new Intent(app, TvActivity.class).putExtra("appDetail", new AppDetail(json.put(field, value)));
        activity = Robolectric.buildActivity(TvActivity.class, intent).setup().get();
        idle();
        // Drops intents the start itself caused, so later getNextStartedActivity calls see only
        // what the test triggers.
        shadowOf(app).clearNextStartedActivities();
        return activity;
    }

    /** Runs the main looper; the drawer's slide also needs computeScroll, which drawing would call. */
    void idle() {
        // Twenty steps of 50 ms give one simulated second for transactions and the drawer slide to
        // finish.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            activity.binding.drawerLayout.computeScroll();
        }
    }

    List<String> channels() throws InterruptedException {
        // The playlist is read on a real thread, so this sleeps in real time, up to 100 rounds of
        // 20 ms, and idles the looper to deliver its post.
        for (int i = 0; i < 100 && activity.SportsTvFragment.items.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Returns the shown names, so an active search narrows the result.
        return names(activity.SportsTvFragment);
    }

    static List<String> names(EventListFragment fragment) {
        List<String> names = new ArrayList<>();
        for (JSONObject item : fragment.shown) {
            names.add(item.optString("name"));
        }
        return names;
    }

    String startedUrl(int item) {
        activity.binding.navigationView.getMenu().performIdentifierAction(item, 0);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        return started.getDataString();
    }

    void back() {
        // Goes through the dispatcher like the system back key, then idles so fragment pops and
        // drawer slides complete.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
    }

    @Test
    public void drawerItemsOpenTheirPages() throws Exception {
        // whatsappStatus "No" hides the whatsapp item; "yes" further down shows it.
        start("whatsappStatus", "No");
        Menu menu = activity.binding.navigationView.getMenu();
        assertFalse(menu.findItem(R.id.whatsapp).isVisible());
        // These urls come from the shipped app_detail; the rate link carries the app's package.
        assertEquals("https://example.com", startedUrl(R.id.web));
        assertEquals("https://t.me/example", startedUrl(R.id.tg));
        assertEquals("https://play.google.com/store/apps/details?id=com.pro.cricztv", startedUrl(R.id.rate));

        // Share starts a chooser titled "Share Via" that wraps a send intent carrying shareText.
        menu.performIdentifierAction(R.id.share, 0);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals("Share Via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Watch the matches live", shared.getStringExtra(Intent.EXTRA_TEXT));

        start("whatsappStatus", "yes");
        // The link joins the shipped number and the share text.
        assertEquals("https://wa.me/15550100?text=Watch the matches live", startedUrl(R.id.whatsapp));
        activity.binding.navigationView.getMenu().performIdentifierAction(R.id.home, 0);
        // Home starts HomeActivity, exactly one intent since the next call returns null, and
        // finishes this activity.
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(activity.isFinishing());

        start("whatsappStatus", "yes");
        // With checking on, startActivity throws for an intent no activity resolves, so openUrl
        // takes its toast path.
        shadowOf(app).checkActivities(true);
        activity.openUrl("https://example.com");
        assertNotNull(ShadowToast.getLatestToast());
        // Acting on the group's id also finishes the activity.
        activity.binding.navigationView.getMenu().performIdentifierAction(R.id.nav_group, 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sportsTabListsTheDownloadedOrLocalPlaylist() throws Exception {
        // Port 0 lets the system pick a free port; the handler serves M3U with its exact byte
        // length.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/list.m3u", exchange -> {
            byte[] body = M3U.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // An http playlistUrl is downloaded, while a file path is read from disk, as the
            // custom check below shows.
            start("playlistUrl", "http://localhost:" + server.getAddress().getPort() + "/list.m3u");
            activity.topBinding.catsBtn.performClick();
            assertEquals(View.VISIBLE, activity.contentBinding.sportsFragmentContainer.getVisibility());
            assertEquals(View.GONE, activity.contentBinding.eventsFragmentContainer.getVisibility());
            // channels waits for the background read; the unnamed url is not listed.
            assertEquals(Arrays.asList("Sports One", "Sports Two"), channels());
        } finally {
            // Stopped in finally so a failed assertion does not leave the server running.
            server.stop(0);
        }
        activity.topBinding.eventsBtn.performClick();
        assertEquals(View.VISIBLE, activity.contentBinding.eventsFragmentContainer.getVisibility());
        // sportsBtn opens the same sports pane as catsBtn.
        activity.topBinding.sportsBtn.performClick();
        assertEquals(View.VISIBLE, activity.contentBinding.sportsFragmentContainer.getVisibility());

        File file = File.createTempFile("custom", ".m3u");
        Files.write(file.toPath(), M3U.getBytes(StandardCharsets.UTF_8));
        start("playlistUrl", file.getPath());
        assertEquals("custom", activity.SportsTvFragment.requireArguments().getString("type"));
        assertEquals(Arrays.asList("Sports One", "Sports Two"), channels());
    }

    @Test
    public void searchFiltersSportsAndEventsUntilClosed() throws Exception {
        File file = File.createTempFile("custom", ".m3u");
        Files.write(file.toPath(), M3U.getBytes(StandardCharsets.UTF_8));
        start("playlistUrl", file.getPath());
        channels();
        // favBtn toggles the search field: the first click shows it and the second hides it.
        activity.topBinding.favBtn.performClick();
        assertEquals(View.VISIBLE, activity.topBinding.searchView.getVisibility());
        activity.topBinding.favBtn.performClick();
        assertEquals(View.GONE, activity.topBinding.searchView.getVisibility());

        activity.topBinding.catsBtn.performClick();
        activity.topBinding.searchBtn.performClick();
        // Only Sports Two remains, so the query reaches filter trimmed and lowercased; "  two "
        // would match neither lowercased name.
        activity.topBinding.searchView.setText("  TWO ");
        assertEquals(Arrays.asList("Sports Two"), names(activity.SportsTvFragment));
        // A second search click closes the field and brings back both channels.
        activity.topBinding.searchBtn.performClick();
        assertEquals(View.GONE, activity.topBinding.searchView.getVisibility());
        assertEquals(2, names(activity.SportsTvFragment).size());

        // Search targets the events pane once it is showing.
        activity.topBinding.eventsBtn.performClick();
        activity.topBinding.searchBtn.performClick();
        activity.topBinding.searchView.setText("Day 2");
        assertEquals(Arrays.asList("Day 2: East vs West"), names(activity.APPfragment));
    }

    @Test
    public void selectingAnEventOrChannelPlaysItAndBackHidesThePlayer() throws Exception {
        File file = File.createTempFile("custom", ".m3u");
        Files.write(file.toPath(), M3U.getBytes(StandardCharsets.UTF_8));
        start("playlistUrl", file.getPath());
        // Row 1 is the second shipped event, whose url appears below.
        activity.APPfragment.list.getChildAt(1).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.contentBinding.playerFragmentContainer.getVisibility());
        assertEquals("http://localhost:8000/day2.m3u8", shadowOf(activity.PlayerFragment.videoView).getVideoURIString());

        back();
        // Back clears the activity's player field as well as hiding its container.
        assertNull(activity.PlayerFragment);
        assertEquals(View.GONE, activity.contentBinding.playerFragmentContainer.getVisibility());

        // Waits for the channels so the sports list has rows to click.
        channels();
        activity.topBinding.catsBtn.performClick();
        idle();
        activity.SportsTvFragment.list.getChildAt(0).performClick();
        idle();
        // Row 0 is Sports One from M3U.
        assertEquals("http://localhost/1", shadowOf(activity.PlayerFragment.videoView).getVideoURIString());
    }

    @Test
    public void showWebShowsThePageAndBackReturnsToEvents() throws Exception {
        start("whatsappStatus", "yes");
        // The web fragment exists from the start, with its container hidden.
        assertNotNull(activity.webVieFragment);
        assertEquals(View.GONE, activity.contentBinding.webFragmentContainer.getVisibility());

        activity.showWeb("https://example.com/page");
        idle();
        assertEquals(View.VISIBLE, activity.contentBinding.webFragmentContainer.getVisibility());
        assertEquals("https://example.com/page", shadowOf(activity.webVieFragment.webView).getLastLoadedUrl());
        back();
        // Back hides the web pane and shows events again.
        assertEquals(View.GONE, activity.contentBinding.webFragmentContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.contentBinding.eventsFragmentContainer.getVisibility());
    }

    @Test
    public void backClosesDrawerWebPlayerThenGoesHome() throws Exception {
        start("whatsappStatus", "yes");
        activity.showWeb("https://example.com/page");
        activity.APPfragment.list.getChildAt(0).performClick();
        activity.topBinding.menuBtn.performClick();
        idle();
        // Web, player and drawer are all open; each back below closes one, the drawer first, then
        // the web pane, then the player, and the last goes home.
        assertTrue(activity.binding.drawerLayout.isDrawerOpen(activity.binding.navigationView));

        back();
        assertFalse(activity.binding.drawerLayout.isDrawerOpen(activity.binding.navigationView));
        assertEquals(View.VISIBLE, activity.contentBinding.webFragmentContainer.getVisibility());
        back();
        assertEquals(View.GONE, activity.contentBinding.webFragmentContainer.getVisibility());
        assertNotNull(activity.PlayerFragment);
        back();
        assertNull(activity.PlayerFragment);
        back();
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        start("whatsappStatus", "yes");
        // With the activity not the task root, back's outcome depends on focus: with the top bar
        // focused it keeps running, and with a list row focused it finishes.
        shadowOf(activity).setIsTaskRoot(false);
        assertTrue(activity.topBinding.searchBtn.requestFocus());
        back();
        assertFalse(activity.isFinishing());
        activity.APPfragment.list.getChildAt(0).requestFocus();
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notificationPermissionIsAskedOnlyWhenNotGranted() throws Exception {
        start("whatsappStatus", "yes");
        // A fresh start without the grant requests POST_NOTIFICATIONS alone.
        assertArrayEquals(new String[] {Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        start("whatsappStatus", "yes");
        // Once granted, the next activity requests nothing.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void m3uNamesFollowTheFirstUnquotedCommaAndEmptyFilterShowsAll() throws Exception {
        // Parses M3U directly, giving two channels with the unnamed url dropped.
        List<JSONObject> parsed = ChannelListFragment.parse(new BufferedReader(new StringReader(M3U)));
        assertEquals(2, parsed.size());
        assertEquals("Sports One", parsed.get(0).getString("name"));
        assertEquals("http://localhost/2", parsed.get(1).getString("url"));

        start("whatsappStatus", "yes");
        // filter expects a lowercased query, and "" restores both events.
        activity.APPfragment.filter("day 2");
        assertEquals(Arrays.asList("Day 2: East vs West"), names(activity.APPfragment));
        activity.APPfragment.filter("");
        assertEquals(2, names(activity.APPfragment).size());
    }
}
