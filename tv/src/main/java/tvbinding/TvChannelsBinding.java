/*
 * Pairs the search icon and field that ChannelsFragment finds in fragment_channels;
 * TopBarClickListener makes both visible while the channels pane is showing.
 */
package tvbinding;

import android.widget.EditText;
import android.widget.ImageView;

/**
 * The search icon and field of fragment_channels.
 */
public class TvChannelsBinding {

    public final ImageView searchIcon;
    public final EditText searchInput;

    public TvChannelsBinding(ImageView searchIcon, EditText searchInput) {
        this.searchIcon = searchIcon;
        this.searchInput = searchInput;
    }
}
