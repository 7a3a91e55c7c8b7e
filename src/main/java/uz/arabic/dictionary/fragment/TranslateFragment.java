/*
 * Shows one headword's Uzbek and Russian translations as two tabs, each a DetailFragment inside a
 * ViewPager. While visible, it takes over the activity's shared static toolbar. The "uzbek",
 * "russian" and "searched" arguments are read in onCreate and passed on in onCreateView. onResume
 * puts the headword in the title, right to left, beside a visible back arrow. onPause hides the
 * arrow, re-centres the title and restores the app name, so the next screen gets the plain toolbar
 * back.
 */
package uz.arabic.dictionary.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import uz.arabic.dictionary.R;
import uz.arabic.dictionary.activity.DictionaryActivity;

public class TranslateFragment extends Fragment {

    /**
     * The empty defaults stand when no arguments Bundle is set. A Bundle that lacks a key still
     * yields null from getString.
     */
    private String uzbek = "";
    private String russian = "";
    private String searched = "";

    public TranslateFragment() {
        // Required empty public constructor
    }

    public static TranslateFragment newInstance(String param1, String param2) {
        TranslateFragment fragment = new TranslateFragment();

        return fragment;
    }

    @Override
    public void onResume() {
        showToolbar();
        super.onResume();
    }

    @Override
    public void onPause() {
        // Reverses each change made by showToolbar, because the toolbar belongs to the activity
        // and outlives this fragment. The title ends as the app name.
        DictionaryActivity.toolbar.findViewById(R.id.back_arrow).setVisibility(View.GONE);

        DictionaryActivity.toolbarTitle.setText(R.string.app_name);
        DictionaryActivity.toolbarTitle.setText(searched);

        ImageView arrowBack = (ImageView) DictionaryActivity.toolbar.findViewById(R.id.back_arrow);
        arrowBack.setVisibility(View.GONE);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)
                DictionaryActivity.toolbarTitle.getLayoutParams();
        // An anchor of 0 clears the RIGHT_OF rule added in showToolbar, and the zero margins drop
        // the left offset, so the title is centred again.
        lp.addRule(RelativeLayout.RIGHT_OF, 0);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.setMargins(0,0,0,0);
        DictionaryActivity.toolbarTitle.setLayoutParams(lp);
        DictionaryActivity.toolbarTitle.setText(R.string.app_name);
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            uzbek = getArguments().getString("uzbek");
            russian = getArguments().getString("russian");
            searched = getArguments().getString("searched");
        }
    }

    public void showToolbar(){
        DictionaryActivity.toolbarTitle.setText(searched);
        // setTextDirection exists only from API 17, so on older devices the title keeps its
        // default direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DictionaryActivity.toolbarTitle.setTextDirection(View.TEXT_DIRECTION_RTL);
        }

        final ImageView arrowBack = (ImageView) DictionaryActivity.toolbar.findViewById(R.id.back_arrow);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)
                DictionaryActivity.toolbarTitle.getLayoutParams();
        // Puts the title to the right of the arrow so the two do not overlap once the arrow
        // becomes visible.
        lp.addRule(RelativeLayout.RIGHT_OF, arrowBack.getId());
        // Converts 10 dp to pixels for this screen, e.g. 20 px at density 2.0, and the cast
        // truncates any fraction.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                10, getResources().getDisplayMetrics());
        lp.setMargins(margin,0,0,0);
        DictionaryActivity.toolbarTitle.setLayoutParams(lp);

        arrowBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands off to the activity's back handling, the same path as the system back key,
                // which pops the transaction DictionaryFragment added.
                getActivity().onBackPressed();
            }
        });
        arrowBack.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_translate, container, false);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.pager);
        // Uses the child manager so the two tab fragments are owned by and live with this fragment
        // rather than the activity.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());

        DetailFragment uz = new DetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("translate", uzbek);
        bundle.putString("searched", searched);
        uz.setArguments(bundle);

        DetailFragment ru = new DetailFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("translate", russian);
        bundle1.putString("searched", searched);
        ru.setArguments(bundle1);

        // Tab order follows the order of the addFragment calls, so Uzbek is the first tab and
        // Russian the second.
        adapter.addFragment(uz, "O'zbekcha");
        adapter.addFragment(ru, "Русский");

        viewPager.setAdapter(adapter);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabs );
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }

    /**
     * Keeps pages and tab titles in two lists that addFragment grows together, so position i gives
     * both a page and its title. All pages must be added before setAdapter, because getCount reads
     * the list size.
     */
    static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
