package fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The channels of an M3U playlist, listed by name. Selecting one plays its url.
 */
public class ChannelListFragment extends EventListFragment {

    /**
     * type "m3u" downloads the playlist at url; "custom" reads the local file at that path.
     */
    public static ChannelListFragment newInstance(String url, String type) {
        ChannelListFragment fragment = new ChannelListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads off the main thread and lists the channels on it.
     */
    @Override
    public void load() {
        String url = requireArguments().getString("url");
        // Any type other than "m3u", including "custom" or a missing one, reads url as a local
        // file path.
        boolean download = "m3u".equals(requireArguments().getString("type"));
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // try-with-resources closes the stream even when reading or parsing throws.
            try (InputStream in = download ? new URL(url).openStream() : new FileInputStream(url)) {
                List<JSONObject> channels = parse(new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
                // setItems is posted to the main looper because views may only be changed on the
                // main thread.
                main.post(() -> setItems(channels));
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Each "#EXTINF:..., Name" line names the url on the next line that is not a comment.
     */
    public static List<JSONObject> parse(BufferedReader reader) throws IOException, JSONException {
        List<JSONObject> channels = new ArrayList<>();
        String name = null;
        // A url line before any #EXTINF is skipped. A second #EXTINF before a url replaces the
        // first name.
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            line = line.trim();
            if (line.startsWith("#EXTINF")) {
                name = nameOf(line);
            } else if (name != null && !line.isEmpty() && !line.startsWith("#")) {
                channels.add(new JSONObject().put("name", name).put("url", line));
                // Cleared so each #EXTINF names one url. Further url lines are skipped until the
                // next #EXTINF.
                name = null;
            }
        }
        return channels;
    }

    /**
     * The name follows the first comma outside the quoted attribute values.
     */
    public static String nameOf(String extinf) {
        // Example: #EXTINF:-1 group-title="A, B",Sports One gives "Sports One", since the comma
        // inside quotes is skipped. With no comma outside quotes, the name is "".
        boolean quoted = false;
        for (int i = 0; i < extinf.length(); i++) {
            char c = extinf.charAt(i);
            if (c == '"') {
                quoted = !quoted;
            } else if (c == ',' && !quoted) {
                return extinf.substring(i + 1).trim();
            }
        }
        return "";
    }
}
