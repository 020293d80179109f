/*
 * Holds the top bar's buttons and its search icon and field as final references given to the
 * constructor. TopBarClickListener opens searchIcon and searchInput while no channels pane is
 * showing. The tests expect menuButton to be the focused view once the TV screen starts.
 */
package tvbinding;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

/**
 * The top bar of activity_tv.
 */
public class TvTopBarBinding {

    public final LinearLayout root;
    public final MaterialButton catsButton, eventsButton, highlightsButton;
    public final ImageButton menuButton, searchButton;
    public final ImageView searchIcon;
    public final EditText searchInput;

    /**
     * Three MaterialButton parameters share a type, so passing them in the wrong order compiles
     * but mixes up the buttons.
     */
    public TvTopBarBinding(LinearLayout root, MaterialButton catsButton, MaterialButton eventsButton,
                           MaterialButton highlightsButton, ImageButton menuButton, ImageButton searchButton,
                           ImageView searchIcon, EditText searchInput) {
        this.root = root;
        this.catsButton = catsButton;
        this.eventsButton = eventsButton;
        this.highlightsButton = highlightsButton;
        this.menuButton = menuButton;
        this.searchButton = searchButton;
        this.searchIcon = searchIcon;
        this.searchInput = searchInput;
    }
}
