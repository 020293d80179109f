/*
 * Consumes only the soft keyboard's search action on a search field and just closes the keyboard
 * for that field's window. The type argument is not stored.
 */
package listeners;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.ixsafen.sportzfy.tv.TvActivity;

/**
 * The keyboard's search action hides the keyboard; the list is already filtered as typed.
 */
public class EditorActionHandler implements TextView.OnEditorActionListener {

    public final TvActivity activity;

    public EditorActionHandler(int type, TvActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            // Returning false leaves other actions, such as done or next, to the view's default
            // handling.
            return false;
        }
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Marks the search action as handled, so the view does no default work for it.
        return true;
    }
}
