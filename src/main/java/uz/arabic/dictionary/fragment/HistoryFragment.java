/*
 * Builds a ViewPager of two child fragments through the ViewPagerAdapter nested in
 * TranslateFragment and binds a TabLayout to it. The tab titles and their order come from the
 * addFragment calls.
 */
package uz.arabic.dictionary.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import uz.arabic.dictionary.R;

/**
 * Favourites and recent lookups as two tabs; shown instead of FavouriteFragment while the recent
 * setting is on.
 */
public class HistoryFragment extends Fragment {

    public HistoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_translate, container, false);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.pager);
        // getChildFragmentManager makes this fragment own the pages, so they live and go with it
        // rather than with the activity.
        TranslateFragment.ViewPagerAdapter adapter = new TranslateFragment.ViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new FavouriteFragment(), "Sevimlilar");
        adapter.addFragment(new RecentFragment(), "Oxirgi qidiruvlar");
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        // setupWithViewPager makes one tab per adapter page and keeps tab and page selection in
        // step.
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }
}
