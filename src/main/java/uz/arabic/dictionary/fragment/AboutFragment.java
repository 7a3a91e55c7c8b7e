/*
 * Inflates the about layout into the container without attaching it, so the fragment manager adds
 * it itself.
 */
package uz.arabic.dictionary.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import uz.arabic.dictionary.R;

/**
 * Shows the app's name and what it is.
 */
public class AboutFragment extends Fragment {

    /**
     * The framework calls this empty public constructor when it recreates the fragment.
     */
    public AboutFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about, container, false);
    }
}
