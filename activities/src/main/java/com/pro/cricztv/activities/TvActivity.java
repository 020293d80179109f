/*
 * Runs a TV-style screen with a side drawer, a top bar of tab buttons plus a search field, and
 * content containers shown one at a time. onCreate builds the view binding by hand, reads an
 * AppDetail from the launching intent, and wires the drawer menu and top bar. It then calls
 * showWeb("no"), showSports() and showEvents() so the web, sports and events fragments all exist
 * before events is left showing. The show methods share the tab flags, webAdded and selectedTab,
 * and search text is routed by those flags to the sports or events list.
 */
package com.pro.cricztv.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import activitybinding.ActivityTvBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.pro.cricztv.R;

import contentbinding.ContentBinding;

import fragments.BannerViewFragment;
import fragments.CategoryListFragment;
import fragments.ChannelListFragment;
import fragments.EventListFragment;
import fragments.FooterViewFragment;
import fragments.HeaderViewFragment;
import fragments.PlayerScreenFragment;
import fragments.WebPageFragment;

import model.AppDetail;

import topbinding.TopBinding;

import viewmodel.EventsViewModel;

public class TvActivity extends AppCompatActivity {
    public static final int DEFAULT_TAB = 0;
    public TopBinding topBinding;
    /**
     * Set by showWeb to the tab that opened the page: 0 events, 1 other, 2 sports. While it stays
     * -1, no tab index passed to updateWebVisibility can match it.
     */
    public int selectedTab = -1;
    public boolean webAdded, webVisible, searchVisible, searchOpen;
    public ActivityTvBinding binding;
    public String appName;
    public EventListFragment APPfragment;
    public PlayerScreenFragment PlayerFragment;
    public CategoryListFragment CATfragment;
    public ChannelListFragment LiveTvFragment, SportsTvFragment;
    public WebPageFragment webVieFragment;
    public BannerViewFragment BannerFragment;
    public HeaderViewFragment HeaderFragment;
    public FooterViewFragment FooterFragment;
    /**
     * Read only by showSports, which clears the sports filter when this is 0.
     */
    public int currentTab = -1;
    public AppDetail appDetail;
    public ContentBinding contentBinding;
    /**
     * Each flag must be true and its fragment non-null before hideOverlays, hideHeader or
     * hideFooter removes that fragment.
     */
    public boolean headerShown, footerShown, bannerShown;
    public boolean overlayShown;
    public boolean sportsTabSelected;
    /**
     * Starts true, so a page opened before any tab is chosen is recorded as opened from events
     * (selectedTab 0).
     */
    public boolean channelTabSelected = true;

    /**
     * Field initializers, including the launcher and back callback below, run before this body.
     * The body repeats the default false and null values.
     */
    public TvActivity() throws Throwable {
        webAdded = false;
        webVisible = false;
        searchVisible = false;
        searchOpen = false;
        SportsTvFragment = null;
        LiveTvFragment = null;
        webVieFragment = null;
        BannerFragment = null;
        HeaderFragment = null;
        FooterFragment = null;
        headerShown = false;
        footerShown = false;
        bannerShown = false;
    }

    /**
     * Registering as a field initializer happens during construction, before the activity starts,
     * which the result API requires. The callback ignores the result, so a denial changes nothing
     * here.
     */
    public final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), (Boolean isGranted) -> {});


    /**
     * Enabled from the start. Each back press undoes one layer, in this order: open drawer,
     * visible web page, open player, then the root or focus handling.
     */
    public final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // Any exception thrown while checking views falls through to finish() at the catch.
            try {
                if(((DrawerLayout) binding.drawerLayout).isDrawerOpen((View) binding.navigationView)) {
                    ((DrawerLayout) binding.drawerLayout).closeDrawer((View) binding.navigationView);
                } else if(((FragmentContainerView) contentBinding.webFragmentContainer).getVisibility() == View.VISIBLE) {
                    // Leaving the web page closes it and goes back to events, not to the tab it
                    // was opened from.
                    webAdded = false;
                    // With webAdded cleared first, showEvents' call to updateWebVisibility(0)
                    // keeps the web container hidden instead of reshowing it.
                    showEvents();
                } else if(PlayerFragment != null) {
                    // hidePlayer clears PlayerFragment, so the next back press moves on to the
                    // following branch.
                    hidePlayer();

                } else if (isTaskRoot()) {
                    // As the root of its task, this activity finishes together with the activities
                    // below it of the same affinity, then starts HomeActivity, so back leads home
                    // instead of out of the app.
                    finishAffinity();
                    Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                    startActivity(intent);
                } else {
                    // Focus in the search field moves to the events button. A focused top-bar
                    // button asks for focus again, so back leaves it where it is. Only when focus
                    // is elsewhere does the activity finish.
                    if(((View) topBinding.searchView).hasFocus()) {
                        ((MaterialButton)topBinding.eventsBtn).requestFocus();
                    } else if(((View) topBinding.menuBtn).hasFocus()) {
                        ((ImageButton) topBinding.menuBtn).requestFocus();
                    } else if(((View) topBinding.searchBtn).hasFocus()) {
                        ((ImageButton) topBinding.searchBtn).requestFocus();
                    } else if(((View) topBinding.eventsBtn).hasFocus()) {
                        ((MaterialButton)topBinding.eventsBtn).requestFocus();
                    } else if(((View) topBinding.catsBtn).hasFocus()) {
                        ((MaterialButton)topBinding.catsBtn).requestFocus();
                    } else if(((View) topBinding.sportsBtn).hasFocus()) {
                        ((MaterialButton)topBinding.sportsBtn).requestFocus();
                    } else {
                        finish();
                    }

                }
            }catch (Exception e){
                finish();
            }

        }
    };
    /**
     * PlayerFragment must be non-null here. Callers check it before calling.
     */
    public final void hidePlayer() {

        ((FragmentContainerView) contentBinding.playerFragmentContainer).setVisibility(View.GONE);
        {
            // The remove commit runs asynchronously. Nulling the reference straight away is what
            // the back handler and showWeb test.
            getSupportFragmentManager().beginTransaction().remove(PlayerFragment).commit();
            PlayerFragment = null;
        }
    }

    /**
     * Shows the events list and hides the other four containers, then lets a page opened from
     * events come back.
     */
    public final void showEvents() {
        // Each show method starts by removing the header, footer and banner overlays.
        hideOverlays();

        // The fragment is created only once. The activity-scoped EventsViewModel is filled from
        // appDetail before the commit, so the fragment can obtain that same instance with its
        // settings already set.
        if (APPfragment == null) {
            EventsViewModel viewModel = new ViewModelProvider(this).get(EventsViewModel.class);
            viewModel.source = appDetail.eventsSource;
            viewModel.link = appDetail.eventsLink;
            viewModel.data = appDetail.eventsData;
            viewModel.extra = appDetail.eventsExtra;

            APPfragment = new EventListFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.events_fragment_container, APPfragment).commit();
        }
        // These flags decide where search text goes: with sportsTabSelected false, the watcher and
        // the search button target APPfragment.
        channelTabSelected = true;
        sportsTabSelected = false;

        // Only the flag is reset. The search field keeps its current visibility.
        searchOpen = false;

        ((FragmentContainerView) contentBinding.eventsFragmentContainer).setVisibility(View.VISIBLE);

        ((FragmentContainerView) contentBinding.sportsFragmentContainer).setVisibility(View.GONE);
        ((FragmentContainerView) contentBinding.firstTabContainer).setVisibility(View.GONE);
        ((FragmentContainerView) contentBinding.secondTabContainer).setVisibility(View.GONE);
        ((FragmentContainerView) contentBinding.webFragmentContainer).setVisibility(View.GONE);

        // The web container was hidden just above. A page still open from the events tab shows
        // again; one closed by back (webAdded false) stays hidden.
        updateWebVisibility(0); // events tab index
    }

    /**
     * Shows the channel list for the playlist, creating it once, and hides the other containers.
     */
    public final void showSports() {
        hideOverlays();

        if (SportsTvFragment == null) {
            // The list type comes from the playlist value. One beginning with "http", such as an
            // http or https address, is passed as "m3u"; any other value is passed as "custom".
            SportsTvFragment = ChannelListFragment.newInstance(
                    appDetail.playlistUrl,
                    appDetail.playlistUrl.startsWith("http") ? "m3u" : "custom"
            );

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.sports_fragment_container, SportsTvFragment)
                    .commit();
        }
        // Marks sports as the active tab, so the text watcher filters SportsTvFragment.
        sportsTabSelected = true;
        channelTabSelected = false;

        searchOpen = false;

        ((FragmentContainerView) contentBinding.eventsFragmentContainer).setVisibility(View.GONE);
        ((FragmentContainerView) contentBinding.sportsFragmentContainer).setVisibility(View.VISIBLE);
        ((FragmentContainerView) contentBinding.firstTabContainer).setVisibility(View.GONE);
        ((FragmentContainerView) contentBinding.secondTabContainer).setVisibility(View.GONE);
        ((FragmentContainerView) contentBinding.webFragmentContainer).setVisibility(View.GONE);

        // The web container, hidden just above, reappears only if the page was opened from the
        // sports tab and not closed by back.
        updateWebVisibility(2); // sports tab index

        if (currentTab == 0) {
            // An empty query clears the channel filter.
            SportsTvFragment.filter("");
        }
    }

    /**
     * Reuses one WebPageFragment. The first call passes the url as the "url" argument, and later
     * calls hand the url to loadUrl.
     */
    public final void showWeb(String url) {
        hideOverlays();

        // An open player is closed before the page is shown.
        if (PlayerFragment != null) hidePlayer();
        if (webVieFragment == null) {
            webVieFragment = new WebPageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            webVieFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.web_fragment_container, webVieFragment)
                    .commit();
            // On the first call, "no" creates and attaches the fragment but returns before any
            // flag or container changes. onCreate uses this to prepare the web fragment without
            // showing it. On later calls, "no" goes to loadUrl like any other url.
            if ("no".equals(url)) return;
        } else {
            webVieFragment.loadUrl(url);
        }

        // webAdded lets updateWebVisibility reshow the page when its tab returns. The back handler
        // instead checks whether the container is visible.
        webAdded = webVisible = true;

        ((FragmentContainerView) contentBinding.eventsFragmentContainer).setVisibility(View.GONE);
        ((FragmentContainerView) contentBinding.sportsFragmentContainer).setVisibility(View.GONE);
        ((FragmentContainerView) contentBinding.secondTabContainer).setVisibility(View.GONE);
        ((FragmentContainerView) contentBinding.firstTabContainer).setVisibility(View.GONE);
        ((FragmentContainerView) contentBinding.webFragmentContainer).setVisibility(View.VISIBLE);

        // Tab the web page was opened from: sports = 2, events = 0, otherwise 1
        selectedTab = (sportsTabSelected ? 2 : (channelTabSelected ? 0 : 1));
    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Light mode is forced before super.onCreate, so the theme is resolved without night
        // resources.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        // Inflated with no parent. The binding objects are then assembled from child lookups
        // instead of a generated inflate call.
        View root = getLayoutInflater().inflate(R.layout.activity_tv, null, false);
        // View that the missing id is looked up in, for the error message
        View parent = root;
        // id always holds the last id looked up. If a lookup fails, the exception below names
        // exactly that missing view.
        int id = R.id.content_binding;
        View contentView = ViewBindings.findChildViewById(root, id);
        if (contentView != null) {
            ContentBinding content = ContentBinding.bind(contentView);
            DrawerLayout drawerLayout = (DrawerLayout) root;
            id = R.id.navigationView;
            NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(root, id);
            if (navigationView != null) {
                id = R.id.top_binding;
                View topView = ViewBindings.findChildViewById(root, id);
                if (topView != null) {
                    // From here the lookups run inside the top bar, so parent switches to topView
                    // for the error message.
                    parent = topView;
                    id = R.id.cats_btn;
                    MaterialButton catsBtn = (MaterialButton) ViewBindings.findChildViewById(topView, id);
                    if (catsBtn != null) {
                        id = R.id.events_btn;
                        MaterialButton eventsBtn = (MaterialButton) ViewBindings.findChildViewById(topView, id);
                        if (eventsBtn != null) {
                            id = R.id.fav_btn;
                            MaterialButton favBtn = (MaterialButton) ViewBindings.findChildViewById(topView, id);
                            if (favBtn != null) {
                                id = R.id.menu_btn;
                                ImageButton menuBtn = (ImageButton) ViewBindings.findChildViewById(topView, id);
                                if (menuBtn != null) {
                                    id = R.id.search_btn;
                                    ImageButton searchBtn = (ImageButton) ViewBindings.findChildViewById(topView, id);
                                    if (searchBtn != null) {
                                        id = R.id.search_img;
                                        ImageView searchImg = (ImageView) ViewBindings.findChildViewById(topView, id);
                                        if (searchImg != null) {
                                            id = R.id.search_view;
                                            EditText searchView = (EditText) ViewBindings.findChildViewById(topView, id);
                                            if (searchView != null) {
                                                id = R.id.sports_btn;
                                                MaterialButton sportsBtn = (MaterialButton) ViewBindings.findChildViewById(topView, id);
                                                if (sportsBtn != null) {
                                                    id = R.id.title_txt;
                                                    // title_txt must exist but is not kept in
                                                    // TopBinding.
                                                    if ((TextView) ViewBindings.findChildViewById(topView, id) != null) {
                                                        LinearLayout topRoot = (LinearLayout) topView;
                                                        TopBinding top = new TopBinding(catsBtn, eventsBtn, favBtn, menuBtn,
                                                                searchBtn, searchImg, searchView, sportsBtn);
                                                        // The drawer root is passed twice: as the binding
                                                        // root and as the drawerLayout field used by the
                                                        // back and menu handlers.
                                                        binding = new ActivityTvBinding(drawerLayout, content, drawerLayout,
                                                                navigationView, top);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // binding stays null only when one of the nested lookups returned null. The message adds
        // the full resource name of that id.
        if (binding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
        }
        setContentView(root);
        topBinding = binding.topBinding;
        contentBinding = binding.contentBinding;

        // Modern back press handling
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);


        // POST_NOTIFICATIONS is a runtime permission from Android 13. The request is made only
        // while it is not granted and the system does not ask for a rationale first, which
        // includes the first launch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    permissionLauncher.launch(
                            Manifest.permission.POST_NOTIFICATIONS
                    );
                }
            }
        }

        appName = getString(R.string.app_name);
        Intent intent = getIntent();
        // The typed getParcelableExtra overload is used only above API 33. API 33 itself and lower
        // versions use the untyped call with a cast.
        if (Build.VERSION.SDK_INT >Build.VERSION_CODES.TIRAMISU) {
            appDetail = intent.getParcelableExtra("appDetail", AppDetail.class);
        } else {
            appDetail = (AppDetail) intent.getParcelableExtra("appDetail");
        }
        MenuItem menuWA = ((NavigationView) binding.navigationView).getMenu().findItem(R.id.whatsapp);

        // A whatsappStatus of "no", in any letter case, hides the WhatsApp item. appDetail must be
        // present in the intent, or this line throws.
        if(appDetail.whatsappStatus.equalsIgnoreCase("no"))
            menuWA.setVisible(false);

        ((NavigationView) binding.navigationView).setNavigationItemSelectedListener((item) -> {
            // Only the home item sets i. The other items act inside their own branch and leave i
            // null.
            Intent i = null;
            int itemId = item.getItemId();
            if (itemId == R.id.home) {
                i = new Intent(getApplicationContext(), HomeActivity.class);
            } else if (itemId == R.id.whatsapp) {
                try
                {
                    // The status is checked again on tap. Otherwise a wa.me address is built from
                    // whatsappNumber, with shareText as the text parameter.
                    if(appDetail.whatsappStatus.equalsIgnoreCase("no"))
                        menuWA.setVisible(false);
                    else
                        openUrl("https://wa.me/" + appDetail.whatsappNumber + "?text=" + appDetail.shareText);
                } catch (Exception e) {
                    // Failures in the drawer actions are only printed, so the drawer still closes
                    // and the listener returns true.
                    e.printStackTrace();
                }
            } else if (itemId == R.id.web) {
                try {
                    openUrl(appDetail.websiteUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (itemId == R.id.tg) {
                try {
                    openUrl(appDetail.telegramUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (itemId == R.id.share) {
                try {

                    // Opens the system chooser titled "Share Via" with shareText as plain text.
                    ShareCompat.IntentBuilder builder = new ShareCompat.IntentBuilder(TvActivity.this);
                    builder.setText(appDetail.shareText);
                    builder.setType("text/plain");
                    builder.setChooserTitle("Share Via");
                    builder.startChooser();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (itemId == R.id.rate) {
                try {
                    // Opens the store page for this app's own package name.
                    openUrl("https://play.google.com/store/apps/details?id=" + getPackageName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (itemId == R.id.nav_group) {
                // The drawer is still closed below after finish().
                finish();
            }

            // For home, HomeActivity replaces this activity rather than stacking on top of it.
            if (i != null) {
                startActivity(i);
                finish();
            }
            ((DrawerLayout) binding.drawerLayout).closeDrawer((View) binding.navigationView);
            // Returning true reports the item as handled.
            return true;
        });
        try {
            // Shows versionName from PackageManager in the drawer's first header view. A missing
            // package only prints the stack trace.
            String versionText = "Version: " +
                    getPackageManager().getPackageInfo(
                            getPackageName(), 0
                    ).versionName;

            ((TextView) (((NavigationView) binding.navigationView).getHeaderView(0))
                    .findViewById(R.id.app_version_txt)).setText(versionText);


        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The order matters. showWeb("no") creates the web fragment, showSports creates the
        // channel list, and showEvents runs last, so events is the visible tab.
        showWeb(("no"));
        showSports();
        showEvents();

        // Clearing focus and then focusing the events button gives D-pad navigation a known start
        // point.
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            currentFocus.clearFocus();
        }
        ((MaterialButton)topBinding.eventsBtn).requestFocus();



        ((ImageButton) topBinding.menuBtn).setOnClickListener((v) -> ((DrawerLayout) binding.drawerLayout).openDrawer((View) binding.navigationView));
        ((MaterialButton) topBinding.eventsBtn).setOnClickListener((v) -> showEvents());

        ((MaterialButton) topBinding.catsBtn).setOnClickListener((v) -> showSports());
        ((MaterialButton) topBinding.sportsBtn).setOnClickListener((v) -> showSports());

        ((MaterialButton) topBinding.favBtn).setOnClickListener((v) -> {
            // Toggles only the field's visibility. Unlike the search button, it leaves searchOpen
            // alone and does not clear any filter.
            searchVisible = !searchVisible;
            ((EditText) topBinding.searchView).setVisibility(searchVisible ? View.VISIBLE : View.GONE);
            ((EditText) topBinding.searchView).requestFocus();
        });
        ((ImageButton) topBinding.searchBtn).setOnClickListener((v) -> {
            // searchOpen and searchVisible are toggled together. Closing the field resets
            // whichever list is active.
            searchOpen = searchVisible = !searchVisible;
            ((EditText) topBinding.searchView).setVisibility(searchOpen ? View.VISIBLE : View.GONE);
            ((EditText) topBinding.searchView).requestFocus();
            if(!searchOpen) {
                if (sportsTabSelected && SportsTvFragment != null) {
                    SportsTvFragment.filter("");
                }
                else {
                    // APPfragment is non-null by this point, because onCreate calls showEvents
                    // before this listener can fire.
                    APPfragment.setSearching(false);
                }


            }
        });
        ((EditText) topBinding.searchView).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence v, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence via, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable v) {
                // Queries are lowercased and trimmed, so "  Cricket " filters as "cricket". An
                // empty field sends "".
                String query = v.toString().toLowerCase().trim();
                // Sports text goes to the channel list only when that fragment exists. Otherwise
                // the events list gets it, if present.
                if (sportsTabSelected && SportsTvFragment != null) {
                    SportsTvFragment.filter(query);
                } else if (APPfragment != null) {
                    APPfragment.filter(query);
                }
            }
        });
        ((EditText) topBinding.searchView).setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is consumed. Returning false for any other action leaves it
            // to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                EditText searchField = (EditText) topBinding.searchView;
                // Focus logic
                if (searchField.getText().toString().isEmpty()) {
                    // With an empty field, focus is switched off and back on and then requested
                    // again, so focus stays on the search field.
                    searchField.setEnabled(false);
                    searchField.setFocusable(false);
                    searchField.setEnabled(true);
                    searchField.setFocusable(true);
                    searchField.requestFocus();
                }

                return true;
            }
            return false;
        });

    }

    // Events tab = 0, sports tab = 2
    public final void updateWebVisibility(int tabIndex) {
        // Only set visible if coming from web and tab is correct
        if (webAdded && tabIndex == selectedTab) {
            ((FragmentContainerView) contentBinding.webFragmentContainer).setVisibility(View.VISIBLE);
            // webVisible records the outcome. Only the matching case touches the container.
            webVisible = true;
        } else {
            // The container is not hidden here. showEvents and showSports hide it before calling
            // this.
            webVisible = false;
        }
    }

    /**
     * Any http, store or wa.me address is opened with an ACTION_VIEW intent.
     */
    public final void openUrl(String url) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        } catch (ActivityNotFoundException | SecurityException | IllegalArgumentException e) {
            // A missing handler, a denied launch or a bad argument shows a toast with the
            // exception message instead of crashing.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Header and footer go first, then the banner fragment if one was shown.
     */
    public final void hideOverlays() {
        hideHeader();
        hideFooter();
        if (bannerShown && BannerFragment != null) {
            ((FragmentContainerView) contentBinding.bannerFragmentContainer).setVisibility(View.GONE);
            {
                // The fragment is removed and its flag and reference are cleared, so a later call
                // skips it.
                getSupportFragmentManager().beginTransaction().remove(BannerFragment).commit();
                BannerFragment = null;
                bannerShown = false;
            }
        }
    }

    /**
     * Does nothing unless footerShown is true and FooterFragment is non-null.
     */
    public final void hideFooter() {
        if (footerShown && FooterFragment != null) {
            ((FragmentContainerView) contentBinding.footerFragmentContainer).setVisibility(View.GONE);
            {
                getSupportFragmentManager().beginTransaction().remove(FooterFragment).commit();
                FooterFragment = null;
                footerShown = false;
            }
        }
    }

    /**
     * Does nothing unless headerShown is true and HeaderFragment is non-null.
     */
    public final void hideHeader() {
        if (headerShown && HeaderFragment != null) {
            ((FragmentContainerView) contentBinding.headerFragmentContainer).setVisibility(View.GONE);
            {
                getSupportFragmentManager().beginTransaction().remove(HeaderFragment).commit();
                HeaderFragment = null;
                headerShown = false;
            }

        }
    }


}
