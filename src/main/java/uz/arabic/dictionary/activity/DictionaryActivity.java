/*
 * Hosts the app's screens in one content frame and swaps in a fragment for each bottom navigation
 * item. onCreate reads the "recent" flag from the "setting" preferences before building the
 * layout. It then stores the toolbar, its title and the navigation view in static fields so
 * fragments can edit them, and shows the dictionary screen first. putFragment maps a position
 * number to a fragment class, creates an instance by reflection and replaces whatever is in
 * R.id.flContent.
 */
package uz.arabic.dictionary.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import uz.arabic.dictionary.R;
import uz.arabic.dictionary.fragment.AboutFragment;
import uz.arabic.dictionary.fragment.DictionaryFragment;
import uz.arabic.dictionary.fragment.FavouriteFragment;
import uz.arabic.dictionary.fragment.HistoryFragment;
import uz.arabic.dictionary.fragment.RecentFragment;
import uz.arabic.dictionary.fragment.SettingFragment;
import uz.arabic.dictionary.util.BottomNavigationViewHelper;

public class DictionaryActivity extends AppCompatActivity {

    /**
     * These static fields are set in onCreate and read by fragments such as DetailFragment, so
     * they stay null until this activity has been created.
     */
    public static BottomNavigationView navigation;
    public static Toolbar toolbar;
    public static TextView toolbarTitle;
    /**
     * Loaded from preference "recent", which defaults to true, and consulted by putFragment for
     * position 1 only.
     */
    public static boolean isRecent; // due to setting

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SharedPreferences settings = getSharedPreferences("setting", MODE_PRIVATE);
        isRecent = settings.getBoolean("recent",true);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary);

        toolbar = (Toolbar) findViewById(R.id.toolbar_top);
        toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        navigation = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        // Item ids map to positions as follows: dictionary 0, favourite 1, recent 2, setting 3,
        // info 4. Returning true lets the tapped item show as selected.
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                if (item.getItemId()==R.id.m_dictionary){
                    putFragment(0);
                }
                if (item.getItemId()==R.id.m_favourite){
                    putFragment(1);
                }
                if (item.getItemId()==R.id.m_recent){
                    putFragment(2);
                }
                if (item.getItemId()==R.id.m_info){
                    putFragment(4);
                }
                if (item.getItemId()==R.id.m_setting){
                    putFragment(3);
                }
                return true;
            }
        });
        // The dictionary screen is put in place on every onCreate, including recreation with saved
        // state.
        putFragment(0);
        BottomNavigationViewHelper.disableShiftMode(navigation);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    /**
     * Any position outside 0..4 falls back to DictionaryFragment. Each call builds a fresh
     * instance and replaces the current one without adding it to the back stack.
     */
    public void putFragment(int position) {
        Fragment fragment = null;
        Class fragmentClass = null;
        switch (position) {
            case 0:
                fragmentClass = DictionaryFragment.class;
                break;
            case 1:
                // With the setting on, which is the default, the favourite item opens
                // HistoryFragment. Otherwise it opens FavouriteFragment.
                if (isRecent) {
                    fragmentClass = HistoryFragment.class;
                } else {
                    fragmentClass = FavouriteFragment.class;
                }
                break;
            case 2:
                fragmentClass = RecentFragment.class;
                break;
            case 3:
                fragmentClass = SettingFragment.class;
                break;
            case 4:
                fragmentClass = AboutFragment.class;
                break;
            default:
                fragmentClass = DictionaryFragment.class;
                break;
        }
        try {
            // newInstance needs a public no-argument constructor. If creation throws, the
            // exception is only printed.
            fragment = (Fragment) fragmentClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.flContent, fragment).commit();
    }
}
