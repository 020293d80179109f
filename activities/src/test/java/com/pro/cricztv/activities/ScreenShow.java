/*
 * Runs the launcher and then the tv screen under Robolectric with native graphics at a 960 by 540
 * dp landscape size. tv builds TvActivity from the intent HomeActivity started, waits for the
 * sports channels, then renders the screen once closed and once with the drawer open. show idles
 * the looper, prints visible texts depth first and writes the decor view to a PNG.
 */
package com.pro.cricztv.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: the host's part of the README's start commands. Starts a screen under Robolectric
 * as the launcher does, prints the texts it shows and saves the window to target/{screen}.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land")
public class ScreenShow {

    @Test
    public void tv() throws IOException {
        Robolectric.buildActivity(HomeActivity.class).setup();
        // getNextStartedActivity removes and returns the intent HomeActivity started; building
        // from it passes the app detail extra as the system would.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TvActivity activity = Robolectric.buildActivity(TvActivity.class, started).setup().get();
        // The sports pane downloads its playlist off the main thread.
        for (int i = 0; i < 50 && activity.SportsTvFragment.items.isEmpty(); i++) {
            // idleFor advances the looper clock 100 ms per round, for at most 50 rounds; the loop
            // stops once the background read's post has filled items.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        for (JSONObject channel : activity.SportsTvFragment.items) {
            System.out.println("sports channel: " + channel.optString("name"));
        }
        show(activity, "tv");
        // false skips the slide animation, so the next picture shows the drawer fully open.
        activity.binding.drawerLayout.openDrawer(activity.binding.navigationView, false);
        show(activity, "tv-drawer");
    }

    static void show(Activity activity, String screen) throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        print(root);
        // This needs a laid-out window, because a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so target must already exist there.
        try (FileOutputStream out = new FileOutputStream("target/" + screen + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/" + screen + ".png");
    }

    static void print(View view) {
        // Skips a hidden view together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Text wins over the description; a TextView with empty text falls through to its
        // description, which is printed in brackets.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            System.out.println("[" + view.getContentDescription() + "]");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
