/*
 * Finds the nine fragment containers of the tv screen's content area by resource id and keeps them
 * in public fields, with one fresh instance per bind call.
 */
package contentbinding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import com.pro.cricztv.R;

/**
 * The fragment containers inside activity_tv's content_binding.
 */
public class ContentBinding {

    /**
     * These are mutable and unset until bind assigns them, so an instance made with new directly
     * has every field null.
     */
    public FragmentContainerView eventsFragmentContainer, sportsFragmentContainer, firstTabContainer,
            secondTabContainer, webFragmentContainer, playerFragmentContainer, bannerFragmentContainer,
            headerFragmentContainer, footerFragmentContainer;

    /**
     * findViewById searches root and its descendants and returns null for an id not found there,
     * so a layout lacking a container leaves that field null instead of failing here.
     */
    public static ContentBinding bind(View root) {
        ContentBinding binding = new ContentBinding();
        binding.eventsFragmentContainer = root.findViewById(R.id.events_fragment_container);
        binding.sportsFragmentContainer = root.findViewById(R.id.sports_fragment_container);
        binding.firstTabContainer = root.findViewById(R.id.first_tab_container);
        binding.secondTabContainer = root.findViewById(R.id.second_tab_container);
        binding.webFragmentContainer = root.findViewById(R.id.web_fragment_container);
        binding.playerFragmentContainer = root.findViewById(R.id.player_fragment_container);
        binding.bannerFragmentContainer = root.findViewById(R.id.banner_fragment_container);
        binding.headerFragmentContainer = root.findViewById(R.id.header_fragment_container);
        binding.footerFragmentContainer = root.findViewById(R.id.footer_fragment_container);
        return binding;
    }
}
