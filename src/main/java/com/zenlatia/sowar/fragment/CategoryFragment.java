/*
 * Shows a tabbed pager of albums, taking either the sowar list or the tahne2at list from
 * SharedAlbums according to a boolean argument. onCreateView reads that argument, picks the list
 * and calls setupViewPager. setupViewPager links the TabLayout to the pager and, after a short
 * delay, selects the first tab. Selecting a tab keeps the pager position, the adapter's current
 * position and the host's init.setCurrentFragment in step.
 */
package com.zenlatia.sowar.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlatia.sowar.R;
import com.zenlatia.sowar.adapter.CategoryPagerAdapter;
import com.zenlatia.sowar.model.Album;
import com.zenlatia.sowar.model.singleton.SharedAlbums;
import com.zenlatia.sowar.util.Utils;

import java.util.List;

import org.jetbrains.annotations.Contract;

public class CategoryFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {
    @BindView(R.id.category_vp)
    public ViewPager viewPager;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    public CategoryPagerAdapter pagerAdapter;
    public List<Album> albums;
    /**
     * Stays false unless the arguments say otherwise, so a fragment from getInstance() shows the
     * tahne2at list.
     */
    public boolean isSowarCategory;

    private static final String IS_SOWAR_CATEGORY = "is_sowar_category";

    @NonNull
    @Contract(" -> new")
    public static CategoryFragment getInstance() {
        return new CategoryFragment();
    }

    /**
     * The flag is stored in the arguments, so onCreateView can read it back whenever the fragment
     * is re-created.
     */
    public static CategoryFragment newInstance(boolean isSowarCategory) {
        Bundle args = new Bundle();
        args.putBoolean(IS_SOWAR_CATEGORY, isSowarCategory);
        CategoryFragment fragment = new CategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        ButterKnife.bind(this, view);

        // Arguments may be absent, as with getInstance(), or may lack the key. In either case the
        // field keeps its current value.
        if (!Utils.isNullOrEmpty(getArguments())) {
            if (getArguments().containsKey(IS_SOWAR_CATEGORY)) {
                isSowarCategory = getArguments().getBoolean(IS_SOWAR_CATEGORY);
            }
        }

        // The field points at the list object held by SharedAlbums, not a copy of it.
        albums = isSowarCategory ? SharedAlbums.getInstance().sowarAlbumsList
                : SharedAlbums.getInstance().tahne2atAlbumsList;

        setupViewPager();

        return view;
    }

    public final void setupViewPager() {
        // The adapter is made once per fragment instance; a view made again (e.g. back from the
        // back stack) gets the same adapter and its tabs.
        if (pagerAdapter == null) pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager(), albums);
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(this);
        // The 50 ms delay runs the selection after the current layout work, once the tabs and
        // pages exist, so the first tab can be selected and read from the adapter.
        tabLayout.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        viewPager.setCurrentItem(0);
                        // getTabAt(0) returns null when the pager has no pages, so selection is
                        // skipped; setCurrentFragment below still runs.
                        if (tabLayout != null && tabLayout.getTabAt(0) != null) {
                            TabLayout.Tab tabInit = tabLayout.getTabAt(0);
                            tabInit.select();
                        }
                        activity.init.setCurrentFragment(pagerAdapter.getCurrentFragment());
                    }
                }, 50L
        );
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab events that arrive before the adapter exists are ignored.
        if (pagerAdapter == null) return;
        // Keeps the adapter position and activity.init in step with the selected tab. The pager
        // moves first, so that the tab's page exists before it is read.
        viewPager.setCurrentItem(tab.getPosition());
        pagerAdapter.setCurrentFragmentPosition(tab.getPosition());
        activity.init.setCurrentFragment(pagerAdapter.getCurrentFragment());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
