/*
 * Feeds a ListView from two parallel string lists. getCount takes its size from words, and getView
 * inflates R.layout.list_item anew on each call without using the passed-in view. It then fills
 * the word and translate TextViews from the same index.
 */
package uz.arabic.dictionary.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import uz.arabic.dictionary.R;

/**
 * One row a word with its translation. words and translates are parallel lists indexed by row.
 */
public class CursorListAdapter extends BaseAdapter {
    /**
     * translates must hold at least words.size() entries, or getView throws
     * IndexOutOfBoundsException for the later rows.
     */
    private ArrayList<String> words, translates;

    /**
     * Needed only to obtain the LayoutInflater in getView.
     */
    private Activity context;
    public CursorListAdapter(Activity context,
                             ArrayList<String> words,
                             ArrayList<String> translates) {
        this.context = context;
        this.words = words;
        this.translates = translates;
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = context.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.list_item, null, true);

        TextView wordText = (TextView) rowView.findViewById(R.id.word);
        TextView translateText = (TextView) rowView.findViewById(R.id.translate);

        wordText.setText(words.get(i));
        translateText.setText(translates.get(i));

        return rowView;
    }
}
