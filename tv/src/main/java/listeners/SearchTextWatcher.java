/*
 * Filters whichever fragment the activity currently marks as current, using the field's whole text
 * as the query after every change. The type argument is not kept.
 */
package listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixsafen.sportzfy.tv.TvActivity;

/**
 * Filters the current list by name after each change.
 */
public class SearchTextWatcher implements TextWatcher {

    public final TvActivity activity;

    public SearchTextWatcher(int type, TvActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the field passes "", which shows all items again; currentFragment must be set
        // before the user can type.
        activity.currentFragment.filter(s.toString());
    }
}
