/*
 * Reads every favourite once, when the view is created, copying the word and translate columns
 * into two parallel lists. It closes the cursor and the database, then hands the lists to
 * CursorListAdapter. The list does not change until the view is created again.
 */
package uz.arabic.dictionary.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

import uz.arabic.dictionary.R;
import uz.arabic.dictionary.adapter.CursorListAdapter;
import uz.arabic.dictionary.db.MyDatabase;

/**
 * Lists the saved favourites, newest first, one row a word with its translation.
 */
public class FavouriteFragment extends Fragment {

    public FavouriteFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        ArrayList<String> words = new ArrayList<>();
        ArrayList<String> translates = new ArrayList<>();

        MyDatabase myDatabase = new MyDatabase(getActivity());
        Cursor cursor = myDatabase.getFavourites();
        // moveToFirst returns false on an empty result, so the do-while reads no row and the list
        // stays empty.
        if (cursor.moveToFirst()) {
            do {
                words.add(cursor.getString(cursor.getColumnIndex("word")));
                translates.add(cursor.getString(cursor.getColumnIndex("translate")));
            } while (cursor.moveToNext());
        }
        // The rows have already been copied into the lists, so the adapter never touches the
        // closed cursor.
        cursor.close();
        myDatabase.close();

        ListView list = (ListView) view.findViewById(R.id.list);
        list.setAdapter(new CursorListAdapter(getActivity(), words, translates));
        return view;
    }
}
