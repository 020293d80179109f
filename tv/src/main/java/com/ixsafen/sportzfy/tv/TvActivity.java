/*
 * Hosts the TV home screen: a drawer layout with four fragment containers (events, categories,
 * channels, highlights) under a top bar of five buttons. onCreate builds the view binding by hand,
 * reads the app detail from the intent, shows events and registers a callbacks object on the
 * application. dispatchKeyEvent sends D-pad input either to the top bar, where focusIndex and
 * focusedView track a highlighted button in focusableViews, or to currentFragment through
 * dispatchToFragment. Each show method creates its fragment once, sets the visibility flags and
 * containers, and repoints currentFragment. handleBack unwinds drawer, search and screen state one
 * step per press before finishing.
 */
package com.ixsafen.sportzfy.tv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.ixsafen.sportzfy.app.ProApplication;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;

import fragments.CategoriesFragment;
import fragments.ChannelsFragment;
import fragments.EventsFragment;
import fragments.HighlightsFragment;
import fragments.TvFragment;

import java.util.ArrayList;

import listeners.DrawerStateListener;
import listeners.EditorActionHandler;
import listeners.SearchTextWatcher;
import listeners.TopBarClickListener;
import listeners.TvActivityCallbacks;

import model.AppDetail;

import org.json.JSONArray;
import org.json.JSONException;

import shared.EventsDataModel;

import tvbinding.ActivityTvBinding;
import tvbinding.TvTopBarBinding;

import util.ParcelableUtils;

import v2.R;

import viewmodels.CategoriesViewModel;
import viewmodels.EventsViewModel;

public class TvActivity extends AppCompatActivity {

    public static final int initialIndex = 0;
    /**
     * Highlights fragment, created by the first showHighlights call and reused on every later
     * call.
     */
    public HighlightsFragment pageFragment;
    /**
     * Channels fragment whose search box handleBack closes while searchVisible is true, so it must
     * be set whenever that flag is set.
     */
    public ChannelsFragment searchFragment;
    public EventsFragment eventsFragment;
    public CategoriesFragment categoriesFragment;
    /**
     * Receives keys through dispatchToFragment and is set by whichever show method ran last. The
     * first value comes from the showEvents call in onCreate, so key routing depends on onCreate
     * having completed.
     */
    public TvFragment currentFragment;
    public TvTopBarBinding topBinding;
    public String appName;
    public AppDetail appDetail;
    /**
     * Parsed from the app detail strings in onCreate and left null if parsing throws. They are
     * handed to the view models only when the matching fragment is first created.
     */
    public JSONArray eventsJson, categoriesJson;
    public ActivityTvBinding binding;
    /**
     * Each show method sets exactly one of these three screen flags and clears the other two.
     * handleBack reads eventsVisible to choose between returning to events and finishing.
     */
    public boolean eventsVisible;
    public boolean categoriesVisible;
    public boolean highlightsVisible;
    /**
     * Checked by handleBack before the top-bar search box and before the screen flags.
     */
    public boolean searchVisible;
    public View focusedView;
    /**
     * Index into focusableViews of the highlighted top-bar button. dispatchKeyEvent wraps it at
     * both ends, so it stays between 0 and 4 for the five buttons.
     */
    public int focusIndex = 0;
    public ArrayList focusableViews;
    /**
     * While true, D-pad keys drive the top bar instead of currentFragment. Down hands input to the
     * fragment, and up brings it back unless the fragment claims the up key.
     */
    public boolean topBarFocused = true;
    /**
     * While true, dispatchKeyEvent passes every key straight to the platform. handleBack clears it
     * when it closes the drawer.
     */
    public boolean drawerOpen = false;
    /**
     * Application object holding the shared state used here: currentStream, selectedItem and the
     * tvCallbacks registration.
     */
    public ProApplication app;

    /**
     * Only ACTION_DOWN and ACTION_UP are intercepted. Any key the branches below do not claim
     * falls through to the platform handling at the end.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {

        // With the drawer open, keys skip the top-bar and fragment routing completely.
        if (drawerOpen) {
            return super.dispatchKeyEvent(event);
        }

        int code = event.getKeyCode();
        int action = event.getAction();

        if (action == KeyEvent.ACTION_DOWN) {

            // The fragment has input, so only up gets special handling and every other key-down
            // goes to currentFragment.
            if (!topBarFocused) {

                if (code == KeyEvent.KEYCODE_DPAD_UP) {

                    // If the fragment sets consumesUp, the top bar stays unfocused. Otherwise
                    // focus moves up only when the bar is visible. In every case the fragment
                    // still receives the key and the event is consumed.
                    if (currentFragment.consumesUp) {

                    } else if (topBinding.root.getVisibility() == View.VISIBLE) {
                        topBarFocused = true;
                        updateFocus();
                    }
                    dispatchToFragment(action, event, code);
                    return true;

                }

                return dispatchToFragment(action, event, code);
            }

            // The top bar is focused from here on. Right and left cycle through the five buttons
            // and wrap around: from index 4, right gives 5, which is not below the size of 5, so
            // it resets to 0; from index 0, left gives -1, which becomes 4.
            if (code == KeyEvent.KEYCODE_DPAD_RIGHT) {

                focusIndex++;
                if (focusIndex >= focusableViews.size()) {
                    focusIndex = 0;
                    updateFocus();
                    return true;
                }

                updateFocus();
                return true;
            } else if (code == KeyEvent.KEYCODE_DPAD_LEFT) {

                focusIndex--;
                if (focusIndex < 0) {
                    focusIndex = focusableViews.size() - 1;
                    updateFocus();
                    return true;
                }

                updateFocus();
                return true;
            } else if (code == KeyEvent.KEYCODE_DPAD_DOWN) {
                // Down leaves the top bar: the highlight is cleared, the fragment receives the
                // down key, and later keys are routed to the fragment.
                focusedView.setBackgroundColor(Color.TRANSPARENT);

                dispatchToFragment(action, event, code);
                topBarFocused = false;
                return true;
            }

        } else if (action == KeyEvent.ACTION_UP) {

            // Back and escape are acted on when the key is released, and that release is consumed,
            // so handleBack runs once per press.
            if (code == KeyEvent.KEYCODE_ESCAPE || code == KeyEvent.KEYCODE_BACK) {

                handleBack();
                return true;

            } else if (code == KeyEvent.KEYCODE_DPAD_CENTER || code == KeyEvent.KEYCODE_ENTER) {

                // Select clicks the highlighted top-bar button, which runs that button's
                // TopBarClickListener; otherwise the fragment gets the key.
                if (topBarFocused) {
                    focusedView.callOnClick();
                    return true;
                }

                return dispatchToFragment(action, event, code);
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Offers the key to currentFragment first. If the fragment declines, the event goes to
     * AppCompatActivity's handling through super, which bypasses this class's own dispatchKeyEvent
     * routing, so no loop occurs.
     */
    public final boolean dispatchToFragment(int action, KeyEvent event, int code) {
        if (currentFragment.handleKey(action, code)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public final void onBackPressed() {
        // The system back callback takes the same path as the back key and skips the default
        // finish that super would perform.
        handleBack();
    }

    /**
     * The application no longer calls back into this activity once it is gone.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The identity check keeps a newer TvActivity's registration when an older instance is
        // destroyed after it.
        if (app.tvCallbacks != null && app.tvCallbacks.activity == this) {
            app.tvCallbacks = null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Night mode is forced to light before super.onCreate, so this creation already uses the
        // light theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        app = (ProApplication) getApplication();
        // The view binding is built by hand: each required view is looked up in turn. If any
        // lookup fails, the nested checks fall through to a NullPointerException naming the first
        // missing id.
        View root = getLayoutInflater().inflate(R.layout.activity_tv, null, false);
        int id = R.id.categories_fragment_container;
        FragmentContainerView categoriesContainer = (FragmentContainerView) ViewBindings.findChildViewById(root, id);
        if (categoriesContainer != null) {
            id = R.id.channels_fragment_container;
            FragmentContainerView channelsContainer = (FragmentContainerView) ViewBindings.findChildViewById(root, id);
            if (channelsContainer != null) {
                DrawerLayout drawer = (DrawerLayout) root;
                id = R.id.events_fragment_container;
                FragmentContainerView eventsContainer = (FragmentContainerView) ViewBindings.findChildViewById(root, id);
                if (eventsContainer != null) {
                    id = R.id.highlights_fragment_container;
                    FragmentContainerView highlightsContainer = (FragmentContainerView) ViewBindings.findChildViewById(root, id);
                    if (highlightsContainer != null) {
                        id = R.id.navigationView;
                        NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(root, id);
                        if (navigationView != null) {
                            id = R.id.top_binding;
                            View topView = ViewBindings.findChildViewById(root, id);
                            if (topView != null) {
                                // Top-bar children are searched inside topView. A missing one is
                                // reported through topId and the top bar's resources instead of
                                // id.
                                int topId = R.id.cats_btn;
                                MaterialButton catsButton = (MaterialButton) ViewBindings.findChildViewById(topView, topId);
                                if (catsButton != null) {
                                    topId = R.id.events_btn;
                                    MaterialButton eventsButton = (MaterialButton) ViewBindings.findChildViewById(topView, topId);
                                    if (eventsButton != null) {
                                        topId = R.id.highlights_btn;
                                        MaterialButton highlightsButton = (MaterialButton) ViewBindings.findChildViewById(topView, topId);
                                        if (highlightsButton != null) {
                                            topId = R.id.menu_btn;
                                            ImageButton menuButton = (ImageButton) ViewBindings.findChildViewById(topView, topId);
                                            if (menuButton != null) {
                                                topId = R.id.search_btn;
                                                ImageButton searchButton = (ImageButton) ViewBindings.findChildViewById(topView, topId);
                                                if (searchButton != null) {
                                                    topId = R.id.search_img;
                                                    ImageView searchIcon = (ImageView) ViewBindings.findChildViewById(topView, topId);
                                                    if (searchIcon != null) {
                                                        topId = R.id.search_view;
                                                        EditText searchInput = (EditText) ViewBindings.findChildViewById(topView, topId);
                                                        if (searchInput != null) {
                                                            topId = R.id.title_txt;
                                                            // The title view must exist but is not kept in the
                                                            // binding.
                                                            if ((TextView) ViewBindings.findChildViewById(topView, topId) != null) {
                                                                TvTopBarBinding top = new TvTopBarBinding(
                                                                        (LinearLayout) topView, catsButton, eventsButton,
                                                                        highlightsButton, menuButton, searchButton,
                                                                        searchIcon, searchInput);
                                                                // The drawer root is passed twice: once as the
                                                                // binding's root view and once as its drawer layout
                                                                // field.
                                                                binding = new ActivityTvBinding(drawer, categoriesContainer,
                                                                        channelsContainer, drawer, eventsContainer,
                                                                        highlightsContainer, navigationView, top);
                                                                setContentView(drawer);

                                                                topBinding = binding.topBinding;

                                                                // --- CLICK LISTENERS ---
                                                                ((ImageButton) topBinding.menuButton)
                                                                        .setOnClickListener(new TopBarClickListener(this, 0));
                                                                ((MaterialButton) topBinding.eventsButton)
                                                                        .setOnClickListener(new TopBarClickListener(this, 1));
                                                                ((MaterialButton) topBinding.catsButton)
                                                                        .setOnClickListener(new TopBarClickListener(this, 2));
                                                                ((MaterialButton) topBinding.highlightsButton)
                                                                        .setOnClickListener(new TopBarClickListener(this, 3));
                                                                ((ImageButton) topBinding.searchButton)
                                                                        .setOnClickListener(new TopBarClickListener(this, 4));

                                                                // --- NAVIGATION DRAWER & TOGGLE SETUP ---
                                                                ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(
                                                                        this,
                                                                        binding.drawerLayout,
                                                                        R.string.open_drawer,
                                                                        R.string.close_drawer
                                                                );
                                                                binding.drawerLayout.addDrawerListener(drawerToggle);

                                                                // DrawerStateListener (mode 0) reports drawer events
                                                                // to this activity. Locking the drawer closed stops
                                                                // swipe gestures from opening it, so it can only be
                                                                // opened from code.
                                                                binding.drawerLayout.addDrawerListener(new DrawerStateListener(this, 0));
                                                                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

                                                                // --- INTENT DATA & FRAGMENT SETUP ---
                                                                appName = getString(R.string.app_name);
                                                                Intent intent = getIntent();

                                                                // Above API 33 the app detail is read through
                                                                // ParcelableUtils; older releases use the untyped
                                                                // getParcelableExtra.
                                                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                                                                    appDetail = ParcelableUtils.getAppDetail(intent);
                                                                } else {
                                                                    appDetail = (AppDetail) intent.getParcelableExtra("appDetail");
                                                                }

                                                                // If eventsData fails to parse, categoriesData is
                                                                // never attempted and both arrays stay null. If only
                                                                // categoriesData fails, eventsJson is kept.
                                                                try {
                                                                    // Parsing must come before the showEvents call
                                                                    // below, which copies eventsJson and the appDetail
                                                                    // events fields into the view model.
                                                                    eventsJson = new JSONArray(appDetail.eventsData);
                                                                    categoriesJson = new JSONArray(appDetail.categoriesData);

                                                                } catch (JSONException ignored) {
                                                                }

                                                                // Show default events fragment initially
                                                                showEvents();

                                                                // Manage focusable items list
                                                                focusableViews = new ArrayList<>();
                                                                // The insertion order fixes the focusIndex values: 0
                                                                // menu, 1 events, 2 categories, 3 highlights, 4
                                                                // search. The menu button starts as focusedView, and
                                                                // no highlight is painted until updateFocus runs.
                                                                focusableViews.add(focusedView = (ImageButton) topBinding.menuButton);
                                                                focusableViews.add((MaterialButton) topBinding.eventsButton);
                                                                focusableViews.add((MaterialButton) topBinding.catsButton);
                                                                focusableViews.add((MaterialButton) topBinding.highlightsButton);
                                                                focusableViews.add((ImageButton) topBinding.searchButton);

                                                                // Hide certain menu items
                                                                Menu m = binding.navigationView.getMenu();
                                                                // The network and playlist entries are hidden from
                                                                // the drawer menu here.
                                                                MenuItem networks = m.findItem(R.id.network_streem);
                                                                networks.setVisible(false);
                                                                MenuItem playlist = m.findItem(R.id.playlists);
                                                                playlist.setVisible(false);

                                                                // Navigation item click listener
                                                                binding.navigationView.setNavigationItemSelectedListener(
                                                                        new TvActivityCallbacks(this));

                                                                // --- SEARCH INPUT LISTENERS ---
                                                                ((EditText) topBinding.searchInput)
                                                                        .addTextChangedListener(new SearchTextWatcher(0, this));

                                                                ((EditText) topBinding.searchInput)
                                                                        .setOnEditorActionListener(new EditorActionHandler(0, this));

                                                                // Registered last, once the binding and the first
                                                                // fragment exist; onDestroy removes it.
                                                                app.tvCallbacks = new TvActivityCallbacks(this);
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                String resourceName = topView.getResources().getResourceName(topId);
                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Unwinds one level per call, in this order: open drawer, channel search box, search screen,
     * top-bar search box, a screen other than events, and finally the activity itself.
     */
    public final void handleBack() {
        // While the application holds a stream, back reopens the player and leaves this screen
        // unchanged.
        if (app.currentStream == null) {

            if (drawerOpen) {
                binding.drawerLayout.closeDrawers();
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                drawerOpen = false;
                return;
            }

            if (searchVisible) {

                // With the channel search box open, the first back only closes it and hides the
                // keyboard. A second back leaves search and shows categories.
                ChannelsFragment fragment = searchFragment;
                boolean closedSearch = false;
                if (((EditText) fragment.binding.searchInput).getVisibility() == View.VISIBLE) {
                    ((InputMethodManager) fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(((EditText) fragment.binding.searchInput).getWindowToken(), 0);
                    ((EditText) fragment.binding.searchInput).setText("");
                    ((ImageView) fragment.binding.searchIcon).setVisibility(View.GONE);
                    ((EditText) fragment.binding.searchInput).setVisibility(View.GONE);
                    ((EditText) fragment.binding.searchInput).clearFocus();
                    closedSearch = true;
                }

                if (!closedSearch) {
                    searchVisible = false;
                    showCategories();
                }

                return;
            }

            // The top-bar search box gets the same closing steps as the channel one.
            if (((EditText) topBinding.searchInput).getVisibility() == View.VISIBLE) {
                ((EditText) topBinding.searchInput).setText("");
                ((ImageView) topBinding.searchIcon).setVisibility(View.GONE);
                ((EditText) topBinding.searchInput).setVisibility(View.GONE);
                ((EditText) topBinding.searchInput).clearFocus();
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(((EditText) topBinding.searchInput).getWindowToken(), 0);
                return;
            }

            // From any other screen, back returns to events and highlights index 1, the events
            // button; on the events screen it finishes the activity.
            if (!eventsVisible) {
                topBarFocused = true;
                showEvents();
                focusIndex = 1;

                updateFocus();
            } else {
                finish();
            }

        } else {
            Intent intent = new Intent(this, TvPlayerActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Moves the highlight by clearing the old view's background and painting tv_button_bg on the
     * view at focusIndex. Callers must keep focusIndex within focusableViews.
     */
    public final void updateFocus() {
        focusedView.setBackgroundColor(Color.TRANSPARENT);
        focusedView = (View) focusableViews.get(focusIndex);
        focusedView.setBackgroundResource(R.drawable.tv_button_bg);
    }

    /**
     * On first use, fills the activity-scoped CategoriesViewModel before committing the add, so
     * the fragment finds categoriesJson and the listener there. Later calls reuse the fragment and
     * do not refresh its data.
     */
    public final void showCategories() {
        if (categoriesFragment == null) {
            CategoriesViewModel categoriesViewModel =
                    new ViewModelProvider(this).get(CategoriesViewModel.class);

            categoriesViewModel.categories = categoriesJson;
            categoriesViewModel.listener = new TvActivityCallbacks(this);
            categoriesFragment = new CategoriesFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(
                    R.id.categories_fragment_container,
                    categoriesFragment,
                    null);
            transaction.commit();
        }

        categoriesVisible = true;
        eventsVisible = false;
        highlightsVisible = false;
        currentFragment = categoriesFragment;

        // Every screen switch clears the application's selected item.
        app.selectedItem = null;

        // Exactly one container is left visible, and the top bar is made visible each time.
        binding.eventsContainer.setVisibility(View.GONE);
        binding.channelsContainer.setVisibility(View.GONE);
        binding.highlightsContainer.setVisibility(View.GONE);
        binding.categoriesContainer.setVisibility(View.VISIBLE);

        ((LinearLayout) topBinding.root).setVisibility(View.VISIBLE);
    }

    /**
     * Same create-once pattern as showCategories, for the events that carry a highlights url.
     */
    public final void showHighlights() {
        // Unlike events and categories, no view model is filled before this fragment is added.
        if (pageFragment == null) {
            pageFragment = new HighlightsFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.highlights_fragment_container, pageFragment, null);
            transaction.commit();
        }

        highlightsVisible = true;
        eventsVisible = false;
        categoriesVisible = false;
        currentFragment = pageFragment;

        app.selectedItem = null;

        binding.eventsContainer.setVisibility(View.GONE);
        binding.categoriesContainer.setVisibility(View.GONE);
        binding.channelsContainer.setVisibility(View.GONE);
        binding.highlightsContainer.setVisibility(View.VISIBLE);
        ((LinearLayout) topBinding.root).setVisibility(View.VISIBLE);
    }

    /**
     * appDetail must already be set, because its four events fields are copied into the view
     * model, and only when the fragment is first created.
     */
    public final void showEvents() {
        if (eventsFragment == null) {
            // The ViewModelProvider lookup uses EventsViewModel, and the result is held as
            // EventsDataModel, whose fields are assigned below.
            EventsDataModel eventsViewModel =
                    new ViewModelProvider(this).get(EventsViewModel.class);

            eventsViewModel.events = eventsJson;
            eventsViewModel.options = appDetail.eventsOptions;
            eventsViewModel.extras = appDetail.eventsExtras;
            eventsViewModel.settings = appDetail.eventsSettings;
            eventsViewModel.args = appDetail.eventsArgs;

            eventsFragment = new EventsFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(
                    R.id.events_fragment_container,
                    eventsFragment,
                    null);
            transaction.commit();
        }

        eventsVisible = true;
        highlightsVisible = false;
        categoriesVisible = false;
        currentFragment = eventsFragment;

        app.selectedItem = null;

        binding.eventsContainer.setVisibility(View.VISIBLE);
        binding.categoriesContainer.setVisibility(View.GONE);
        binding.channelsContainer.setVisibility(View.GONE);
        binding.highlightsContainer.setVisibility(View.GONE);
        ((LinearLayout) topBinding.root).setVisibility(View.VISIBLE);
    }
}
