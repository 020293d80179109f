/*
 * Gathers the top bar's buttons, search icon and search field into final fields set once.
 */
package topbinding;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.material.button.MaterialButton;

/**
 * The top bar of activity_tv.
 */
public class TopBinding {

    public final MaterialButton catsBtn, eventsBtn, favBtn, sportsBtn;
    public final ImageButton menuBtn, searchBtn;
    public final ImageView searchImg;
    public final EditText searchView;

    /**
     * Parameters run in alphabetical order, not field order; four share MaterialButton and two
     * share ImageButton, so swapped arguments of one type still compile.
     */
    public TopBinding(MaterialButton catsBtn, MaterialButton eventsBtn, MaterialButton favBtn, ImageButton menuBtn,
                      ImageButton searchBtn, ImageView searchImg, EditText searchView, MaterialButton sportsBtn) {
        this.catsBtn = catsBtn;
        this.eventsBtn = eventsBtn;
        this.favBtn = favBtn;
        this.menuBtn = menuBtn;
        this.searchBtn = searchBtn;
        this.searchImg = searchImg;
        this.searchView = searchView;
        this.sportsBtn = sportsBtn;
    }
}
