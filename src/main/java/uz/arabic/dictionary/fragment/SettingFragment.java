/*
 * Shows two switches that edit the "russian" and "recent" flags in the private "setting"
 * preferences. DictionaryFragment reads these flags to decide whether Arabic lookups open the
 * Uzbek/Russian tabs and whether clicked words are saved as recent. Each switch starts from its
 * stored value, default true, and every toggle writes the new value immediately.
 */
package uz.arabic.dictionary.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import uz.arabic.dictionary.R;
import uz.arabic.dictionary.activity.DictionaryActivity;

public class SettingFragment extends Fragment {

    Switch russianSwitch;
    Switch recentSwitch;

    public SettingFragment() {
    }

    public static SettingFragment newInstance(String param1, String param2) {
        SettingFragment fragment = new SettingFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        russianSwitch = (Switch) view.findViewById(R.id.russian_switch);
        recentSwitch = (Switch) view.findViewById(R.id.recent_switch);

        SharedPreferences sharedPref = getActivity().getSharedPreferences("setting",Context.MODE_PRIVATE);
        boolean isRussian = sharedPref.getBoolean("russian",true);
        boolean isRecent = sharedPref.getBoolean("recent",true);

        // These are set before the listeners are attached, so showing the stored state does not
        // trigger a write back to the preferences.
        russianSwitch.setChecked(isRussian);
        recentSwitch.setChecked(isRecent);

        russianSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SharedPreferences sharedPref = getActivity().getSharedPreferences("setting",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putBoolean("russian",b);
                // commit writes synchronously, so a DictionaryFragment created right after this
                // reads the new value.
                editor.commit();
            }
        });

        recentSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SharedPreferences sharedPref = getActivity().getSharedPreferences("setting",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putBoolean("recent",b);
                // The static flag on the activity is updated alongside the preference, so code
                // reading that field sees the change without rereading preferences.
                // DictionaryFragment itself takes the preference in onCreate.
                DictionaryActivity.isRecent = b;
                editor.commit();
            }
        });

        return view;
    }
}
